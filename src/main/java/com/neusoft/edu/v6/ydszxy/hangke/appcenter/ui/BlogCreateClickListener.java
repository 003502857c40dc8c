/*
 * Click handler that shows a long toast, then opens PostHuatiActivity with the extra type set to 1
 * and slides the new screen in from the right.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class BlogCreateClickListener implements OnClickListener
{

  final BlogPersonalListActivity activity;

  BlogCreateClickListener (BlogPersonalListActivity blogpersonallistactivity)
  {
    activity = blogpersonallistactivity;
  }

  public final void onClick (View view)
  {
    Toast.makeText (activity, "create new talk by press this btn", Toast.LENGTH_LONG).show ();
    Intent intent = new Intent ();
    intent.setClass (activity, PostHuatiActivity.class);
    intent.putExtra ("type", 1);
    activity.startActivity (intent);
    // Android applies a custom transition only when it is called right after startActivity, so
    // this must stay directly below that call.
    activity.overridePendingTransition (R.anim.in_from_right, R.anim.out_to_left);
  }
}
