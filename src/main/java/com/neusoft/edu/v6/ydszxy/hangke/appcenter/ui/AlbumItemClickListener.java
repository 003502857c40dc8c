/*
 * Opens the photo list for a tapped album. It reads the album at the clicked position from the
 * page's shared list and sends its name, id, creator and cover to AlbumPhotoListActivity as intent
 * extras, along with which tab the tap came from.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.AlbumInfo;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	private final AlbumListPageView page;

	AlbumItemClickListener(AlbumListPageView page) {
		this.page = page;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Taps are ignored while the list is missing or empty. The position indexes the same list
		// that the page handed to its adapter.
		if (page.albums != null && page.albums.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(page.activity, AlbumPhotoListActivity.class);
			intent.putExtra("album_name",
					((AlbumInfo) page.albums.get(position)).name);
			intent.putExtra("album_id",
					((AlbumInfo) page.albums.get(position)).resourceId);
			intent.putExtra("user_name",
					((AlbumInfo) page.albums.get(position)).creatorName);
			intent.putExtra("user_id",
					((AlbumInfo) page.albums.get(position)).creatorId);
			intent.putExtra("user_avater",
					((AlbumInfo) page.albums.get(position)).cover);
			if (page.isMyAlbums) {
				intent.putExtra("tab_type", "my");
			} else {
				intent.putExtra("tab_type", "friends");
			}

			intent.putExtra("creator_id",
					((AlbumInfo) page.albums.get(position)).creatorId);
			page.activity.startActivity(intent);
		}
	}
}
