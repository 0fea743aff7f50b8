/*
 * Checks under Robolectric that AlertUtil_.requestAlertDialog shows a dialog in the activity it
 * was built for. The dialog must carry the given title, message and neutral-button texts, and it
 * must not be cancelable.
 */
package com.calvovel.app.toplantidayim.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.calvovel.app.toplantidayim.AppTestBase;
import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AlertUtilTest extends AppTestBase {

    @Test
    public void requestAlertDialogShowsTheGivenTextsInTheCallersActivity() {
        signUp();
        ToplantidayimActivity_ activity = launch(new Intent());
        AlertUtil_.getInstance_(activity).requestAlertDialog(R.string.app_name, R.string.dialog_default_error,
                R.string.dialog_default_button, false, null);

        // The shadow records the most recently shown dialog, so this test reads the dialog's state
        // without holding a reference to it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // AlertDialog wraps its context in a themed ContextWrapper, so the activity is found as
        // the base context and compared by identity.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        // Title and message are read through the shadow because AlertDialog has no public getters
        // for them.
        assertEquals(app.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.dialog_default_error), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(R.string.dialog_default_button), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
