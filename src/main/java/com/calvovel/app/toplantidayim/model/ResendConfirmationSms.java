/*
 * Request body naming the number to which the confirmation SMS is sent again.
 */
package com.calvovel.app.toplantidayim.model;

public class ResendConfirmationSms extends BaseModel {

    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    @Override
    public String print() {
        return "{ " +
                "[msisdn]: " + getMsisdn() +
                " }";
    }
}
