/*
 * Turns a list of AppItem entries into shortcut tiles that show a name and a logo. The logo is
 * chosen by the item's id2: "-100" shows a "more" icon and hides the text, a fixed set of id2
 * values map to bundled drawables, and any other id gets the default icon. That default is
 * replaced by an image loaded through the application's thumbnail cache when the item has a usable
 * logoUrl. Every call inflates a new tile, and the context must be an Activity whose application
 * is MyApplication.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.a.app.AppItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class AppShortcutAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList() ;
	private LayoutInflater inflater;
	
	public AppShortcutAdapter(Context con, List items) {
		this.inflater = LayoutInflater.from(con);
		this.context = con;
		this.items = items;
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
		return  items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new tile is inflated each call, so no view is recycled and no holder is stored.
		convertView = inflater.inflate(R.layout.item_middle_pic, null); 
		TextView itemText = (TextView)convertView.findViewById(R.id.item_middle_text);
		// Leading and trailing spaces are trimmed from the name before it is shown.
		itemText.setText(((AppItem) items.get(position)).name.trim());
		ImageView itemLogoView = (ImageView)convertView.findViewById(R.id.item_middle_img);
		// id2 alone selects the logo branch; it must be non-null because equals is called on it.
		String label = ((AppItem) items.get(position)).id2;	
		if (label.equals("-100")) { // 更多
			
			// Bundled icons are set as the view background, while the fallback branch sets the
			// image source, so the two paths draw on different layers of the ImageView.
			itemLogoView.setBackgroundResource(R.drawable.icon_more);
			itemText.setVisibility(View.GONE);
		} else if (label.equals("noticeLocalApp")) {// 通知公告
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_tzgg);
		} else if (label.equals("zhanneiLocalApp")) {// 站内信
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_zhanneixin);
		} else if (label.equals("officeMailLocalApp")) {// 邮箱
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_youxiang);
		} else if (label.equals("huodongLocalApp")) {// 校园活动
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_xiaoyuanhuodong);
		} else if (label.equals("yikatongLocalApp")) {// 一卡通
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_yikatong);
		} else if (label.equals("bookLocalApp")) {// 图书馆
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_tushuguan);
		} else if (label.equals("xiangceLocalApp")) {// 相册
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_xiangce);
		} else if (label.equals("calendarLocalApp")) {// 日历
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_rili);
		} else if (label.equals("lostLocalApp")) {// 遗失物品
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_yishiwupin);
		} else if (label.equals("personalLocalApp")) {// 个人中心
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_gerenzhongxin);
		} else if (label.equals("schoolLocalApp")) {// 学员查询
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_xueyuanchaxun);
		} else if (label.equals("friendLocalApp")) { // 校友查询
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_xiaoyouchaxun);
		} else if (label.equals("mapLocalApp")) { // 校园地图
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_xiaoyuandituchaxun);
		} else if (label.equals("thirdoaLocalApp")) { // 企业OA
			
			itemLogoView.setBackgroundResource(R.drawable.hzpt_oa);
		} else {
			// Unmatched ids get the default icon first. A logoUrl that is null, empty or the
			// literal "null" leaves that icon in place; otherwise the URL is appended to the base
			// prefix and loaded, with the default icon as placeholder.
			itemLogoView.setImageResource(R.drawable.defaulticon);
				if (((AppItem) items.get(position)).logoUrl != null
						&& !((AppItem) items.get(position)).logoUrl.equals("")
						&& !((AppItem) items.get(position)).logoUrl.equals("null")) {
					itemLogoView.setImageResource(R.drawable.defaulticon);
					((MyApplication) ((Activity)context).getApplication()).getThumbCache().loadImage("http://campus.example/dcp/"+((AppItem) items.get(position)).logoUrl,itemLogoView,R.drawable.defaulticon);
					
				}
		}// 其他
		return convertView;
	}
}
