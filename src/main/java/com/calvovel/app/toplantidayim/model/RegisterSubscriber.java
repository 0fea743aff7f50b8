/*
 * Request body for registering a subscriber: an msisdn and a sendSms flag, both mutable.
 * SubscriberAdminClientIF_.registerSubscriber posts it as the HTTP entity.
 */
package com.calvovel.app.toplantidayim.model;

public class RegisterSubscriber extends BaseModel {

    private String msisdn;
    /**
     * Boxed Boolean, so if it is never set it stays null rather than false.
     */
    private Boolean sendSms;


    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public Boolean getSendSms() {
        return sendSms;
    }

    public void setSendSms(Boolean sendSms) {
        this.sendSms = sendSms;
    }

    @Override
    public String print() {
        return "{ " +
                "[msisdn]: " + getMsisdn() +
                ", [sendSms]: " + getSendSms()+
                " }";
    }
}
