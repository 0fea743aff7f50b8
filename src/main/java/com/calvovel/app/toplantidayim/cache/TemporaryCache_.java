/*
 * Holds the single TemporaryCache instance that the activity, adapters, fragments and application
 * all share.
 */
package com.calvovel.app.toplantidayim.cache;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TemporaryCache_
    extends TemporaryCache {

    /**
     * Created by the first getInstance_ call and kept for the rest of the process.
     */
    private static TemporaryCache_ instance_;

    /**
     * Private, so getInstance_ is the only way to get one.
     */
    private TemporaryCache_() {
    }

    /**
     * Lazy singleton shared by the whole process; the context is not kept.
     */
    public static TemporaryCache_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is cleared during setup and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TemporaryCache_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // Every later call returns this same object, whatever context it is given.
        return instance_;
    }

}
