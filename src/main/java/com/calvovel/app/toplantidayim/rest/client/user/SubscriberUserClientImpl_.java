/*
 * Provides one shared SubscriberUserClientImpl per process, built on the application context by
 * the first getInstance_ call. init_ gives it a new SubscriberUserClientIF_ and the shared user
 * interceptor, then calls configure, which needs both fields set. Every later call returns the
 * same object.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import android.content.Context;

import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpUserAuthenticatorInterceptor_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscriberUserClientImpl_
    extends SubscriberUserClientImpl
{

    private Context context_;
    private static SubscriberUserClientImpl_ instance_;

    private SubscriberUserClientImpl_(Context context) {
        context_ = context;
    }

    public static SubscriberUserClientImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, since this instance outlives
            // any single screen.
            instance_ = new SubscriberUserClientImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        subscriberUserImpl = new SubscriberUserClientIF_(context_);
        interceptor = HttpUserAuthenticatorInterceptor_.getInstance_(context_);
        configure();
    }

}
