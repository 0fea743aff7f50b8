/*
 * Bound by the sync framework to obtain the calendar sync adapter's binder; one adapter instance
 * is shared by every service instance in the process.
 */
package com.calvovel.app.toplantidayim.sync.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;

public class ToplantidayimSyncService extends Service {

    PermanentCache_ permanentCache;

    static final String LOG_TAG = ToplantidayimSyncService.class.getSimpleName();

    private static ToplantidayimSyncAdapter sSyncAdapter = null;
    private static final Object sSyncAdapterLock = new Object();

    @Override
    public void onCreate() {
        // The lock guards the static field, so concurrent onCreate calls cannot build two
        // adapters.
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new ToplantidayimSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having run first, which the service lifecycle ensures before onBind.
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
