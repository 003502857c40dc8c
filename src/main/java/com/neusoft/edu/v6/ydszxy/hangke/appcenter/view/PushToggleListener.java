package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 推送开关处理事件
 */
final class PushToggleListener implements View.OnClickListener {
	final UserSettingView owner;

	PushToggleListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	/**
	 * Flips the switch image and the flag first and stores the flag, then registers or unregisters
	 * push to match the new state.
	 */
	public final void onClick(View v) {
		if(owner.tipsAccepted){
			owner.pushSwitch.setBackgroundResource(R.drawable.push_off);
			owner.tipsAccepted = false;
		}
		else{
			owner.pushSwitch.setBackgroundResource(R.drawable.push_on);
			owner.tipsAccepted = true;
		}
		owner.prefs.edit().putBoolean("isAcceptTips", owner.tipsAccepted).commit();
			
		// 信鸽推送 
		
		// 开启推送
		if (owner.tipsAccepted == true) {
			
			// 关闭调试模式
			XGPushConfig.enableDebug(owner.activity, false);
			
			// 注册按用户名
			if (owner.activity.getUserInfo().userId != null) {
				// The user id is the registration account; a null id skips registration, but tags
				// may still be set.
				XGPushManager.registerPush(owner.activity, owner.activity.getUserInfo().userId);
			}
			// 添加信鸽标签
			if (owner.activity.getUserInfo().idType != null) {			
				XGPushManager.setTag(owner.activity, owner.activity.getUserInfo().idType);
				XGPushManager.setTag(owner.activity, "0");							
			}		
		} else {
			// 关闭推送
			XGPushConfig.enableDebug(owner.activity, false);
			XGPushManager.unregisterPush(owner.activity);
		}		
	}
}
