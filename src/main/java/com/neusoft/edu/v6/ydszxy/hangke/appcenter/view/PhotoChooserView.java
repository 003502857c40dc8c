/*
 * Inflates the photo-source popup and wires its camera, gallery and cancel buttons to listeners
 * that call back into the given settings view. The three calls open the camera, open an image
 * picker, or dismiss the popup. The view keeps no reference to the settings view itself; each
 * listener holds it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 相册图片选择器
 */
public final class PhotoChooserView extends RelativeLayout {

	private Button cameraButton;
	
	private Button galleryButton;
	
	private Button cancelButton;
	
	public PhotoChooserView(Context context, UserSettingView parent) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_photo_chooser, this);
		
		cameraButton = (Button)findViewById(R.id.camera_button);
		cameraButton.setOnClickListener(new CameraClickListener(this, parent));
		galleryButton = (Button)findViewById(R.id.gallery_button);
		galleryButton.setOnClickListener(new GalleryClickListener(this, parent));
		cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new PhotoChooserCancelListener(this, parent));
	}
}
