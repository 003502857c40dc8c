/*
 * Screen for writing a blog post with a title and a body. onCreate sets up the title bar, both
 * text fields, a length counter and the face panel button, then reads an int type extra that
 * defaults to 1; only type 1 sets the title, the hints and the submit listener. submitBlog
 * requires a non-empty title, then a non-empty body, then a network, before starting PostTopicTask
 * with the activity, both texts and the user's fields; onPostResult takes the outcome.
 * showFacePanel and cancelFacePopUpWindow open and close the face panel, swapping the button's
 * background and tag and disabling or re-enabling both fields.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostTopicTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.FaceView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class PostHuatiActivity extends BaseActivity{

	private Title titleBar;
	private FaceView faceView  ;
	EditText titleEdit;
	EditText contentEdit;
	InputMethodManager inputMethodManager  ;
	TextView counter  ;
	Button sendButton  ;
	int textLength = 0;
	private int type;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState ){
		super.onCreate(savedInstanceState);
		// On a restore, onCreate returns before the layout or any view field is set.
		if(this.isFromOnrestore(savedInstanceState ))
			return	;
		this.setContentView(R.layout.friend_item_post );
		faceView = (FaceView) findViewById(R.id.friend_post_faceview );
		inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		titleBar = (Title) findViewById(R.id.title_bar );
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setLeftClickListener(new PostHuatiBackListener(this));
		titleBar.setRightVisibility(View.VISIBLE);
		titleBar.setRightIcon(R.drawable.send);
		titleBar.setRightText("发送");
		titleEdit = (EditText)findViewById(R.id.friend_post_dummy_title );
		contentEdit = (EditText)findViewById(R.id.friend_post_content );
		// DeviceUtils applies its input limit to the body before the text watcher is attached.
		DeviceUtils.limitInputLength(contentEdit);
		contentEdit.addTextChangedListener(new PostHuatiTextWatcher(this));
		counter = (TextView)findViewById(R.id.counter );
		// The counter starts at 0/240 and, unlike on the comment screen, stays visible.
		counter.setText(textLength+"/" + 240 );
		sendButton = (Button)findViewById(R.id.btn_send_hint );
		sendButton.setVisibility(View.GONE);
		sendButton.setBackgroundResource(R.drawable.f020);
		sendButton.setTag("1001");
		Button voiceButton = (Button)findViewById(R.id.btn_img_hint );
		voiceButton.setVisibility(View.GONE);
		sendButton.setOnClickListener(new PostHuatiFaceClickListener(this))	;
		
		Intent it = this.getIntent();
		type = it.getIntExtra("type", 1);
		
		// Any type other than 1 leaves the title, the hints and the right-button listener unset.
		switch (type) {
		case 1:
			titleBar.setTitleText("写日志");
			titleEdit.setHint("请输入日志标题");
			contentEdit.setHint("请输入日志内容");
			titleBar.setRightClickListener(new PostHuatiSubmitListener(this));
			break;

		default:
			break;
		}
		
	}
	
	void submitBlog(){
		// The title is checked before the body, so when both are empty only the title prompt
		// appears.
		if( titleEdit.getText().toString() !=null 
				&& !titleEdit.getText().toString().equals("")){
			if( contentEdit.getText().toString() !=null 
					&& !contentEdit.getText().toString().equals("")){
				if (isNetworkAvailable(this)){
					new PostTopicTask().execute(
							this,
							titleEdit.getText().toString(),
							contentEdit.getText().toString(),
							getUserInfo().uuid,
							getUserInfo().userId,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName);
					// Uses the no-argument progress dialog, unlike the comment screen's
					// showProgressDialog(false).
					showProgressDialog();
				} else
					showNetworkErrorDialog();
			}	else{
				Toast.makeText(PostHuatiActivity.this, "请输入日志内容", Toast.LENGTH_SHORT).show();
			}
		}	else{
			Toast.makeText(PostHuatiActivity.this, "请输入日志标题", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Both flags true gives a success toast, result code 1000001 and the up/down exit animation.
	 * requestResult true with bool false shows a retry-later toast; requestResult false shows the
	 * network error.
	 */
	public final void onPostResult(boolean requestResult, boolean bool ){
		this.closeProgressDialog();
		if(requestResult ){
			if(bool ){
				Toast.makeText(PostHuatiActivity.this, "日志发布成功", Toast.LENGTH_SHORT).show();
				this.setResult(1000001);
				this.finish();
				overridePendingTransition(R.anim.up, R.anim.down);
			}	else{
				Toast.makeText(PostHuatiActivity.this, "日志发布失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		}	else{
			Toast.makeText(PostHuatiActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}
	
	public final void showFacePanel()
	{
		// The keyboard is hidden before the panel slides in. While the panel is open, both fields
		// are disabled and the button shows background f021 with tag 1002.
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 2)	;
		faceView.setAnimation(AnimationUtils .loadAnimation(this,R.anim.push_up_in) )	;
		faceView.setVisibility(View.VISIBLE) ;
		sendButton.setBackgroundResource(R.drawable.f021);
		sendButton.setTag("1002");
		contentEdit.setEnabled(false);
		titleEdit.setEnabled(false);
	}
	
	@Override
	public void appendEditContent(String str){
		int cursorPos = contentEdit.getSelectionStart();// This line will get the cursor position
		Editable edit = contentEdit.getText();
		edit.insert(cursorPos, str);
	}
	
	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event ){
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			if(faceView.getVisibility() == View.VISIBLE ){
				cancelFacePopUpWindow(false)	;
				return true;
			}	else{
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		if(faceView.getVisibility() == View.VISIBLE ){
			cancelFacePopUpWindow(false)	;
		}	else{
			this.finish();
			overridePendingTransition(R.anim.up, R.anim.down);
		}
	}
	
	@Override
	public void cancelFacePopUpWindow(boolean isShowKeyboard ){
		// 隐藏表情界面
		faceView.setAnimation(AnimationUtils .loadAnimation(this,R.anim.push_down_out) )	;

		// Reverses showFacePanel: the button returns to background f020 with tag 1001, both fields
		// are re-enabled, and the cursor moves to the end of the body.
		faceView.setVisibility(View.GONE);
		sendButton.setBackgroundResource(R.drawable.f020);
		sendButton.setTag("1001");
		contentEdit.setEnabled(true);
		titleEdit.setEnabled(true);
		contentEdit.requestFocus();
		contentEdit.setSelection(contentEdit.getText().length())	;
		// The keyboard is reopened only when asked; both back-key paths pass false.
		if(isShowKeyboard ){
			inputMethodManager.showSoftInput(contentEdit, 0);
		}
	}

	
}
