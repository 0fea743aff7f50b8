/*
 * Builds a themed dialog from one shared layout that holds an icon, two text views, one button and
 * a social media row, and each constructor fills that layout its own way. The constructors that
 * take a resource id, a String or a Spanned hide the first text view and the social row, show the
 * message with tappable links, and give the button a plain dismiss. The Tone constructor shows the
 * social row with a share checkbox that starts ticked, a formatted success message and the share
 * text. Its button may pass that text to the application's tone list fragment before dismissing.
 */
package com.calvovel.app.toplantidayim.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.fragment.ToneListFragment;
import com.calvovel.app.toplantidayim.model.Tone;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.MessageFormat;

public class ThemeDialog extends Dialog {

	public ThemeDialog(Context context, int drawableId, int stringId,
			int buttonTextId, boolean cancelable) {
		super(context, R.style.themeDialog);

		// This must run before setContentView, because Android rejects window feature requests
		// once content has been added; every constructor keeps this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_theme);

		LinearLayout socialMediaLayout = (LinearLayout)findViewById(R.id.socialMediaLayout);
		// Only the Tone constructor uses the social row, so the plain message variants hide it.
		socialMediaLayout.setVisibility(View.GONE);
		
		Button dialogButton = (Button) findViewById(R.id.buttonNeutralThemeDialog);
		dialogButton.setText(buttonTextId);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		TextView textView1 = (TextView) findViewById(R.id.textViewThemeDialog1);
		textView1.setVisibility(View.GONE);

		TextView textView2 = (TextView) findViewById(R.id.textViewThemeDialog2);
		textView2.setText(stringId);
		// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
		// message into tappable links.
		Linkify.addLinks(textView2,Linkify.ALL);
		ImageView imageView = (ImageView) findViewById(R.id.imageViewThemeDialog);
		imageView.setImageResource(drawableId);

		// With cancelable false, the back key no longer closes the dialog and the button is the
		// only way out.
		setCancelable(cancelable);

	}

	public ThemeDialog(Context context, int drawableId, String stringMessage,
			int buttonTextId, boolean cancelable) {
		super(context, R.style.themeDialog);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_theme);

		Button dialogButton = (Button) findViewById(R.id.buttonNeutralThemeDialog);
		dialogButton.setText(buttonTextId);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		

		LinearLayout socialMediaLayout = (LinearLayout)findViewById(R.id.socialMediaLayout);
		socialMediaLayout.setVisibility(View.GONE);
		
		TextView textView1 = (TextView) findViewById(R.id.textViewThemeDialog1);
		textView1.setVisibility(View.GONE);

		TextView textView2 = (TextView) findViewById(R.id.textViewThemeDialog2);
		textView2.setText(stringMessage);
		Linkify.addLinks(textView2,Linkify.ALL);
		ImageView imageView = (ImageView) findViewById(R.id.imageViewThemeDialog);
		imageView.setImageResource(drawableId);

