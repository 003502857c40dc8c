package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the text and avatar views of one photo row.
 */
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
  
  public PhotoViewHolder(View paramView)
  {
    // A null view leaves all fields null.
    if (paramView != null)
    {
      // Each cast assumes the row layout holds a view of that type under the id.
      this.avatarImage = ((ImageView)paramView.findViewById(2131361793));
      this.titleText = ((TextView)paramView.findViewById(2131361796));
      this.dateText = ((TextView)paramView.findViewById(2131361797));
      this.authorText = ((TextView)paramView.findViewById(2131361799));
      this.contentText = ((TextView)paramView.findViewById(2131361839));
      this.countText = ((TextView)paramView.findViewById(2131361803));
      this.flagText = ((TextView)paramView.findViewById(2131361805));
      this.statusText = ((TextView)paramView.findViewById(2131361804));
    }
  }
}
