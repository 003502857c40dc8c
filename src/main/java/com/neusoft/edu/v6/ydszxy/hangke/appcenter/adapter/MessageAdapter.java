/*
 * Binds a conversation's messages to message_item rows and lays out each one either as the current
 * user's message or as someone else's. getView reuses recycled rows through the MessageHolder kept
 * in their tag. It compares each message's sender id with the signed-in user's uuid from
 * BaseActivity, then shows one avatar and hides the other, and aligns text and time right or left.
 * It renders a colored sender label plus the content as HTML and loads the avatar through the
 * application thumbnail cache. The context must be a BaseActivity running under MyApplication,
 * because getView casts it both ways.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.neusoft.edu.a.message.MessageDetail;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.AsyncHtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 消息处理
 */
public final class MessageAdapter extends BaseAdapter {
    private Context context;

    private List items;

    public MessageAdapter(final Context context) {
        this.context = context;
    }

    public final void setItems(final List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // There is no placeholder row here: a null list yields zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        MessageHolder holder = null;
        View view;
        // A recycled view already carries its MessageHolder in the tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.message_item, null);
            holder = new MessageHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
            view = convertView;
        }

        final MessageDetail message = (MessageDetail) items.get(position);
        // A message counts as the user's own when its sender id equals the current user's uuid;
        // sendUid must be non-null, or this call throws.
        if (message.sendUid.equals(((BaseActivity) context).getUserInfo().uuid)) {
            // Rows are recycled, so each branch sets both avatars' visibility; otherwise a row
            // reused from the other kind of message would keep the wrong avatar.
            holder.myAvatar.setVisibility(View.VISIBLE);
            holder.otherAvatar.setVisibility(View.INVISIBLE);

            // The image getter is created once per holder, on first use, and passed to
            // Html.fromHtml, which resolves any img tags in the content through it; it is handed
            // this adapter.
            if (holder.imageGetter == null) {
                holder.imageGetter = new AsyncHtmlImageGetter(this.context, this);
            }

            // The label "我:" is drawn in the user_text color and the content in text_content; the
            // color resources are read as strings to build font tags, and the content is inserted
            // into the HTML as is.
            holder.contentText.setText(Html.fromHtml("<font color=\""
                    + this.context.getString(R.color.user_text) + "\">" + "我:" + "&nbsp;</font>"
                    + "<font color=\"" + this.context.getString(R.color.text_content) + "\">" + message.content
                    + "</font>", holder.imageGetter, null));

            holder.timeText.setText(StringUtils.friendlyTime(message.sendTime));

            /**
             * 设置文本靠右
             */
            RelativeLayout.LayoutParams tv_lp = (RelativeLayout.LayoutParams) holder.contentText.getLayoutParams();
            // Each branch first clears the opposite alignment rule (verb value 0) before adding
            // its own; without that, a recycled row could hold both ALIGN_PARENT_LEFT and
            // ALIGN_PARENT_RIGHT.
            tv_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            tv_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.contentText.setLayoutParams(tv_lp);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.timeText.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.timeText.setLayoutParams(lp);

            ((MyApplication) ((Activity) this.context).getApplication()).getThumbCache().loadImage(message.photoName,
                    holder.myAvatar);
        } else {
            holder.myAvatar.setVisibility(View.INVISIBLE);
            holder.otherAvatar.setVisibility(View.VISIBLE);

            /**
             * 设置文本靠左
             */
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.timeText.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.timeText.setLayoutParams(lp);

            RelativeLayout.LayoutParams tv_lp = (RelativeLayout.LayoutParams) holder.contentText.getLayoutParams();
            tv_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            tv_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.contentText.setLayoutParams(tv_lp);

            if (holder.imageGetter == null) {
                holder.imageGetter = new AsyncHtmlImageGetter(this.context, this);
            }

            // Other senders are labeled with their name plus a colon, e.g. senderName "X" gives
            // "X:".
            final String name = message.senderName + ":";
            holder.contentText.setText(Html.fromHtml("<font color=\""
                    + this.context.getString(R.color.user_text) + "\">" + name + "&nbsp;</font>"
                    + "<font color=\"" + this.context.getString(R.color.text_content) + "\">" + message.content
                    + "</font>", holder.imageGetter, null));

            holder.timeText.setText(StringUtils.friendlyTime(message.sendTime));

            ((MyApplication) ((Activity) this.context).getApplication()).getThumbCache().loadImage(message.photoName,
                    holder.otherAvatar);
        }
        return view;
    }

}
