/*
 * Feeds a ListView whose row 0 is a blog post header and whose later rows are that post's
 * comments. BlogDetailActivity hands in a TalkDetail through setBlog, which takes the comment list
 * and triggers a redraw, and getCount, getItem and getView all shift comment positions by one to
 * make room for the header. The header shows the post's fields in text views and its attachment
 * links as HTML in a WebView whose link taps go to BlogDetailLinkClient. Taps on the header's
 * comment area and on each comment's reply area call back into the activity through
 * BlogDetailReplyListener and BlogCommentClickListener.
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
import com.neusoft.edu.social.TalkDetail;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 详情与评论列表：首项为详情，其余为评论
 */
public final class BlogDetailAdapter extends BaseAdapter {

    /**
     * Comments of the current blog, shown from row 1 on; stays null until a blog with a non-null
     * comment list arrives.
     */
    private List items;
    /**
     * Read by the click listeners when they fire, so they see the blog from the latest setBlog.
     */
    TalkDetail blog;
    private Context context;
    /**
     * Package-visible so the click listeners and the link client can reach the activity through
     * the adapter.
     */
    BlogDetailActivity activity;
    private UserInfo currentUser;

    public BlogDetailAdapter(final Context context) {
        this.context = context;
        // Same object as context; the cast means the adapter can only be built from a
        // BlogDetailActivity whose application is a MyApplication.
        this.activity = (BlogDetailActivity) this.context;

        final MyApplication app = (MyApplication) activity.getApplication();
        // Loaded once here; each comment row compares its author id with this user's uuid.
        this.currentUser = app.loadCurrentUser();
    }

    /**
     * 设置内容
     */
    public final void setBlog(final TalkDetail blog) {
        // items is replaced only when blog, its commentList and that list's comments are all
        // non-null; otherwise the earlier items stay in place.
        if (blog != null && blog.commentList != null && blog.commentList.comments != null) {
            this.items = blog.commentList.comments;
        }
        this.blog = blog;

        // Makes the ListView call getCount and getView again for the new content.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            // One extra row for the header: 3 comments give a count of 4, and with no comment list
            // only the header is shown.
            return items.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(final int position) {
        // Position 0 maps to the blog and position p to comment p - 1, so row 2 returns
        // items.get(1).
        return position == 0 ? blog : items.get(position - 1);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is ignored in both branches, so each call inflates a fresh layout and builds
        // a new holder.
        if (0 == position) {
            // 详情
            final View v = ((Activity) context).getLayoutInflater().inflate(R.layout.app_news_detail_header, null);
            final BlogDetailViewHolder holder = new BlogDetailViewHolder(this, v);
            v.setTag(holder);

            final MyApplication app = (MyApplication) ((Activity) context).getApplication();

            // blog must already be set when the header is drawn; the photo URL goes to the shared
            // thumbnail cache together with a placeholder drawable.
            app.getThumbCache().loadImage(blog.userPhoto, holder.avatar, R.drawable.app_center_list_item_inactive_background);

            holder.titleText.setText(blog.talkUserName);
            holder.dateText.setText(StringUtils.friendlyTime(blog.createTime));
            holder.authorText.setText(blog.talkTitle);

            if (holder.helper == null) {
                holder.helper = new AsyncHtmlImageGetter(context, this);
            }
            // The hidden text view is collapsed so it takes no space in the blog header.
            holder.hiddenText.setVisibility(View.GONE);
            holder.sourceText.setText(blog.talkContent);

            // Attachment links go into a right-aligned div; with no attachments the div stays
            // empty.
            String attachmentHtml = "<div align=\"right\">";
            if (blog.affixes != null && blog.affixes.size() > 0) {
                attachmentHtml = "<div align=\"right\">";
                for (int i = 0; i < blog.affixes.size(); i++) {
                    // Each affix becomes one link whose href is its otherName and whose text is
                    // its name, both HTML-escaped, so a name a&b appears as a&amp;b;
                    // String.valueOf turns a null field into the text null instead of throwing.
                    attachmentHtml += "<a href=\"" + TextUtils.htmlEncode(String.valueOf(((PimAffix) blog.affixes.get(i)).otherName)) + "\">"
                            + TextUtils.htmlEncode(String.valueOf(((PimAffix) blog.affixes.get(i)).name)) + "</a><br>";
                }
            }
            attachmentHtml += "</div>";

            // The attachment block is the only content placed in the page; the post text itself
            // goes to sourceText, not to the WebView.
            final String html = String.format(
                    "<html><head>" + "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/>"
                            + "</head><body>"
                            + "<div id=\"NewsDetailContentHtml\" data-scroll=\"y\">%s</div>" + "</body></html>",
                    attachmentHtml);

            // Color 0 is fully transparent, so the header's own background shows behind the page.
            holder.contentView.setBackgroundColor(0);
            holder.contentView.loadDataWithBaseURL(null, html, "text/html", "utf-8", "");
            // Replaces the BlogDetailWebClient set in the holder's constructor, so link taps in
            // this page follow BlogDetailLinkClient's file-extension rules.
            holder.contentView.setWebViewClient(new BlogDetailLinkClient(this));

            if (items != null) {
                // Shows the comment total, e.g. 5 comments give 5条评论; a blog without a comment
                // list shows 0.
                holder.commentCount.setText(items.size() + "条评论");
            } else {
                holder.commentCount.setText("0条评论");
            }

            // 评论监听器
            holder.commentLayout.setOnClickListener(new BlogDetailReplyListener(this));
            return v;
        } else {
            // 评论
            final View v = ((Activity) context).getLayoutInflater().inflate(R.layout.app_news_detail_item, null);
            final CommentViewHolder holder = new CommentViewHolder(this, v);
            v.setTag(holder);

            // Row p shows comment p - 1, matching getItem.
            final Comment comment = (Comment) items.get(position - 1);

            final MyApplication app = (MyApplication) ((Activity) context).getApplication();
            app.getThumbCache().loadImage(comment.commentHeadSrc, holder.avatar, R.drawable.app_center_list_item_inactive_background);

            String userName = comment.commentUserName;
            // The signed-in user's own comments show 我 in place of the author name.
            if (comment.commentUserId.equals(currentUser.uuid)) {
                userName = "我";
            }

            holder.nameText.setText(userName);
            holder.contentText.setText(Html.fromHtml(comment.commentText));
            holder.timeText.setText(StringUtils.friendlyTime(comment.commentTime));

            // The reply area is hidden when the comment's author id equals the current user's uuid
            // and shown for everyone else's comments.
            if (currentUser.uuid.equals(comment.commentUserId)) {
                holder.replyLayout.setVisibility(View.GONE);
            } else {
                holder.replyLayout.setVisibility(View.VISIBLE);
            }

            // 回复监听器
            holder.replyLayout.setOnClickListener(new BlogCommentClickListener(this, comment));
            return v;
        }
    }
}
