package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * 处理返回键
 */
final class NewHomeBackKeyListener
implements View.OnKeyListener
{	
	final NewHomeActivity activity;
	
	NewHomeBackKeyListener(NewHomeActivity newhomeactivity) {
	     activity = newhomeactivity;
	}
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean flag;
		switch(keyCode)
		{
		// 4 is KeyEvent.KEYCODE_BACK. Both key down and key up arrive here, so dismissPopup can run
		// twice per press.
		case 4:
			activity.dismissPopup();
			flag = true;
			break;
		default:
			flag = false;
			break;
	}
	return flag;

}
}
