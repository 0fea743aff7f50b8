/*
 * Starts an application sync whenever a calendar broadcast arrives.
 */
package com.calvovel.app.toplantidayim.sync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;

public class CalendarBroadcastReceiver extends BroadcastReceiver {

    static final String LOG_TAG = CalendarBroadcastReceiver.class.getSimpleName();

    ToplantidayimApplication app;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "Calendar Broadcast Received!!!!!");
        // onReceive runs on the main thread, so any long work inside doSync delays the receiver.
        app.doSync();
    }
}
