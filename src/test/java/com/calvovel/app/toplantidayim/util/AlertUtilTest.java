package com.calvovel.app.toplantidayim.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.calvovel.app.toplantidayim.AppTestBase;
import com.calvovel.app.toplantidayim.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AlertUtilTest extends AppTestBase {

    @Test
    public void requestAlertDialogShowsTheGivenTexts() {
        AlertUtil_.getInstance_(app).requestAlertDialog(R.string.app_name, R.string.dialog_default_error,
                R.string.dialog_default_button, false, null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.dialog_default_error), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(R.string.dialog_default_button), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
