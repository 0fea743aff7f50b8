/*
 * Lets the user choose how the given tone plays: by the calendar, or from now for a fixed duration
 * picked on a NumberPicker. The two checkboxes act as exclusive toggles, and the picker is enabled
 * only in from-now mode. The confirm button shows a ProcessingDialog, registers it with the
 * application, sends an analytics event and hands the choice to the ToneListFragment that the
 * application holds. The picker's wheel and text colors are set by reflection on its private
 * mSelectorWheelPaint field.
 */
package com.calvovel.app.toplantidayim.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.calvovel.app.toplantidayim.fragment.ToneListFragment;
import com.calvovel.app.toplantidayim.model.Tone;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;

public class SelectToneDialog extends Dialog {

    private static final String LOG_TAG = SelectToneDialog.class.getSimpleName();

	public SelectToneDialog(final Context context, final Tone currentTone) {
		super(context);
		// The application context must be ToplantidayimApplication_, and it must hold a
		// ToneListFragment, or these casts throw. The fragment is taken once, when the dialog is
		// built.
		final ToplantidayimApplication_ app = (ToplantidayimApplication_) context.getApplicationContext();
		final ToneListFragment toneListFragment = (ToneListFragment) app.getToneListFragment();

        analyticsEvent("Screen View", "SelectToneDialog_start", app);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_select_tone);
		
		NumberPicker np = (NumberPicker) findViewById(R.id.numberPickerSelectTone);
		CheckBox fromNowCheckBox = (CheckBox) findViewById(R.id.checkboxFromNowSelectToneDialog);
		CheckBox calendarSelectedCheckBox = (CheckBox) findViewById(R.id.checkboxCalendarSelectToneDialog);
		
		float scale = context.getResources().getDisplayMetrics().density;
		// Adds 10dp to the left padding, converted to pixels and rounded. At density 2.0,
		// (int)(20.5) gives 20 px.
		calendarSelectedCheckBox.setPadding(calendarSelectedCheckBox.getPaddingLeft() + (int)(10.0f * scale + 0.5f), calendarSelectedCheckBox.getPaddingTop(), calendarSelectedCheckBox.getPaddingRight(), calendarSelectedCheckBox.getPaddingBottom());
		fromNowCheckBox.setPadding(fromNowCheckBox.getPaddingLeft() + (int)(10.0f * scale + 0.5f), fromNowCheckBox.getPaddingTop(), fromNowCheckBox.getPaddingRight(), fromNowCheckBox.getPaddingBottom());
		
		// The dialog starts in calendar mode with the picker disabled.
		fromNowCheckBox.setChecked(false);
		calendarSelectedCheckBox.setChecked(true);
		np.setEnabled(false);
		
