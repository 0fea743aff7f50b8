/*
 * Read-only snapshot of a subscriber account: identity values (id, msisdn, deviceId, pushToken),
 * status strings, three counters, an optional nested Tone and a last sync time, all exposed
 * through getters with no setters. print builds the log text field by field in a fixed order. It
 * masks the password and hands the nested tone to Tone.print, so the whole object renders as one
 * flat string with the tone's own braces nested inside.
 */
package com.calvovel.app.toplantidayim.model;

public class Subscriber extends BaseModel {

    private Integer subscriberId;

    private String msisdn;

    /**
     * Never printed as stored: print replaces any non-null value with asterisks.
     */
    private String password;

    private String pushToken;

    private String deviceId;

    private String subscriberStatus;

    private String mppStatus;

    /**
     * The counters are boxed Integers, so a missing value is null rather than zero.
     */
    private Integer registerCount;

    private Integer confirmationCount;

    private Integer confirmationSmsCount;  // how many confirmation sms sent

    private String protonStatus;

    /**
     * Optional nested tone; print checks it for null before calling into it.
     */
    private Tone tone;

    /**
     * Kept as a string; no time parsing happens in this class.
     */
    private String lastSyncTime;

    public Integer getSubscriberId() {
        return subscriberId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPassword() {
        return password;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubscriberStatus() {
        return subscriberStatus;
    }

    public String getMppStatus() {
        return mppStatus;
    }

    public Integer getRegisterCount() {
        return registerCount;
    }

    public Integer getConfirmationCount() {
        return confirmationCount;
    }

    public Integer getConfirmationSmsCount() {
        return confirmationSmsCount;
    }

    public String getProtonStatus() {
        return protonStatus;
    }

    public Tone getTone() {
        return tone;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    @Override
    public String print() {
        // Appends each label followed by its value, so moving one append without its partner
        // shifts every later label.
        StringBuilder sb = new StringBuilder();

        sb.append("{ ");
        sb.append("[subscriberId]: ");
            sb.append(getSubscriberId());
            sb.append(", [msisdn]: ");
            sb.append(getMsisdn());
            sb.append(", [password]: ");
            // A non-null password always prints as six asterisks, whatever its length, so the log
            // reveals neither its content nor its length. A null password is passed to append as a
            // null String and prints as the text null.
            sb.append(getPassword() == null ? null : "******");
            sb.append(", [pushToken]: ");
            sb.append(getPushToken());
            sb.append(", [deviceId]: ");
            sb.append(getDeviceId());
            sb.append(", [subscriberStatus]: ");
            sb.append(getSubscriberStatus());
            sb.append(", [mppStatus]: ");
            sb.append(getMppStatus());
            sb.append(", [registerCount]: ");
            sb.append(getRegisterCount());
            sb.append(", [confirmationCount]: ");
            sb.append(getConfirmationCount());
            sb.append(", [confirmationSmsCount]: ");
            sb.append(getConfirmationSmsCount());
            sb.append(", [protonStatus]: ");
            sb.append(getProtonStatus());
            sb.append(", [tone]: ");
            // The null check avoids calling print on a missing tone. A present tone nests its own
            // braces, for example "[tone]: { [toneId]: 5, ... }".
            sb.append(getTone() == null ? null : getTone().print());
            sb.append(", [lastSyncTime]: ");
            sb.append(getLastSyncTime());
        sb.append(" }");

        return sb.toString();
    }
}
