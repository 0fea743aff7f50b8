/*
 * Builds the main screen page. It fills its fields from the application and the shared beans,
 * inflates fragment_toplantidayim, binds its views by id, and routes clicks to the parent's
 * handler methods. afterViews runs last, once every view and listener is in place.
 */
package com.calvovel.app.toplantidayim.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.cache.TemporaryCache_;
import com.calvovel.app.toplantidayim.media.TonePlayer_;
import com.calvovel.app.toplantidayim.rest.client.user.SubscriberUserClientImpl_;

/**
 * Fills the injected fields, inflates fragment_toplantidayim, binds the views by id, wires the
 * click methods and then runs afterViews.
 */
public final class ToplantidayimFragment_
    extends ToplantidayimFragment
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ needs getActivity, which is set once the fragment is attached. The fields are
        // ready before the parent onCreate.
        init_();
        super.onCreate(savedInstanceState);
    }

    private void init_() {
        app = ToplantidayimApplication_.getInstance();
        // The same cache instance the activity fills after its backend calls.
        temporaryCache = TemporaryCache_.getInstance_(getActivity());
        player = TonePlayer_.getInstance_(getActivity());
        // The subscriber client, under the parent's subscriberUserService field.
        subscriberUserService = SubscriberUserClientImpl_.getInstance_(getActivity());
        activityManager = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the pager adds the view.
        return inflater.inflate(R.layout.fragment_toplantidayim, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view is bound before any listener is set, since a missing id would make the
        // setOnClickListener calls below throw.
        checkboxToplantidayim = ((CheckBox) view.findViewById(R.id.checkboxToplantidayim));
        buttonToneSelectToplantidayimFragment = ((Button) view.findViewById(R.id.buttonToneSelectToplantidayimFragment));
        buttonToneListenToplantidayimFragment = ((Button) view.findViewById(R.id.buttonToneListenToplantidayimFragment));
        buttonToneSelectSmallToplantidayimFragment = ((Button) view.findViewById(R.id.buttonToneSelectSmallToplantidayimFragment));
        buttonActivityToplantidayimFragment = ((Button) view.findViewById(R.id.buttonActivityToplantidayimFragment));
        textViewToplantidayimFragmentText2 = ((TextView) view.findViewById(R.id.textViewToplantidayimFragmentText2));
        // The large and small select buttons go to separate handlers.
        buttonToneSelectToplantidayimFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextFragmentButtonClick();
            }
        });
        buttonToneSelectSmallToplantidayimFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextFragmentSmallButtonClick();
            }
        });
        // Routes to its own handler, separate from the select buttons.
        buttonActivityToplantidayimFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivityToplantidayimFragmentButtonClick();
            }
        });
        // A click listener, not a checked-change listener. It fires on user taps and not when code
        // calls setChecked.
        checkboxToplantidayim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckboxToplantidayimClick();
            }
        });
        // The parent's setup runs with every view bound and wired.
        afterViews();
    }

}
