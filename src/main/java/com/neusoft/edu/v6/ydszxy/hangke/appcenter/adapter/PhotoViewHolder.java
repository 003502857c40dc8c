/*
 * Caches eight views of an activity-style row so a caller can fill them without repeated lookups.
 * Every field is public and is bound either to row_image or to an activity_item_* id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class PhotoViewHolder
{
  public TextView authorText;
  public TextView contentText;
  public TextView countText;
  public TextView dateText;
  public TextView flagText;
  public TextView statusText;
  public ImageView avatarImage;
  public TextView titleText;
  
  public PhotoViewHolder(View v)
  {
    // A null view leaves all fields null.
    if (v != null)
    {
      this.avatarImage = ((ImageView)v.findViewById(R.id.row_image));
      this.titleText = ((TextView)v.findViewById(R.id.activity_item_title));
      // Each field holds the view for the id on its own line, not one that matches its name:
      // dateText gets activity_item_type, authorText gets activity_item_end_time, and countText
      // gets activity_item_unit.
      this.dateText = ((TextView)v.findViewById(R.id.activity_item_type));
      this.authorText = ((TextView)v.findViewById(R.id.activity_item_end_time));
      this.contentText = ((TextView)v.findViewById(R.id.activity_item_place));
      this.countText = ((TextView)v.findViewById(R.id.activity_item_unit));
      this.flagText = ((TextView)v.findViewById(R.id.activity_item_join_count));
      this.statusText = ((TextView)v.findViewById(R.id.activity_item_interest_count));
    }
  }
}
