/*
 * Backs a list of albums. setItems stores a list of AlbumInfo objects and refreshes the view, and
 * getCount and getView then read that list. Each row gets a newly inflated album_list_item layout
 * showing the album's name, photo count, cover thumbnail and a privacy label. When the list is
 * null or empty, the adapter reports one row and getView returns the empty_list_item layout
 * instead. The context passed in must be an Activity, because getView casts it to reach the layout
 * inflater and the application object.
 */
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

public final class AlbumListAdapter extends BaseAdapter
{
  /**
   * Elements are cast to AlbumInfo in getView; a null or empty list means the single placeholder
   * row.
   */
  private List items;
  private Context context;
  boolean isOwner;

  public AlbumListAdapter(Context context, boolean isOwner)
  {
    this.context = context;
    this.isOwner = isOwner;
  }

  public final void setItems(List items)
  {
    this.items = items;
    // Without this call the attached list view keeps the old row count and contents.
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    // a single placeholder row is shown when there are no albums
    if ((this.items == null) || (this.items.size() <= 0))
      return 1;
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if ((this.items == null) || (this.items.size() <= 0))
      return ((Activity)this.context).getLayoutInflater().inflate(R.layout.empty_list_item, parent, false);
    View v = ((Activity)this.context).getLayoutInflater().inflate(R.layout.album_list_item, null);
    AlbumInfo album = (AlbumInfo)this.items.get(position);
    AlbumListViewHolder holder = new AlbumListViewHolder(this);
    holder.avatar = ((ImageView)v.findViewById(R.id.row_image));
    holder.titleText = ((TextView)v.findViewById(R.id.row_title));
    holder.countText = ((TextView)v.findViewById(R.id.album_photo_count));
    holder.privacyIcon = ((ImageView)v.findViewById(R.id.album_privacy_icon));
    holder.privacyText = ((TextView)v.findViewById(R.id.album_privacy_text));
    v.setTag(holder);
    holder.titleText.setText(album.name);
    TextView countText = holder.countText;
    Object[] formatArgs = new Object[2];
    formatArgs[0] = album.count;
    // The "(%s)" pattern uses only formatArgs[0], so a count of 12 shows as "(12)".
    countText.setText(String.format("(%s)", formatArgs));
    holder.avatar.setImageResource(R.drawable.avatar_placeholder);
    // The cover loads only when it is non-null, non-empty and not the literal text "null";
    // otherwise the placeholder set just above stays in place.
    if ((album.cover != null) && (!album.cover.equals("")) && (!album.cover.equals("null")))
      ((MyApplication)((Activity)this.context).getApplication()).getThumbCache().loadImage(album.cover, holder.avatar, R.drawable.photo_default);
    // Only a viewPermission of "1" gets the public icon and text; null or any other value falls
    // through to the private one.
    if ((album.viewPermission != null) && (album.viewPermission.equals("1")))
    {
      holder.privacyIcon.setBackgroundResource(R.drawable.album_public_icon);
      holder.privacyText.setText("所有人可见");
      return v;
    }
    holder.privacyIcon.setBackgroundResource(R.drawable.album_private_icon);
    holder.privacyText.setText("仅自己可见");
    return v;
  }
}
