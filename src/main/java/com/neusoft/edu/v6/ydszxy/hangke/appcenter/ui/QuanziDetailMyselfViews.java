/*
 * Looks up the views of a detail layout once and keeps them in public fields for the owning
 * activity to fill: header, avatar, banner, texts, category rows with their count texts, an arrow
 * image and an image grid. Every lookup happens in the constructor against the root view passed
 * in, so with a null root every view field stays null. itemData holds no view and is set to null
 * instead of being looked up.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;

public final class QuanziDetailMyselfViews {
    /**
     * Owning activity; it is stored, but none of the lookups use it.
     */
    final QuanziDetailMyselfActivity activity;

    /**
     * AsyncHtmlImageGetter slot; nothing here creates one, and the constructor only sets it to
     * null.
     */
    public AsyncHtmlImageGetter itemData;
    public ImageView            avatarView;
    public ImageView            coverImage;
    public TextView             nameText;
    public TextView             descText;
    public TextView             titleText;
    public TextView             subtitleText;
    public TextView             countText;

    /**
     * Layout containers for the header, back area, banner, footer and the three category rows.
     */
    public RelativeLayout       headerLayout;
    public RelativeLayout       backLayout;
    public RelativeLayout       bannerLayout;
    public LinearLayout         footerLayout;
    public RelativeLayout       topicLayout;
    public RelativeLayout       photoLayout;
    public RelativeLayout       friendsLayout;

    /**
     * Count texts shown in the topic, photo and friends rows.
     */
    public TextView             topicCountText;
    public TextView             photoCountText;
    public TextView             friendsCountText;
    /**
     * Arrow image looked up under the topic row's arrow id.
     */
    public ImageView            arrowImage;

    /**
     * Grid found under the detail image list id.
     */
    public GridView             gridView;

    /**
     * rootView must already be inflated from a layout that contains these ids. findViewById
     * returns null for any id it lacks, and casting null succeeds, so a missing view only shows up
     * later, when its field is used.
     */
    public QuanziDetailMyselfViews(final QuanziDetailMyselfActivity activity,
            final View rootView) {
        super();
        this.activity = activity;
        // A null root skips every lookup, leaving all fields except activity null.
        if (rootView != null) {

            this.headerLayout = (RelativeLayout) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_header);
            this.avatarView = (ImageView) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_avatar);
            this.bannerLayout = (RelativeLayout) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_banner);
            this.nameText = (TextView) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_leaderName);
            this.titleText = (TextView) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_title);
            this.subtitleText = (TextView) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_subScribe);
            this.descText = (TextView) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_desc);
            // The ids from here on mostly use the person_info_ prefix, while the earlier ones use
            // personinfo_; each is looked up exactly as written.
            this.backLayout = (RelativeLayout) rootView
                    .findViewById(R.id.person_info_quanzi_detail_backLayout);
            this.gridView = (GridView) rootView
                    .findViewById(R.id.person_info_quanzi_detail_image_list);
            this.coverImage = (ImageView) rootView
                    .findViewById(R.id.person_info_quanzi_detail_image);
            // itemData is cleared between lookups; it takes nothing from the root view.
            this.itemData = null;
            this.countText = (TextView) rootView
                    .findViewById(R.id.personinfo_quanzi_detail_attend_counts);
            this.footerLayout = (LinearLayout) rootView
                    .findViewById(R.id.person_info_quanzi_detail_footer);
            this.photoLayout = (RelativeLayout) rootView
                    .findViewById(R.id.person_info_quanzi_category_photo);
            this.topicLayout = (RelativeLayout) rootView
                    .findViewById(R.id.person_info_quanzi_category_topic);
            this.friendsLayout = (RelativeLayout) rootView
                    .findViewById(R.id.person_info_quanzi_category_friends);
            this.photoCountText = (TextView) rootView
                    .findViewById(R.id.person_info_quanzi_photo_count_text);
            this.topicCountText = (TextView) rootView
                    .findViewById(R.id.person_info_quanzi_topic_count_text);
            this.friendsCountText = (TextView) rootView
                    .findViewById(R.id.person_info_quanzi_friends_count_text);
            this.arrowImage = (ImageView) rootView
                    .findViewById(R.id.person_info_quanzi_cagegory_topic_image_arrow);
        }
    }
}
