/*
 * Builds the settings page. It inflates the layout, reads the app version, the current user and
 * the stored push flag, and attaches one listener object per row; each listener holds this view
 * and calls into it or into the hosting NewHomeActivity. Changing the avatar is a chain of
 * activity results. openCamera (1001) or openGallery (1002) starts an external app, then
 * onActivityResult sends the image to a crop activity (1003), saves the cropped bitmap as a JPEG
 * and starts an upload task. onUploadResult finishes the chain by storing the new avatar id and
 * reloading the picture. The chain only advances if the hosting activity passes its results to
 * onActivityResult.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.NewHomeInfoTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设置页
 */
public final class UserSettingView extends RelativeLayout {
	

	// 主界面
	NewHomeActivity activity;
	
	// 当前用户
	public UserInfo userInfo;
	
	// 是否接收推送选项
	boolean tipsAccepted = true;
	
	// 版本号
	PackageInfo packageInfo = null;
	
	// 用户头像
	ImageView avatarView;
	
	// 推送开关
	ImageView pushSwitch;
	
	// 共享参数
	SharedPreferences prefs;
	
	// 照片存放文件夹
	private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/.digitalcampus/Camera");
	
	// 系统相机照片
	private File cameraFile;
	
	// 图片路径
	private String imagePath;
	
	private LinearLayout avatarRow;
	
	private LinearLayout homeRow;
	
	private LinearLayout feedbackRow;
	
	private LinearLayout welcomeRow;
	
	private LinearLayout aboutRow;
	
	private LinearLayout updateRow;
	
	private Button logoutButton;
	
	private TextView versionText;

	
	public UserSettingView(Context context) {
		super(context);
		// The context must be a NewHomeActivity, because every listener reaches the activity
		// through this field.
		activity = (NewHomeActivity)context;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_usersetting, this);
		//----------------------------------------------------
		// 初始加载
		//----------------------------------------------------
		
		// 版本
		String packageName = activity.getApplicationContext().getPackageName();
		// If the package lookup fails, packageInfo stays null and the version text below is set
		// empty.
		try {
			packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
		} 
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// 加载当前用户
		userInfo = ((MyApplication)activity. getApplication()).loadCurrentUser();
		
		// 是否接收推送
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Push defaults to on when nothing is stored under isAcceptTips; PushToggleListener writes
		// the same key.
		if (prefs != null) {
			tipsAccepted = prefs.getBoolean("isAcceptTips", true);
		}
		
		
		//----------------------------------------------------
		// 事件监听
		//----------------------------------------------------

		// 头像
		avatarRow = (LinearLayout)findViewById(R.id.avatar_row);
		avatarRow.setOnClickListener(new AvatarClickListener(this));
		
		// 主页
		homeRow = (LinearLayout)findViewById(R.id.home_row); 
		homeRow.setOnClickListener(new HomeClickListener(this));
		
		// 菜单消息
		feedbackRow = (LinearLayout)findViewById(R.id.feedback_row);
		feedbackRow.setOnClickListener(new FeedbackClickListener(this)); 

		// 推送开关
		pushSwitch = (ImageView)findViewById(R.id.push_switch);
		// The switch image starts from the stored flag; PushToggleListener later flips the image
		// and the flag together.
		if(tipsAccepted){
			pushSwitch.setBackgroundResource(R.drawable.push_on);
		}
		else{
			pushSwitch.setBackgroundResource(R.drawable.push_off);
		}
		pushSwitch.setOnClickListener(new PushToggleListener(this));
		
		// 欢迎界面
		welcomeRow = (LinearLayout)findViewById(R.id.welcome_row);
		welcomeRow.setOnClickListener(new WelcomeClickListener(this));
		
		// 关于
		aboutRow = (LinearLayout)findViewById(R.id.about_row);
		aboutRow.setOnClickListener(new AboutClickListener(this));
		
		// 版本更新
		updateRow = (LinearLayout)findViewById(R.id.update_row);
		versionText = (TextView)findViewById(R.id.profile_version);
		if (packageInfo == null) {
			versionText.setText("");
		} 
		else {
			// menu_cur_version is a format string filled with the version name.
			String version = activity.getString(R.string.menu_cur_version, 
					packageInfo.versionName);
			versionText.setText(version);
		}
		updateRow = (LinearLayout)findViewById(R.id.update_row);
		updateRow.setOnClickListener(new UpdateClickListener(this));
		
		// 注销
		logoutButton = (Button)findViewById(R.id.profile_logout);
		logoutButton.setOnClickListener(new LogoutClickListener(this)); 

