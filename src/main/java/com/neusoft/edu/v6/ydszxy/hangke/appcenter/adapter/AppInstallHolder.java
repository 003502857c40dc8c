/*
 * Holds the views of one app row, found once by id in the inflated row so AppInstallAdapter can
 * fill the title, type, download count, icon and install button. The owner field refers to the
 * adapter that built it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RoundCornerImageView;

final class AppInstallHolder {
	final AppInstallAdapter owner;
	//应用名称
	TextView titleView;
	//应用类型
	TextView typeView;
	//下载量
	TextView countView;
	//应用图标
	RoundCornerImageView icon;
	//安装按钮
	Button actionButton;
	
	public AppInstallHolder(AppInstallAdapter owner, View row){
		this.owner = owner;
		titleView = ((TextView)row.findViewById(R.id.mainpage_app_name));
		typeView = ((TextView) row.findViewById(R.id.mainpage_app_type));
		countView = ((TextView) row.findViewById(R.id.mainpage_app_download));
		icon = ((RoundCornerImageView) row.findViewById(R.id.mainpage_app_img));
		actionButton = (Button) row.findViewById(R.id.mainpage_app_install);
	}
}
