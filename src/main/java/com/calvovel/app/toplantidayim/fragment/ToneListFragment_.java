/*
 * Builds the tone list page from the activity's beans, then inflates and binds its layout before
 * running the parent's setup.
 */
package com.calvovel.app.toplantidayim.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.adapter.ExpandableToneListAdapter_;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.cache.TemporaryCache_;
import com.calvovel.app.toplantidayim.media.TonePlayer_;
import com.calvovel.app.toplantidayim.rest.client.user.ToneUserClientImpl_;

/**
 * Fills the injected fields, inflates fragment_tone_list, binds the views by id and then runs
 * afterViews. The two buttons live in the adapter's rows, so they stay null here.
 */
public final class ToneListFragment_
    extends ToneListFragment
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment is attached by now, so getActivity is non-null for init_. The fields exist
        // before the parent onCreate.
        init_();
        super.onCreate(savedInstanceState);
    }

    private void init_() {
        app = ToplantidayimApplication_.getInstance();
        // Each fragment gets its own adapter, built with the activity as its context.
        expandableToneListAdapter = ExpandableToneListAdapter_.getInstance_(getActivity());
        temporaryCache = TemporaryCache_.getInstance_(getActivity());
        mediaManager = TonePlayer_.getInstance_(getActivity());
        toneUserClient = ToneUserClientImpl_.getInstance_(getActivity());
        // Taken from the activity's system services.
        activityManager = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the pager adds the view itself.
        return inflater.inflate(R.layout.fragment_tone_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list whose adapter the activity later refreshes by the same id.
        tonelist = ((ExpandableListView) view.findViewById(R.id.tonelist));
        toneListenButton = ((Button) view.findViewById(R.id.toneListenButton));
        selectToneDialogButton = ((Button) view.findViewById(R.id.selectToneDialogButton));
        // Runs only after all views are bound.
        afterViews();
    }

}
