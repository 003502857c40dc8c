/*
 * Lets a user publish a lost-or-found notice. onCreate wires the title bar, the lost/found radio
 * pair and the two inputs, then starts LostGoodsTypeLoadTask and shows a progress dialog until
 * onGoodsTypesLoaded stores the returned type list. showGoodsTypes slides the type picker in and
 * disables both inputs; applyTypeSelection slides it out, re-enables them and, given a non-empty
 * code and name, copies the name into typeInput and the code into selectedTypeCode. submit checks
 * both inputs and the network before starting PostLostInfoTask, whose outcome arrives in
 * onPostResult. While the picker is open, the back button and the back key close it instead of
 * leaving the screen.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.neusoft.edu.a.lostfound.LostGoodsClassList;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.LostGoodsTypeLoadTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PostLostInfoTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LostGoodsTypeView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.Title;

/**
 * 失物招领Activity
 * 完成招领信息发布
 */
public class PostLostInfoActivity extends BaseActivity {

    private Title titleBar;

    /**
     * Shows the chosen type's name; in the code shown, only applyTypeSelection writes text into
     * it.
     */
    EditText typeInput;

    /** 丢失、拾取类型 <BR> */
    int typeId = 0;
    /**
     * 物品类型ID
     */
    String selectedTypeCode = "";

    /** 丢失、拾取类型的选择组 <BR> */
    private RadioGroup typeGroup;
    /** 丢失类型（寻物启事） <BR> */
    RadioButton lostRadio;
    /** 拾取类型（失物招领） <BR> */
    RadioButton foundRadio;

    /** 物品类型列表 */
    private LostGoodsClassList goodsTypes;

    /**
     * Loaded once in onCreate from MyApplication; its userId, password and uuid are passed to both
     * the type-load task and the post task.
     */
    UserInfo userInfo;
    /** 物品类型选择View <BR> */
    private LostGoodsTypeView typePicker;
    /** 备注 <BR> */
    EditText remarkInput;

    /**
     * 校验输入并提交失物招领信息
     *
     * @param activity 当前界面
     */
    static void submit(PostLostInfoActivity activity) {
        // The type check runs first, so when both fields are empty only the type message appears;
        // a request starts only when both inputs are non-empty and isNetworkAvailable is true.
        if (activity.typeInput.getText().toString() == null || activity.typeInput.getText().toString().equals("")) {
            Toast.makeText(activity, "请选择物品类型", Toast.LENGTH_SHORT).show();
        } else if (activity.remarkInput.getText().toString() == null || activity.remarkInput.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入丢失备注", Toast.LENGTH_SHORT).show();
        } else if (!activity.isNetworkAvailable(activity)) {
            activity.showNetworkErrorDialog();
        } else {
            // Argument order is what PostLostInfoTask receives: activity, user id, password,
            // uuid, lost/found flag, item type code, remark. typeId is 0 while the lost button is
            // checked.
            new PostLostInfoTask().execute(activity, activity.userInfo.userId, activity.userInfo.password,
                    activity.userInfo.uuid, activity.typeId, activity.selectedTypeCode,
                    activity.remarkInput.getText().toString());
            // This dialog stays up until onPostResult calls closeProgressDialog.
            activity.showProgressDialog();
        }
    }

    /**
     * 显示物品类型
     */
    public final void showGoodsTypes() {
        // Does nothing while the list is null or empty, for example before onGoodsTypesLoaded has
        // succeeded, so this method never shows an empty picker.
        if (null != goodsTypes && null != goodsTypes.classes && goodsTypes.classes.size() > 0) {
            typePicker
                    .setAnimation(AnimationUtils.loadAnimation(this, R.anim.slid_down));
            typePicker.setData(goodsTypes);
            typePicker.setVisibility(View.VISIBLE);
            // Both inputs stay disabled until applyTypeSelection re-enables them.
            remarkInput.setEnabled(false);
            typeInput.setEnabled(false);
        }
    }

