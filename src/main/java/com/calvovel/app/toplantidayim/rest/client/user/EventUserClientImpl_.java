/*
 * Provides one shared EventUserClientImpl per process. The first getInstance_ call creates it on
 * the application context, then init_ gives it a new EventUserClientIF_ and the shared user
 * interceptor before configure wires them together; later calls return that instance.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import android.content.Context;

import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpUserAuthenticatorInterceptor_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventUserClientImpl_
    extends EventUserClientImpl
{

    private Context context_;
    private static EventUserClientImpl_ instance_;

    private EventUserClientImpl_(Context context) {
        context_ = context;
    }

    public static EventUserClientImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new EventUserClientImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        eventUserClientImpl = new EventUserClientIF_(context_);
        interceptor = HttpUserAuthenticatorInterceptor_.getInstance_(context_);
        // configure has to come last, because it reads both of the fields assigned above.
        configure();
    }

}
