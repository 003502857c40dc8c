/*
 * Composes a new in-site message or a reply, chosen by the intent's "type" extra (1 new, 2 reply).
 * onCreate reads the recipient and, for replies, the message id and title, then hides the subject
 * field and two buttons and sets the title text, hint and right-button listener for the type.
 * sendMessage requires non-empty content, starts PostMessageTask with the content, recipient and
 * sender details from getUserInfo, and shows a progress dialog. onSendResult closes that dialog,
 * and on success returns result code 100000 and finishes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostMessageTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

/**
 * @Description 消息发送界面
 */
public class PostMessageActivity extends BaseActivity {

    /** 消息类型：1 发站内信，2 回复站内信 */
    public int messageType = 1;

    private EditText subjectInput;
    EditText contentInput;

    private TextView recipientLabel;

    private String friendId;

    private String friendName;

    private Title titleBar;

    /**
     * messageId and messageTitle are read only for type 2; for type 1 they stay null and are
     * passed to PostMessageTask as null.
     */
    private String messageId;

    private String messageTitle;

    /**
     * 校验站内信内容及网络状态
     *
     * @param activity 当前界面
     */
    static void checkMessageInput(PostMessageActivity activity) {
        // Shows a toast for empty content or the network dialog when offline; it never starts a
        // send itself.
        if (activity.contentInput.getText().toString() == null || activity.contentInput.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入站内信内容", Toast.LENGTH_SHORT).show();
        } else if (!activity.isNetworkAvailable(activity)) {
            activity.showNetworkErrorDialog();
        }
    }

    /**
     * 发送消息
     */
    protected final void sendMessage() {
        // Empty content puts focus back on the input and shows a toast; no task starts.
        if (contentInput.getText().toString() == null || contentInput.getText().toString().equals("")) { // 内容为空
            contentInput.requestFocus();
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            // PostMessageTask depends on this order: activity, title, content, recipient id,
            // sender id, uuid, full name, unit id, unit name, message id.
            new PostMessageTask().execute(this, messageTitle,
                    contentInput.getText().toString(), friendId,
                    getUserInfo().userId, getUserInfo().uuid,
                    getUserInfo().userFullname, getUserInfo().unitId,
                    getUserInfo().unitName, messageId);
            showProgressDialog();
        }
    }

    /**
     * success means the server was reached and result that it accepted the message; only when both
     * are true are result code 100000 set and the screen closed.
     */
    public final void onSendResult(boolean success, boolean result) {
        closeProgressDialog();
        if (success) {
            if (result) {
                Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT)
                        .show();
                setResult(100000);
                finish();
                overridePendingTransition(R.anim.zoom_out, R.anim.slid_out_right);
            } else {
                Toast.makeText(this, "回复失败！", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(this, R.string.error_connect_to_server, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // 点击返回按钮的返回处理
        finish();
        overridePendingTransition(R.anim.zoom_out, R.anim.slid_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message_send);
        Intent intent = getIntent();
        // A missing extra gives 1; a value other than 1 or 2 reads no extras, so friendName stays
        // null and the recipient label reads "收件人：null".
        messageType = intent.getIntExtra("type", 1);
        switch (messageType) {
            case 1: { // 发站内信
                friendId = intent.getStringExtra("friend_id");
                friendName = intent.getStringExtra("friend_name");
                break;
            }
            case 2: { // 回复站内信
                messageId = intent.getStringExtra("messageID");
                friendId = intent.getStringExtra("friend_id");
                friendName = intent.getStringExtra("friend_name");
                messageTitle = intent.getStringExtra("title");
                break;
            }
        }

        // 初始化变量，显示界面
        titleBar = (Title) findViewById(R.id.layout_message_send_title_bar);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftClickListener(new PostMessageBackListener(
                this));
        titleBar.setRightVisibility(View.VISIBLE);
        titleBar.setRightIcon(R.drawable.post_msg_btn);
        titleBar.setRightText("发送");
        subjectInput = (EditText) findViewById(R.id.layout_message_send_subject_input);
        subjectInput.setVisibility(View.GONE);
        contentInput = (EditText) findViewById(R.id.layout_message_send_content_input);
        DeviceUtils.limitInputLength(contentInput);
        recipientLabel = (TextView) findViewById(R.id.layout_message_send_recipient_textview);
        recipientLabel.setText("收件人：" + friendName);
        Button selectBtn = (Button) findViewById(R.id.layout_message_send_panel_btn_select);
        selectBtn.setVisibility(View.GONE);
        Button recipientBtn = (Button) findViewById(R.id.layout_message_send_panel_btn_recipient);
        recipientBtn.setVisibility(View.GONE);
        // The right button gets a listener only for types 1 and 2; for any other type tapping it
        // does nothing.
        switch (messageType) {
            case 1:
                titleBar.setTitleText("发站内信");
                contentInput.setHint("请输入日志内容");
                titleBar.setRightClickListener(new PostMessageSubmitListener(
                        this));
                break;
            case 2:
                subjectInput.setVisibility(View.GONE);
                contentInput.setHint("请输入回复内容");
                titleBar.setTitleText("回复站内信");
                titleBar.setRightClickListener(new PostMessageButtonListener(
                        this));
                break;
            default:
                break;
        }

    }

}
