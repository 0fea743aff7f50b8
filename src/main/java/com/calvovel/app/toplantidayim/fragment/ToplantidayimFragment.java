/*
 * Drives the main status screen: a checkbox shows whether the subscriber's status is ACTIVE, and
 * each toggle sends ACTIVE or PASSIVE to the backend through subscriberUserService.
 * initializeFragmentUI fills the screen from TemporaryCache: it sets the checkbox, prepares the
 * player with the selected tone's audio, switches texts and backgrounds to match, and puts the
 * tone's name and downloaded image on the select button. The select buttons move the activity's
 * view pager to the tone list page. afterViews shows a dialog when the launching intent carries a
 * notification text.
 */
package com.calvovel.app.toplantidayim.fragment;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.calvovel.app.toplantidayim.cache.TemporaryCache;
import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.calvovel.app.toplantidayim.custom.ThemeDialog;
import com.calvovel.app.toplantidayim.media.TonePlayer;
import com.calvovel.app.toplantidayim.model.SetProtonStatus;
import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.rest.client.user.SubscriberUserClientImpl;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import java.io.InputStream;
import java.net.URL;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;
import org.springframework.web.client.RestClientException;

@EFragment(R.layout.fragment_toplantidayim)
public class ToplantidayimFragment extends BaseFragment{

	@App
	ToplantidayimApplication app;


	@ViewById
	protected CheckBox checkboxToplantidayim;
	@ViewById
	protected Button buttonToneSelectToplantidayimFragment;
	@ViewById
	protected Button buttonToneListenToplantidayimFragment;
	@ViewById
	protected Button buttonToneSelectSmallToplantidayimFragment;
	@ViewById
	protected Button buttonActivityToplantidayimFragment;
	@ViewById
	protected TextView textViewToplantidayimFragmentText2;

	@Bean
	TemporaryCache temporaryCache;
	
	@SystemService 
	ActivityManager activityManager;

	
	@Bean
	TonePlayer player;
	
	@Bean
	SubscriberUserClientImpl subscriberUserService;

	private static final String LOG_TAG = ToplantidayimFragment.class
			.getSimpleName();

	@AfterViews
	void afterViews() {
		
		analyticsEvent("Screen View", "ToplantidayimFragment_start",app);
		prepareNotificationDialog();
	}

	@Click(value = R.id.buttonToneSelectToplantidayimFragment)
	void onNextFragmentButtonClick() {
		showToneList();
	}

	@Click(value = R.id.buttonToneSelectSmallToplantidayimFragment)
	void onNextFragmentSmallButtonClick() {
		showToneList();
	}

	@Click(value = R.id.buttonActivityToplantidayimFragment)
	void onActivityToplantidayimFragmentButtonClick() {
		checkboxToplantidayim.setChecked(true);
		// setChecked does not fire the click handler, so the handler is called directly to send
		// the activation to the backend.
		onCheckboxToplantidayimClick();
	}

	@Click(value = R.id.checkboxToplantidayim)
	void onCheckboxToplantidayimClick() {
		// By the time this click handler runs the checkbox has already toggled, so isChecked holds
		// the state the user asked for.
		analyticsEvent("Button Click", "And_acik/kapali",app);
		changeStatusOfApplicaitonLogic();
	}

	/**
	 * Page 1 of the activity's view pager holds the tone list.
	 */
	void showToneList() {
		((ToplantidayimActivity_) getActivity()).setViewPagerCurrentItem(1);
	}

	public void initializeFragmentUI() {

		// Only the exact status ACTIVE ticks the box; any other status leaves it unticked.
		checkboxToplantidayim.setChecked(temporaryCache.getUserDetail()
				.getProtonStatus()
				.equals("ACTIVE"));

		// The tone's audio path is appended to the asset base.
		player.initPlayer(ToplantidayimConstants.ASSETS_BASE_URL + temporaryCache.getSelectedTone().getAudioUrl(),
				buttonToneListenToplantidayimFragment);
		// Runs after the checkbox is set, because it reads isChecked to choose texts and
		// backgrounds.
		changeStateOfFragment();
		refreshTopantidayimButton();
		((ToplantidayimActivity_) this.getActivity()).dismissProcessingDialog();

	}

	void changeStateOfFragment() {

		if (checkboxToplantidayim.isChecked()) {
			textViewToplantidayimFragmentText2
					.setText(R.string.toplantidayim_fragment_text_2);

			buttonToneSelectToplantidayimFragment
					.setBackgroundResource(R.drawable.button_toplantidayim_active);

			buttonActivityToplantidayimFragment.setVisibility(View.GONE);
		} else {
			textViewToplantidayimFragmentText2
					.setText(R.string.toplantidayim_fragment_text_2_inactive);

			buttonToneSelectToplantidayimFragment
					.setBackgroundResource(R.drawable.button_toplantidayim_inactive);

			buttonActivityToplantidayimFragment.setVisibility(View.VISIBLE);

		}
	}

	void refreshTopantidayimButton() {
		String buttonText = temporaryCache.getSelectedTone().getToneName();
		// Long names are split over two lines at the first space: "Summer Breeze Tone" (18
		// characters, no slash) becomes "Summer" and "Breeze Tone". Names of 10 characters or
		// fewer, names with a slash and names with no space stay as they are.
		if (buttonText.length() > 10 && !buttonText.contains("/")
				&& buttonText.contains(" ")) {
			buttonText = buttonText.replaceFirst(" ",
                    System.getProperty("line.separator"));
		}
		buttonToneSelectToplantidayimFragment.setText(buttonText);
        // The button image is fetched from the asset base plus the tone's image path and replaces
        // the previous top drawable.
        loadButtonImageFromWeb(ToplantidayimConstants.ASSETS_BASE_URL + temporaryCache.getSelectedTone().getImageUrl(),
                 buttonToneSelectToplantidayimFragment );
	}
	

