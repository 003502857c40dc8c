/*
 * Builds one full-screen page per entry of the photo activity's photos list, with a count of 0
 * when that list is null. Each page shows a view count, the large image loaded through the
 * application's large-thumb cache, and a "position/total" index. Pages are kept in views by
 * position so b can remove that exact page.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.album.PhotoInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;

final class PhotoPagerAdapter extends android.support.v4.view.i {

	final PhotoActivity activity;
	private ArrayList views;

	PhotoPagerAdapter(PhotoActivity activity) {

		views = new ArrayList();
		this.activity = activity;
	}

	@Override
	public final int a() {
		int count = 0;
		if (activity.photos != null)
			count = activity.photos.size();
		return count;
	}

	@Override
	public final Object a(View view, int position) {
		View page = activity.getLayoutInflater().inflate(R.layout.photo_pager_item, null);
		// A position past the end of the list leaves the page blank, but it is still stored and
		// added.
		if (activity.photos != null && activity.photos.size() > position) {
			PhotoInfo photo = (PhotoInfo) activity.photos.get(position);
			TextView textview = (TextView) page.findViewById(R.id.photo_full_count_text);
			// An empty viewNum is shown as "0" in the same format.
			if (!TextUtils.isEmpty(photo.viewNum))
				textview.setText(activity.getString(R.string.photo_count_format,
						new Object[] { photo.viewNum }));
			else
				textview.setText(activity.getString(R.string.photo_count_format,
						new Object[] { "0" }));
			ImageView imageview = (ImageView) page.findViewById(R.id.photo_full_image);
			((MyApplication) activity.getApplication()).getLargeThumbCache()
					.loadImage(photo.photoId600, imageview);
			int i = activity.photos.size();
			TextView textview1 = (TextView) page.findViewById(R.id.photo_full_index_text);
			// Position is zero-based, so the third of ten photos reads "3/10".
			textview1.setText(String.format("%d/%d",
					new Object[] { Integer.valueOf(position + 1),
							Integer.valueOf(i) }));
			// Tagged with its PhotoInfo so the record can be read back from the view.
			page.setTag(photo);
		}
		// views is padded with nulls up to the position. Example: with size 1 and position 3,
		// three nulls are added and slot 3 is then set.
		while (views.size() <= position)
			views.add(null);
		views.set(position, page);
		((ViewPager) view).addView(page);
		return page;
	}

	@Override
	public final boolean a(View view, Object obj) {
		boolean flag;
		if (view == obj)
			flag = true;
		else
			flag = false;
		return flag;
	}

	@Override
	public final void b(View view, int position) {
		if (views.size() > position) {
			((ViewPager) view).removeView((View) views.get(position));
			// The slot is cleared rather than removed, so the other pages keep their indexes.
			views.set(position, null);
		}
	}

}
