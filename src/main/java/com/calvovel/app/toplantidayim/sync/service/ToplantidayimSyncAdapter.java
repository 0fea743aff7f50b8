/*
 * Reads the device's upcoming calendar occurrences and hands them to the application during a
 * framework sync. onPerformSync stops early unless a password is stored and the active flag is
 * set. It then calls readCalendar, which narrows the data in three query stages: visible calendars
 * tied to an email-named device account, events in those calendars owned by such an account, and
 * instances of those events in the next two weeks. The result goes to submitCalendarEvents
 * together with the time the sync started.
 */
package com.calvovel.app.toplantidayim.sync.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.util.Log;
import android.util.Patterns;

import com.calvovel.app.toplantidayim.application.ToplantidayimApplication_;
import com.calvovel.app.toplantidayim.model.CalendarEvents;
import com.calvovel.app.toplantidayim.model.Event;

import java.util.Calendar;
import java.util.HashSet;
import java.util.regex.Pattern;

public class ToplantidayimSyncAdapter extends AbstractThreadedSyncAdapter {

    ToplantidayimApplication_ app;

    // Define a variable to contain a content resolver instance
    ContentResolver mContentResolver;

    Context mContext;

    static final String LOG_TAG = ToplantidayimSyncAdapter.class.getSimpleName();

    public ToplantidayimSyncAdapter(Context context, boolean autoInitialize) {

        super(context, autoInitialize);
        /*
         * If your app uses a content resolver, get an instance of it
         * from the incoming Context
         */
        mContentResolver = context.getContentResolver();
        mContext = context;
        // Casts to the generated application subclass; this throws ClassCastException if the
        // application context is of another type.
        app = (ToplantidayimApplication_) mContext.getApplicationContext();
    }


    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

