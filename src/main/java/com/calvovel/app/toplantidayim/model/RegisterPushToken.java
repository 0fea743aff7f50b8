/*
 * Request body carrying the device's push token, with a print form for logs.
 */
package com.calvovel.app.toplantidayim.model;

public class RegisterPushToken extends BaseModel {

    private String pushToken;

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public String print() {
        return "{ " +
                "[pushToken]: " + getPushToken() +
                " }";
    }
}
