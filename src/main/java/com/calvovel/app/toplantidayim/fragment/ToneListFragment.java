/*
 * Lists tones in an expandable list that keeps at most one group open, and records the tone of the
 * group just expanded as the current selection. setSubscriberFromNowTone and setCalendarTone send
 * the chosen tone to the backend through toneUserClient. When the status code is zero, the tone id
 * is cached, the list collapses, the activity is told to call its required services and a success
 * dialog opens; otherwise a failure dialog opens. afterViews sets up Fabric with the Twitter core
 * and composer kits, which shareOnTwitter relies on when ThemeDialog's share button calls it.
 */
package com.calvovel.app.toplantidayim.fragment;

import android.app.ActivityManager;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;
import com.calvovel.app.toplantidayim.adapter.ExpandableToneListAdapter;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.calvovel.app.toplantidayim.cache.TemporaryCache;
import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.calvovel.app.toplantidayim.custom.ThemeDialog;
import com.calvovel.app.toplantidayim.media.TonePlayer;
import com.calvovel.app.toplantidayim.model.SetImmediateTone;
import com.calvovel.app.toplantidayim.model.SetTone;
import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.model.Tone;
import com.calvovel.app.toplantidayim.rest.client.user.ToneUserClientImpl;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.fabric.sdk.android.Fabric;

import java.text.MessageFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.RestClientException;

@EFragment(R.layout.fragment_tone_list)
public class ToneListFragment extends BaseFragment {

	private static final String LOG_TAG = ToneListFragment.class
			.getSimpleName();
	/**
	 * -1 means no group has been expanded yet, so the first expansion has nothing to collapse.
	 */
	private int lastExpandedPosition = -1;

	@ViewById
	protected ExpandableListView tonelist;

	@Bean
	ExpandableToneListAdapter expandableToneListAdapter;

	@Bean
	TemporaryCache temporaryCache;

	@Bean
	TonePlayer mediaManager;

	@Bean
	ToneUserClientImpl toneUserClient;

	@App
	ToplantidayimApplication app;

	private Tone currentSelectedTone;

	@ViewById
	Button toneListenButton;

	@ViewById
	Button selectToneDialogButton;

	@SystemService
	ActivityManager activityManager;

