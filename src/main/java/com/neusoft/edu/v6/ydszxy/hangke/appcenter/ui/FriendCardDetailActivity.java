/*
 * Shows one contact's details. The name from the intent extras appears at once, and phone, mail,
 * birthday, unit and avatar are filled in when FriendCardDetailTask calls showCard. Placeholder
 * texts set in onCreate stay whenever the server value is empty or the literal text "null".
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendInfo;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendCardDetailTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class FriendCardDetailActivity extends BaseActivity {
	
	private Title titleBar;
	
	String friendId;
	String friendName;
	
	FriendInfo card;
	
	private UserInfo account;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When isFromOnrestore is true for the saved state, onCreate returns before setting a
		// layout or starting a request.
		if(this.isFromOnrestore(savedInstanceState)) return;
		
		this.setContentView(R.layout.friend_card_detail);

		account = ((MyApplication)getApplication()).loadCurrentUser();
    	
    	Intent intent = this.getIntent();
    	friendName = intent.getStringExtra("friend_name");
    	friendId = intent.getStringExtra("friend_id");
    	Log.d("dev", friendId);
    	
    	// Placeholders are set before the request, so the fields show the not-filled text until
    	// showCard replaces them; the unit line starts blank.
    	TextView textView = (TextView) this.findViewById(R.id.card_detail_cellphone);
		textView.setText("手机：未填写");
		textView = (TextView) this.findViewById(R.id.card_detail_mail);
		textView.setText("邮箱：未填写");
		textView = (TextView) this.findViewById(R.id.card_detail_unit);
		textView.setText("");
		textView = (TextView) this.findViewById(R.id.card_detail_birthday);
		textView.setText("生日：未填写");
		
		titleBar = (Title) findViewById(R.id.title_bar);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setTitleText("联系人详情");
		titleBar.setLeftVisibility(View.VISIBLE);
		titleBar.setLeftClickListener(new FriendCardDetailBackListener(this));
		titleBar.setRightVisibility(View.INVISIBLE);

		TextView nameText = (TextView) this.findViewById(R.id.card_detail_name);
		nameText.setText(friendName);
		
		ImageView map = (ImageView) this.findViewById(R.id.card_map);
		map.setOnClickListener(new FriendCardDetailDialListener(this));
		map = (ImageView) this.findViewById(R.id.card_detail_messsage);
		map.setOnClickListener(new FriendCardDetailMailListener(this));
		
		// Without a network no detail is loaded, and only the name and the placeholders are shown.
		if(this.isNetworkAvailable(this)) {
			FriendCardDetailTask task = new FriendCardDetailTask();
			task.execute(this, account.uuid, friendId, account.userId);
			this.showProgressDialog();
		} else {
			this.showNetworkErrorDialog();
		}
	}

public final void showCard(boolean status, FriendInfo detail) {
	this.closeProgressDialog();
	if (status) {
		// Holds the last loaded detail; it stays null until a successful callback.
		card = detail;
		TextView textView = (TextView) this.findViewById(R.id.card_detail_cellphone);
		// A mobile value that is empty or the string "null" is skipped, so the placeholder set in
		// onCreate stays; the same check guards mail, birthday and unit.
		if (!TextUtils.isEmpty(detail.mobile) && !"null".equals(detail.mobile)) {
			textView.setText("手机：" + detail.mobile);
		}
		textView = (TextView) this.findViewById(R.id.card_detail_mail);
		if (!TextUtils.isEmpty(detail.email) && !"null".equals(detail.email)) {
			textView.setText("邮箱：" + detail.email);
		}
		textView = (TextView) this.findViewById(R.id.card_detail_birthday);
		if (!TextUtils.isEmpty(detail.birthday) && !"null".equals(detail.birthday)) {
			textView.setText("生日：" + detail.birthday);
		}
		ImageView imageView = (ImageView) this.findViewById(R.id.card_detail_imageview);
		// The default image is set first, and the thumb cache then loads avatarId into the same
		// view.
		imageView.setImageResource(R.drawable.logo_defalut_40);
		MyApplication application = (MyApplication) getApplication();
		application.getThumbCache().loadImage(detail.avatarId, (ImageView) this.findViewById(R.id.card_detail_imageview));
		textView = (TextView) this.findViewById(R.id.card_detail_unit);
		if (!TextUtils.isEmpty(detail.unitName) && !"null".equals(detail.unitName)) {
			textView.setText(detail.unitName);
		}
	} else {
		// On failure card and the placeholders stay unchanged.
		Toast.makeText(this, R.string.connect_exception, Toast.LENGTH_SHORT).show();
	}
}

}
