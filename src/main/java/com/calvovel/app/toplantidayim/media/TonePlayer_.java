/*
 * Gives out the single TonePlayer, so every listen button shares one media player.
 */
package com.calvovel.app.toplantidayim.media;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TonePlayer_
    extends TonePlayer {

    /**
     * Created on first use and kept for the process.
     */
    private static TonePlayer_ instance_;

    private TonePlayer_() {
    }

    /**
     * Lazy singleton, so every listen button shares one player.
     */
    public static TonePlayer_ getInstance_(Context context) {
        // The context is ignored, and every later call returns the same player.
        if (instance_ == null) {
            // The current notifier is cleared during setup and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TonePlayer_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

}
