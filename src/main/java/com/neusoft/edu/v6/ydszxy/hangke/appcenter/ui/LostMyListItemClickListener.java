/*
 * Opens the detail screen for a tapped row of the user's own lost-item list. The LostInfo at the
 * tapped position is copied field by field into intent extras, and the detail screen is started
 * for a result.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.lostfound.LostInfo;

/**
 * 处理我的失物列表项目单击事件的处理类，打开详情界面。
 */
final class LostMyListItemClickListener 
implements android.widget.AdapterView.OnItemClickListener
{
final LostMyListActivity activity;

LostMyListItemClickListener(LostMyListActivity myactivity) {
	activity = myactivity;
}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	// With a null or empty list the tap is ignored and nothing opens.
	if(activity.items != null && activity.items.size() > 0){
		Intent intent = new Intent(); 
		intent.setClass(activity.getApplicationContext(), LostInfoDetailActivity.class); 	
		// Ten fields are copied under fixed keys; the detail screen must read the same key
		// strings.
		intent.putExtra("LOST_GOODS_NAME",((LostInfo) activity.items.get(position)).goodsName); 
		intent.putExtra("LOST_GOODS_REMARK",((LostInfo) activity.items.get(position)).goodsRemark); 
		intent.putExtra("LOST_INFO_DATE",((LostInfo) activity.items.get(position)).lostDate); 
		intent.putExtra("LOST_INFO_ID",((LostInfo) activity.items.get(position)).infoId); 
		intent.putExtra("LOST_INFO_TYPE",((LostInfo) activity.items.get(position)).infoType); 
		intent.putExtra("LOST_INFO_USER_AVATAR",((LostInfo) activity.items.get(position)).infoUserAvatar); 
		intent.putExtra("LOST_INFO_USER_ID",((LostInfo) activity.items.get(position)).infoUserId); 
		intent.putExtra("LOST_REPLY_TIME",((LostInfo) activity.items.get(position)).replyTime); 
		intent.putExtra("LOST_STATUS",((LostInfo) activity.items.get(position)).lostStatus);
		intent.putExtra("LOSTINFOUSERNAME",((LostInfo) activity.items.get(position)).infoUserName); 
		
		// Request code 10001 is also used by LostMyListPostListener, so onActivityResult cannot
		// tell the two screens apart by code alone.
		activity.startActivityForResult(intent,10001);
	}
}
}
