/*
 * Supplies one shared HttpAdminAuthenticatorInterceptor per process. The first getInstance_ call
 * builds it on the application context, assigns its PermanentCache_ and runs setUp, and every
 * later call returns that same object.
 */
package com.calvovel.app.toplantidayim.rest.client.interceptor;

import android.content.Context;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HttpAdminAuthenticatorInterceptor_
    extends HttpAdminAuthenticatorInterceptor
{

    private Context context_;
    private static HttpAdminAuthenticatorInterceptor_ instance_;

    private HttpAdminAuthenticatorInterceptor_(Context context) {
        context_ = context;
    }

    public static HttpAdminAuthenticatorInterceptor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so this long-lived object
            // does not hold on to a single screen.
            instance_ = new HttpAdminAuthenticatorInterceptor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        permanentCache = new PermanentCache_(context_);
        setUp();
    }

}
