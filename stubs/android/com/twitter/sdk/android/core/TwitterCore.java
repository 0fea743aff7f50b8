// Stand-in for the Twitter core kit (not served by a registry): it only holds the app's config.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