		// Indexes 0 to 5 show the six duration labels.
		np.setMaxValue(ToplantidayimConstants.TONE_DURATION_ARRAY.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(ToplantidayimConstants.TONE_DURATION_ARRAY);
        np.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so the value cannot be typed in.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        
        // If the private field is missing or not accessible, the error is logged and the picker
        // keeps its default colors.
        try{
        	Field selectWheel = np.getClass().getDeclaredField("mSelectorWheelPaint");
        	selectWheel.setAccessible(true);
        	((Paint)selectWheel.get(np)).setColor(context.getResources().getColor(R.color.tp_grey_button_pressed));
        	
        	setNumberPickerTextColor(np, context.getResources().getColor(R.color.tp_grey_button_pressed), context.getResources().getColor(R.color.tp_grey_button_pressed));
			np.invalidate();
		} catch (NoSuchFieldException e) {
			Log.e(LOG_TAG, "Error occured on SelectTone NumberPicker NoSuchFieldException: " + e);
		} catch (IllegalAccessException e) {
			Log.e(LOG_TAG, "Error occured on SelectTone NumberPicker IllegalAccessException: " + e);
		}
        
        // Unchecking one box checks the other, so at least one box stays checked. The two
        // listeners stop calling each other because setChecked only notifies when the state
        // actually changes. Example: unchecking calendar checks fromNow, whose listener sets
        // calendar to false again (no change, no callback), enables the picker and recolors it.
        calendarSelectedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				CheckBox fromNowCheckBox = (CheckBox) findViewById(R.id.checkboxFromNowSelectToneDialog);
				NumberPicker np = (NumberPicker) findViewById(R.id.numberPickerSelectTone);
				
				if(isChecked){
					fromNowCheckBox.setChecked(false);
					np.setEnabled(false);
					setNumberPickerTextColor(np, context.getResources().getColor(R.color.tp_grey_button_pressed), context.getResources().getColor(R.color.tp_grey_button_pressed));
				}else if(!isChecked){
					fromNowCheckBox.setChecked(true);
					np.setEnabled(true);
				}
			}
        	
        });
        fromNowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				CheckBox calendarSelectedCheckBox = (CheckBox) findViewById(R.id.checkboxCalendarSelectToneDialog);
				NumberPicker np = (NumberPicker) findViewById(R.id.numberPickerSelectTone);
				
				if(isChecked){
					calendarSelectedCheckBox.setChecked(false);
					np.setEnabled(true);
					setNumberPickerTextColor(np, context.getResources().getColor(R.color.tp_login_text), context.getResources().getColor(R.color.tp_login_text));
				}else if(!isChecked){
					calendarSelectedCheckBox.setChecked(true);
					np.setEnabled(false);
				}
			}
        	
        });
        
        
        // Any change of value switches the picker to the active text color.
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener(){
			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				setNumberPickerTextColor(picker, context.getResources().getColor(R.color.tp_login_text), context.getResources().getColor(R.color.tp_login_text));
			}
        });
		
		Button buttonSelectToneDialog = (Button) findViewById(R.id.buttonSelectToneDialog);
		buttonSelectToneDialog.setOnClickListener(new View.OnClickListener() {
		@Override
			public void onClick(View v) {
				CheckBox fromNowCheckBox = (CheckBox) findViewById(R.id.checkboxFromNowSelectToneDialog);
				CheckBox calendarSelectedCheckBox = (CheckBox) findViewById(R.id.checkboxCalendarSelectToneDialog);
				NumberPicker np = (NumberPicker) findViewById(R.id.numberPickerSelectTone);
				
				// Not cancellable by the user, so it stays up until code dismisses it. Shown before
				// the request, so that the result dialog replaces it.
				ProcessingDialog dialog = new ProcessingDialog(context);
				app.setDialog(dialog);
				dialog.show();
				
				if(fromNowCheckBox.isChecked()){
					
					// Only index 0 also sends an event with its label appended. Every from-now
					// choice sends the plain "And_Sureli" event.
					if( np.getValue() == 0 )
						analyticsEvent("Action", "And_Sureli_" + ToplantidayimConstants.TONE_DURATION_ARRAY[np.getValue()], app);
					analyticsEvent("Action", "And_Sureli", app);
					// Turns the chosen index into hours through its label. Index 3 gives "6 Saat",
					// which gives 6.
					toneListFragment.setSubscriberFromNowTone(ToplantidayimConstants.TONE_DURATION_MAP_STRING_TO_INT.get( ToplantidayimConstants.TONE_DURATION_ARRAY[np.getValue()] ) , currentTone);
				}else if(calendarSelectedCheckBox.isChecked()){
					analyticsEvent("Action", "And_Takvim", app);
					toneListFragment.setCalendarTone(currentTone);
				}
			}
		});
	}	
	
	/**
	 * Recolors the wheel paint and the first EditText child, then returns true. It returns false
	 * when there is no EditText child. A reflection failure is logged and the loop moves on to
	 * later children.
	 */
	public boolean setNumberPickerTextColor(NumberPicker numberPicker, int textColor, int wheelerColor) { 
		final int count = numberPicker.getChildCount(); 
		for(int i = 0; i < count; i++) { 
			View child = numberPicker.getChildAt(i); 
			if(child instanceof EditText){
				try{ 
					Field selectWheel = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint"); 
					selectWheel.setAccessible(true); 
					((Paint)selectWheel.get(numberPicker)).setColor(wheelerColor); 
					((EditText)child).setTextColor(textColor); 
					numberPicker.invalidate(); 
					return true; 
				} catch (NoSuchFieldException e) {
					Log.e(LOG_TAG, "Error occured on SelectTone NumberPicker NoSuchFieldException: " + e);
				} catch (IllegalAccessException e) {
					Log.e(LOG_TAG, "Error occured on SelectTone NumberPicker IllegalAccessException: " + e);
				} catch (IllegalArgumentException e) {
					Log.e(LOG_TAG, "Error occured on SelectTone NumberPicker IllegalArgumentException: " + e);
				} 
			}
		}
		return false; 
	} 

	/**
	 * The context must be ToplantidayimApplication. Any exception is swallowed, so a failure in
	 * analytics never interrupts the dialog. Every event carries the label "Android", and
	 * advertising ID collection is turned on with each call.
	 */
	void analyticsEvent(String category, String action, Context context){
        try {
            Tracker t = ((ToplantidayimApplication)context).getTracker(ToplantidayimApplication.TrackerName.APP_TRACKER);
            t.enableAdvertisingIdCollection(true);
            t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel("Android").build());
        } catch (Exception e) {
        }
    }
	
}
