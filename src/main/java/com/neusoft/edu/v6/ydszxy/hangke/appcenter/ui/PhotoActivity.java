/*
 * Full-screen photo pager. onCreate takes the starting index from the intent and the photo list
 * from the application's cached items, so the caller must store that list before launching. finish
 * replaces the cache with an empty list. showPhoto moves the pager only to a position below the
 * list size.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展概要- 相册展示
 */
public class PhotoActivity extends BaseActivity {

	private int index ;

	List photos;
	ViewPager viewPager;
	private PhotoPagerAdapter photoAdapter;

	// Shows the photo at the given position if it exists.
	void showPhoto(int position) {
		if (photos != null && position < photos.size()) {
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void finish() {
		((MyApplication) PhotoActivity.this.getApplication()).setCachedItems(new ArrayList());
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.photo_full);

		// A missing index extra starts at the first photo.
		index = this.getIntent().getIntExtra("index", 0);

		photos = ((MyApplication) PhotoActivity.this.getApplication()).getCachedItems();

		viewPager = (ViewPager) this.findViewById(R.id.photo_vp);

		photoAdapter = new PhotoPagerAdapter(this);

		viewPager.setAdapter(photoAdapter);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		viewPager.setCurrentItem(index);

	}

}
