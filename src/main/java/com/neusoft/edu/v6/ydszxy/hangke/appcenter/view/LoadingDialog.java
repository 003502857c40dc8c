/*
 * A shared loading dialog with an animated spinner and an optional caption. show reuses the static
 * instance while the context is the same one, and configures and shows it only when it is not
 * already showing, so repeated calls do not stack dialogs. dismiss clears the static references,
 * so the next show builds a fresh dialog. The spinner animation starts on each window focus
 * change.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class LoadingDialog extends Dialog
{

    /**
     * Kept until dismiss, or until show is called with another context.
     */
    private static LoadingDialog instance = null;

    /**
     * The context the current instance was created with.
     */
    private static Context instanceContext = null;

    /**
    * @param context
    */
    private LoadingDialog(Context context)
    {
        // The dialog_loading style supplies the dialog's look.
        super(context, R.style.dialog_loading);
    }

    /**
     * @param context context
     * @param content content
     * @param cancelable cancelable
     * @param cancelListener cancelListener
     * @return LoadingDialog
     */
    public static LoadingDialog show(Context context, CharSequence content, boolean cancelable, OnCancelListener cancelListener)
    {

        Log.d("dialog", "dialog show enter| dialog = " + instance);
        // Contexts are compared by identity, so a different activity gets a new dialog built
        // against it.
        if (instance == null || instanceContext != context)
        {
            instance = new LoadingDialog(context);
            instanceContext = context;
        }
        // When the dialog is already showing, the content, cancelable and listener arguments are
        // ignored and the existing dialog is returned.
        if (!instance.isShowing())
        {
            instance.setTitle("");
            instance.setContentView(R.layout.loading_progress_dialog);
            // A null or empty caption hides the caption view, leaving only the spinner.
            if (content == null || content.length() == 0)
            {
                instance.findViewById(R.id.txt_progress_dialog_title).setVisibility(View.GONE);
            }
            else
            {
                TextView txt = (TextView) instance.findViewById(R.id.txt_progress_dialog_title);
                txt.setText(content);
            }
            instance.setCancelable(cancelable);
            instance.setOnCancelListener(cancelListener);
            // Gravity is set on the live attributes object; the dim amount of 0.2 takes effect
            // when the attributes are written back with setAttributes.
            instance.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams layoutParams = instance.getWindow().getAttributes();
            layoutParams.dimAmount = 0.2F;
            instance.getWindow().setAttributes(layoutParams);
            // Blocks the search key while the dialog is open.
            instance.setOnKeyListener(new SearchKeyListener());
            instance.show();
            Log.d("dialog", "dialog show");
        }
        return instance;
    }

    /**
     * dismiss for dialog.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        // Only the current shared instance clears the statics; dismissing a dialog that has
        // already been replaced leaves the newer one in place.
        if (instance == this)
        {
            instance = null;
            instanceContext = null;
        }
    }

    /**
     * @param hasFocus hasFocus
     */
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // The layout's progress image must have an AnimationDrawable background, or the cast
        // throws ClassCastException.
        ImageView proImg = (ImageView) findViewById(R.id.img_progress_dialog);
        AnimationDrawable animationDrawable = (AnimationDrawable) proImg.getBackground();
        animationDrawable.start();
    }
}