		setCancelable(cancelable);

	}

	public ThemeDialog(Context context, int drawableId, Spanned stringMessage,
			int buttonTextId, boolean cancelable) {
		super(context, R.style.themeDialog);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_theme);
		
		Button dialogButton = (Button) findViewById(R.id.buttonNeutralThemeDialog);
		// Only this Spanned variant and the Tone variant give the button the tone selection
		// background color.
		dialogButton.setBackgroundResource(R.color.tp_select_tone_button);
		dialogButton.setText(buttonTextId);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		
		LinearLayout socialMediaLayout = (LinearLayout)findViewById(R.id.socialMediaLayout);
		socialMediaLayout.setVisibility(View.GONE);


		TextView textView1 = (TextView) findViewById(R.id.textViewThemeDialog1);
		textView1.setVisibility(View.GONE);


		TextView textView = (TextView) findViewById(R.id.textViewThemeDialog2);
		textView.setText(stringMessage);
		
		
		Linkify.addLinks(textView,Linkify.ALL);
		ImageView imageView = (ImageView) findViewById(R.id.imageViewThemeDialog);
		imageView.setImageResource(drawableId);

		setCancelable(cancelable);

	}

	public ThemeDialog(final Context context, int drawableId, final Tone tone,
			int buttonTextId, boolean cancelable, final String twitterString) {
		super(context, R.style.themeDialog);
		// The application context must be ToplantidayimApplication_, because both the tone list
		// fragment and the tracker come from it; any other type makes this cast throw.
		final ToplantidayimApplication_ app = (ToplantidayimApplication_) context
				.getApplicationContext();
		final ToneListFragment toneList = (ToneListFragment) app.getToneListFragment();
		analyticsEvent("Screen View", "TwitterShareDialog_start",app);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_theme);

		String text = app.getResources().getString(
				R.string.select_tone_successfully_toned);
		// MessageFormat puts the tone name in place of {0} in the resource text, and single quotes
		// in that text act as MessageFormat escapes.
		String stringMessage = MessageFormat.format(text, tone.getToneName());

		LinearLayout socialMediaLayout = (LinearLayout)findViewById(R.id.socialMediaLayout);
		socialMediaLayout.setVisibility(View.VISIBLE);
		final CheckBox twitter = (CheckBox)findViewById(R.id.checkboxShareTwitter);
		float scale = context.getResources().getDisplayMetrics().density;
		// Adds 10dp of left padding, converted to pixels and rounded by adding 0.5 before
		// truncating: density 2.0 gives 20.5, so 20 pixels, and density 1.5 gives 15.5, so 15.
		twitter.setPadding(
				twitter.getPaddingLeft() + (int)(10.0f * scale + 0.5f), 
				twitter.getPaddingTop(),
				twitter.getPaddingRight(),
				twitter.getPaddingBottom());
		twitter.setChecked(true);
		
		
		Button dialogButton = (Button) findViewById(R.id.buttonNeutralThemeDialog);
		dialogButton.setBackgroundResource(R.color.tp_select_tone_button);
		dialogButton.setText(buttonTextId);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The checkbox is read when the button is pressed, not when the dialog is built,
				// and the analytics event below is sent whether or not sharing happened.
				if(twitter.isChecked()){
					toneList.shareOnTwitter(twitterString);
				}
				analyticsEvent("Screen View", "And_twitter_kapali",app);
				dismiss();
			}
		});

		TextView textView1 = (TextView) findViewById(R.id.textViewThemeDialog1);
		// The message is parsed as HTML so that markup in the string resource renders as styling.
		textView1.setText(Html.fromHtml(stringMessage));
		Linkify.addLinks(textView1,Linkify.ALL);

		TextView textView2 = (TextView) findViewById(R.id.textViewThemeDialog2);
		textView2.setText(Html.fromHtml(twitterString));
		textView2.setBackgroundColor(app.getResources().getColor(
				R.color.twitter_text_bg));
		textView2.setTypeface(null, Typeface.ITALIC);
		// The share text appears as a quoted preview: italic, 12 scaled pixels, on the twitter
		// text background color.
		textView2.setTextSize(12.0f);
		Linkify.addLinks(textView2,Linkify.ALL);
		ImageView imageView = (ImageView) findViewById(R.id.imageViewThemeDialog);
		imageView.setImageResource(drawableId);

		setCancelable(cancelable);

	}
	/**
	 * Gets the application's tracker, turns on advertising id collection and sends one event with
	 * the given category and action and the label Android. Any exception, including a failed cast
	 * when context is not the application object, is caught and goes no further.
	 */
	void analyticsEvent(String category, String action,Context context){
		try {
			Tracker t = ((ToplantidayimApplication) context).getTracker(
					ToplantidayimApplication.TrackerName.APP_TRACKER);
			t.enableAdvertisingIdCollection(true);
			// Build and send an Event.
			t.send(new HitBuilders.EventBuilder().setCategory(category)
					.setAction(action).setLabel("Android").build());
		} catch (Exception e) {
		}
	}
}
