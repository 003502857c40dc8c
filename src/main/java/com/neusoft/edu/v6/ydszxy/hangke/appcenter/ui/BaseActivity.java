/*
 * Base activity that supplies shared plumbing for the app's screens. It reads the session and the
 * user from MyApplication, shows a loading dialog, and shows a network-error dialog that waits
 * until the screen is in the foreground. It also runs the logout and exit confirmations, opens the
 * comment and reply editor for feed items, and starts another installed app with encrypted user
 * details. The lifecycle callbacks keep m_bNormalStatus current, so showNetworkErrorDialog knows
 * whether it may show the dialog now or must leave it for onResume. The user is saved under "user"
 * in the state bundle and reloaded in onCreate, and the dialog buttons are handled by small
 * listener classes that receive this activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;
import com.neusoft.edu.calendar.CalendarList;
import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoadingDialog;
import java.util.List;

/**
 * Implements OnCancelListener so it can be passed as the cancel listener of the loading dialog in
 * showWaiting; the base onCancel does nothing.
 */
public abstract class BaseActivity extends Activity implements
		DialogInterface.OnCancelListener {
	/**
	 * True while resumed: set false in onPause and onDestroy and back to true in onResume;
	 * showNetworkErrorDialog reads it.
	 */
	private boolean m_bNormalStatus = true;
	/**
	 * Set when a network-error dialog is built while not resumed; onResume clears it and shows
	 * that pending dialog once.
	 */
	private boolean m_needDelay = false;
	/**
	 * Current network-error dialog; cleared only by cancelNetworkErrorDialog, and only when the
	 * dialog was showing.
	 */
	private AlertDialog mNetworkErrorDialog;

	/**
	 * Loading dialog from the latest showWaiting call, visible to same-package code; each call
	 * replaces the reference.
	 */
	LoadingDialog mProgressHUD;

	/**
	 * Empty hook here; subclasses that need it override it.
	 */
	public void appendEditContent(String result) {

	}

	public void cancelFacePopUpWindow(boolean imapplink) {

	};

	/**
	 * Dismisses and drops the dialog only if it is showing; a dialog that was built but deferred
	 * keeps its reference, and m_needDelay stays set.
	 */
	public void cancelNetworkErrorDialog() {
		if (mNetworkErrorDialog != null && mNetworkErrorDialog.isShowing()) {
			mNetworkErrorDialog.dismiss();
			mNetworkErrorDialog = null;
		}
	}

	public void closeFilterFromView(int appId) {

	};

	public void closeProgressDialog() {
		dismiss();
	}

	/**
	 * Opens PostCommentFreshActivity for result with request code 1000001 to comment on the feed
	 * item. freshType selects the fresh_type extra: "log" becomes "blog", "uploadPicture" becomes
	 * "album", and the other known types pass through. circle_id is added only for conversation,
	 * uploadPicture, vote and activity, and album_type only for uploadPicture. Any other or null
	 * freshType does nothing, and a null freshItem throws.
	 */
	public void commentFresh(FreshItem freshItem) {

		if ("log".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", freshItem.title);
			intent.putExtra("friend_id", freshItem.userId);
			intent.putExtra("resource_id", "");
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "blog");
			intent.putExtra("action_type", "comment");
			startActivityForResult(intent, 1000001);
			// The transition has to follow the start call directly to apply to the editor opening.
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("conversation".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", freshItem.title);
			intent.putExtra("friend_id", freshItem.userId);
			intent.putExtra("resource_id", "");
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "conversation");
			intent.putExtra("action_type", "comment");
			intent.putExtra("circle_id", freshItem.circleId);
			startActivityForResult(intent, 1000001);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("uploadPicture".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", freshItem.title);
			intent.putExtra("friend_id", freshItem.userId);
			intent.putExtra("resource_id", "");
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "album");
			intent.putExtra("action_type", "comment");
			intent.putExtra("album_type", "");
			intent.putExtra("circle_id", freshItem.circleId);
			startActivityForResult(intent, 1000001);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("microblog".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", freshItem.title);
			intent.putExtra("friend_id", freshItem.userId);
			intent.putExtra("resource_id", "");
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "microblog");
			intent.putExtra("action_type", "comment");
			startActivityForResult(intent, 1000001);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("vote".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", freshItem.title);
			intent.putExtra("friend_id", freshItem.userId);
			intent.putExtra("resource_id", "");
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("circle_id", freshItem.circleId);
			intent.putExtra("fresh_type", "vote");
			intent.putExtra("action_type", "comment");
			startActivityForResult(intent, 1000001);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("activity".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", freshItem.title);
			intent.putExtra("friend_id", freshItem.userId);
			intent.putExtra("resource_id", "");
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("circle_id", freshItem.circleId);
			intent.putExtra("fresh_type", "activity");
			intent.putExtra("action_type", "comment");
			startActivityForResult(intent, 1000001);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("state".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", freshItem.title);
			intent.putExtra("friend_id", freshItem.userId);
			intent.putExtra("resource_id", "");
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "state");
			intent.putExtra("action_type", "comment");
			startActivityForResult(intent, 1000001);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		}
	}

	public void do_calendar_list_result(boolean done, CalendarList calendarList) {

	};

	/**
	 * Result of a logout request. The loading dialog closes first, and logout succeeds only when
	 * done is true and str is exactly "true". A false done, a null str or any other string shows
	 * the retry toast and keeps the activity open.
	 */
	public void do_result(boolean done, String str) {
		closeProgressDialog();
		if (!done || str == null) {
			Toast.makeText(this, "注销失败,请重试！", Toast.LENGTH_SHORT).show();
		} else {
			if (str.equals("true")) {
				// On success the stored username and password are blanked, isRem is set to false
				// and clearUserPrefs runs. If the preferences object is null those steps are
				// skipped, but finish still runs.
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(this);
				if (settings != null) {
					SharedPreferences.Editor edit = settings.edit();
					edit.putString("username", "");
					edit.putString("password", "");
					edit.putBoolean("isRem", false);
					edit.commit();

					MyApplication app = (MyApplication) getApplication();
					app.clearUserPrefs();
				}

				finish();
				return;
			}

			Toast.makeText(this, "注销失败,请重试！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Dismisses only a dialog that is showing; the reference stays set either way.
	 */
	private void dismiss() {
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}

	/**
	 * Asks for confirmation. OK calls finishAllActivities through ExitConfirmListener, and Cancel
	 * only closes the dialog.
	 */
	public void exitApp() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.exit_app_confirm)
				.setPositiveButton(R.string.label_ok, new ExitConfirmListener(this))
				.setNegativeButton(R.string.label_cancel, new ExitCancelListener(this))
				.create().show();
	}

	/**
	 * Session key held by MyApplication; getUID returns its current tag instead.
	 */
	protected String getID() {
		return ((MyApplication) getApplication()).getSessionKey();
	}

	public String getUID() {
		return ((MyApplication) getApplication()).getCurrentTag();
	}

	public UserInfo getUserInfo() {
		return ((MyApplication) getApplication()).loadCurrentUser();
	}

	/**
	 * Returns getUserAvatar from MyApplication; onSaveInstanceState stores this string under
	 * "user", and onCreate passes it back to loadUserFromJson.
	 */
	private String getUserJsonString() {
		return ((MyApplication) getApplication()).getUserAvatar();
	}

	private final void hideWaiting() {
		dismiss();
	}

	/**
	 * Returns true only when the activity is recreated from a saved bundle and MyApplication lacks
	 * the current tag, the session key or the current user. In that case it starts
	 * BeforeLoginActivity and finishes this activity, so callers should stop their setup. A fresh
	 * start, with a null bundle, always returns false.
	 */
	protected boolean isFromOnrestore(Bundle savedInstanceState) {
		boolean isSuccess = false;

		if (savedInstanceState != null) {
			MyApplication app = (MyApplication) getApplication();
			if (app.getCurrentTag() == null || app.getSessionKey() == null
					|| app.loadCurrentUser() == null) {
				startActivity(new Intent().setClass(
						BaseActivity.this.getApplicationContext(),
						BeforeLoginActivity.class));
				BaseActivity.this.finish();
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	/**
	 * Returns false when there is no active network (getActiveNetworkInfo gives null) or the
	 * active one reports itself unavailable.
	 */
	public boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isAvailable();
	}

	/**
	 * 注销
	 */
	public void logout(String arg, boolean immediate) {
		// With immediate set, the dialog is skipped and the same clearUserPrefs then exitToLogin
		// sequence runs that LogoutConfirmListener runs on OK.
		if (immediate) {
			MyApplication app = (MyApplication) getApplication();
			app.clearUserPrefs();
			app.exitToLogin();
		} else {
			new AlertDialog.Builder(this)
					.setTitle(R.string.logout_confirm).setPositiveButton(R.string.label_ok, new LogoutConfirmListener(this))
					.setNegativeButton(R.string.label_cancel, new LogoutCancelListener(this)).create().show();
		}
	}

	public void onCancel(DialogInterface dialog) {

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("task", "basemapwaittingactivity oncreate");

		// The user is reloaded before super.onCreate, so it is in place before a subclass's
		// onCreate continues past its super call.
		if (savedInstanceState != null) {
			String userJson = savedInstanceState.getString("user");
			((MyApplication) getApplication()).loadUserFromJson(userJson);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		m_bNormalStatus = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		m_bNormalStatus = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		m_bNormalStatus = true;
		if (m_needDelay) {
			m_needDelay = false;
			// The deferred dialog is shown on returning to the foreground, before super.onResume
			// runs.
			mNetworkErrorDialog.show();
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("user", getUserJsonString());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Uses the same type mapping, extras and transition as commentFresh, but replies to one
	 * comment. Title, friend_id and resource_id come from the comment rather than the item,
	 * action_type is "reply", and request code 1000002 lets results be told apart from comments.
	 */
	public void replyFreshComment(FreshItem freshItem, Comment comment) {

		if ("log".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", comment.commentText);
			intent.putExtra("friend_id", comment.commentUserId);
			intent.putExtra("resource_id", comment.resourceId);
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "blog");
			intent.putExtra("action_type", "reply");
			startActivityForResult(intent, 1000002);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("conversation".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", comment.commentText);
			intent.putExtra("friend_id", comment.commentUserId);
			intent.putExtra("resource_id", comment.resourceId);
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "conversation");
			intent.putExtra("action_type", "reply");
			intent.putExtra("circle_id", freshItem.circleId);
			startActivityForResult(intent, 1000002);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("uploadPicture".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", comment.commentText);
			intent.putExtra("friend_id", comment.commentUserId);
			intent.putExtra("resource_id", comment.resourceId);
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "album");
			intent.putExtra("action_type", "reply");
			intent.putExtra("album_type", "");
			intent.putExtra("circle_id", freshItem.circleId);
			startActivityForResult(intent, 1000002);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("microblog".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", comment.commentText);
			intent.putExtra("friend_id", comment.commentUserId);
			intent.putExtra("resource_id", comment.resourceId);
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "microblog");
			intent.putExtra("action_type", "reply");
			startActivityForResult(intent, 1000002);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("vote".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", comment.commentText);
			intent.putExtra("friend_id", comment.commentUserId);
			intent.putExtra("resource_id", comment.resourceId);
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("circle_id", freshItem.circleId);
			intent.putExtra("fresh_type", "vote");
			intent.putExtra("action_type", "reply");
			startActivityForResult(intent, 1000002);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("activity".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", comment.commentText);
			intent.putExtra("friend_id", comment.commentUserId);
			intent.putExtra("resource_id", comment.resourceId);
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("circle_id", freshItem.circleId);
			intent.putExtra("fresh_type", "activity");
			intent.putExtra("action_type", "reply");
			startActivityForResult(intent, 1000002);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		} else if ("state".equals(freshItem.freshType)) {
			Intent intent = new Intent();
			intent.setClass(this, PostCommentFreshActivity.class);
			intent.putExtra("title", comment.commentText);
			intent.putExtra("friend_id", comment.commentUserId);
			intent.putExtra("resource_id", comment.resourceId);
			intent.putExtra("module_pk_id", freshItem.appId);
			intent.putExtra("fresh_type", "state");
			intent.putExtra("action_type", "reply");
			startActivityForResult(intent, 1000002);
			this.overridePendingTransition(R.anim.push_bottom_in,
					R.anim.push_up_out);
		}
	}

	public void showNetworkErrorDialog() {

		// The dialog cannot be dismissed by touching outside it. OK opens wireless settings and
		// Cancel dismisses, both through the listener classes.
		mNetworkErrorDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.network_error_title)
				.setMessage(R.string.network_error_message)
				.setPositiveButton(R.string.label_ok, new NetworkSettingsClickListener(this))
				.setNegativeButton(R.string.label_cancel, new NetworkErrorCancelListener(this))
				.create();
		mNetworkErrorDialog.setCanceledOnTouchOutside(false);
		// While the activity is paused or destroyed, the dialog is only built, and m_needDelay
		// makes onResume show it. A second call before resuming replaces the pending dialog.
		if (m_bNormalStatus) {
			mNetworkErrorDialog.show();
		} else {
			m_needDelay = true;
		}
	}

	public void showProgressDialog() {
		showWaiting(0, true);
	}

	public void showProgressDialog(int messageId, boolean cancelable) {
		showWaiting(messageId, cancelable);
	}

	public void showProgressDialog(boolean cancelable) {
		showWaiting(0, cancelable);
	}

	/**
	 * A messageId of 0 means no message text (null). When the activity is embedded in a parent
	 * activity, the dialog uses the parent as its context. Because this activity is the cancel
	 * listener, cancelling calls onCancel.
	 */
	private final void showWaiting(int messageId, boolean cancelable) {
		String str = null;
		if (messageId != 0)
			str = getResources().getString(messageId);

		if (getParent() != null) {
			mProgressHUD = LoadingDialog.show(getParent(), str, cancelable,
					this);
		} else {
			mProgressHUD = LoadingDialog.show(this, str, cancelable, this);
		}
	}

	/**
	 * Launches the first launcher activity of an installed package as a new task. It returns
	 * silently if the package is not installed (the NameNotFoundException is printed) or if the
	 * package has no launcher activity.
	 */
	public void startAppByPackageName(String packagename) {
		PackageInfo packageinfo = null;
		try {
			packageinfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageinfo == null) {
			return;
		}

		// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageinfo.packageName);

		// 通过getPackageManager()的queryIntentActivities方法遍历
		List<ResolveInfo> resolveinfoList = getPackageManager()
				.queryIntentActivities(resolveIntent, 0);
		if (resolveinfoList.isEmpty()) {
			return;
		}

		ResolveInfo resolveinfo = resolveinfoList.iterator().next();
		if (resolveinfo != null) {
			// packagename = 参数packname
			String packageName = resolveinfo.activityInfo.packageName;
			// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
			String className = resolveinfo.activityInfo.name;

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName cn = new ComponentName(packageName, className);

			intent.setComponent(cn);
			// User details are attached only when the user and its userId, userFullname and
			// unitName are all non-null. For example, userId "u1", name "Ann" and unit "Math" give
			// "idNumber=u1&userName=Ann&unit_name=Math" before encryption.
			if (null != getUserInfo() && null != getUserInfo().userId
					&& null != getUserInfo().userFullname
					&& null != getUserInfo().unitName) {
				String inputContent = "idNumber=" + getUserInfo().userId
						+ "&userName=" + getUserInfo().userFullname + "&unit_name="
						+ getUserInfo().unitName;
				try {
					// The encrypted string goes in the "action" extra and the plain userId in
					// "username". If encryption throws, neither extra is added, but the app still
					// starts.
					inputContent = DesCipher.encrypt(inputContent);
					Bundle bundle = new Bundle();
					bundle.putString("action", inputContent);
					intent.putExtras(bundle);
					intent.putExtra("username", getUserInfo().userId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			startActivity(intent);
		}
	}
}
