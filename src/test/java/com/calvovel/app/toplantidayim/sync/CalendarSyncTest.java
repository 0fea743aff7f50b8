/*
 * Runs the app's sync adapter against a calendar provider registered under CalendarContract's
 * authority and filled before each test, then checks which events reach the backend. fillCalendar
 * mixes calendars and events that differ in visibility, account and owner, with instances tomorrow
 * and beyond two weeks, so only one instance passes. Sync posts only for a signed-up, active
 * subscriber whom the backend accepts, and the last sync time is recorded only on success. The
 * last test checks the account's sync settings and that a provider-change broadcast requests one
 * manual, expedited sync.
 */
package com.calvovel.app.toplantidayim.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

import com.calvovel.app.toplantidayim.AppTestBase;
import com.calvovel.app.toplantidayim.application.ToplantidayimApplication;
import com.calvovel.app.toplantidayim.model.Subscriber;
import com.calvovel.app.toplantidayim.sync.service.ToplantidayimSyncAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import standin.CalendarProviderStandIn;

public class CalendarSyncTest extends AppTestBase {

    /**
     * One hour in milliseconds; the day and two-week offsets below are built from it.
     */
    private static final long HOUR = 3600000L;
    /**
     * The account whose sync is both requested and performed, made from the app's own name and
     * type constants.
     */
    private static final Account APP_ACCOUNT = new Account(ToplantidayimApplication.ACCOUNT_NAME, ToplantidayimApplication.ACCOUNT_TYPE);

    private long tomorrow;

    private void insert(Uri uri, Object... pairs) {
        // Arguments alternate column name and value, and every value is stored in its string form;
        // an odd count throws ArrayIndexOutOfBoundsException.
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        app.getContentResolver().insert(uri, values);
    }

    /**
     * The device has one e-mail account. Only event 11 is both in a visible calendar of it and
     * owned by it; it has one instance tomorrow and one beyond two weeks. Calendar 4 of that account,
     * and so its event 41, has no owner.
     */
    @Before
    public void fillCalendar() {
        // Registers CalendarProviderStandIn under the calendar authority, so both these inserts
        // and the adapter's queries reach it.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        shadowOf(AccountManager.get(app)).addAccount(new Account("ali@example.com", "com.google"));
        insert(Calendars.CONTENT_URI, Calendars._ID, 1, Calendars.ACCOUNT_NAME, "ali@example.com", Calendars.CALENDAR_DISPLAY_NAME, "İş", Calendars.OWNER_ACCOUNT, "ali@example.com", Calendars.VISIBLE, 1);
        insert(Calendars.CONTENT_URI, Calendars._ID, 2, Calendars.ACCOUNT_NAME, "ali@example.com", Calendars.CALENDAR_DISPLAY_NAME, "Gizli", Calendars.OWNER_ACCOUNT, "ali@example.com", Calendars.VISIBLE, 0);
        insert(Calendars.CONTENT_URI, Calendars._ID, 3, Calendars.ACCOUNT_NAME, "veli@example.com", Calendars.CALENDAR_DISPLAY_NAME, "Veli", Calendars.OWNER_ACCOUNT, "veli@example.com", Calendars.VISIBLE, 1);
        insert(Calendars.CONTENT_URI, Calendars._ID, 4, Calendars.ACCOUNT_NAME, "ali@example.com", Calendars.CALENDAR_DISPLAY_NAME, "Yerel", Calendars.VISIBLE, 1);
        insert(Events.CONTENT_URI, Events._ID, 11, Events.CALENDAR_ID, 1, Events.OWNER_ACCOUNT, "ali@example.com");
        insert(Events.CONTENT_URI, Events._ID, 12, Events.CALENDAR_ID, 1, Events.OWNER_ACCOUNT, "veli@example.com");
        insert(Events.CONTENT_URI, Events._ID, 21, Events.CALENDAR_ID, 2, Events.OWNER_ACCOUNT, "ali@example.com");
        insert(Events.CONTENT_URI, Events._ID, 31, Events.CALENDAR_ID, 3, Events.OWNER_ACCOUNT, "veli@example.com");
        insert(Events.CONTENT_URI, Events._ID, 41, Events.CALENDAR_ID, 4);
        // Read once per test, so the instance times below are known exactly and can be compared
        // with what is posted.
        tomorrow = System.currentTimeMillis() + 24 * HOUR;
        for (int eventId : new int[] {11, 12, 21, 31, 41}) {
            insert(Instances.CONTENT_URI, Instances.EVENT_ID, eventId, Instances.BEGIN, tomorrow, Instances.END, tomorrow + HOUR);
        }
        // Event 11's second instance starts 15 days from now, beyond the two-week window, so it is
        // not posted.
        insert(Instances.CONTENT_URI, Instances.EVENT_ID, 11, Instances.BEGIN, tomorrow + 14 * 24 * HOUR, Instances.END, tomorrow + 15 * 24 * HOUR);
    }

