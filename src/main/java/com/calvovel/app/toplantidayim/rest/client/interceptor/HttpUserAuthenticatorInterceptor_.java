/*
 * Provides one shared HttpUserAuthenticatorInterceptor, which the event, subscriber and tone
 * clients all obtain here. The first getInstance_ call builds it on the application context,
 * assigns a PermanentCache_ and calls setUp, and later calls return that instance unchanged.
 */
package com.calvovel.app.toplantidayim.rest.client.interceptor;

import android.content.Context;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HttpUserAuthenticatorInterceptor_
    extends HttpUserAuthenticatorInterceptor
{

    private Context context_;
    private static HttpUserAuthenticatorInterceptor_ instance_;

    private HttpUserAuthenticatorInterceptor_(Context context) {
        context_ = context;
    }

    public static HttpUserAuthenticatorInterceptor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new HttpUserAuthenticatorInterceptor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // permanentCache is set before setUp runs, so setUp can rely on it.
        permanentCache = new PermanentCache_(context_);
        setUp();
    }

}
