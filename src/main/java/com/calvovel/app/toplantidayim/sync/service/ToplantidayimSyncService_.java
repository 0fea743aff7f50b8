/*
 * Sets the permanent cache field, and does so before the base onCreate creates the shared sync
 * adapter.
 */
package com.calvovel.app.toplantidayim.sync.service;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;

public final class ToplantidayimSyncService_
    extends ToplantidayimSyncService {


    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        permanentCache = new PermanentCache_(this);
    }

}
