/*
 * Click listener for the new home screen that stores the activity and does nothing when clicked.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 处理单击事件的监听器。
 */
final class NewHomeClickListener
implements View.OnClickListener
{
final NewHomeActivity activity;

NewHomeClickListener(NewHomeActivity newhomeactivity) {
activity = newhomeactivity;
}

public void onClick(View view) {

}
}
