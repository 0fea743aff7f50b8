/*
 * Supplies the activity's fields from the application and the beans' getInstance_ methods, then
 * builds the screen and runs the parent's setup.
 */
package com.calvovel.app.toplantidayim.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.cache.TemporaryCache_;
import com.calvovel.app.toplantidayim.rest.client.admin.SubscriberAdminClientImpl_;
import com.calvovel.app.toplantidayim.rest.client.user.SubscriberUserClientImpl_;
import com.calvovel.app.toplantidayim.rest.client.user.ToneUserClientImpl_;

/**
 * The launcher activity. It fills the injected fields, sets the layout, binds the pager and runs
 * afterViews.
 */
public final class ToplantidayimActivity_
    extends ToplantidayimActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled first, so nothing that runs during or after the parent onCreate
        // finds them null.
        init_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toplantidayim);
        // The pager is bound before afterViews, which sets its adapter.
        viewPager = ((ViewPager) findViewById(R.id.viewPager));
        afterViews();
    }

    private void init_() {
        // This static instance is set in the application's onCreate, which runs before any
        // activity.
        app = ToplantidayimApplication_.getInstance();
        temporaryCache = TemporaryCache_.getInstance_(this);
        subscriberUserClient = SubscriberUserClientImpl_.getInstance_(this);
        toneUserClient = ToneUserClientImpl_.getInstance_(this);
        subscriberAdminClient = SubscriberAdminClientImpl_.getInstance_(this);
    }

}
