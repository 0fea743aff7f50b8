/*
 * Sets up the app's sync account once, keeps one analytics tracker per name, tracks the single
 * dialog on screen and the tone list page, and sends calendar events to the backend.
 * PermanentCache_ holds the values that outlive the process, such as the device UUID, the active
 * flag and the time of the last successful sync. doSync depends on onCreate having stored the
 * account in TemporaryCache.
 */
package com.calvovel.app.toplantidayim.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;
import com.calvovel.app.toplantidayim.cache.TemporaryCache;
import com.calvovel.app.toplantidayim.model.CalendarEvents;
import com.calvovel.app.toplantidayim.rest.client.user.EventUserClientImpl_;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Holds the app's sync account, the dialog on screen, the tone list page and the analytics
 * trackers, and posts the calendar events that the sync adapter reads.
 */
@EApplication
public class ToplantidayimApplication extends Application {

	private static final String LOG_TAG = ToplantidayimApplication.class.getSimpleName();

	/**
	 * Must equal the accountType of res/xml/authenticator.xml and res/xml/syncadapter.xml.
	 */
	public static final String ACCOUNT_TYPE = "com.calvovel.app.toplantidayim";
	public static final String ACCOUNT_NAME = "Toplantidayim";

	/**
	 * Used for every tracker made by getTracker.
	 */
	private static final String TRACKING_ID = "UA-TOPLANTIDAYIM-1";

	public enum TrackerName {
		APP_TRACKER
	}

	/**
	 * At most one tracker per name, created on first request.
	 */
	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Pref
	PermanentCache_ permanentCache;

	@Bean
	TemporaryCache temporaryCache;

	/**
	 * The one dialog the app treats as current; setDialog replaces it.
	 */
	private Dialog dialog;

	private Fragment toneListFragment;

	@Override
	public void onCreate() {
		super.onCreate();
		// An Account is identified by its name and type, so every launch builds the same account.
		Account account = new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
		// addAccountExplicitly is false when the account already exists, so it is set up once.
		if (AccountManager.get(this).addAccountExplicitly(account, null, null)) {
			// Marks the account syncable for the calendar authority and lets Android sync it
			// automatically. This runs only when the account is new.
			ContentResolver.setIsSyncable(account, CalendarContract.AUTHORITY, 1);
			ContentResolver.setSyncAutomatically(account, CalendarContract.AUTHORITY, true);
		}
		// Stored on every launch, even when the account already existed, so doSync always has it.
		temporaryCache.setmAccount(account);
	}

	/**
	 * Synchronized so that two threads asking at once cannot create two trackers for one name.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID));
		}
		return mTrackers.get(trackerId);
	}

	/**
	 * Keeps the dialog about to be shown and dismisses the one it replaces, so only one dialog is
	 * on screen at a time.
	 */
	public void setDialog(Dialog dialog) {
		// Passing the current dialog again leaves it showing. Passing null dismisses a showing
		// dialog and clears the field.
		if (this.dialog != null && this.dialog != dialog && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		this.dialog = dialog;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public Fragment getToneListFragment() {
		return toneListFragment;
	}

	public void setToneListFragment(Fragment toneListFragment) {
		this.toneListFragment = toneListFragment;
	}

	public PermanentCache_ getPermanentCache() {
		return permanentCache;
	}

	/**
	 * Posts the events on the calling thread. Only status 0 stores startTime as the last
	 * successful sync; anything else is logged and keeps the old value.
	 */
	public void submitCalendarEvents(CalendarEvents calendarEvents, long startTime) {
		try {
			// A blocking request on the calling thread. A null status code makes equals throw,
			// which the catch logs like any failure.
			RestResponse response = EventUserClientImpl_.getInstance_(this).syncCalendarEvents(calendarEvents);
			if (response.getStatusCode().equals(Integer.valueOf(0))) {
				permanentCache.lastSuccesfulSync().put(startTime);
			} else {
				Log.e(LOG_TAG, "Backend refused calendar events: " + response.getErrorDescription());
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to send calendar events to backend reason Exception: " + e.toString());
		}
	}

	/**
	 * Asks Android for a manual, expedited sync of the app's account for the calendar authority.
	 */
	public void doSync() {
		Bundle settingsBundle = new Bundle();
		settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
		settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
		// Uses the account stored by onCreate.
		ContentResolver.requestSync(temporaryCache.getmAccount(), CalendarContract.AUTHORITY, settingsBundle);
	}
}
