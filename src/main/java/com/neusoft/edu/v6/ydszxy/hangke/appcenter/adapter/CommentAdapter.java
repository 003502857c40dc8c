/*
 * Shows a photo's detail screen as a list. Row 0 is a header built from the PhotoInfo (name, time,
 * photo and comment count), and rows 1 onward are that photo's comments, so comment i sits at
 * position i+1. setData must run before the list draws, because getView reads both the PhotoInfo
 * and the current user's UserInfo. Every row inflates a new layout and a new holder. The header's
 * click handlers and each comment's reply area call back into the hosting Activity through the
 * shared context field.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.album.PhotoInfo;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

import java.util.List;

public final class CommentAdapter extends BaseAdapter
{
  private PhotoInfo detail;
  Context context;
  private UserInfo feed;
  /**
   * Set from detail.commentList.comments only when that whole chain is non-null; otherwise it
   * keeps its previous value.
   */
  private List comments;

  public CommentAdapter(Context context)
  {
    this.context = context;
  }

  public final void setData(PhotoInfo detail, UserInfo feed)
  {
    this.feed = feed;
    this.detail = detail;
    if ((this.detail != null) && (this.detail.commentList != null) && (this.detail.commentList.comments != null))
      this.comments = this.detail.commentList.comments;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    // header row followed by one row per comment
    if ((this.detail == null) || (this.detail.commentList == null) || (this.detail.commentList.comments == null))
      return 1;
    // For example, three comments give a count of 4: one header plus three comment rows.
    return 1 + this.detail.commentList.comments.size();
  }

  public final Object getItem(int position)
  {
    // Position 0 maps to the PhotoInfo itself, and position n maps to comment n-1.
    return position == 0 ? this.detail : this.comments.get(position - 1);
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (position == 0)
    {
      View v = ((Activity)this.context).getLayoutInflater().inflate(R.layout.comment_list_header, null);
      CommentHeaderViewHolder holder = new CommentHeaderViewHolder(this, v);
      v.setTag(holder);
      holder.avatar.setVisibility(View.GONE);
      // If the current user created the photo, the header shows their full name; otherwise it
      // shows the photo's userName.
      if (this.feed.uuid.equals(this.detail.creator))
        holder.nameText.setText(this.feed.userFullname);
      else
        holder.nameText.setText(this.detail.userName);
      holder.dateText.setText(StringUtils.friendlyTime(this.detail.createTime));
      ((MyApplication)((Activity)this.context).getApplication()).getThumbCache().loadImage(this.detail.photoId600, holder.icon, R.drawable.photo_default);
      // With no comment list, the count text keeps whatever the layout sets; with 5 comments it
      // reads "5条评论".
      if ((this.detail != null) && (this.detail.commentList != null) && (this.detail.commentList.comments != null))
        holder.commentCountText.setText(new StringBuilder(String.valueOf(this.detail.commentList.comments.size())).toString() + "条评论");
      return v;
    }
    View v = ((Activity)this.context).getLayoutInflater().inflate(R.layout.comment_list_item, null);
    PhotoCommentViewHolder holder = new PhotoCommentViewHolder(this, v);
    v.setTag(holder);
    Comment comment = (Comment)this.comments.get(position - 1);
    ((MyApplication)((Activity)this.context).getApplication()).getThumbCache().loadImage(comment.commentHeadSrc, holder.avatar, R.drawable.avatar_default);
    String userName = comment.commentUserName;
    // Comments written by the current user show "我" in place of the commenter's name.
    if (comment.commentUserId.equals(this.feed.uuid))
      userName = "我";
    holder.nameText.setText(userName);
    holder.contentText.setText(Html.fromHtml(comment.commentText));
    holder.timeText.setText(StringUtils.friendlyTime(comment.commentTime));
    // The reply area is hidden on the current user's own comments and shown on everyone else's.
    if (this.feed.uuid.equals(comment.commentUserId))
      holder.deleteLayout.setVisibility(View.GONE);
    else
      holder.deleteLayout.setVisibility(View.VISIBLE);
    // Each row gets its own listener bound to its Comment, so a click acts on that row's comment.
    holder.deleteLayout.setOnClickListener(new CommentDeleteClickListener(this, comment));
    return v;
  }
}
