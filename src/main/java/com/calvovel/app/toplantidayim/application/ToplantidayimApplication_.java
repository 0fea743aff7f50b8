/*
 * Publishes the application as a static instance and fills its cache fields before the parent's
 * startup logic runs.
 */
package com.calvovel.app.toplantidayim.application;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;
import com.calvovel.app.toplantidayim.cache.TemporaryCache_;

/**
 * The application class the manifest names. getInstance() serves the @App fields.
 */
public final class ToplantidayimApplication_
    extends ToplantidayimApplication
{

    private static ToplantidayimApplication INSTANCE_;

    public static ToplantidayimApplication getInstance() {
        return INSTANCE_;
    }

    /**
     * The fields are filled before the parent onCreate sets up the sync account.
     */
    @Override
    public void onCreate() {
        // Set first, so getInstance already works while init_ and the parent onCreate run.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        // A new preferences wrapper over this application's context.
        permanentCache = new PermanentCache_(this);
        temporaryCache = TemporaryCache_.getInstance_(this);
    }

}
