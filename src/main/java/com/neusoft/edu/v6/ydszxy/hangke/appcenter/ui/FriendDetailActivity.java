/*
 * Shows one friend's card and lets the user change that friendship. The basic fields arrive as
 * Intent extras and are drawn at once, then a FriendCardDetailTask fetches the rest, which
 * showFriendDetail fills in. submitFriendAction starts a FriendActionTask with a flag and the
 * friend id and opens a progress dialog; onOftenFlagResult and onDeleteFriendResult are its result
 * handlers and close that dialog. The friend field is the state these steps share, above all
 * isOften, which is kept as "1" or "0" from onCreate onward. Clicks are handled by separate
 * listener classes that are given this activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.friend.FriendInfo;
import com.neusoft.edu.friend.FriendItem;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendActionTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.FriendCardDetailTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class FriendDetailActivity extends BaseActivity{
	/** 用户session信息 */
	UserInfo session;
	
	/** 传入的好友信息 */
	FriendItem friend;
	
	/** 查询返回的名片详细信息 */
	FriendInfo friendDetail;
	

	
	/** Title */
	private Title title;
	/** 头像 */
	private ImageView avatarImage;
	/** 聊天图标 */
	private ImageView chatIcon;
	/** 电话图标 */
	private ImageView callIcon;
	/** 常用联系人标记图标 */
	private ImageView oftenIcon;
	/** 姓名 */
	private TextView nameText;
	/** 单位名称 */
	private TextView unitText;
	/** 身份证号码 */
	private TextView idText;
	/** 手机号码 */
	private TextView numbersText;
	/** 详细信息 */
	private TextView detailText;

	/** 删除该好友关系按钮 */
	private Button deleteButton;

	
	
	/**
	 * Builds the whole screen from the launching Intent before any network call, so name, unit,
	 * avatar and favourite state show even if the detail query fails or there is no network.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v6_friend_detail);
		
		// 取得跳转类发送的朋友信息
		Intent intent = getIntent();

		// 将取得的朋友信息放入实体类
		friend = new FriendItem();
		// Any extra may be absent, and getStringExtra then returns null; unitName and isOften are
		// null-checked below, and avatarId is also tested against the empty string and the text
		// "null".
		friend.avatarId = intent.getStringExtra("AVATAR_S_ID");
		friend.isOften = intent.getStringExtra("IS_OFTEN");
		// userId is the friend identifier sent with the detail query below.
		friend.userId = intent.getStringExtra("USER_ID");
		friend.userName = intent.getStringExtra("USER_NAME");
		friend.idNumber = intent.getStringExtra("ID_NUMBER");
		friend.numbers = intent.getStringExtra("NUMBERS");
		friend.unitName = intent.getStringExtra("UNIT_NAME");

		// 保存用户session信息
		session = ((MyApplication)getApplication()).loadCurrentUser();
		
		// 绑定Title
		title = (Title)findViewById(R.id.drawing_titlebar);
		title.setTitleText("好友详情");
		title.setLeftClickListener(new FriendDetailBackListener(this));
		title.setLeftVisibility(View.VISIBLE);
		title.setRightVisibility(View.INVISIBLE);
		
		// 绑定控件
		avatarImage = (ImageView)findViewById(R.id.friend_detail_avatar);
		chatIcon = (ImageView)findViewById(R.id.friend_detail_action_sms);
		callIcon = (ImageView)findViewById(R.id.friend_detail_action_call);
		oftenIcon = (ImageView)findViewById(R.id.friend_detail_often_icon);
		nameText = (TextView)findViewById(R.id.friend_name);
		unitText = (TextView)findViewById(R.id.friend_unit);
		idText = (TextView)findViewById(R.id.friend_id_number);
		numbersText = (TextView)findViewById(R.id.friend_mobilephone);
		detailText = (TextView)findViewById(R.id.friend_detail_birthday);
		deleteButton = (Button)findViewById(R.id.friend_detail_action_delete);
		
		// 设置姓名
		nameText.setText(friend.userName);
		// A missing unit name is shown as empty text.
		if( friend.unitName==null ){
			unitText.setText("");
		}else{
			unitText.setText(friend.unitName);
		}		

		// 给出默认头像图片
		avatarImage.setImageResource(R.drawable.user_default_icon);

		// 如果有头像的ID，加载头像图片
		if (friend.avatarId != null && !friend.avatarId.equals("") && !friend.avatarId.equals("null")) {
			((MyApplication) getApplication()).getThumbCache().loadImage(friend.avatarId,
																 avatarImage, 
																 R.drawable.user_default_image);
		}

		// "发短信"按钮的响应函数
		chatIcon.setOnClickListener(new FriendDetailMailListener(this));
		// "打电话"按钮的响应函数
		callIcon.setOnClickListener(new FriendDetailDialListener(this));
		// "删除好友"按钮的响应函数
		deleteButton.setOnClickListener(new FriendDetailActionListener(this));
		
		// 设置常用标记图标，如果非常用联系人，直接赋一个非选中的状态
		if( friend.isOften!=null && friend.isOften.equals("1") ){
			oftenIcon.setBackgroundResource(R.drawable.v6_friend_favorite_on);
		}else if( friend.isOften!=null && friend.isOften.equals("0") ){
			oftenIcon.setBackgroundResource(R.drawable.v6_friend_favorite_off);
		}else{
			// Any value other than "1" or "0", including a missing extra, is set to "0" here, so
			// later code can rely on isOften being one of those two strings.
			friend.isOften = "0";
			oftenIcon.setBackgroundResource(R.drawable.v6_friend_favorite_off);
		}

		// 常用标记图标的响应函数
		oftenIcon.setOnClickListener(new FriendDetailToggleListener(this));
		
		// 初始化查询显示的好友详情控件
		idText.setText("");
		numbersText.setText("");
		detailText.setText("");

		// 如果网络不可用，弹出网络错误对话框
		if( isNetworkAvailable(FriendDetailActivity.this)==true ){
			// 如果网络顺畅，给名片详情添加任务，并显示进度条
			new FriendCardDetailTask().execute(FriendDetailActivity.this,
											   session.uuid,
											   friend.userId,
											   session.userId);
			// The dialog opened here is closed in showFriendDetail on both success and failure.
			showProgressDialog();
		}else{
			// Without a network no query starts, so the three detail rows keep the empty text set
			// above.
			showNetworkErrorDialog();
		}

		
	}

	/**
	 * 好友名片详情查询方法的回调方法，显示查询到的名片详情信息
	 * @param success，任务是否执行成功
	 * @param result，任务执行成功后返回的实体类
	 */
	public void showFriendDetail(boolean success, FriendInfo result){
		// Closed before success is checked, so a failed query does not leave the dialog up.
		this.closeProgressDialog();
		if( success==true ){
			// result is used without a null check, so a successful call must pass a non-null
			// FriendInfo; its mobile, email and birthday go into the three rows in that order.
			this.friendDetail = result;
			
			idText.setText(friendDetail.mobile);
			numbersText.setText(friendDetail.email);
			detailText.setText(friendDetail.birthday);
		}else{
			// On failure the rows keep their empty text and only a toast appears.
			Toast.makeText(FriendDetailActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
			
		}
	}
	
	/**
	 * 提交好友关系操作的方法
	 * @param flag，标记
	 * @param id，好友标识
	 */
	public void submitFriendAction(String flag, String id){
		// 给设置任务添加参数并显示进度条
		new FriendActionTask().execute(FriendDetailActivity.this,
				   					   flag,
				   					   session.uuid,
				   					   id,
				   					   session.userId);
		// The dialog opened here is closed by onOftenFlagResult or onDeleteFriendResult.
		showProgressDialog();
	}
	
	/**
	 * 将好友设为常用/非常用联系人的方法的回调方法
	 * @param success，设置方法是否执行成功
	 * @param result，返回值
	 * @param flag，标记
	 */
	public void onOftenFlagResult(boolean success, 
			 					  boolean result,
			 					  String flag){
		this.closeProgressDialog();
		// A success with a false result shows nothing and leaves the icon unchanged.
		if( success==true ){
			// 修改的isOften标记要与传进来的标记对应上
			if( result==true){
				// 如果传进来的值为1，并且返回值也为true，意味着修改为常用联系人是成功的，设置好友属性为常用联系人
				if( flag!=null && flag.equals("1") ){
					// isOften changes only on success with a true result and a flag of "1" or "0";
					// any other flag keeps the old value. Example: flag "1" sets isOften to "1"
					// and the icon below to the on drawable.
					this.friend.isOften = "1";
				}else if ( flag!=null && flag.equals("0") ){
					// 同理，如果传进来的值为0，并且返回值也为true，意味着改为不常用联系人也是成功的
					this.friend.isOften = "0";
				}
				
				// The icon is redrawn from friend.isOften, so it matches the stored state rather
				// than the raw flag.
				if( friend.isOften!=null && friend.isOften.equals("1") ){
					oftenIcon.setBackgroundResource(R.drawable.v6_friend_favorite_on);
				}else if( friend.isOften!=null && friend.isOften.equals("0") ){
					oftenIcon.setBackgroundResource(R.drawable.v6_friend_favorite_off);
				}else{
					friend.isOften = "0";
					oftenIcon.setBackgroundResource(R.drawable.v6_friend_favorite_off);
				}
			}
		}else{
			Toast.makeText(FriendDetailActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
			
		}
	}
	
	
	/**
	 * 弹出确认解除好友关系对话框的方法
	 */
	public void deleteFriend(){
		// 实例化AlertDialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 设置弹出对话框的题目
		builder.setTitle("确认解除好友关系?");
		// 给弹出对话框设置确定按钮，这里的Listener写在另外的类中，所以加了一个参数
		builder.setPositiveButton("确定", new FriendDetailConfirmDialogListener(this));
		// 给弹出对话框设置取消按钮，这里的Listener写在另外的类中，所以加了一个参数
		builder.setNegativeButton("取消", new FriendDetailCancelDialogListener(this));
		// 显示对话框
		builder.create().show();
	}
	
	/**
	 * 删除好友关系的方法的回调方法
	 * @param success，设置方法是否执行成功
	 * @param result，返回值
	 */
	public void onDeleteFriendResult(boolean success, 
									 boolean result){
		this.closeProgressDialog();
		if( success==true ){
			// 如果删除好友成功
			if( result==true ){
				// Only success with a true result closes the screen; a false result leaves it open
				// with no message.
				Toast.makeText(FriendDetailActivity.this, "你已成功将该好友删除！", Toast.LENGTH_SHORT).show();
				// 在退出该好友详情界面前，将结果码 100010 发送到上级调用类
				// 	然后按返回返回上级，这样该好友就被删除了。
				FriendDetailActivity.this.setResult(100010);
				FriendDetailActivity.this.finish();
			}
		}else{
			Toast.makeText(FriendDetailActivity.this, R.string.query_fail_info, Toast.LENGTH_SHORT).show();
			
		}
	}
}
