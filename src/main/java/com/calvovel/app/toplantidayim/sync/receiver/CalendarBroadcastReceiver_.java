/*
 * Assigns the receiver's application field before the parent handles each broadcast.
 */
package com.calvovel.app.toplantidayim.sync.receiver;

import android.content.Context;
import android.content.Intent;

import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;

public final class CalendarBroadcastReceiver_
    extends CalendarBroadcastReceiver {

    /**
     * The application is assigned before the parent onReceive asks it for a sync.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on every broadcast, so app is set before the parent reads it.
        init_(context);
        super.onReceive(context, intent);
    }

    private void init_(Context context) {
        // The instance that ToplantidayimApplication_ stored in its onCreate.
        app = ToplantidayimApplication_.getInstance();
    }

}
