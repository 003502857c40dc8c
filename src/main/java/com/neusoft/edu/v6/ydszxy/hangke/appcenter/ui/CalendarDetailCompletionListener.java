/*
 * Completion handler that restarts the sound each time it ends, counting plays in the activity's
 * repeatCount.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.media.MediaPlayer;

final class CalendarDetailCompletionListener
  implements
    android.media.MediaPlayer.OnCompletionListener
{

  final CalendarDetailActivity activity;

  CalendarDetailCompletionListener (
      CalendarDetailActivity calendardetailactivity)
  {
    activity = calendardetailactivity;
  }

  public final void onCompletion (MediaPlayer player)
  {
    // replay the sound until the repeat count passes four
    activity.repeatCount = 1 + activity.repeatCount;
    // From a count of 0, completions 1 to 4 restart the player and the fifth releases it; once
    // released, the player must not be started again.
    if (activity.repeatCount > 4)
    {
      player.release ();
    }
    else
    {
      player.start ();
    }
  }
}
