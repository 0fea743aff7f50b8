/*
 * Lazily creates one shared instance bound to the application context. It assigns the raw HTTP
 * client and the interceptor singleton to the inherited fields, then calls configure, in that
 * order.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import android.content.Context;

import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpAdminAuthenticatorInterceptor_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplicationVersionAdminClientImpl_ extends ApplicationVersionAdminClientImpl {

    private Context context_;
    /**
     * Static, so the first instance lives for the process and later calls ignore the context they
     * pass.
     */
    private static ApplicationVersionAdminClientImpl_ instance_;

    private ApplicationVersionAdminClientImpl_(Context context) {
        context_ = context;
    }

    public static ApplicationVersionAdminClientImpl_ getInstance_(Context context) {

        if (instance_ == null) {
            // Swaps the current OnViewChangedNotifier for null during construction and restores
            // the previous one afterwards, so any notifier active in the caller is left as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, so the singleton does not
            // hold on to a shorter-lived context.
            instance_ = new ApplicationVersionAdminClientImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance_;
    }

    /**
     * Order matters: configure reads both fields, so they must be assigned before it runs.
     */
    private void init_() {
        applicationVersionAdminClient = new ApplicationVersionAdminClientIF_(context_);
        interceptor = HttpAdminAuthenticatorInterceptor_.getInstance_(context_);
        configure();
    }
}
