package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.album.AlbumInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

/**
 * Lists albums and shows a single placeholder row when the list is missing or empty.
 */
public final class AlbumListAdapter extends BaseAdapter
{
  private List items;
  private Context context;
  boolean isOwner;

  public AlbumListAdapter(Context paramContext, boolean paramBoolean)
  {
    this.context = paramContext;
    this.isOwner = paramBoolean;
  }

  /**
   * Keeps the caller's list reference rather than a copy, then redraws the list.
   */
  public final void setItems(List paramList)
  {
    this.items = paramList;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    // a single placeholder row is shown when there are no albums
    if ((this.items == null) || (this.items.size() <= 0))
      return 1;
    return this.items.size();
  }

  /**
   * Only valid when items is non-empty, because the placeholder position has no backing album.
   */
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  /**
   * Every row reports id 0.
   */
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The placeholder is inflated against the parent for layout params but not attached to it.
    if ((this.items == null) || (this.items.size() <= 0))
      return ((Activity)this.context).getLayoutInflater().inflate(R.layout.empty_list_item, paramViewGroup, false);
    // The recycled view is ignored, so a fresh row is inflated on every call.
    View localView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.album_list_item, null);
    AlbumInfo localAlbumInfo = (AlbumInfo)this.items.get(paramInt);
    AlbumListViewHolder localAlbumListViewHolder = new AlbumListViewHolder(this);
    localAlbumListViewHolder.avatar = ((ImageView)localView.findViewById(R.id.row_image));
    localAlbumListViewHolder.titleText = ((TextView)localView.findViewById(R.id.row_title));
    localAlbumListViewHolder.countText = ((TextView)localView.findViewById(R.id.album_photo_count));
    localAlbumListViewHolder.privacyIcon = ((ImageView)localView.findViewById(R.id.album_privacy_icon));
    localAlbumListViewHolder.privacyText = ((TextView)localView.findViewById(R.id.album_privacy_text));
    localView.setTag(localAlbumListViewHolder);
    localAlbumListViewHolder.titleText.setText(localAlbumInfo.name);
    TextView localTextView = localAlbumListViewHolder.countText;
    Object[] arrayOfObject = new Object[2];
    // %s prints photoCount as it stands; for example, 12 shows as "(12)".
    arrayOfObject[0] = localAlbumInfo.count;
    localTextView.setText(String.format("(%s)", arrayOfObject));
    // The default image is set first, so rows without a usable cover still show one.
    localAlbumListViewHolder.avatar.setImageResource(R.drawable.avatar_placeholder);
    // An empty cover URL and the literal text "null" are both treated as having no cover.
    if ((localAlbumInfo.cover != null) && (!localAlbumInfo.cover.equals("")) && (!localAlbumInfo.cover.equals("null")))
      ((MyApplication)((Activity)this.context).getApplication()).getThumbCache().loadImage(localAlbumInfo.cover, localAlbumListViewHolder.avatar, R.drawable.photo_default);
    // Only visibility "1" means visible to everyone. A null or any other value shows as visible
    // only to oneself.
    if ((localAlbumInfo.viewPermission != null) && (localAlbumInfo.viewPermission.equals("1")))
    {
      localAlbumListViewHolder.privacyIcon.setBackgroundResource(R.drawable.album_public_icon);
      localAlbumListViewHolder.privacyText.setText("所有人可见");
      return localView;
    }
    localAlbumListViewHolder.privacyIcon.setBackgroundResource(R.drawable.album_private_icon);
    localAlbumListViewHolder.privacyText.setText("仅自己可见");
    return localView;
  }
}
