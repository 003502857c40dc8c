/*
 * Shows a grid of pictures from a list of image ids given once at construction. Rows are recycled
 * through an ImageHolder kept in the view tag. Each bind asks the application's thumbnail cache to
 * load the image at that position, falling back to photo_default.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 图片列表适配器
 */
public final class PictureAdapter extends BaseAdapter {

    private Context context;

    private List items;

    public PictureAdapter(Context context,
                          List items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must be non-null. There is no empty-list row here, so an empty list shows
        // nothing.
        return items.size();
    }

    @Override
    public Object getItem( int position ) {
        return null;
    }


    @Override
    public long getItemId( int position ) {
        return items.size();
    }


    /**
     * A row is inflated only when no recycled view is passed in; its image is loaded every time.
     */
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        ImageHolder holder;

        if ( convertView == null ) {
            holder = new ImageHolder();

            convertView = LayoutInflater.from( context ).inflate(
                    R.layout.picture_grid_item, null, false );

            // 设置UI
            holder.image = (ImageView) convertView.findViewById( R.id.wall_picture_view );

            convertView.setTag( holder );
        } else {
            // A recycled view already carries the holder created at its first inflation.
            holder = (ImageHolder) convertView.getTag();
        }
        MyApplication myApp = (MyApplication) ( (Activity) context )
                .getApplication();
        // The item at this position is cast to String, so the list must hold strings. The context
        // must be an Activity whose application is MyApplication.
        myApp.getThumbCache().loadImage( (String) items.get( position ), holder.image,
                R.drawable.photo_default );
        return convertView;
    }
}
