/*
 * Builds a separate tone list adapter for each caller and fills its fields from the given context,
 * the application and the shared beans.
 */
package com.calvovel.app.toplantidayim.adapter;

import android.content.Context;

import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.cache.TemporaryCache_;
import com.calvovel.app.toplantidayim.media.TonePlayer_;

public final class ExpandableToneListAdapter_
    extends ExpandableToneListAdapter {

    /**
     * Held only so init_ can copy it into the parent's context field.
     */
    private Context context_;

    private ExpandableToneListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * A new adapter for each caller, keeping the caller's context (the activity), which the
     * dialogs and row layouts need.
     */
    public static ExpandableToneListAdapter_ getInstance_(Context context) {
        return new ExpandableToneListAdapter_(context);
    }

    private void init_() {
        // The context is assigned first, before the beans that are built from it.
        context = context_;
        app = ToplantidayimApplication_.getInstance();
        temporaryCache = TemporaryCache_.getInstance_(context_);
        tonePlayer = TonePlayer_.getInstance_(context_);
    }

}
