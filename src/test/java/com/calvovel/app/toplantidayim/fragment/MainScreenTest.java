/*
 * Drives the main screen after a real sign-up: start stores credentials and launches the activity,
 * and each test clicks views and then compares them with the permanent cache and the backend's
 * record. The assertions that follow each performClick expect the request and its screen update to
 * have finished by then. Each flow must end without a ProcessingDialog still showing. Failures are
 * caused by overwriting the stored password, which the backend then refuses.
 */
package com.calvovel.app.toplantidayim.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calvovel.app.toplantidayim.AppTestBase;
import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.custom.ProcessingDialog;
import com.calvovel.app.toplantidayim.model.Tone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MainScreenTest extends AppTestBase {

    private ToplantidayimActivity_ activity;

    /**
     * Credentials are stored before launch because the activity uses them while starting, as the
     * refused-credentials test shows.
     */
    private void start() {
        signUp();
        activity = launch(new Intent());
    }

    private CheckBox checkbox() {
        return (CheckBox) activity.findViewById(R.id.checkboxToplantidayim);
    }

    private String text2() {
        return ((TextView) activity.findViewById(R.id.textViewToplantidayimFragmentText2)).getText().toString();
    }

    private void assertNoProcessingDialog() {
        // Passes when there is no dialog, when the current dialog is another type, or when a
        // ProcessingDialog has been dismissed; it fails only for a ProcessingDialog that is still
        // showing.
        assertFalse(ToplantidayimApplication_.getInstance().getDialog() instanceof ProcessingDialog
                && ToplantidayimApplication_.getInstance().getDialog().isShowing());
    }

    @Test
    public void startShowsTheSubscribersStatusToneAndTheToneList() {
        start();

        assertTrue(checkbox().isChecked());
        assertEquals(activity.getString(R.string.toplantidayim_fragment_text_2), text2());
        Button toneButton = (Button) activity.findViewById(R.id.buttonToneSelectToplantidayimFragment);
        assertEquals("Toplantıdayım", toneButton.getText().toString());
        // The active state shows as the active background drawable and a top compound drawable,
        // and the activation button below stays hidden.
        assertEquals(R.drawable.button_toplantidayim_active, shadowOf(toneButton.getBackground()).getCreatedFromResId());
        assertTrue(toneButton.getCompoundDrawables()[1] != null);
        assertEquals(View.GONE, activity.findViewById(R.id.buttonActivityToplantidayimFragment).getVisibility());
        assertTrue(permanentCache.isToplantidayimActive().get());
        assertNoProcessingDialog();

        ExpandableListView toneList = (ExpandableListView) activity.findViewById(R.id.tonelist);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < toneList.getExpandableListAdapter().getGroupCount(); i++) {
            names.add(((Tone) toneList.getExpandableListAdapter().getGroup(i)).getToneName());
        }
        // The adapter's group order must equal the order of the backend's tone names.
        assertEquals(backend.toneNames(), names);
    }

    @Test
    public void startWithRefusedCredentialsShowsTheDefaultError() {
        signUp();
        // The backend refuses this password, so the startup requests fail.
        permanentCache.password().put("wrong");
        activity = launch(new Intent());

        assertEquals(activity.getString(R.string.dialog_default_error), dialogText());
        assertTrue(latestDialog().isShowing());
        assertNoProcessingDialog();
    }

    @Test
    public void meetingModeFollowsTheBackendBothWays() {
        start();

        // Unchecking sets PASSIVE on the backend, switches the text, shows the activation button
        // and clears the cached flag.
        checkbox().performClick();
        assertEquals("PASSIVE", backendValue("protonStatus"));
        assertFalse(checkbox().isChecked());
        // Every log line is scanned for the stored password, so no request logging may print it.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(permanentCache.password().get()));
        }
        assertEquals(activity.getString(R.string.toplantidayim_fragment_text_2_inactive), text2());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonActivityToplantidayimFragment).getVisibility());
        assertFalse(permanentCache.isToplantidayimActive().get());
        assertNoProcessingDialog();

        // The activation button is the way back to ACTIVE, and it also rechecks the box.
        activity.findViewById(R.id.buttonActivityToplantidayimFragment).performClick();
        assertEquals("ACTIVE", backendValue("protonStatus"));
        assertTrue(checkbox().isChecked());
        assertEquals(activity.getString(R.string.toplantidayim_fragment_text_2), text2());
        assertTrue(permanentCache.isToplantidayimActive().get());
        assertNoProcessingDialog();
    }

    @Test
    public void statusErrorsShowTheBackendsTextOrTheDefaultError() {
        start();
        // The page-0 fragment is looked up by the tag FragmentPagerAdapter gives its pages, which
        // is built from the pager's view id and the item index.
        ToplantidayimFragment fragment = (ToplantidayimFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");

        // An unknown status returns null and puts the backend's own error text in the dialog.
        assertEquals(null, fragment.setProtonStatus("ASLEEP"));
        assertEquals("Geçersiz durum", dialogText());
        assertTrue(latestDialog().isShowing());

        // With a refused password the click does not stick: the backend stays ACTIVE, the box is
        // rechecked and the default error replaces any backend text.
        permanentCache.password().put("wrong");
        checkbox().performClick();
        assertEquals("ACTIVE", backendValue("protonStatus"));
        assertTrue(checkbox().isChecked());
        assertEquals(activity.getString(R.string.dialog_default_error), dialogText());
        assertNoProcessingDialog();
    }

    @Test
    public void toneButtonsTurnThePagerToTheToneList() {
        start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);

        // Both the large and the small tone buttons turn the pager to page 1; the pager is reset
        // to page 0 between them, so the second click is what moves it.
        activity.findViewById(R.id.buttonToneSelectToplantidayimFragment).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        activity.findViewById(R.id.buttonToneSelectSmallToplantidayimFragment).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void pushedMessageShowsOnce() {
        signUp();
        // The pushed message arrives as the NOTIFICATION_STR extra with markup, and the dialog
        // shows it as plain text.
        activity = launch(new Intent().putExtra("NOTIFICATION_STR", "<b>Yeni tonlar</b> geldi"));

        assertTrue(latestDialog().isShowing());
        assertEquals("Yeni tonlar geldi", dialogText());
        // The message is laid out across the dialog, not at the icon's width.
        assertTrue(latestDialog().findViewById(R.id.textViewThemeDialog2).getWidth()
                > latestDialog().findViewById(R.id.imageViewThemeDialog).getWidth());
        // The extra is removed once it has been shown, so the same intent does not show the
        // message again.
        assertFalse(activity.getIntent().hasExtra("NOTIFICATION_STR"));
    }
}
