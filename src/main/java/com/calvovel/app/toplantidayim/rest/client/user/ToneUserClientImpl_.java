/*
 * Provides one shared ToneUserClientImpl per process. The first getInstance_ call builds it on the
 * application context, and init_ supplies a new ToneUserClientIF_ and the interceptor shared with
 * the other user clients before configure joins them. Later calls return the same instance and
 * ignore their Context.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import android.content.Context;

import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpUserAuthenticatorInterceptor_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToneUserClientImpl_
    extends ToneUserClientImpl
{

    private Context context_;
    private static ToneUserClientImpl_ instance_;

    private ToneUserClientImpl_(Context context) {
        context_ = context;
    }

    public static ToneUserClientImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ToneUserClientImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        userClient = new ToneUserClientIF_(context_);
        interceptor = HttpUserAuthenticatorInterceptor_.getInstance_(context_);
        // Must follow both assignments, because configure reads both fields.
        configure();
    }

}