    /**
     * 选择物品类型回调
     *
     * @param typeCode 物品类型ID
     * @param typeName 物品类型名称
     */
    public final void applyTypeSelection(String typeCode, String typeName) {
        // Serves both a real pick and a cancel; onBackPressed and onKeyDown call it with two empty
        // strings.
        typePicker.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slid_up));
        typePicker.setVisibility(View.GONE);
        remarkInput.setEnabled(true);
        typeInput.setEnabled(true);
        remarkInput.requestFocus();
        remarkInput.setSelection(remarkInput.getText().length());
        // Both values must be non-empty, so a cancel with ("", "") hides the picker but keeps the
        // previous name in typeInput and the previous selectedTypeCode.
        if (null != typeName && !typeName.equals("") && null != typeCode && !typeCode.equals("")) {
            typeInput.setText(typeName);
            this.selectedTypeCode = typeCode;
        }
    }

    /**
     * 物品类型加载结果回调
     *
     * @param result     是否连接服务器成功
     * @param goodsTypes 物品类型列表
     */
    public final void onGoodsTypesLoaded(boolean result,
                                         LostGoodsClassList goodsTypes) {
        // Closes the dialog opened at the end of onCreate whether or not the load worked; on
        // failure goodsTypes keeps its earlier value, so if it was still null showGoodsTypes stays
        // a no-op.
        closeProgressDialog();
        if (result) {
            this.goodsTypes = goodsTypes;
            typePicker.setData(this.goodsTypes);
        } else {
            Toast.makeText(this, R.string.error_connect_to_server, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发布结果回显
     */
    public final void onPostResult(boolean success, boolean result) {
        // success tells whether the server was reached and result whether it accepted the post;
        // only when both are true does the screen close.
        closeProgressDialog();
        if (success) {
            if (result) {
                Toast.makeText(this, "失物招领信息发布成功", Toast.LENGTH_SHORT).show();
                // The caller receives result code 10003 only after a successful post.
                setResult(10003);
                finish();
                overridePendingTransition(R.anim.zoom_out, R.anim.slid_out_right);
            } else {
                Toast.makeText(this, "失物招领信息发布失败，请稍后再试！", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(this, R.string.error_connect_to_server, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // An open picker is cancelled instead of leaving; otherwise the screen closes with the
        // same exit animation used after a successful post.
        if (typePicker.getVisibility() == View.VISIBLE) {
            this.applyTypeSelection("", "");
        } else {
            finish();
            overridePendingTransition(R.anim.zoom_out, R.anim.slid_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any layout or field setup when isFromOnrestore reports true for this
        // saved state.
        if (isFromOnrestore(savedInstanceState)) {
            return;
        }
        setContentView(R.layout.activity_lost_post);
        userInfo = ((MyApplication) this.getApplication()).loadCurrentUser();
        typePicker = (LostGoodsTypeView) findViewById(R.id.lost_post_goodstypes);
        // An empty list is set first so the picker already has data before the load task returns.
        typePicker.setData(new LostGoodsClassList());
        titleBar = (Title) findViewById(R.id.lost_post_title_bar);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitleText("失物招领");
        titleBar.setLeftClickListener(new PostLostInfoBackListener(this));
        titleBar.setRightVisibility(View.VISIBLE);
        titleBar.setRightIcon(R.drawable.post_msg_btn);
        titleBar.setRightText("创建");
        titleBar.setRightClickListener(new PostLostInfoExtraListener(this));
        // 失物、寻物
        this.typeGroup = (RadioGroup) findViewById(R.id.layout_lost_goods_add_type);
        lostRadio = (RadioButton) findViewById(R.id.layout_lost_goods_add_lost);
        foundRadio = (RadioButton) findViewById(R.id.layout_lost_goods_add_found);
        // Lost is checked by default and typeId starts at 0 to match; the checked-change listener
        // receives both colour lists.
        lostRadio.setChecked(true);
        typeId = 0;
        Resources r = getResources();
        final ColorStateList cs1 = r.getColorStateList(R.color.radio_text_unselect);
        final ColorStateList cs2 = r.getColorStateList(R.color.radio_text_selected);
        lostRadio.setBackgroundResource(R.drawable.radio_left);
        foundRadio.setBackgroundResource(R.drawable.radio_right);
        lostRadio.setTextColor(cs1);
        foundRadio.setTextColor(cs2);
        typeGroup
                .setOnCheckedChangeListener(new PostLostInfoTypeCheckedListener(this, cs1, cs2));

        typeInput = (EditText) findViewById(R.id.layout_lost_post_type);
        // TYPE_NULL keeps the soft keyboard from being used for this field, so it is filled
        // through the picker.
        typeInput.setInputType(InputType.TYPE_NULL);
        typeInput.setOnClickListener(new PostLostInfoSubmitListener(this));
        remarkInput = (EditText) findViewById(R.id.layout_lost_post_comment);
        // 加载物品类型列表
        new LostGoodsTypeLoadTask().execute(this, userInfo.userId, userInfo.password, userInfo.uuid);

        // Matched by closeProgressDialog in onGoodsTypesLoaded.
        showProgressDialog(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed only when it closes an open picker; otherwise the superclass
            // handles back as usual.
            if (typePicker.getVisibility() == View.VISIBLE) {
                this.applyTypeSelection("", "");
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            // Every key other than back goes on to the superclass.
            return super.onKeyDown(keyCode, event);
        }
    }

}
