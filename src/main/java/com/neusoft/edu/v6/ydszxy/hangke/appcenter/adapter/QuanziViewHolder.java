package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Keeps the view references of one circle feed row so binding need not search the layout again.
 */
public final class QuanziViewHolder
{
  public TextView contentText;
  public TextView countText;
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
  /**
   * Back-reference to the owning adapter, kept for the row's listeners.
   */
  final StreamAdapter adapter;
  
  public QuanziViewHolder(StreamAdapter paramStreamAdapter, View paramView)
  {
    this.adapter = paramStreamAdapter;
    // With a null view every field stays null, so nothing may be bound through a holder built that
    // way.
    if (paramView != null)
    {
      // Every lookup must match a view of the right type in the inflated row, or the cast fails.
      this.titleLayout = ((RelativeLayout)paramView.findViewById(2131362175));
      this.avatarImage = ((ImageView)paramView.findViewById(2131361793));
      this.clickableLayout = ((RelativeLayout)paramView.findViewById(2131361811));
      this.titleText = ((TextView)paramView.findViewById(2131361836));
      this.nameText = ((TextView)paramView.findViewById(2131362176));
      this.timeText = ((TextView)paramView.findViewById(2131361964));
      this.contentText = ((TextView)paramView.findViewById(2131362177));
      this.commentLayout = ((RelativeLayout)paramView.findViewById(2131361808));
      this.photoGrid = ((GridView)paramView.findViewById(2131362178));
      this.photoContainer = ((ImageView)paramView.findViewById(2131362179));
      // Never looked up in the layout; this constructor leaves it null.
      this.detail = null;
      this.countText = ((TextView)paramView.findViewById(2131362182));
      this.commentListLayout = ((LinearLayout)paramView.findViewById(2131362180));
      this.circleLayout = ((RelativeLayout)paramView.findViewById(2131362183));
      this.replyLayout = ((RelativeLayout)paramView.findViewById(2131362185));
      this.actionLayout = ((RelativeLayout)paramView.findViewById(2131362187));
      this.replyCountText = ((TextView)paramView.findViewById(2131362184));
      this.likeCountText = ((TextView)paramView.findViewById(2131362186));
      this.typeText = ((TextView)paramView.findViewById(2131362188));
      this.typeIcon = ((ImageView)paramView.findViewById(2131362189));
    }
  }
}
