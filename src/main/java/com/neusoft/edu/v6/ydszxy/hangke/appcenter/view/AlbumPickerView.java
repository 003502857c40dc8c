/*
 * Inflates the album picker layout into itself and wires its three clickable parts to the hosting
 * AlbumPhotoListActivity. Each part gets a small listener that calls one activity method:
 * takePhoto for camera_button, pickPhoto for gallery_button, and dismissMenuPopup for the photo
 * grid.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;

public final class AlbumPickerView extends RelativeLayout {

	AlbumPhotoListActivity activity;
	
	private Button backButton;
	
	private Button doneButton;
	
	private RelativeLayout photoGrid;

	public AlbumPickerView(Context context) {
		super(context);
		// The context must be an AlbumPhotoListActivity, because the listeners reach the activity
		// through this field; any other context fails the cast.
		activity = (AlbumPhotoListActivity)context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_album_picker, this);
		
		backButton = (Button)findViewById(R.id.camera_button);
		backButton.setOnClickListener(new PickerCancelListener(this));
		doneButton = (Button)findViewById(R.id.gallery_button);
		doneButton.setOnClickListener(new PickerDoneListener(this));
		photoGrid = (RelativeLayout)findViewById(R.id.photo_grid);
		photoGrid.setOnClickListener(new PickerGridListener(this));
		

	}

}
