/*
 * Provides one shared AlertUtil per process, first wired to the application context and then
 * pointed at each caller's context on every getInstance_ call.
 */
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
     * Lazy singleton whose context is the latest caller's, since a dialog needs an activity's
     * window.
     */
    public static AlertUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared during construction and restored afterwards, so
            // the previous notifier is left in place.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AlertUtil_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        instance_.context = context;
        return instance_;
    }

    private void init_() {
        context = context_;
        init();
    }

}
