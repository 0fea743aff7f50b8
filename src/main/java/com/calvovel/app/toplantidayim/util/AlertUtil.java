/*
 * Shows a simple alert dialog with a title, a message and one neutral button, using the context
 * that AlertUtil_ assigns.
 */
package com.calvovel.app.toplantidayim.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertUtil {

    Context context;

    void init() {


    }

    /**
     * All three text arguments are string resource ids; the dialog is built and shown at once, and
     * neutralListener runs when the button is pressed.
     */
    public void requestAlertDialog(int titleTextId, int messageTextId, int neutralButtonTextId, boolean cancelable, DialogInterface.OnClickListener neutralListener) {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(titleTextId);

        alertDialogBuilder
                .setMessage(messageTextId)
                .setCancelable(cancelable)
                .setNeutralButton(neutralButtonTextId, neutralListener);

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();


    }
}
