/*
 * Builds a two-page pager, the main screen and the tone list, and then loads the subscriber, the
 * tone list and the dynamic texts from the backend. Results go into the shared TemporaryCache,
 * which the tone list adapter and the main fragment read. The main fragment is filled only after
 * all three calls succeed. The processing dialog and any error dialog go through the application's
 * setDialog, so a new dialog dismisses the one before it.
 */
package com.calvovel.app.toplantidayim.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.calvovel.app.toplantidayim.cache.TemporaryCache;
import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.calvovel.app.toplantidayim.custom.ProcessingDialog;
import com.calvovel.app.toplantidayim.custom.ThemeDialog;
import com.calvovel.app.toplantidayim.fragment.ToneListFragment_;
import com.calvovel.app.toplantidayim.fragment.ToplantidayimFragment;
import com.calvovel.app.toplantidayim.fragment.ToplantidayimFragment_;
import com.calvovel.app.toplantidayim.model.DynamicText;
import com.calvovel.app.toplantidayim.rest.client.admin.SubscriberAdminClientImpl;
import com.calvovel.app.toplantidayim.rest.client.user.SubscriberUserClientImpl;
import com.calvovel.app.toplantidayim.rest.client.user.ToneUserClientImpl;
import com.calvovel.app.toplantidayim.rest.data.DynamicTextResponse;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;
import com.calvovel.app.toplantidayim.rest.data.ToneResponse;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Two pages: the main screen (0) and the tone list (1). It loads the subscriber, the tones and the
 * dynamic texts from the backend and then fills the main screen.
 */
@EActivity(R.layout.activity_toplantidayim)
public class ToplantidayimActivity extends FragmentActivity {

	private static final String LOG_TAG = ToplantidayimActivity.class.getSimpleName();

	@App
	ToplantidayimApplication app;

	@Bean
	TemporaryCache temporaryCache;

	@Bean
	SubscriberUserClientImpl subscriberUserClient;

	@Bean
	ToneUserClientImpl toneUserClient;

	@Bean
	SubscriberAdminClientImpl subscriberAdminClient;

	@ViewById
	ViewPager viewPager;

	/**
	 * Kept so initializeActivity can fill the same instance that the pager shows at position 0.
	 */
	private ToplantidayimFragment toplantidayimFragment;

	/**
	 * The pager makes both pages on its first layout, so the backend data is loaded after it.
	 */
	@AfterViews
	void afterViews() {
		// Both fragments are made once here, and the adapter below returns these same instances.
		toplantidayimFragment = new ToplantidayimFragment_();
		final Fragment toneListFragment = new ToneListFragment_();
		// The application also holds the tone list page, so other code can reach it without the
		// pager.
		app.setToneListFragment(toneListFragment);

		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Position 0 is the main screen; any other position the pager asks for, which can
				// only be 1, is the tone list.
				return position == 0 ? toplantidayimFragment : toneListFragment;
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
		// This dialog stays up while loading. On failure, generateGeneralExceptionDialog registers
		// its own dialog through setDialog, which dismisses this one.
		showProcessingDialog();
		// The backend calls run later, from the pager's message queue, after onCreate has
		// returned.
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				callRequiredServices();
			}
		});
	}

	/**
	 * 0 shows the main screen and 1 the tone list.
	 */
	public void setViewPagerCurrentItem(int item) {
		viewPager.setCurrentItem(item);
	}

	public void showProcessingDialog() {
		// Registering through app.setDialog dismisses any other dialog still showing before this
		// one appears.
		ProcessingDialog dialog = new ProcessingDialog(this);
		app.setDialog(dialog);
		dialog.show();
	}

	/**
	 * Dismisses the processing dialog on screen, whoever showed it; any other dialog stays.
	 */
	public void dismissProcessingDialog() {
		Dialog dialog = app.getDialog();
		if (dialog instanceof ProcessingDialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Loads the subscriber, the tones and the dynamic texts, then fills the screen. A non-zero
	 * status or a failed request shows the default error instead.
	 */
	public void callRequiredServices() {
		try {
			// The three requests run one after another on the calling thread. Any exception from
			// them jumps to the catch below.
			SubscriberResponse userResponse = subscriberUserClient.getUserDetails();
			ToneResponse toneResponse = toneUserClient.getAllTones();
			DynamicTextResponse textResponse = subscriberAdminClient.getDynamicTexts();
			// Status 0 means success from all three. If any status code is null, equals throws and
			// the catch shows the same error dialog.
			if (!userResponse.getStatusCode().equals(Integer.valueOf(0))
					|| !toneResponse.getStatusCode().equals(Integer.valueOf(0))
					|| !textResponse.getStatusCode().equals(Integer.valueOf(0))) {
				Log.e(LOG_TAG, "Backend failed to send required data.");
				generateGeneralExceptionDialog();
				return;
			}
			temporaryCache.setUserDetail(userResponse.getResult());
			// The selected tone starts as the subscriber's current tone.
			temporaryCache.setSelectedToneId(userResponse.getResult().getTone().getToneId());

			// The list is cleared and refilled in place, so the adapter, which reads it through
			// getToneList on every call, sees the new tones.
			temporaryCache.getToneList().clear();
			temporaryCache.getToneList().addAll(toneResponse.getResult().getList());

			// Backend texts override the built-in defaults of the same key.
			HashMap<String, String> texts = new HashMap<String, String>(ToplantidayimConstants.dynamicTexts);
			// Example: defaults {A:1, B:2} and backend texts {B:9, C:3} give {A:1, B:9, C:3}. The
			// constants map itself is copied and never changed.
			for (DynamicText text : textResponse.getResult().getList()) {
				texts.put(text.getDynamicTextKey(), text.getDynamicTextValue());
			}
			temporaryCache.setDynamicTexts(texts);
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to get required data from backend reason Exception: " + e.toString());
			generateGeneralExceptionDialog();
			return;
		}
		// Outside the try, so it runs only when every value above was cached. An exception thrown
		// inside it is not turned into the error dialog.
		initializeActivity();
	}

	/**
	 * Stores whether meeting mode is on, which the sync adapter reads, refreshes the tone list and
	 * fills the main screen.
	 */
	public void initializeActivity() {
		// The literal comes first, so a null status stores false instead of throwing.
		app.getPermanentCache().isToplantidayimActive().put(
				"ACTIVE".equals(temporaryCache.getUserDetail().getProtonStatus()));
		// The list view belongs to the tone list page; the activity finds it because the pager has
		// already attached both pages. notifyDataSetChanged makes the adapter reread the refilled
		// cache.
		ExpandableListView toneList = (ExpandableListView) findViewById(R.id.tonelist);
		((BaseExpandableListAdapter) toneList.getExpandableListAdapter()).notifyDataSetChanged();
		toplantidayimFragment.initializeFragmentUI();
	}

	void generateGeneralExceptionDialog() {
		ThemeDialog dialogFailed = new ThemeDialog(this,
				R.drawable.ic_dialog_warning,
				R.string.dialog_default_error,
				R.string.dialog_default_button, true);
		// setDialog dismisses the processing dialog if it is still showing, so only the error
		// remains.
		app.setDialog(dialogFailed);
		dialogFailed.show();
	}
}
