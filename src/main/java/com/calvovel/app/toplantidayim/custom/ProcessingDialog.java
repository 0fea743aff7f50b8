/*
 * Shows a dialog with no title while work runs. It uses the processingDialog style and the
 * dialog_processing layout.
 */
package com.calvovel.app.toplantidayim.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.calvovel.app.toplantidayim.R;

/******************************************************************
* Untitled, non-cancelable processing dialog.
*******************************************************************/

public class ProcessingDialog extends Dialog {
	
	/**
	 * The title feature is removed before the content view is set, as Android requires.
	 */
	public ProcessingDialog(Context context) {
		super(context, R.style.processingDialog);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_processing);
		setCancelable(false);
	}

}
