/*
 * Keeps the app's lasting settings and login data in the private SharedPreferences file named
 * "PermanentCache" and exposes each stored key through a typed field accessor. Every accessor
 * names its key and the default the field reports when that key has never been written: an empty
 * string, 0, 0L or false. Values are read and written through the returned field objects, so
 * nothing is held in memory by this class itself.
 */
package com.calvovel.app.toplantidayim.cache;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class PermanentCache_
    extends SharedPreferencesHelper
{


    /**
     * Every instance opens the same named file in private mode, whichever Context is passed, so
     * all instances see the same values.
     */
    public PermanentCache_(Context context) {
        super(context.getSharedPreferences("PermanentCache", Context.MODE_PRIVATE));
    }

    public BooleanPrefField showIntro() {
        return booleanField("showIntro", false);
    }

    public BooleanPrefField msisdnEditable() {
        return booleanField("msisdnEditable", false);
    }

    public StringPrefField msisdn() {
        return stringField("msisdn", "");
    }

    public StringPrefField token() {
        return stringField("token", "");
    }

    public StringPrefField UUID() {
        return stringField("UUID", "");
    }

    /**
     * Defaults to 0 when no subscriber id has been stored.
     */
    public IntPrefField subscriberId() {
        return intField("subscriberId", 0);
    }

    public StringPrefField password() {
        return stringField("password", "");
    }

    public BooleanPrefField isToplantidayimActive() {
        return booleanField("isToplantidayimActive", false);
    }

    /**
     * Defaults to 0L until a sync time is written.
     */
    public LongPrefField lastSuccesfulSync() {
        return longField("lastSuccesfulSync", 0L);
    }

    public StringPrefField pushToken() {
        return stringField("pushToken", "");
    }

    public StringPrefField appsFlyerId() {
        return stringField("appsFlyerId", "");
    }

    public StringPrefField mobileConnectUUID() {
        return stringField("mobileConnectUUID", "");
    }

}
