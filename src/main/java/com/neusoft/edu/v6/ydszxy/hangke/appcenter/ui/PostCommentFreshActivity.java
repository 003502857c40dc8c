/*
 * Posts a comment or reply on a feed item. onCreate reads the item's identifiers, fresh_type and
 * action_type from the intent and wires the title bar's right button to a submit listener; the
 * screen title depends on whether action_type is reply. submitComment checks the text and the
 * network, then starts one of eight task classes chosen by freshType, each given the activity, the
 * text and the user's fields. onCommentPosted takes the outcome, closes the progress dialog, and
 * either finishes with a result code or shows a toast. The back key and the back button close an
 * open face panel before leaving.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshAltTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshBasicTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshCompactTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshCountTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshExtendedTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshFullTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshShortTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostCommentFreshTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.FaceView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class PostCommentFreshActivity extends BaseActivity{

	private Title titleBar;
	/**
	 * These empty defaults are overwritten in onCreate by getStringExtra, which returns null for a
	 * missing extra.
	 */
	private String title = "";
	private String friendId = "";
	private String resourceId = "";
	private String modulePkId = "";
	private String freshType = "";
	private String actionType = "";
	private String circleId = "";
	private String albumType = "";
	private String albumId = "";
	
	private FaceView faceView ;
	Button sendButton  ;
	private TextView counter ;
	/**
	 * Shown in the counter as textLength/240, starting at 0/240.
	 */
	int textLength = 0 ;
	InputMethodManager inputMethodManager;
	private EditText contentEdit  ;
	private EditText hiddenEdit  ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState ){
		
		super.onCreate(savedInstanceState);
		// On a restore, onCreate stops right after super, before the layout or any intent field is
		// set.
		if( this.isFromOnrestore(savedInstanceState )){
			return ;
		}else{
		this.setContentView(R.layout.friend_item_post );
		
		Intent it = this.getIntent();
		title = it.getStringExtra("title") ;
		friendId = it.getStringExtra("friend_id");
		resourceId = it.getStringExtra("resource_id");
		modulePkId = it.getStringExtra("module_pk_id");
		freshType = it.getStringExtra("fresh_type");
		actionType = it.getStringExtra("action_type");
		circleId = it.getStringExtra("circle_id");
		albumType = it.getStringExtra("album_type");
		albumId = it.getStringExtra("album_id");
		
		faceView = (FaceView) findViewById(R.id.friend_post_faceview );
		inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		titleBar = (Title) findViewById(R.id.title_bar );
		
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setLeftClickListener(new PostCommentFreshBackListener(this));

		titleBar.setRightVisibility(View.VISIBLE);
		titleBar.setRightIcon(R.drawable.send);
		titleBar.setRightText("发送");
		
		hiddenEdit = (EditText)findViewById(R.id.friend_post_dummy_title );
		hiddenEdit.setVisibility(View.GONE);
		
		contentEdit = (EditText)findViewById(R.id.friend_post_content );
		contentEdit.addTextChangedListener(new PostCommentFreshTextWatcher(this));
		
		counter = (TextView)findViewById(R.id.counter );
		counter.setText(textLength+"/" + 240 );
		// The counter, the send hint button and the image hint button are all hidden on this
		// screen.
		counter.setVisibility(View.GONE);
		sendButton = (Button)findViewById(R.id.btn_send_hint );
		sendButton.setVisibility(View.GONE);
		sendButton.setBackgroundResource(R.drawable.f020);
		// Tag 1001 is set together with background f020, the same pair PostHuatiActivity uses
		// while its face panel is closed.
		sendButton.setTag("1001");
		
		Button imgHint = (Button)findViewById(R.id.btn_img_hint );
		imgHint.setVisibility(View.GONE);
		sendButton.setOnClickListener(new PostCommentFreshFaceClickListener(this));
		// The null check comes first, so a missing action_type gets the plain comment title and
		// hint.
		if( actionType !=null  && actionType.equals("reply")){
			titleBar.setTitleText("评论回复");
			contentEdit.setHint("输入评论回复");

		} else{
			titleBar.setTitleText("评论");
			contentEdit.setHint("输入评论");
		}
		
		titleBar.setRightClickListener(new PostCommentFreshSubmitListener(this));
		
	}
	}
	
	/**
	 * Only an empty string is rejected; text made only of spaces passes the check and is sent.
	 */
	protected final void submitComment(){
		
		if( contentEdit.getText().toString() !=null  
				&& !contentEdit.getText().toString().equals("")
				){
			
			// A null circleId becomes an empty string, so the tasks that take it never receive
			// null.
			if(circleId == null) circleId ="";
			
			// The branch fixes the argument list. Blog, state and microblog send no circle id;
			// conversation, activity and vote add circleId; album adds circleId and albumType;
			// photo adds those plus albumId. Every list ends with the user id. A freshType
			// matching none of the eight values starts no task and shows no message.
			if (freshType.equals("blog")){// 状态类型：日志
				
				// Each branch checks the network itself; when offline it shows the error dialog
				// and starts no task.
				if (isNetworkAvailable(this)){
					new PostCommentFreshShortTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							getUserInfo().userId);
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
				
			} else if (freshType.equals("conversation")){// 状态类型：对话

				if (isNetworkAvailable(this)){
					new PostCommentFreshAltTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							circleId,
							getUserInfo().userId) ;
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
				
			} else if (freshType.equals("album")){// 状态类型：相册
				
				if (isNetworkAvailable(this)){
					new PostCommentFreshFullTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							circleId,
							albumType,
							getUserInfo().userId);
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
				
			} else if (freshType.equals("photo")){// 状态类型：照片

				if (isNetworkAvailable(this)){
					new PostCommentFreshExtendedTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							circleId,
							albumType,
							albumId,
							getUserInfo().userId);
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
				
			} else if (freshType.equals("activity")){// 状态类型：活动
				
				if (isNetworkAvailable(this)){
					new PostCommentFreshTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							circleId,
							getUserInfo().userId);
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
				
			} else if (freshType.equals("state")){// 状态类型：状态
				
				if (isNetworkAvailable(this)){
					new PostCommentFreshBasicTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							getUserInfo().userId);
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
				
			} else if (freshType.equals("microblog")){// 微博

				if (isNetworkAvailable(this)){
					new PostCommentFreshCompactTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							getUserInfo().userId);
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
			} else if (freshType.equals("vote")){// 投票
				
				if (isNetworkAvailable(this)){
					new PostCommentFreshCountTask().execute(
							this, 
							title,
							contentEdit.getText().toString().toString() ,
							friendId,
							getUserInfo().uuid,
							getUserInfo().unitId,
							getUserInfo().userFullname,
							getUserInfo().unitName,
							resourceId,
							modulePkId,
							freshType,
							actionType,
							circleId,
							getUserInfo().userId);
					showProgressDialog(false);
				} else
					showNetworkErrorDialog();
			}

		}	else{
			// Empty input keeps the screen open, focuses the field and shows a toast asking for
			// content.
			contentEdit.requestFocus();
			Toast.makeText(PostCommentFreshActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * postResult false shows the network error. When it is true, bool chooses between success,
	 * which closes the screen, and a retry-later toast.
	 */
	public final void onCommentPosted(boolean postResult, boolean bool ){
		closeProgressDialog();
		if(postResult ){
			if(bool ){
				Toast.makeText(this, "评论发布成功", Toast.LENGTH_SHORT).show();
				// Result code 1000001 is returned to the starting activity, and the up/down
				// animation replaces the default exit transition.
				this.setResult(1000001);
				this.finish();
				overridePendingTransition(R.anim.up, R.anim.down);
			}	else{
				Toast.makeText(this, "评论发布失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		}	else{
			Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void appendEditContent(String str){
		// Inserts at the selection start, so text goes before any selected range instead of
		// replacing it.
		int cursorPos = contentEdit.getSelectionStart();// This line will get the cursor position
		Editable edit = contentEdit.getText();
		edit.insert(cursorPos, str);
	}
	
	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event ){
		// With the face panel open, back closes it and returns true, so the key is consumed and
		// the activity stays; otherwise default handling applies.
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
		// Follows the same rule as onKeyDown: an open face panel is closed first; otherwise the
		// screen finishes with the up/down animation.
		if(faceView.getVisibility() == View.VISIBLE ){
			cancelFacePopUpWindow(false)	;
		}	else{
			this.finish();
			overridePendingTransition(R.anim.up, R.anim.down);
		}
	}
	
}