        // A missing stored password means the user has not registered, so nothing is read or
        // submitted.
        if (!app.getPermanentCache().password().exists()) {
            Log.i(LOG_TAG,
                    "Calender sync is started but user is not yet registered so just end sync progress!");
            return;
        }
        // An unset flag counts as false, so sync stays off until the setting is explicitly turned
        // on.
        if (!app.getPermanentCache().isToplantidayimActive().getOr(Boolean.FALSE)) {
            Log.i(LOG_TAG,
                    "Calender sync is started but sync is disabled in app settings!");
            return;
        }
        Log.i(LOG_TAG, "Calender sync is started");
        // Taken before the calendar is read, so the submitted time marks the start of the read,
        // not its end.
        long startTime = System.currentTimeMillis();
        CalendarEvents eventsToSync = readCalendar();
        app.submitCalendarEvents(eventsToSync, startTime);

    }

    // column  0      1              2                    3
    private static final String[] CALENDAR_PROJECTION = new String[]{
            Calendars._ID,
            Calendars.ACCOUNT_NAME,
            Calendars.CALENDAR_DISPLAY_NAME,
            Calendars.OWNER_ACCOUNT,
    };

    // column  0       1             2                     3
    private static final String[] EVENT_PROJECTION = new String[]{
            Events._ID,
            Events.ACCOUNT_NAME,
            Events.CALENDAR_DISPLAY_NAME,
            Events.OWNER_ACCOUNT,
    };

    /**
     * Never returns null: the result is empty when no account matches. If any query yields a null
     * cursor, the method returns at once with whatever events were gathered so far.
     */
    public CalendarEvents readCalendar() {

        ContentResolver cr = mContentResolver;
        // Sets collapse duplicates, so a calendar matched by several fields or accounts, or an
        // event matched twice, is queried only once.
        HashSet<String> calendarIds = new HashSet<String>();
        HashSet<String> eventIds = new HashSet<String>();
        CalendarEvents eventsToSync = new CalendarEvents();

        //used for access calendar db
        Uri calendarUri = Calendars.CONTENT_URI;
        Uri eventUri = Events.CONTENT_URI;
        //used for access event db
        Uri instanceUri = Instances.CONTENT_URI;

        HashSet<String> emailAccounts = new HashSet<String>();

        /* Let's check email accounts on phone before */
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager accountManager = AccountManager.get(mContext);
        Account[] accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                emailAccounts.add(account.name);
            }
        }

        //first set selector and selection strings
        String selection = Calendars.VISIBLE + " = ?"; // only get visible calendars
        // VISIBLE is stored as an integer, so "1" selects only calendars marked visible.
        String[] selectionArgs = new String[]{"1"};

        Cursor cur = cr.query(calendarUri, CALENDAR_PROJECTION, selection, selectionArgs, null); // get calendars that only visible
        if (cur == null) {
            Log.wtf(LOG_TAG, "calendar cursor is null wtf is happening?");
            return eventsToSync;
        }
        while (cur != null && cur.moveToNext()) {
            String accountName = cur.getString(1);
            String displayName = cur.getString(2);
            String ownerAccount = cur.getString(3);
            //handle all fields
            for (String accountStr : emailAccounts) {
                // A calendar is kept if its account name, owner account or display name equals any
                // email account, ignoring case; column 0 is its id per CALENDAR_PROJECTION.
                if (accountStr.equalsIgnoreCase(accountName) || accountStr.equalsIgnoreCase(ownerAccount) || accountStr.equalsIgnoreCase(displayName)) {
                    calendarIds.add(cur.getString(0));
                }
            }
        }
        cur.close();

        //set selection index and args
        for (String id : calendarIds) {
            // One query runs per calendar id, with the id passed as a bound argument.
            selection = Events.CALENDAR_ID + " = ?";
            selectionArgs = new String[]{id};

            cur = cr.query(eventUri, EVENT_PROJECTION, selection, selectionArgs, null); // get event that belongs to selected calendar
            if (cur == null) {
                Log.wtf(LOG_TAG, "event cursor is null wtf is happening?");
                return eventsToSync;
            }
            while (cur != null && cur.moveToNext()) {
                for (String emailStr : emailAccounts) {
                    // Only events whose owner account (column 3) matches an email account are
                    // kept, so an event in a matched calendar with a different owner is dropped.
                    String owner = cur.getString(3);
                    if (emailStr.equalsIgnoreCase(owner)) {
                        // add event id list
                        eventIds.add(cur.getString(0));
                    }
                }
            }
            cur.close();
        }

        Calendar beginTime = Calendar.getInstance();
        long startMillis = beginTime.getTimeInMillis();

        Calendar endTime = Calendar.getInstance();
        // Adding two weeks of year gives a window of 14 days from now; for example, a sync at noon
        // on a Monday covers occurrences until noon two Mondays later.
        endTime.add(Calendar.WEEK_OF_YEAR, 2);
        long endMillis = endTime.getTimeInMillis();

        // restrict instances to the next two weeks
        Uri.Builder builtUpon = instanceUri.buildUpon();
        // The instances URI must carry begin and then end millis as path segments; the provider
        // returns occurrences in that range, with recurring events expanded.
        ContentUris.appendId(builtUpon, startMillis);
        ContentUris.appendId(builtUpon, endMillis);
        instanceUri = builtUpon.build();

        String[] projectionSync = new String[]{Instances.EVENT_ID,
                Instances.BEGIN, Instances.END};

        //read all with filtered set event ids
        for (String eventId : eventIds) {
            // Each matched event is queried separately, so one recurring event can add several
            // Event entries, one per occurrence in the window.
            selection = Instances.EVENT_ID + " = ?";
            selectionArgs = new String[]{eventId};

            cur = cr.query(instanceUri, projectionSync,
                    selection, selectionArgs, null);
            if (cur == null) {
                Log.wtf(LOG_TAG, "instance cursor is null wtf is happening?");
                return eventsToSync;
            }
            while (cur != null && cur.moveToNext()) {
                // BEGIN and END are epoch milliseconds, read as strings and passed with the event
                // id to Event.
                eventsToSync.getEvents().add(new Event(cur.getString(0), cur.getString(1), cur.getString(2)));
            }
            cur.close();
        }
        return eventsToSync;
    }

}
