/*
 * Shows one lost-and-found post whose fields all arrive as intent extras, and lets the user act on
 * it. onCreate copies the extras into lostInfo and draws the avatar, text, a type-specific image
 * and a status label. The confirm methods open yes/no dialogs whose listeners carry the post id.
 * The listeners and tasks behind them call back into onHandleLostResult, onHandleFoundResult or
 * onDeleteResult. Each callback closes the progress dialog and, on success, sets result 10003. The
 * two handle callbacks then mark lostInfo handled and redraw the status, and the delete callback
 * finishes the screen.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.a.lostfound.LostInfo;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

public class LostInfoDetailActivity extends BaseActivity {
	
	private Title titleBar;
	
	/**
	 * Holds the post being shown; it is filled once in onCreate, and the handle callbacks later
	 * change its lostStatus and redraw from it.
	 */
	LostInfo lostInfo;
	UserInfo userSession;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When isFromOnrestore reports true, none of the content view, fields or listeners are set
		// up in this call.
		if(!isFromOnrestore(savedInstanceState)) {
			
			setContentView(R.layout.activity_lostinfo_detail);
			
			userSession = ((MyApplication)getApplication()).loadCurrentUser();
			
			LostInfo item = new LostInfo();
			// Every field comes from a separate string extra, so a missing extra leaves that field
			// null.
			item.goodsName = getIntent().getStringExtra("LOST_GOODS_NAME");
			item.goodsRemark = getIntent().getStringExtra("LOST_GOODS_REMARK");
			item.lostDate = getIntent().getStringExtra("LOST_INFO_DATE");
			item.infoId = getIntent().getStringExtra("LOST_INFO_ID");
			item.infoType = getIntent().getStringExtra("LOST_INFO_TYPE");
			item.infoUserAvatar = getIntent().getStringExtra("LOST_INFO_USER_AVATAR");
			item.infoUserId = getIntent().getStringExtra("LOST_INFO_USER_ID");
			item.replyTime = getIntent().getStringExtra("LOST_REPLY_TIME");
			item.lostStatus = getIntent().getStringExtra("LOST_STATUS");
			item.infoUserName = getIntent().getStringExtra("LOSTINFOUSERNAME");
			
			lostInfo = item;
			
			Resources res = getResources();
			// Blue is used for the actionable "完成" label and grey for the settled "已处理" label.
			ColorStateList audColor = res.getColorStateList(R.color.status_blue);
			ColorStateList tidColor = res.getColorStateList(R.color.tid_grey);
			
			((ImageView)findViewById(R.id.header_avatar)).setImageResource(R.drawable.default_avatar_l);
			// A null, empty or literal "null" avatar keeps the large default drawable set just
			// above; otherwise the thumbnail cache loads the URL, with default_avatar as its
			// fallback.
			if(lostInfo.infoUserAvatar != null && !lostInfo.infoUserAvatar.equals("") && !lostInfo.infoUserAvatar.equals("null")) {
				((MyApplication)getApplication()).getThumbCache().displayImage(lostInfo.infoUserAvatar, (ImageView)findViewById(R.id.header_avatar), R.drawable.default_avatar);
			}
			((TextView)findViewById(R.id.goods_remark)).setText(lostInfo.goodsRemark);
			((TextView)findViewById(R.id.goods_name)).setText(lostInfo.goodsName);
			
			// infoType "0" uses lost_head_1 and "1" uses lost_head_2; any other value leaves the
			// image and status label as the layout defines them.
			if(lostInfo.infoType.equals("0")) {
				
				((ImageView)findViewById(R.id.goods_image)).setBackgroundResource(R.drawable.lost_head_1);
				// Status "0" gives a clickable blue "完成" label with the bg_status background; any
				// other status gives grey "已处理" on a transparent background and attaches no click
				// listener.
				if(lostInfo.lostStatus.equals("0")) {
					((TextView)findViewById(R.id.content_status)).setText("完成");
					((TextView)findViewById(R.id.content_status)).setTextColor(audColor);
					((TextView)findViewById(R.id.content_status)).setBackgroundResource(R.drawable.bg_status);
					((TextView)findViewById(R.id.content_status)).setOnClickListener(new LostInfoDetailActionOneListener(LostInfoDetailActivity.this));
				}else{
					((TextView)findViewById(R.id.content_status)).setText("已处理");
					((TextView)findViewById(R.id.content_status)).setTextColor(tidColor);
					((TextView)findViewById(R.id.content_status)).setBackgroundColor(Color.TRANSPARENT);
				}
				
			} else if(lostInfo.infoType.equals("1")) {
				
				((ImageView)findViewById(R.id.goods_image)).setBackgroundResource(R.drawable.lost_head_2);
				if(lostInfo.lostStatus.equals("0")) {
					((TextView)findViewById(R.id.content_status)).setText("完成");
					((TextView)findViewById(R.id.content_status)).setTextColor(audColor);
					((TextView)findViewById(R.id.content_status)).setBackgroundResource(R.drawable.bg_status);
					((TextView)findViewById(R.id.content_status)).setOnClickListener(new LostInfoDetailActionFiveListener(LostInfoDetailActivity.this));
				}else{
					((TextView)findViewById(R.id.content_status)).setText("已处理");
					((TextView)findViewById(R.id.content_status)).setTextColor(tidColor);
					((TextView)findViewById(R.id.content_status)).setBackgroundColor(Color.TRANSPARENT);
				}
			}
			
			((Button)findViewById(R.id.btn_report)).setOnClickListener(new LostInfoDetailActionSixListener(LostInfoDetailActivity.this));
			
			// The title bar shows only its left back control; the right control is set invisible.
			titleBar = (Title)findViewById(R.id.title);
			titleBar.setVisibility(View.VISIBLE);
			titleBar.setTitleText("失物招领详情");
			titleBar.setLeftVisibility(View.VISIBLE);
			titleBar.setLeftClickListener(new LostInfoDetailBackListener(this));
			titleBar.setRightVisibility(View.INVISIBLE);
			
		}
	}
	
	
	
	/**
	 * Callback for handling a post; isSuccess is whether the request worked, isLost whether the
	 * post was handled.
	 */
	public final void onHandleLostResult(boolean isSuccess, boolean isLost) {
		
		// The progress dialog is closed before anything else, so it goes away on success, on
		// failure and when isLost is false.
		closeProgressDialog();
		
		Resources res = getResources();
		ColorStateList audColor = res.getColorStateList(R.color.status_blue);
		ColorStateList tidColor = res.getColorStateList(R.color.tid_grey);
		
		// A failed request only shows the generic problem toast; a successful request with isLost
		// false changes nothing on screen.
		if(isSuccess) {
			
			if(isLost) {
				
				Toast.makeText(this, "你已成功处理该信息！", Toast.LENGTH_SHORT).show();
				
				// LostMyListActivity reloads its first page when it receives result 10003 for
				// request 10001.
				this.setResult(10003);
				
				// "1" marks the info as handled
				lostInfo.lostStatus = "1";
				
				// Redraws the image and status with the same type and status rules as onCreate;
				// with lostStatus now "1", the label becomes grey "已处理".
				if(lostInfo.infoType.equals("0")) {
					
					((ImageView)findViewById(R.id.goods_image)).setBackgroundResource(R.drawable.lost_head_1);
					if(lostInfo.lostStatus.equals("0")) {
						((TextView)findViewById(R.id.content_status)).setText("完成");
						((TextView)findViewById(R.id.content_status)).setTextColor(audColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundResource(R.drawable.bg_status);
						((TextView)findViewById(R.id.content_status)).setOnClickListener(new LostInfoDetailActionThreeListener(LostInfoDetailActivity.this));
					}else{
						((TextView)findViewById(R.id.content_status)).setText("已处理");
						((TextView)findViewById(R.id.content_status)).setTextColor(tidColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundColor(Color.TRANSPARENT);
					}
					
				} else if(lostInfo.infoType.equals("1")) {
					
					((ImageView)findViewById(R.id.goods_image)).setBackgroundResource(R.drawable.lost_head_2);
					if(lostInfo.lostStatus.equals("0")) {
						((TextView)findViewById(R.id.content_status)).setText("完成");
						((TextView)findViewById(R.id.content_status)).setTextColor(audColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundResource(R.drawable.bg_status);
						((TextView)findViewById(R.id.content_status)).setOnClickListener(new LostInfoDetailActionFourListener(LostInfoDetailActivity.this));
					}else{
						((TextView)findViewById(R.id.content_status)).setText("已处理");
						((TextView)findViewById(R.id.content_status)).setTextColor(tidColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundColor(Color.TRANSPARENT);
					}
				}
			}
			
		} else {
			// The generic problem message comes from a string resource, unlike the literal success
			// texts above.
			Toast.makeText(this, R.string.problem, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 * Callback for deleting a post; on a confirmed deletion it sets result 10003 and closes this
	 * screen so the caller can refresh.
	 */
	public final void onDeleteResult(boolean isSuccess, boolean isDeleted) {
		
		closeProgressDialog();
		
		if(isSuccess) {
			
			if(isDeleted) {
				
				Toast.makeText(this, "你已成功将该信息删除！", Toast.LENGTH_SHORT).show();
				
				this.setResult(10003);
				// finish comes after setResult so that the caller receives 10003.
				this.finish();
			}
			
		} else {
			
			Toast.makeText(this, R.string.problem, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	
	/**
	 * Callback for handling a found-item post; it follows the same steps as onHandleLostResult,
	 * with isHandled in place of isLost.
	 */
	public final void onHandleFoundResult(boolean isSuccess, boolean isHandled) {
		
		closeProgressDialog();
		
		Resources res = getResources();
		ColorStateList audColor = res.getColorStateList(R.color.status_blue);
		ColorStateList tidColor = res.getColorStateList(R.color.tid_grey);
		
		if(isSuccess) {
			
			if(isHandled) {
				
				Toast.makeText(this, "你已成功处理该信息！", Toast.LENGTH_SHORT).show();
				
				this.setResult(10003);
				
				// "1" marks the info as handled
				lostInfo.lostStatus = "1";
				
				// The same redraw as onCreate, run after lostStatus was set to "1", so the label
				// becomes grey "已处理".
				if(lostInfo.infoType.equals("0")) {
					
					((ImageView)findViewById(R.id.goods_image)).setBackgroundResource(R.drawable.lost_head_1);
					if(lostInfo.lostStatus.equals("0")) {
						((TextView)findViewById(R.id.content_status)).setText("完成");
						((TextView)findViewById(R.id.content_status)).setTextColor(audColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundResource(R.drawable.bg_status);
						((TextView)findViewById(R.id.content_status)).setOnClickListener(new LostInfoDetailActionSevenListener(LostInfoDetailActivity.this));
					}else{
						((TextView)findViewById(R.id.content_status)).setText("已处理");
						((TextView)findViewById(R.id.content_status)).setTextColor(tidColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundColor(Color.TRANSPARENT);
					}
					
				} else if(lostInfo.infoType.equals("1")) {
					
					((ImageView)findViewById(R.id.goods_image)).setBackgroundResource(R.drawable.lost_head_2);
					if(lostInfo.lostStatus.equals("0")) {
						((TextView)findViewById(R.id.content_status)).setText("完成");
						((TextView)findViewById(R.id.content_status)).setTextColor(audColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundResource(R.drawable.bg_status);
						((TextView)findViewById(R.id.content_status)).setOnClickListener(new LostInfoDetailActionTwoListener(LostInfoDetailActivity.this));
					}else{
						((TextView)findViewById(R.id.content_status)).setText("已处理");
						((TextView)findViewById(R.id.content_status)).setTextColor(tidColor);
						((TextView)findViewById(R.id.content_status)).setBackgroundColor(Color.TRANSPARENT);
					}
				}
			}
			
		} else {
			
			Toast.makeText(this, R.string.problem, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	
	/**
	 * Opens a dialog asking to confirm handling a found item; "确定" attaches a
	 * LostInfoDetailRestoreConfirmListener carrying infoId, and "取消" attaches
	 * LostInfoDetailRestoreCancelListener.
	 */
	public final void confirmHandleFound(final String infoId) {
		
		new AlertDialog.Builder(this).setTitle("确认处理您捡到的失物招领信息?").setPositiveButton("确定", new LostInfoDetailRestoreConfirmListener(this, infoId)).setNegativeButton("取消", new LostInfoDetailRestoreCancelListener(this)).create().show();
	}
	
	
	
	/**
	 * Opens a dialog asking to confirm handling a lost item; "确定" attaches a
	 * LostInfoDetailDeleteConfirmListener carrying infoId.
	 */
	public final void confirmHandleLost(final String infoId) {
		
		new AlertDialog.Builder(this).setTitle("确认处理您丢失的失物招领信息?").setPositiveButton("确定", new LostInfoDetailDeleteConfirmListener(this, infoId)).setNegativeButton("取消", new LostInfoDetailDeleteCancelListener(this)).create().show();
	}
	
	
	
	/**
	 * Opens a dialog asking to confirm deleting the post; "确定" attaches a
	 * LostInfoDetailCloseConfirmListener carrying infoId.
	 */
	public final void confirmDelete(final String infoId) {
		
		new AlertDialog.Builder(this).setTitle("确认删除该失物招领信息?").setPositiveButton("确定", new LostInfoDetailCloseConfirmListener(this, infoId)).setNegativeButton("取消", new LostInfoDetailCloseCancelListener(this)).create().show();
	}
}