	@AfterViews
	void afterViews() {
		analyticsEvent("Screen View", "ToneListFragment_start", app);
		TwitterAuthConfig authConfig = new TwitterAuthConfig("",
				"");

		Fabric.with(getActivity(), new TwitterCore(authConfig),
				new TweetComposer());
		tonelist.setAdapter(expandableToneListAdapter);

		tonelist.setChildDivider(getResources().getDrawable(R.color.tp_property_background) );

		tonelist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Stops any preview still playing from the tone that was open before.
				mediaManager.stop();
				setCurrentSelectedTone((Tone) tonelist
						.getExpandableListAdapter().getGroup(groupPosition));

				// Keeps one group open: with group 2 open, expanding group 4 collapses 2 and
				// stores 4; on the very first expansion lastExpandedPosition is -1, so nothing is
				// collapsed.
				if (groupPosition != lastExpandedPosition
						&& lastExpandedPosition != -1) {
					tonelist.collapseGroup(lastExpandedPosition);

				}
				lastExpandedPosition = groupPosition;

			}
		});
	}

	public void setCurrentSelectedTone(Tone tone) {
		this.currentSelectedTone = tone;
	}

	void resetAdapter() {
		// Collapses every group, while lastExpandedPosition keeps its old value; collapsing a
		// group that is already closed has no effect.
		int groupCount = expandableToneListAdapter.getGroupCount();
		 for (int i=0; i<groupCount; i++) {
			 tonelist.collapseGroup(i);
         }
	}

	/**
	 * selectedValue is the duration in hours; it goes into the backend request and decides which
	 * share text the success dialog shows. A null subscriber stands for a non-zero status or any
	 * exception.
	 */
	public void setSubscriberFromNowTone(int selectedValue,
			Tone currentSelectedTone) {
		Subscriber subscriber = setFromNowTone(selectedValue,
				currentSelectedTone.getToneId());
		if (subscriber != null) {
			resetAdapter();
			((ToplantidayimActivity_) this.getActivity()).callRequiredServices();
			openSuccessDialogForFromNowTone(selectedValue,
					currentSelectedTone);

		} else {
			openFailureDialog();
		}
	
	}

	public void setCalendarTone(Tone currentSelectedTone) {
		Subscriber subscriber = setTone(currentSelectedTone.getToneId());
		if (subscriber != null) {
			resetAdapter();
			((ToplantidayimActivity_) this.getActivity()).callRequiredServices();
			openSuccessDialogForCalendarTone(currentSelectedTone);

		} else {
			openFailureDialog();
		}

	}

	void openSuccessDialogForFromNowTone(int hours, Tone tone) {
		String twitterText;
		if (hours < 24) {
			twitterText = temporaryCache
					.getDynamicTexts()
					.get(ToplantidayimConstants.twitterTextsForHourTone
							.get(tone.getToneId()));

			// Under 24 hours the hour-based share text is looked up by tone id, and every x in it
			// is replaced with the count, so with hours 3 each x becomes 3.
			twitterText = twitterText.replace("x", hours + "");

		} else {
			// At 24 hours or more the day-based text is used as stored, with no substitution.
			twitterText = temporaryCache.getDynamicTexts().get(
					ToplantidayimConstants.twitterTextsForDayTone.get(tone
							.getToneId()));

		}

		ThemeDialog dialogToneSelectSuccess = new ThemeDialog(getActivity(),
				R.drawable.ic_dialog_check, tone,
				R.string.dialog_default_button, true, twitterText);

		// A touch outside does not close this dialog, but because it is cancelable the back key
		// still does.
		dialogToneSelectSuccess.setCanceledOnTouchOutside(false);
		app.setDialog(dialogToneSelectSuccess);
		dialogToneSelectSuccess.show();

	}

	void openSuccessDialogForCalendarTone(Tone tone) {
		String text = getResources().getString(
				R.string.select_tone_successfully_toned);
		// This is the same message that ThemeDialog's Tone constructor builds, but shown without
		// the share row.
		String stringMessage = MessageFormat.format(text, tone.getToneName());

		ThemeDialog dialogToneSelectSuccess = new ThemeDialog(getActivity(),
				R.drawable.ic_dialog_check, Html.fromHtml(stringMessage),
				R.string.dialog_default_button, true);
		app.setDialog(dialogToneSelectSuccess);
		dialogToneSelectSuccess.show();

	}

	void openFailureDialog() {
		ThemeDialog dialogFailed = new ThemeDialog(getActivity(),
				R.drawable.ic_dialog_warning,
				R.string.select_tone_failed_toned,
				R.string.dialog_default_button, true);
		app.setDialog(dialogFailed);
		dialogFailed.show();
	}

	/**
	 * Sends a SetImmediateTone request with the duration and tone id. Only status code 0 caches
	 * the tone id and returns the subscriber; any other status or any exception is logged and
	 * gives null.
	 */
	Subscriber setFromNowTone(int selectedValue, int toneId) {
		try {
			SetImmediateTone setToneRequest = new SetImmediateTone();

			setToneRequest.setDuration(selectedValue);
			setToneRequest.setToneId(toneId);

			SubscriberResponse subscriberResponse = toneUserClient.setImmediateTone(setToneRequest);
			if (subscriberResponse.getStatusCode().equals(Integer.valueOf(0))) {
				temporaryCache.setSelectedToneId(toneId);

				return subscriberResponse.getResult();
			}else {
			    Log.e(LOG_TAG,"Backend failed to send user current tone data.");
			}
		} catch (RestClientException ex) {
			// RestClientException is caught before the general Exception only so it can log its
			// own message; both paths end at return null.
			Log.e(LOG_TAG,
					"Failed to get user current tone data from backend reason RestClientException: "
							+ ex.toString());
		} catch (Exception e) {
			Log.e(LOG_TAG,
					"Failed to get user current tone data from backend reason Exception: "
							+ e.toString());

		}
		return null;
	}

	/**
	 * Same flow as setFromNowTone, but with a SetTone request that carries only the tone id.
	 */
	Subscriber setTone(int toneId) {
		try {
			SetTone setToneRequest = new SetTone();

			setToneRequest.setToneId(toneId);

			 SubscriberResponse subscriberResponse = toneUserClient.setTone(setToneRequest);
			if (subscriberResponse.getStatusCode().equals(Integer.valueOf(0))) {
				temporaryCache.setSelectedToneId(toneId);
				return subscriberResponse.getResult();
			}else {
			    Log.e(LOG_TAG,"Backend failed to send user tone data.");
			}
		} catch (RestClientException ex) {
			Log.e(LOG_TAG,
					"Failed to get user tone data from backend reason RestClientException: "
							+ ex.toString());
		} catch (Exception e) {
			Log.e(LOG_TAG,
					"Failed to get user tone data from backend reason Exception: "
							+ e.toString());

		}
		return null;
	}

	public void shareOnTwitter(String messageToPublish) {

		// Opens the tweet composer with the text already filled in; nothing is posted until the
		// user sends it.
		TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
				.text(messageToPublish);
		builder.show();
	}

}
