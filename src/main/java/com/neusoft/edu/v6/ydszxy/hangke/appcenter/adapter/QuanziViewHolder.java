/*
 * Holds the views of one feed card for StreamAdapter. They are looked up once from the inflated
 * view so the adapter can fill the texts, images, photo grid and the three feed_comment layouts
 * without repeated lookups. All view fields are public; adapter is the only package-private field,
 * and it is fixed at construction.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class QuanziViewHolder
{
  public TextView contentText;
  public TextView countText;
  /**
   * Starts null, and the constructor never creates it, so code that uses it must assign it first.
   */
  public com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter detail;
  public ImageView photoContainer;
  public TextView likeCountText;
  public LinearLayout commentListLayout;
  public GridView photoGrid;
  public RelativeLayout replyLayout;
  public TextView replyCountText;
  public TextView timeText;
  public RelativeLayout titleLayout;
  public TextView titleText;
  public TextView nameText;
  public RelativeLayout actionLayout;
  public TextView typeText;
  public ImageView typeIcon;
  public ImageView avatarImage;
  public RelativeLayout clickableLayout;
  public RelativeLayout commentLayout;
  public RelativeLayout circleLayout;
  final StreamAdapter adapter;
  
  public QuanziViewHolder(StreamAdapter adapter, View v)
  {
    this.adapter = adapter;
    // A null view leaves every view field null, though adapter is still set.
    if (v != null)
    {
      this.titleLayout = ((RelativeLayout)v.findViewById(R.id.feed_item_layout));
      this.avatarImage = ((ImageView)v.findViewById(R.id.row_image));
      this.clickableLayout = ((RelativeLayout)v.findViewById(R.id.comment_entry_layout));
      this.titleText = ((TextView)v.findViewById(R.id.row_title));
      // Bind by id, not by name: nameText holds feed_time_text, and timeText holds row_content.
      this.nameText = ((TextView)v.findViewById(R.id.feed_time_text));
      this.timeText = ((TextView)v.findViewById(R.id.row_content));
      this.contentText = ((TextView)v.findViewById(R.id.feed_content_text));
      // commentLayout is the card_scroll_view layout.
      this.commentLayout = ((RelativeLayout)v.findViewById(R.id.card_scroll_view));
      this.photoGrid = ((GridView)v.findViewById(R.id.feed_photo_grid));
      // photoContainer is the feed_like_icon image.
      this.photoContainer = ((ImageView)v.findViewById(R.id.feed_like_icon));
      this.detail = null;
      this.countText = ((TextView)v.findViewById(R.id.feed_all_comments_text));
      // commentListLayout is the feed_single_photo layout.
      this.commentListLayout = ((LinearLayout)v.findViewById(R.id.feed_single_photo));
      // circleLayout, replyLayout and actionLayout are the comment 1, 2 and 3 layouts.
      this.circleLayout = ((RelativeLayout)v.findViewById(R.id.feed_comment1_layout));
      this.replyLayout = ((RelativeLayout)v.findViewById(R.id.feed_comment2_layout));
      this.actionLayout = ((RelativeLayout)v.findViewById(R.id.feed_comment3_layout));
      // replyCountText, likeCountText and typeText are the texts of comment slots 1, 2 and 3, in
      // the same order as the layouts above.
      this.replyCountText = ((TextView)v.findViewById(R.id.feed_comment1_text));
      this.likeCountText = ((TextView)v.findViewById(R.id.feed_comment2_text));
      this.typeText = ((TextView)v.findViewById(R.id.feed_comment3_text));
      this.typeIcon = ((ImageView)v.findViewById(R.id.feed_type_icon));
    }
  }
}
