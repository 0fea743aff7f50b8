/*
 * Builds the subscriber client as a singleton. The first call creates the instance on the
 * application context, assigns the raw client and the shared interceptor, and runs configure;
 * later calls return that same instance.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import android.content.Context;

import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpAdminAuthenticatorInterceptor_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscriberAdminClientImpl_ extends SubscriberAdminClientImpl {

    private Context context_;
    private static SubscriberAdminClientImpl_ instance_;

    private SubscriberAdminClientImpl_(Context context) {
        context_ = context;
    }

    public static SubscriberAdminClientImpl_ getInstance_(Context context) {

        // Later calls return the existing instance regardless of the context they pass.
        if (instance_ == null) {
            // Sets the notifier to null during construction and restores the previous one
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SubscriberAdminClientImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance_;
    }

    /**
     * Both fields are assigned before configure because configure reads them.
     */
    private void init_() {
        subscriberAdminClient = new SubscriberAdminClientIF_(context_);
        interceptor = HttpAdminAuthenticatorInterceptor_.getInstance_(context_);
        configure();
    }
}