    private void sync() {
        // Calls onPerformSync directly with empty extras and a null provider client, so the sync
        // runs on this thread before the assertions.
        new ToplantidayimSyncAdapter(app, true).onPerformSync(APP_ACCOUNT, new Bundle(), CalendarContract.AUTHORITY, null, new SyncResult());
    }

    @Test
    public void syncPostsTheOwnEventsOfTheNextTwoWeeks() {
        Subscriber subscriber = signUp();
        permanentCache.isToplantidayimActive().put(true);
        long start = System.currentTimeMillis();

        sync();
        // Only the tomorrow instance of event 11 is posted, with its begin and end as epoch
        // milliseconds.
        assertEquals(1, backend.events(subscriber.getSubscriberId()).size());
        JsonObject event = backend.events(subscriber.getSubscriberId()).get(0).getAsJsonObject();
        assertEquals("11", event.get("eventId").getAsString());
        assertEquals(String.valueOf(tomorrow), event.get("startTime").getAsString());
        assertEquals(String.valueOf(tomorrow + HOUR), event.get("endTime").getAsString());
        // The success time is written during the sync, so it is no earlier than the time taken
        // just before it.
        assertTrue(permanentCache.lastSuccesfulSync().get() >= start);
    }

    @Test
    public void syncSendsNothingUnlessRegisteredActiveAndAccepted() {
        permanentCache.isToplantidayimActive().put(true);
        // assertSame on the last recorded headers shows whether any request reached the backend;
        // without a sign-up none does.
        Object headers = backend.lastHeaders();
        sync();
        assertSame(headers, backend.lastHeaders());

        Subscriber subscriber = signUp();
        // Signed up but inactive: still no request.
        permanentCache.isToplantidayimActive().put(false);
        headers = backend.lastHeaders();
        sync();
        assertSame(headers, backend.lastHeaders());

        permanentCache.isToplantidayimActive().put(true);
        // Active with a refused password: no events are stored and the last sync time stays 0.
        permanentCache.password().put("wrong");
        sync();
        assertEquals(0, backend.events(subscriber.getSubscriberId()).size());
        assertEquals(0L, (long) permanentCache.lastSuccesfulSync().get());
    }

    @Test
    public void calendarChangeAsksForASyncOfTheAppsAccount() {
        // The app's account must be syncable for the calendar authority and set to sync
        // automatically.
        assertEquals(1, ContentResolver.getIsSyncable(APP_ACCOUNT, CalendarContract.AUTHORITY));
        assertTrue(ContentResolver.getSyncAutomatically(APP_ACCOUNT, CalendarContract.AUTHORITY));

        // Robolectric registers the manifest's receivers by their actions alone, so no data here.
        app.sendBroadcast(new Intent(Intent.ACTION_PROVIDER_CHANGED));
        idle();
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(APP_ACCOUNT, CalendarContract.AUTHORITY);
        // Exactly one sync request, flagged manual and expedited so that it runs right away.
        assertEquals(1, status.syncRequests);
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED));
    }
}
