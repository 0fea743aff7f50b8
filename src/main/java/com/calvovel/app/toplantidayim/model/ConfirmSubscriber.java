/*
 * Request body with a phone number and a confirmation token. print formats both for logs.
 */
package com.calvovel.app.toplantidayim.model;

public class ConfirmSubscriber extends BaseModel {

    private String msisdn;
    /**
     * The four-digit confirmation token sent by SMS.
     */
    private String token;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String print() {
        // The token appears in full in this text.
        return "{ " +
                "[msisdn]: " + getMsisdn() +
                ", [token]: " + getToken() +
                " }";
    }
}