	/**
	 * On a null result the checkbox goes back to the cached status, and the error dialog has
	 * already dismissed the processing dialog.
	 */
	void changeStatusOfApplicaitonLogic() {

		((ToplantidayimActivity_) this.getActivity()).showProcessingDialog();

		Subscriber subscriber = setProtonStatus(checkboxToplantidayim
				.isChecked() ? "ACTIVE"
				: "PASSIVE");

		if (subscriber != null) {
			temporaryCache.setUserDetail(subscriber);
			// The subscriber returned by the backend becomes the cached user detail, and its tone
			// becomes the selected tone, before initializeActivity is called.
			temporaryCache.setSelectedToneId(subscriber.getTone().getToneId());
			((ToplantidayimActivity_) this.getActivity()).initializeActivity();
		} else {
			checkboxToplantidayim.setChecked(temporaryCache.getUserDetail().getProtonStatus().equals("ACTIVE"));
		}

	}

	Subscriber setProtonStatus(String status) {
		SetProtonStatus setProtonStatus = new SetProtonStatus();
		setProtonStatus
				.setProtonStatus(status);

		try {
			SubscriberResponse response = subscriberUserService.setProtonStatus(setProtonStatus);
			// Status code 0 means success. Any other code shows the backend's error description,
			// and an exception shows the generic error resource; both cases return null.
			if (response.getStatusCode().equals(Integer.valueOf(0))) {
				Log.d(LOG_TAG, response.getResult().toString());
				return response.getResult();
			} else {
                generateGeneralExceptionDialog(response.getErrorDescription());
			}
		} catch (RestClientException e) {
			generateGeneralExceptionDialog();
		} catch (Exception e) {
			generateGeneralExceptionDialog();
		}

		return null;
	}

	/**
	 * Both overloads register the dialog with the application and dismiss the processing dialog
	 * before showing it; they differ only in whether the message is a resource id or a backend
	 * string.
	 */
	void generateGeneralExceptionDialog() {
		ThemeDialog dialogFailed = new ThemeDialog(getActivity(),
				R.drawable.ic_dialog_warning,
				R.string.dialog_default_error,
				R.string.dialog_default_button, true);
		app.setDialog(dialogFailed);
		((ToplantidayimActivity_) this.getActivity()).dismissProcessingDialog();
		dialogFailed.show();
	}

     void generateGeneralExceptionDialog(String errorMessage) {
		ThemeDialog dialogFailed = new ThemeDialog(getActivity(),
				R.drawable.ic_dialog_warning,
				errorMessage,
				R.string.dialog_default_button, true);
		app.setDialog(dialogFailed);
		((ToplantidayimActivity_) this.getActivity()).dismissProcessingDialog();
		dialogFailed.show();
	}

	void loadButtonImageFromWeb(String url, Button button) {
		// The URL's content is cast to an InputStream, which try-with-resources closes when
		// decoding ends or fails.
		try (InputStream is = (InputStream) new URL(url).getContent()) {
		    Drawable originalDrawable = Drawable.createFromStream(is, "src name");
		    Bitmap originalBitmap = ((BitmapDrawable) originalDrawable).getBitmap();
		    float scale = getActivity().getResources().getDisplayMetrics().density;
		    // Scales to a 50dp square, rounding to whole pixels: at density 3.0, 50 × 3 + 0.5 =
		    // 150.5, giving 150 × 150 pixels.
		    Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(originalBitmap, (int) (50 * scale + 0.5f), (int) (50 * scale + 0.5f) , true));
		    replaceButtonDrawable(d);
		} catch (Exception e) {
			// Any failure, including a drawable that is not a BitmapDrawable, is only logged, and
			// the button keeps its current image.
			Log.e(LOG_TAG, "error while fetching button image", e);
		}

		}
	void replaceButtonDrawable(Drawable drawable) {
	    // Recycles the bitmap of each existing compound drawable before the new one goes on top;
	    // each of them has to be a BitmapDrawable for this cast, and a recycled bitmap must not be
	    // drawn again.
	    for (Drawable drw : buttonToneSelectToplantidayimFragment.getCompoundDrawables()) {
	        if (drw != null) {
	            Bitmap bmp = ((BitmapDrawable) drw).getBitmap();
	            bmp.recycle();
	        }
	    }
	    // Intrinsic bounds size the new drawable to its scaled bitmap; it goes above the text, and
	    // the other three slots are cleared.
	    buttonToneSelectToplantidayimFragment.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}
	void prepareNotificationDialog() {
		Bundle extras = getActivity().getIntent().getExtras();
		if (extras != null
				&& extras
						.getString("NOTIFICATION_STR") != null) {
			String notfStr = extras
					.getString("NOTIFICATION_STR");
			// Removing the extra after reading it stops the dialog from showing again when
			// afterViews runs on the same intent.
			getActivity().getIntent().removeExtra(
					"NOTIFICATION_STR");

			ThemeDialog notificationDialog = new ThemeDialog(
					getActivity(),
					R.drawable.ic_dialog_check,
					Html.fromHtml(notfStr),
					R.string.dialog_default_button,
					true);
			app.setDialog(notificationDialog);
			notificationDialog.show();
		}

	}

}
