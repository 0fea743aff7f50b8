/*
 * Provides one shared StringUtil per process, built on the first call with the application context
 * of that call's argument.
 */
package com.calvovel.app.toplantidayim.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StringUtil_
    extends StringUtil {

    private Context context_;
    private static StringUtil_ instance_;

    private StringUtil_(Context context) {
        context_ = context;
    }

    public static StringUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new StringUtil_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // Later calls ignore their context argument, so context stays the application context from
        // the first call.
        return instance_;
    }

    private void init_() {
        context = context_;
        init();
    }

}
