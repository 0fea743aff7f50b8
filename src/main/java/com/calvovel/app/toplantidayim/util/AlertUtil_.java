package com.calvovel.app.toplantidayim.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlertUtil_
    extends AlertUtil {

    private Context context_;
    private static AlertUtil_ instance_;

    private AlertUtil_(Context context) {
        context_ = context;
    }

    /**
     * Lazy singleton that stores the application context, not the caller's. After the first call
     * the argument is ignored.
     */
    public static AlertUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is cleared during setup and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AlertUtil_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
        init();
    }

}
