/*
 * Renders one store row per AppItem, showing its icon, name, type label and download count, plus
 * an action button whose text and colors depend on whether the signed-in user already has the app.
 * Installed apps are read from AppStorage for every row and matched by id2. For "html" apps, the
 * remote and local version strings go through compareVersion to choose between an update label and
 * an installed label. A null userId means nobody is signed in, and the button then reads "安装".
 * Rows are inflated fresh on each call, so convertView is never reused.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage.AppStorage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class AppInstallAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList();
	private String userId;
	
	public AppInstallAdapter(Context con, List items, String userId) {
		this.context = con;
		this.items = items;
		this.userId = userId;
	}
	
	public void setItems(List items){
		this.items=items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and the incoming convertView is overwritten rather
		// than reused.
		convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.mainpage_item, null);
		AppInstallHolder holder = new AppInstallHolder(this, convertView);
		
		convertView.setTag(holder);

		AppItem appItem = (AppItem) items.get(position);
		holder.icon.setImageResource(R.drawable.loading);
		// The icon starts as the loading drawable. Only a non-null logoUrl that differs from the
		// base prefix string is appended to that prefix and handed to the thumbnail cache.
		if (appItem.logoUrl != null && !appItem.logoUrl.equals("http://campus.example/dcp/")) {
			((MyApplication) ((Activity) context).getApplication()).getThumbCache().loadImage("http://campus.example/dcp/"+ appItem.logoUrl, holder.icon, R.drawable.loading);
		}
		if (appItem.name != null) {
			holder.titleView.setText(appItem.name);
		}
		// A type of "html" is labelled built-in and any other non-null type external; with a null
		// type, the label keeps the layout's text.
		if (appItem.type != null) {
			if (appItem.type.equals("html")) {
				holder.typeView.setText("内置应用");
			} else {
				holder.typeView.setText("外置应用");
			}
		}
		if(appItem.downloadCount != null){
			holder.countView.setText("下载量：" + appItem.downloadCount);
		}
		
		Resources resource = context.getResources();
		ColorStateList installedWhiteList = resource.getColorStateList(R.color.installed_white);
		ColorStateList installingWhiteList = resource.getColorStateList(R.color.white);

		// The install state is set before the loop, so an app with no matching installed entry
		// keeps it.
		if (userId != null) {
			holder.actionButton.setText("安装");
			holder.actionButton.setTextColor(installingWhiteList);
			holder.actionButton.setBackgroundResource(R.drawable.blue_btn_increase);
			// AppStorage is initialised with the "LocalAppInfo" name right before the user's
			// installed list is read, once per row.
			AppStorage.init(context, "LocalAppInfo");
			List installedList = AppStorage.getApps(userId);
			for (int k = 0; k < installedList.size(); k++) {
				// Matching is by id2. Installed entries need a non-null id2; appItem.type may
				// be null here.
				if (((AppItem) installedList.get(k)).id2.equals(appItem.id2)) {
					// An installed "package" app gets the installed label, the installed_white
					// colors and a transparent background, since color 0 has zero alpha.
					if ("package".equals(appItem.type)) {
						holder.actionButton.setText("已安装");
						holder.actionButton.setTextColor(installedWhiteList);
						holder.actionButton.setBackgroundColor(0);
					}
					if ("html".equals(appItem.type)) {
						// 判断大小版本号
						String curVersion = appItem.version;// Remote version
						String oldVersion = ((AppItem) installedList.get(k)).version;//local version
						// Versions are compared part by part after removing "V" and "v", splitting
						// on ".". For example, "V1.3" is newer than "1.2.10", so it shows "更新".
						// Other non-digit characters in a part are ignored; a missing part counts
						// as 0.
						String temp1 = curVersion.replace("V", "");
						String temp2 = temp1.replace("v", "");
						String temp4 = oldVersion.replace("V", "");
						String temp5 = temp4.replace("v", "");
						// A positive result means the remote version is newer, so the button
						// offers an update; an equal or older version shows it as installed.
						if (compareVersion(temp2, temp5) > 0) {
							holder.actionButton.setText("更新");
							holder.actionButton.setTextColor(installingWhiteList);
							holder.actionButton.setBackgroundResource(R.drawable.blue_btn_increase);
						} else {
							holder.actionButton.setText("已安装");
							holder.actionButton.setTextColor(installedWhiteList);
							holder.actionButton.setBackgroundColor(0);
						}
					}// if
				}// if
			}// for
		} else {//未登录
			holder.actionButton.setText("安装");
			holder.actionButton.setTextColor(installingWhiteList);
			holder.actionButton.setBackgroundResource(R.drawable.blue_btn_increase);
		}// else

		return convertView;
	}// method

	/**
	 * Returns a positive value when a is newer, negative when b is newer and 0 when they match.
	 * Each part keeps only its digits and drops leading zeros, so a longer digit string is the
	 * larger number and equal lengths compare as strings, with no integer parsing and no overflow
	 * on long parts. Example: "1.2.10" against "1.2.9" reaches the third part, where "10" has
	 * length 2 and "9" length 1, giving 1. "1.0" equals "1", because the zero part becomes empty
	 * like the missing one.
	 */
	private static int compareVersion(String a, String b) {
		String[] p = a.split("\\.");
		String[] q = b.split("\\.");
		for (int i = 0; i < Math.max(p.length, q.length); i++) {
			String x = i < p.length ? p[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
			String y = i < q.length ? q[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
			if (x.length() != y.length()) {
				return x.length() - y.length();
			}
			int c = x.compareTo(y);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

}
