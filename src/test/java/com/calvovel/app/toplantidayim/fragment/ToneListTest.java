/*
 * Exercises the tone list page: previews, group expansion and tone selection through
 * SelectToneDialog, checking the tone the backend stores and the result dialog. start gives each
 * listed tone's audio URL a 5000 ms MediaInfo in ShadowMediaPlayer, and playing reads TonePlayer's
 * private mediaPlayer to learn which preview runs. Selection either sets a calendar tone directly
 * or, with a picker index, a from-now tone for the hours at that index. The result dialog's text
 * and its share button are then checked.
 */
package com.calvovel.app.toplantidayim.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;

import com.calvovel.app.toplantidayim.AppTestBase;
import com.calvovel.app.toplantidayim.R;
import com.calvovel.app.toplantidayim.activity.ToplantidayimActivity_;
import com.calvovel.app.toplantidayim.cache.TemporaryCache_;
import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;
import com.calvovel.app.toplantidayim.custom.ProcessingDialog;
import com.calvovel.app.toplantidayim.custom.SelectToneDialog;
import com.calvovel.app.toplantidayim.media.TonePlayer;
import com.calvovel.app.toplantidayim.media.TonePlayer_;
import com.calvovel.app.toplantidayim.model.Tone;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ToneListTest extends AppTestBase {

    private ToplantidayimActivity_ activity;

    private void start() {
        signUp();
        activity = launch(new Intent());
        for (Tone tone : TemporaryCache_.getInstance_(app).getToneList()) {
            // MediaInfo(5000, 0) gives each source a 5000 ms duration and no preparation delay, so
            // a preview can start at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl(tone)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
    }

    private static String audioUrl(Tone tone) {
        // Must build the same URL the player is given, or the registered media info and the
        // data-source comparisons would not match.
        return ToplantidayimConstants.ASSETS_BASE_URL + tone.getAudioUrl();
    }

    private ExpandableListView toneList() {
        return (ExpandableListView) activity.findViewById(R.id.tonelist);
    }

    private Tone tone(int group) {
        return (Tone) toneList().getExpandableListAdapter().getGroup(group);
    }

    /** The data source of the preview that plays, or null. */
    private DataSource playing() throws Exception {
        Field field = TonePlayer.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(TonePlayer_.getInstance_(app));
        // Null when there is no player or it is not playing; otherwise the data source that the
        // shadow recorded.
        return player != null && player.isPlaying() ? shadowOf(player).getDataSource() : null;
    }

    private Button rowButton(int group, int id) {
        // Row buttons exist only in an expanded group's child view, so the group is opened and
        // laid out first.
        toneList().expandGroup(group);
        idle();
        return (Button) activity.findViewById(id);
    }

    private Dialog select(Dialog dialog, int pickerIndex) {
        if (pickerIndex >= 0) {
            // A non-negative index turns on from-now mode before setting the hours; -1 keeps
            // calendar mode.
            dialog.findViewById(R.id.checkboxFromNowSelectToneDialog).performClick();
            ((NumberPicker) dialog.findViewById(R.id.numberPickerSelectTone)).setValue(pickerIndex);
        }
        dialog.findViewById(R.id.buttonSelectToneDialog).performClick();
        // Returns whichever dialog came last, which is the result dialog once the request has
        // finished.
        return latestDialog();
    }

    private Dialog selectFromRow(int group, int pickerIndex) {
        rowButton(group, R.id.selectToneDialogButton).performClick();
        assertTrue(latestDialog() instanceof SelectToneDialog);
        return select(latestDialog(), pickerIndex);
    }

    @Test
    public void oneGroupIsOpenAtATimeAndOpeningOneStopsThePreview() throws Exception {
        start();
        activity.findViewById(R.id.buttonToneListenToplantidayimFragment).performClick();
        assertTrue(playing() != null);

        // Expanding a group stops the preview, and expanding another collapses the one that was
        // open.
        toneList().expandGroup(0);
        assertNull(playing());
        toneList().expandGroup(2);
        assertFalse(toneList().isGroupExpanded(0));
        assertTrue(toneList().isGroupExpanded(2));
    }

    @Test
    public void listenButtonsPlayTheToneAndStopOnASecondPress() throws Exception {
        start();
        Button listen = (Button) activity.findViewById(R.id.buttonToneListenToplantidayimFragment);

        listen.performClick();
        // The main page's listen button plays the first group's audio, and a second press stops
        // it.
        assertEquals(DataSource.toDataSource(audioUrl(tone(0))), playing());
        listen.performClick();
        assertNull(playing());

        // Each row's own listen button plays that row's tone.
        rowButton(1, R.id.toneListenButton).performClick();
        assertEquals(DataSource.toDataSource(audioUrl(tone(1))), playing());
    }

    @Test
    public void calendarToneIsSetShownAndNamed() {
        start();

        Dialog result = selectFromRow(1, -1);
        // After a calendar-mode selection of group 1, the backend stores toneId 4 for the
        // subscriber.
        assertEquals(4, backend.subscriber(msisdn).getAsJsonObject("tone").get("toneId").getAsInt());
        assertEquals("Meşgulüm", ((Button) activity.findViewById(R.id.buttonToneSelectToplantidayimFragment)).getText().toString());
        assertTrue(result.isShowing());
        assertEquals("Meşgulüm tonunuz başarıyla ayarlandı.", dialogText());
    }

    @Test
    public void fromNowToneTakesTheHoursOfThePickersLabel() {
        start();
        // The hours expected for picker indexes 0 to 5, in the order the picker lists them.
        int[] hours = {1, 2, 3, 6, 12, 24};

        for (int index = 0; index < hours.length; index++) {
            Dialog result = selectFromRow(1, index);
            assertEquals(hours[index], backend.subscriber(msisdn).get("immediateDuration").getAsInt());
            assertTrue(result.isShowing());
            // Below 24 the text names the number of hours; 24 gets the whole-day text.
            assertEquals(hours[index] < 24 ? hours[index] + " saat boyunca meşgulüm, mesajla ulaşın."
                    : "Bugün meşgulüm, mesajla ulaşın.", dialogText());
        }
        assertEquals("Meşgulüm", ((Button) activity.findViewById(R.id.buttonToneSelectToplantidayimFragment)).getText().toString());
    }

    @Test
    public void twitterShareOpensTheComposerOnlyWhenChecked() throws Exception {
        start();

        // Index 3 stands for 6 hours, which matches the tweet text below.
        Dialog result = selectFromRow(1, 3);
        // With the share checkbox on, as it is by default here, the neutral button opens the
        // composer, and it closes the dialog either way.
        result.findViewById(R.id.buttonNeutralThemeDialog).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        // The tweet text is URL-encoded as UTF-8 and appended as the text parameter.
        assertEquals("https://twitter.com/intent/tweet?text="
                + URLEncoder.encode("6 saat boyunca meşgulüm, mesajla ulaşın.", "UTF-8"), tweet.getDataString());
        assertFalse(result.isShowing());

        result = selectFromRow(1, 3);
        ((CheckBox) result.findViewById(R.id.checkboxShareTwitter)).setChecked(false);
        result.findViewById(R.id.buttonNeutralThemeDialog).performClick();
        // With the box unchecked, no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(result.isShowing());
    }

    @Test
    public void refusedOrFailedToneRequestsShowTheFailureDialog() {
        start();
        // A tone built only from JSON, with id 99, used as the case the backend refuses.
        Tone unknown = new Gson().fromJson("{\"toneId\":99,\"toneName\":\"Yok\"}", Tone.class);

        for (int pickerIndex : new int[] {-1, 3}) {
            for (Tone tone : new Tone[] {unknown, tone(2)}) {
                // For the unknown tone the real password is kept, so the backend refuses the tone
                // itself; for the listed tone a wrong password makes the backend refuse the
                // credentials.
                permanentCache.password().put(tone == unknown ? backendValue("password") : "wrong");
                Dialog result = select(new SelectToneDialog(activity, tone), pickerIndex);
                assertFalse(result instanceof ProcessingDialog);
                assertTrue(result.isShowing());
                assertEquals(activity.getString(R.string.select_tone_failed_toned), dialogText());
                // toneId stays 6 through all four rounds, so no failed request changed the stored
                // tone.
                assertEquals(6, backend.subscriber(msisdn).getAsJsonObject("tone").get("toneId").getAsInt());
            }
        }
    }
}
