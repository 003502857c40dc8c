/*
 * Builds the rows of the home feed: each FreshItem becomes a quanzi_item view. The view shows an
 * avatar or circle logo, a name, a relative time and a type-specific description, then either
 * photos or HTML text, up to three comment previews and a count of all comments. getView derives
 * every part from freshType and the item's fields. It wires click listeners that call back into
 * the NewHomeActivity passed as context and write the row position into the CourseListView's
 * offset. setItems replaces the data together with the fallback name; a null or empty list yields
 * one loading_tip placeholder row.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CourseListView;

import java.util.ArrayList;
import java.util.List;

public final class StreamAdapter extends BaseAdapter {
    /**
     * Must be the NewHomeActivity running under MyApplication; it is cast in the constructor and
     * throughout getView.
     */
    Context context;

    /**
     * The same object as context, cast once; the comment and reply listeners call commentFresh and
     * replyFreshComment on it.
     */
    NewHomeActivity homeActivity;

    /**
     * The listeners write the clicked row's position into its offset field.
     */
    CourseListView listView;

    private List items;

    /**
     * Gap in pixels between photo-grid cells, used both for the grid spacing and in the grid's
     * computed size.
     */
    private int spacing = 6;

    /**
     * Decides whether the avatar gets a QuanziClickListener or has its listener cleared; setItems
     * turns it on.
     */
    private boolean clickable;

    /**
     * Fallback title for rows whose userName is empty or the text "null".
     */
    private String defaultName;

    public StreamAdapter(final Context context, final CourseListView listView) {
        this.context = context;
        this.listView = listView;
        this.homeActivity = (NewHomeActivity) this.context;
    }

    /**
     * Replaces the feed and its fallback name together and re-enables avatar clicks before asking
     * the list to redraw.
     */
    public final void setItems(final List items, final String defaultName) {
        this.items = items;
        this.defaultName = defaultName;
        this.clickable = true;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        // Reports one row for a null or empty list so getView can render the loading_tip
        // placeholder.
        return 1;
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        if (items != null && items.size() > 0) {
            // A new row is inflated on each call and convertView is not used, so every holder,
            // including its detail image getter, starts empty.
            final View v =
                    ((Activity) this.context).getLayoutInflater().inflate(R.layout.quanzi_item, parent, false);

            final QuanziViewHolder holder = new QuanziViewHolder(this, v);
            // getDimension returns dp_440 already converted to pixels, truncated here to int; the
            // value sizes both the grid columns and the grid itself.
            final int columnWidth = (int) context.getResources().getDimension(R.dimen.dp_440);
            v.setTag(holder);

            final FreshItem freshItem = (FreshItem) items.get(position);

            // Only photo uploads show commentLayout.
            if ("uploadPicture".equals(freshItem.freshType)) {
                holder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.commentLayout.setVisibility(View.GONE);
            }

            /**
             * 评论入口，仅部分动态类型显示
             */
            if ("uploadPicture".equals(freshItem.freshType) || "conversation".equals(freshItem.freshType)
                    || "microblog".equals(freshItem.freshType) || "vote".equals(freshItem.freshType)
                    || "state".equals(freshItem.freshType) || "log".equals(freshItem.freshType)
                    || "activity".equals(freshItem.freshType)) {
                // The comment entry is shown for seven types: uploadPicture, conversation,
                // microblog, vote, state, log and activity; any other type, or a null freshType,
                // hides it.
                holder.clickableLayout.setVisibility(View.VISIBLE);
            } else {
                holder.clickableLayout.setVisibility(View.GONE);
            }

            // Listeners are attached whatever the visibility. Each of the three reply listeners
            // reads a fixed comment index (0, 1, 2); the comment switch below sets which of their
            // layouts are visible from the number of comments.
            holder.clickableLayout.setOnClickListener(new CommentClickListener(this, freshItem, position));
            holder.circleLayout.setOnClickListener(new ReplyFirstClickListener(this, freshItem, position));
            holder.replyLayout.setOnClickListener(new ReplySecondClickListener(this, freshItem, position));
            holder.actionLayout.setOnClickListener(new ReplyThirdClickListener(this, freshItem, position));

            if (clickable) {
                holder.avatarImage.setOnClickListener(new QuanziClickListener(this, freshItem));
            } else {
                holder.avatarImage.setOnClickListener(null);
            }

            /**
             * 设置用户名称
             */
            if (!TextUtils.isEmpty(freshItem.userName) && !"null".equals(freshItem.userName)) {
                // The name falls back to defaultName when userName is empty or the literal "null";
                // when both are unusable, the title keeps whatever the layout gives it.
                holder.titleText.setText(freshItem.userName);
            } else if (!TextUtils.isEmpty(defaultName) && !"null".equals(defaultName)) {
                holder.titleText.setText(defaultName);
            }

            // Photo uploads show images instead of text; contentText is left untouched in this
            // branch.
            if ("uploadPicture".equals(freshItem.freshType)) {
                /**
                 * 照片点击事件监听
                 */
                final AlbumPhotoClickListener photoClickListener =
                        new AlbumPhotoClickListener(this, freshItem);

                // Any exception while building the photo views is logged and the row is still
                // returned.
                try {

                    // 只有一张照片
                    if ((freshItem.albumPhotoPersonal1 != null && !freshItem.albumPhotoPersonal1.equals("")
                            && (freshItem.albumPhotoPersonal2 == null || freshItem.albumPhotoPersonal2.equals("")))) {
                        // Single-photo case: photo 1 is set and photo 2 is null or empty, while
                        // photos 3 and 4 are not checked; the image goes to photoContainer and the
                        // grid is hidden.
                        holder.photoGrid.setVisibility(View.GONE);
                        holder.photoContainer.setVisibility(View.VISIBLE);

                        /**
                         * 显示图片
                         */
                        ((MyApplication) ((Activity) this.context).getApplication()).getThumbCache().loadImage(
                                freshItem.albumPhotoPersonal1, holder.photoContainer, R.drawable.photo_default);

                        /**
                         * 照片点击事件监听
                         */
                        holder.photoContainer.setOnClickListener(photoClickListener);
                    }
                    // 有多张照片
                    else {
                        // Reached whenever the single-photo test fails, including when photo 1
                        // itself is empty; photos then holds only the non-empty URLs among the
                        // four, in order, so zero to four entries.
                        holder.photoGrid.setVisibility(View.VISIBLE);
                        holder.photoContainer.setVisibility(View.GONE);

                        final List photos = new ArrayList();
                        // 图片
                        if (freshItem.albumPhotoPersonal1 != null && !freshItem.albumPhotoPersonal1.equals("")) {
                            photos.add(freshItem.albumPhotoPersonal1);
                        }

                        if (freshItem.albumPhotoPersonal2 != null && !freshItem.albumPhotoPersonal2.equals("")) {
                            photos.add(freshItem.albumPhotoPersonal2);
                        }

                        if (freshItem.albumPhotoPersonal3 != null && !freshItem.albumPhotoPersonal3.equals("")) {
                            photos.add(freshItem.albumPhotoPersonal3);
                        }

                        if (freshItem.albumPhotoPersonal4 != null && !freshItem.albumPhotoPersonal4.equals("")) {
                            photos.add(freshItem.albumPhotoPersonal4);
                        }

                        // The grid adapter also receives albumPhotoNum, and the height choice
                        // below uses its getCount rather than photos.size().
                        final ImageGalleryAdapter gridAdapter =
                                new ImageGalleryAdapter(context, photos, freshItem.albumPhotoNum);

                        // Two columns are always used, so more than two cells need two rows. If
                        // columnWidth is 440 px and spacing is 6, the width is 440*2+6 = 886, and
                        // the height is (6+440)*2 = 892 for over two cells, or 446 otherwise.
                        if (gridAdapter.getCount() > 2) {
                            final RelativeLayout.LayoutParams lp =
                                    new RelativeLayout.LayoutParams(columnWidth * 2 + spacing,
                                            (spacing + columnWidth) * 2);
                            holder.photoGrid.setLayoutParams(lp);
                        } else {
                            final RelativeLayout.LayoutParams lp =
                                    new RelativeLayout.LayoutParams(columnWidth * 2 + spacing,
                                            (spacing + columnWidth) * 1);
                            holder.photoGrid.setLayoutParams(lp);
                        }

                        // 设置图片宽度和间距
                        holder.photoGrid.setColumnWidth(columnWidth);
                        holder.photoGrid.setHorizontalSpacing(spacing);
                        holder.photoGrid.setVerticalSpacing(spacing);

                        // 设置列数
                        holder.photoGrid.setNumColumns(2);

                        holder.photoGrid.setAdapter(gridAdapter);
                        // A transparent selector removes the pressed highlight from grid cells.
                        holder.photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

                        /**
                         * 图片点击监听事件
                         */
                        holder.photoGrid.setOnItemClickListener(new AlbumPhotoItemClickListener(this, freshItem));
                    }
                } catch (Exception exception) {
                    // String.valueOf turns a null exception message into the text "null" for the
                    // log line.
                    Log.e("StreamAdapter", String.valueOf(exception.getMessage()), exception);
                }

            }
            else {
                // Other types render freshText as HTML through an image getter created for this
                // holder, so inline images go through it; a null or empty text hides the view and
                // clears its background and text.
                if (!TextUtils.isEmpty(freshItem.freshText)) {
                    holder.contentText.setVisibility(View.VISIBLE);
                    final String text = freshItem.freshText;

                    if (holder.detail == null) {
                        holder.detail = new AsyncHtmlImageGetter(this.context, this);
                    }

                    holder.contentText.setText(Html.fromHtml(text, holder.detail, null));
                } else {
                    holder.contentText.setBackgroundDrawable(null);
                    holder.contentText.setVisibility(View.GONE);
                    holder.contentText.setText(null);
                }
            }

            /**
             * 转换日期
             */
            holder.nameText.setText(StringUtils.friendlyTime(freshItem.createTime));

            // The description starts from the item's title and is rewritten per freshType;
            // unlisted types such as conversation show the title as is. For uploadPicture with
            // albumPhotoNum 3 and title T it becomes "上传了3张照片至:" followed by T in #5A5341.
            String feed = freshItem.title;

            /**
             * 根据动态类型生成描述文字
             */
            if ("uploadPicture".equals(freshItem.freshType)) {
                feed =
                        "上传了" + freshItem.albumPhotoNum + "张照片至:<font color=\"#5A5341\">" + feed
                        + "</font>";
            }

            if ("activity".equals(freshItem.freshType)) {
                feed = "发起了活动" + " <font color=\"#5A5341\">" + feed + "</font>";
            }

            if ("vote".equals(freshItem.freshType)) {
                feed = "发起了投票" + " <font color=\"#5A5341\">" + feed + "</font>";
            }

            if ("state".equals(freshItem.freshType)) {
                feed = "更新了状态";
            }

            if ("log".equals(freshItem.freshType)) {
                feed = "发布了日志 <font color=\"#5A5341\">" + feed + "</font>";
            }

            if ("microblog".equals(freshItem.freshType)) {
                feed = "发表了微博";
            }

            // Parsed as HTML so the font tags color the title part; state and microblog show fixed
            // text with no title.
            holder.timeText.setText(Html.fromHtml(feed));

            /**
             * 缓存圈子图片
             */
            if (freshItem.circleLogo != null && !freshItem.circleLogo.equals("") && !freshItem.circleLogo.equals("null")) {
                ((MyApplication) ((Activity) this.context).getApplication()).getThumbCache().loadImage(freshItem.circleLogo,
                        holder.avatarImage, R.drawable.circle);
            } else {
                ((MyApplication) ((Activity) this.context).getApplication()).getThumbCache().loadImage(freshItem.userAvatar,
                        holder.avatarImage, R.drawable.user_signup);
            }

            // A null commentList or a null comments list hides the whole preview block and skips
            // the count line.
            if (freshItem.commentList != null && freshItem.commentList.comments != null) {

                // Case n (1 to 3) shows the first n comments in replyCountText, likeCountText and
                // typeText and makes circleLayout, replyLayout and actionLayout visible to match;
                // zero or more than three hides the preview block.
                int size = freshItem.commentList.comments.size();
                Comment comment = new Comment();

                switch (size) {
                case 0:
                    holder.commentListLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    comment = (Comment) freshItem.commentList.comments.get(0);

                    holder.commentListLayout.setVisibility(View.VISIBLE);
                    holder.circleLayout.setVisibility(View.VISIBLE);
                    holder.replyLayout.setVisibility(View.GONE);
                    holder.actionLayout.setVisibility(View.GONE);

                    // Each preview is an HTML line: the commenter's name in the user_text color,
                    // then ":" and the text in the text_content color.
                    holder.replyCountText
                    .setText(Html.fromHtml("<font color=\""
                            + this.context.getString(R.color.user_text) + "\">" + comment.commentUserName
                            + "</font>" + "<font color=\"" + this.context.getString(R.color.text_content)
                            + "\">:" + comment.commentText + "</font>"));
                    break;
                case 2:
                    comment = (Comment) freshItem.commentList.comments.get(0);

                    holder.commentListLayout.setVisibility(View.VISIBLE);
                    holder.circleLayout.setVisibility(View.VISIBLE);
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.actionLayout.setVisibility(View.GONE);

                    holder.replyCountText
                    .setText(Html.fromHtml("<font color=\""
                            + this.context.getString(R.color.user_text) + "\">" + comment.commentUserName
                            + "</font>" + "<font color=\"" + this.context.getString(R.color.text_content)
                            + "\">:" + comment.commentText + "</font>"));

                    comment = (Comment) freshItem.commentList.comments.get(1);
                    holder.likeCountText
                    .setText(Html.fromHtml("<font color=\""
                            + this.context.getString(R.color.user_text) + "\">" + comment.commentUserName
                            + "</font>" + "<font color=\"" + this.context.getString(R.color.text_content)
                            + "\">:" + comment.commentText + "</font>"));
                    break;
                case 3:
                    comment = (Comment) freshItem.commentList.comments.get(0);

                    holder.commentListLayout.setVisibility(View.VISIBLE);
                    holder.circleLayout.setVisibility(View.VISIBLE);
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.actionLayout.setVisibility(View.VISIBLE);

                    holder.replyCountText
                    .setText(Html.fromHtml("<font color=\""
                            + this.context.getString(R.color.user_text) + "\">" + comment.commentUserName
                            + "</font>" + "<font color=\"" + this.context.getString(R.color.text_content)
                            + "\">:" + comment.commentText + "</font>"));

                    comment = (Comment) freshItem.commentList.comments.get(1);
                    holder.likeCountText
                    .setText(Html.fromHtml("<font color=\""
                            + this.context.getString(R.color.user_text) + "\">" + comment.commentUserName
                            + "</font>" + "<font color=\"" + this.context.getString(R.color.text_content)
                            + "\">:" + comment.commentText + "</font>"));

                    comment = (Comment) freshItem.commentList.comments.get(2);
                    holder.typeText
                    .setText(Html.fromHtml("<font color=\""
                            + this.context.getString(R.color.user_text) + "\">" + comment.commentUserName
                            + "</font>" + "<font color=\"" + this.context.getString(R.color.text_content)
                            + "\">:" + comment.commentText + "</font>"));
                    break;
                default:
                    holder.commentListLayout.setVisibility(View.GONE);
                    break;
                }

                // Shows the full list size, so 5 comments read 查看所有5条评论 even though no previews
                // appear in that case.
                holder.countText.setText("查看所有" + freshItem.commentList.comments.size() + "条评论");
            } else {
                holder.commentListLayout.setVisibility(View.GONE);
            }

            /**
             * 动态详情
             */
            holder.titleLayout
            .setOnClickListener(new FeedItemClickListener(this, freshItem));

            // The type icon is hidden for every item.
            holder.typeIcon.setVisibility(View.GONE);

            return v;
        } else {
            // Placeholder for a null or empty list; it carries no holder tag.
            final View v =
                    ((Activity) this.context).getLayoutInflater().inflate(R.layout.loading_tip, parent, false);
            return v;
        }

    }
}