		// 头像图片
		avatarView = (ImageView)findViewById(R.id.avatar_image);
		// With no avatar id, the layout's own image stays. Otherwise the application's thumbnail
		// cache loads the image for that id into avatarView.
		if (userInfo.avatarSmallId != null && !userInfo.avatarSmallId.equals("")) {
			((MyApplication) activity.getApplication()).getThumbCache().loadImage
				(userInfo.avatarSmallId, avatarView, R.drawable.no_avatar);
		}
	}

	
	// 裁剪
	private void cropImage(Uri uri) {
		// A null uri, such as a gallery result without data, starts nothing. The extras ask for a
		// square 300x300 crop returned inline (return-data), which is why case 1003 reads the
		// bitmap from the data extra.
		if (uri != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("return-data", true);
			activity.startActivityForResult(intent, 1003);
		}
	}

	// 生成照片名
	private static String createImageFileName() {
		Date curDateTime = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, so names look like IMG_yyyy-MM-dd_HH_mm_ss.jpg in local
		// time. Two calls within the same second produce the same name.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd_HH_mm_ss");
		String imageFileName = simpleDateFormat.format(curDateTime);
		return imageFileName + ".jpg";
	}

	// 打开系统相册
	public final void openGallery() {
		// The chooser popup is closed first, so it is gone even when no gallery app is found.
		activity.dismissPopup();
		try {
			// The folder is created here too, because the cropped gallery image is also saved
			// under cameraDir.
			cameraDir.mkdirs();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(Intent.createChooser(intent, 
					activity.getString(R.string.pick_photo_source)), 
					1002);
		} catch (ActivityNotFoundException ex) {			
			Toast.makeText(activity,"未发现可用相册应用", Toast.LENGTH_SHORT).show();
		}
	}

	// 返回函数
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results match nothing, and the chain stops at that step.
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			case 1001:
				// The camera wrote its photo to cameraFile, which openCamera set, so cropping
				// starts from that file rather than from data.
				cropImage(Uri.fromFile(cameraFile));
				break;
			case 1002:
				cropImage(data.getData());
				break;
			case 1003:
				Bitmap bitmap = data.getParcelableExtra("data");
				// imagePath also serves as the success flag: a failed JPEG write sets it to null,
				// and the upload is then skipped.
				imagePath = cameraDir + "/" + createImageFileName();
				String path = imagePath;
				try {
				    FileOutputStream out = new FileOutputStream(path);
				    // JPEG quality 90 out of 100.
				    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				    out.flush(); 
				    out.close();
				} catch (FileNotFoundException e) {
				    e.printStackTrace();
				    imagePath = null;
				} catch (IOException e) {
				    e.printStackTrace();
				    imagePath = null;
				}
				if(imagePath != null && !imagePath.equals("")) {
					if (activity.isNetworkAvailable(activity)) {
						// The task receives this view together with the image path and the user's
						// fields. onUploadResult is the entry point that closes the progress
						// dialog opened next.
						new NewHomeInfoTask().execute(activity, this, imagePath, userInfo.uuid, userInfo.userId, 
								userInfo.userFullname, userInfo.unitId,	userInfo.unitName);
						activity.showProgressDialog();
					} 
					else {
						activity.showNetworkErrorDialog();
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	// 上传返回函数
	public final void onUploadResult(boolean success, String attachid) {
		// The progress dialog opened when the upload started is closed first, on success and
		// failure alike.
		activity.closeProgressDialog();
		// A missing or empty attachment id counts as a failure even when success is true.
		if (!success || attachid == null || attachid.equals("")) {
			Toast.makeText(activity, "照片上传失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		} 
		else {
			Log.e("UserSettingView", attachid);
			// The new id replaces the user's avatar id, and the updated user is saved through the
			// application before the picture reloads.
			userInfo.avatarSmallId = attachid;
			((MyApplication) activity.getApplication()).saveUser(userInfo);
			// 加载图片
			if (userInfo.avatarSmallId != null && !userInfo.avatarSmallId.equals("")) {
				((MyApplication) activity.getApplication()).getThumbCache().loadImage
					(userInfo.avatarSmallId, avatarView);
			}
			Toast.makeText(activity, "照片上传成功", Toast.LENGTH_SHORT).show();
		}
	}
	
	// 打开相机
	public final void openCamera() {
		activity.dismissPopup();
		String status = Environment.getExternalStorageState();
		// Without mounted external storage the camera is not started, since its output file lives
		// under cameraDir on that storage.
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			try {
				cameraDir.mkdirs();
				// cameraFile is kept in a field so the 1001 result can find the photo; the output
				// extra tells the camera where to write it.
				cameraFile = new File(cameraDir, createImageFileName());
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra("output", Uri.fromFile(cameraFile));
				activity.startActivityForResult(intent, 1001);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(activity,"未发现可用相机应用", Toast.LENGTH_SHORT).show();
			}
		} 
		else {
			Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Called by the chooser's cancel button; it only dismisses the popup.
	 */
	public final void closePicker() {
		activity.dismissPopup();
	}
}
