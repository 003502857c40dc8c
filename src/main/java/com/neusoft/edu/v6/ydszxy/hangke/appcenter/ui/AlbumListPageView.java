/*
 * Builds one page of the album pager: it inflates a pull-to-refresh list, fills it with the given
 * albums and wires the tap and long-press handlers. Pulling down (onRefresh) or up (onLoadMore)
 * starts AlbumPersonalListTask for the activity's current tab, and the task reports back through
 * onAlbumsLoaded. That callback writes the page number, album list and has-more flag into the
 * owning activity, then rebuilds the pager and ends both refresh indicators. Tab 0 is requested
 * with type "friends" and its results go into the activity's own* fields; tab 1 uses "my" and the
 * friend* fields.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.album.AlbumList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter.AlbumListAdapter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.AlbumPersonalListTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadMoreListener;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class AlbumListPageView extends RelativeLayout implements
		LoadMoreListener, RefreshListener {

	private ListView listView;
	private PullToRefreshView pullView;
	/**
	 * Shared with AlbumItemClickListener, which indexes it by the tapped position.
	 */
	List albums;
	final AlbumPersonalListActivity activity;
	private AlbumListAdapter adapter;
	boolean isMyAlbums;

	public AlbumListPageView(AlbumPersonalListActivity activity,
			Context context, List albums, int tapType) {
		super(context);
		this.activity = activity;
		this.albums = albums;
		// Only tapType 1 counts as the user's own albums. The flag goes to the adapter and decides
		// the tab_type extra sent when an album is tapped.
		if (tapType == 1) {
			isMyAlbums = true;
		} else {
			isMyAlbums = false;
		}

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.albums_list, this);

		pullView = (PullToRefreshView) findViewById(R.id.album_list);
		listView = (ListView) findViewById(R.id.album_list_lv);

		pullView.setOnFooterRefreshListener(this);
		pullView.setOnHeaderRefreshListener(this);

		adapter = new AlbumListAdapter(activity, isMyAlbums);
		listView.setAdapter(adapter);
		adapter.setItems(albums);
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
		listView.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
	}

	@Override
	public final void onLoadMore() {
		AlbumPersonalListTask task = new AlbumPersonalListTask();
		// The next page is requested only while the tab's has-more flag is set. Otherwise the
		// footer spinner is stopped at once so it does not stay visible.
		switch (activity.currentTab) {
		case 0:
			if (activity.ownHasMore) {
				task.execute(activity,this, "friends",
						activity.session.uuid, activity.session.userFullname, activity.ownPage + 1,
						activity.session.userId);
			} else {
				pullView.onFooterRefreshComplete();
			}
			break;
		case 1:
			if (activity.friendHasMore) {
				task.execute(activity, this, "my",
						activity.session.uuid, activity.session.userFullname, activity.friendPage + 1,
						activity.session.userId);
			} else {
				pullView.onFooterRefreshComplete();
			}
			break;
		}
	}

	/**
	 * Receives the task's result. tabType is the type string that was passed to execute, so
	 * "friends" updates the activity's own* fields and any other value updates the friend* fields.
	 */
	public final void onAlbumsLoaded(boolean success, AlbumList PageList,
			String tabType) {
		if (success) {
			if (tabType.equals("friends")) {
				if (PageList != null) {
					activity.ownPage = PageList.pageNo;
				}
				// Page 1 means a fresh load, so the old list is replaced before the new items are
				// appended; later pages append to the existing list.
				if (activity.ownPage == 1) {
					activity.ownAlbums = new ArrayList();
				}
				if (PageList != null) {
					if (PageList.list != null && PageList.list.size() > 0) {
						int currPageIndex = activity.ownPage;
						activity.ownAlbums.addAll(PageList.list);
						int max = PageList.totalCount;
						// Pages hold 10 items. With totalCount 25 on page 2, 25 > 20 leaves more
						// to load; on page 3, 25 > 30 is false and loading stops.
						if (max > currPageIndex * 10) {
							activity.ownHasMore = true;
						} else {
							activity.ownHasMore = false;
						}
					}
				}
			} else {
				if (PageList != null) {
					activity.friendPage = PageList.pageNo;
				}
				if (activity.friendPage == 1) {
					activity.friendAlbums = new ArrayList();
				}
				if (PageList != null) {
					if (PageList.list != null && PageList.list.size() > 0) {
						int currPageIndex = activity.friendPage;
						activity.friendAlbums.addAll(PageList.list);
						int max = PageList.totalCount;
						if (max > currPageIndex * 10) {
							activity.friendHasMore = true;
						} else {
							activity.friendHasMore = false;
						}
					}
				}
			}
			// The pager is rebuilt and turned back to the current tab, because each page view
			// reads the activity's list only when it is created.
			activity.bindPager();
			activity.bindListeners();
			activity.pager.a(activity.currentTab);
			activity.handler.sendEmptyMessage(0);
		} else {
			Toast.makeText(activity, R.string.album_load_error,
					Toast.LENGTH_SHORT).show();
		}
		// Both indicators are stopped on success and on failure, whichever pull started the load.
		pullView.onHeaderRefreshComplete();
		pullView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}

	@Override
	public final void onRefresh() {
		AlbumPersonalListTask task = new AlbumPersonalListTask();
		// A pull-down always reloads page 1 of the current tab's list.
		switch (activity.currentTab) {
		case 0:
			task.execute(activity, this, "friends",
					activity.session.uuid, activity.session.userFullname, 1,
					activity.session.userId);
			break;
		case 1:
			task.execute(activity, this, "my", activity.session.uuid,
					activity.session.userFullname, 1, activity.session.userId);
			break;
		}

	}
}
