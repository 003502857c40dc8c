/*
 * Feeds a ListView for a personal blog post: row 0 is the post header and each later row is one of
 * its comments. BlogPersonalDetailActivity passes a BlogDetail to setProfile, which takes the
 * comment list and triggers a redraw, and getCount, getItem and getView shift comment positions by
 * one for the header. The header puts the post's fields into text views and its attachment links
 * into a WebView governed by PersonalDetailLinkClient. Taps on the header's comment area and on a
 * comment's reply area reach the activity through PersonalReplyListener and
 * PersonalCommentClickListener, which both read the adapter's current profile.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.pim.PimAffix;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.social.BlogDetail;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogPersonalDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

public final class BlogPersonalDetailAdapter extends BaseAdapter {

  /**
   * Comments of the current profile, starting at row 1; null until a profile with a non-null
   * comment list is set.
   */
  private List items;
  /**
   * Read by the click listeners when they fire, not when they are built.
   */
  BlogDetail profile;
  private Context context;
  BlogPersonalDetailActivity activity;
  private UserInfo currentUser;

  public BlogPersonalDetailAdapter(final Context context) {
    this.context = context;
    // The cast ties this adapter to a BlogPersonalDetailActivity context whose application is a
    // MyApplication.
    this.activity = (BlogPersonalDetailActivity) this.context;

    final MyApplication app = (MyApplication) activity.getApplication();
    // Loaded once; comment rows compare their author id against this user's uuid.
    this.currentUser = app.loadCurrentUser();
  }

  public final void setProfile(final BlogDetail profile) {
    // items changes only when profile, commentList and comments are all non-null; otherwise the
    // earlier list is kept.
    if (profile != null && profile.commentList != null && profile.commentList.comments != null) {
      this.items = profile.commentList.comments;
    }
    this.profile = profile;

    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    if (items != null) {
      // Adds the header row: 2 comments give 3 rows, and no comment list gives the header alone.
      return items.size() + 1;
    } else {
      return 1;
    }
  }

  @Override
  public Object getItem(final int position) {
    // Position 0 is the profile and position p is comment p - 1, e.g. row 1 returns items.get(0).
    return position == 0 ? profile : items.get(position - 1);
  }

  @Override
  public long getItemId(final int position) {
    return 0;
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    // convertView is not reused; every call inflates and binds a new row.
    if (0 == position) {
      final View v = ((Activity) context).getLayoutInflater().inflate(R.layout.app_news_detail_header, null);
      final PersonalDetailViewHolder holder = new PersonalDetailViewHolder(this, v);
      v.setTag(holder);

      final MyApplication app = (MyApplication) ((Activity) context).getApplication();

      // profile must be set before the header row is drawn; the photo URL and a placeholder
      // drawable go to the shared thumbnail cache.
      app.getThumbCache().loadImage(profile.userPhoto, holder.avatar, R.drawable.app_center_list_item_inactive_background);

      holder.titleText.setText(profile.blogUserName);
      holder.dateText.setText(StringUtils.friendlyTime(profile.createTime));
      holder.authorText.setText(profile.blogTitle);

      if (holder.helper == null) {
        holder.helper = new AsyncHtmlImageGetter(context, this);
      }
      holder.hiddenText.setVisibility(View.GONE);
      holder.sourceText.setText(profile.blogContent);

      String attachmentHtml = "<div align=\"right\">";
      if (profile.affixes != null && profile.affixes.size() > 0) {
        attachmentHtml = "<div align=\"right\">";
        for (int i = 0; i < profile.affixes.size(); i++) {
          // One escaped link per affix, href from otherName and text from name; String.valueOf
          // renders a null field as the text null.
          attachmentHtml += "<a href=\"" + TextUtils.htmlEncode(String.valueOf(((PimAffix) profile.affixes.get(i)).otherName)) + "\">"
              + TextUtils.htmlEncode(String.valueOf(((PimAffix) profile.affixes.get(i)).name)) + "</a><br>";
        }
      }
      attachmentHtml += "</div>";

      // Only the attachment links go into the page; the post body is shown in sourceText.
      final String html = String.format(
          "<html><head>" + "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/>"
              + "</head><body>"
              + "<div id=\"NewsDetailContentHtml\" data-scroll=\"y\">%s</div>" + "</body></html>",
          attachmentHtml);

      // A transparent background lets the header layout show through the page.
      holder.contentView.setBackgroundColor(0);
      holder.contentView.loadDataWithBaseURL(null, html, "text/html", "utf-8", "");

      if (items != null) {
        // Displays the comment total, e.g. 7条评论, or 0 when there is no comment list.
        holder.commentCount.setText(items.size() + "条评论");
      } else {
        holder.commentCount.setText("0条评论");
      }
      // Replaces the PersonalDetailWebClient from the holder, so attachment links follow
      // PersonalDetailLinkClient's rules.
      holder.contentView.setWebViewClient(new PersonalDetailLinkClient(this));

      // 评论监听器
      holder.commentLayout.setOnClickListener(new PersonalReplyListener(this));
      return v;
    } else {
      // 评论
      final View v = ((Activity) context).getLayoutInflater().inflate(R.layout.app_news_detail_item, null);
      final PersonalCommentViewHolder holder = new PersonalCommentViewHolder(this, v);
      v.setTag(holder);

      // Row p binds comment p - 1, in step with getItem.
      final Comment comment = (Comment) items.get(position - 1);

      final MyApplication app = (MyApplication) ((Activity) context).getApplication();
      app.getThumbCache().loadImage(comment.commentHeadSrc, holder.avatar, R.drawable.app_center_list_item_inactive_background);

      String userName = comment.commentUserName;
      // The signed-in user's own comments are labelled 我 instead of the author name.
      if (comment.commentUserId.equals(currentUser.uuid)) {
        userName = "我";
      }

      holder.nameText.setText(userName);
      holder.contentText.setText(Html.fromHtml(comment.commentText));
      holder.timeText.setText(StringUtils.friendlyTime(comment.commentTime));

      // Users get no reply area on their own comments; on others' comments it is shown.
      if (currentUser.uuid.equals(comment.commentUserId)) {
        holder.replyLayout.setVisibility(View.GONE);
      } else {
        holder.replyLayout.setVisibility(View.VISIBLE);
      }

      // 回复监听器
      holder.replyLayout.setOnClickListener(new PersonalCommentClickListener(this, comment));
      return v;
    }
  }
}
