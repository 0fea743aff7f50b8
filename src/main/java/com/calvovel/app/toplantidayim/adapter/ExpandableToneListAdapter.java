/*
 * Shows the cached tones as an expandable list, with one group per tone and one child row per
 * group. Every count and item is read from TemporaryCache's tone list on each call, so refilling
 * that list and calling notifyDataSetChanged shows the new tones. The child row wires its listen
 * button to the shared TonePlayer and its select button to a SelectToneDialog, which is registered
 * with the application.
 */
package com.calvovel.app.toplantidayim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.calvovel.app.toplantidayim.cache.TemporaryCache;
import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.calvovel.app.toplantidayim.custom.SelectToneDialog;
import com.calvovel.app.toplantidayim.media.TonePlayer;
import com.calvovel.app.toplantidayim.model.Tone;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * One group per cached tone, showing its name. The group's single child row holds the listen and
 * select buttons of that tone.
 */
@EBean
public class ExpandableToneListAdapter extends BaseExpandableListAdapter {

	@RootContext
	Context context;

	@App
	ToplantidayimApplication app;

	@Bean
	TemporaryCache temporaryCache;

	@Bean
	TonePlayer tonePlayer;

	@Override
	public int getGroupCount() {
		// An empty cache gives zero groups, and the list shows nothing.
		return temporaryCache.getToneList().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the button row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return temporaryCache.getToneList().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child is the same Tone as its group; childPosition is always 0.
		return temporaryCache.getToneList().get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only its text and listeners are replaced below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tone_group, parent, false);
		}
		Tone tone = (Tone) getGroup(groupPosition);
		((TextView) convertView.findViewById(R.id.textViewToneName)).setText(tone.getToneName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tone_child, parent, false);
		}
		// Final, so the click listener below captures the tone of this binding.
		final Tone tone = (Tone) getChild(groupPosition, childPosition);
		// The full URL is ASSETS_BASE_URL followed by the tone's audio path. Each bind replaces
		// the button's listener, so a recycled row plays the tone it now shows.
		tonePlayer.initPlayer(ToplantidayimConstants.ASSETS_BASE_URL + tone.getAudioUrl(),
				(Button) convertView.findViewById(R.id.toneListenButton));
		// A new listener is set on every bind, for the same reason as the listen button.
		convertView.findViewById(R.id.selectToneDialogButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectToneDialog dialog = new SelectToneDialog(context, tone);
				// Registering dismisses any other dialog that is still showing.
				app.setDialog(dialog);
				dialog.show();
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The row itself never takes a selection; only its buttons react to taps.
		return false;
	}
}
