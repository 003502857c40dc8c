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
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.TextUtils2;

import java.util.List;

/**
 * Shows a photo header at position 0, followed by its comments. Comment i sits at position i + 1.
 */
public final class CommentAdapter extends BaseAdapter
{
  private PhotoInfo detail;
  Context context;
  private UserInfo feed;
  private List comments;

  public CommentAdapter(Context paramContext)
  {
    this.context = paramContext;
  }

  /**
   * Comments are replaced only when the detail carries a list, so otherwise the previous list
   * stays.
   */
  public final void setData(PhotoInfo paramPhotoInfo, UserInfo paramFeedInfo)
  {
    this.feed = paramFeedInfo;
    this.detail = paramPhotoInfo;
    if ((this.detail != null) && (this.detail.commentList != null) && (this.detail.commentList.comments != null))
      this.comments = this.detail.commentList.comments;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    // header row followed by one row per comment
    if ((this.detail == null) || (this.detail.commentList == null) || (this.detail.commentList.comments == null))
      return 1;
    return 1 + this.detail.commentList.comments.size();
  }

  public final Object getItem(int paramInt)
  {
    return paramInt == 0 ? this.detail : this.comments.get(paramInt - 1);
  }

  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The header needs both feed and detail set, so setData must run before the list draws.
    if (paramInt == 0)
    {
      View localHeaderView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.comment_list_header, null);
      CommentHeaderViewHolder localCommentHeaderViewHolder = new CommentHeaderViewHolder(this, localHeaderView);
      localHeaderView.setTag(localCommentHeaderViewHolder);
      localCommentHeaderViewHolder.avatar.setVisibility(8);
      // On one's own photo, the full name of the current user replaces creatorName.
      if (this.feed.uuid.equals(this.detail.creator))
        localCommentHeaderViewHolder.nameText.setText(this.feed.userFullname);
      else
        localCommentHeaderViewHolder.nameText.setText(this.detail.userName);
      localCommentHeaderViewHolder.dateText.setText(TextUtils2.friendlyTime(this.detail.createTime));
      ((MyApplication)((Activity)this.context).getApplication()).getThumbCache().loadImage(this.detail.photoId600, localCommentHeaderViewHolder.icon, R.drawable.photo_default);
      // Count text is set only when comments exist; for example, 3 comments shows "3条评论".
      if ((this.detail != null) && (this.detail.commentList != null) && (this.detail.commentList.comments != null))
        localCommentHeaderViewHolder.commentCountText.setText(new StringBuilder(String.valueOf(this.detail.commentList.comments.size())).toString() + "条评论");
      return localHeaderView;
    }
    View localView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.comment_list_item, null);
    CommentViewHolder2 localCommentViewHolder2 = new CommentViewHolder2(this, localView);
    localView.setTag(localCommentViewHolder2);
    // Position 1 maps to comment index 0.
    Comment localComment = (Comment)this.comments.get(paramInt - 1);
    ((MyApplication)((Activity)this.context).getApplication()).getThumbCache().loadImage(localComment.commentHeadSrc, localCommentViewHolder2.avatar, R.drawable.avatar_default);
    String str = localComment.commentUserName;
    // The current user's own comments are labelled "我", and commentUserId must be non-null.
    if (localComment.commentUserId.equals(this.feed.uuid))
      str = "我";
    localCommentViewHolder2.nameText.setText(str);
    localCommentViewHolder2.contentText.setText(Html.fromHtml(localComment.commentText));
    localCommentViewHolder2.timeText.setText(TextUtils2.friendlyTime(localComment.commentTime));
    // The reply area is hidden on one's own comments and shown on other users' comments.
    if (this.feed.uuid.equals(localComment.commentUserId))
      localCommentViewHolder2.deleteLayout.setVisibility(8);
    else
      localCommentViewHolder2.deleteLayout.setVisibility(0);
    // The listener is attached even when the area is hidden.
    localCommentViewHolder2.deleteLayout.setOnClickListener(new CommentDeleteClickListener(this, localComment));
    return localView;
  }
}
