/*
 * Carries a single msisdn string with a getter only; print wraps it in the shared "{ [field]:
 * value }" log form.
 */
package com.calvovel.app.toplantidayim.model;

public class GetMsisdnFromTurkcell extends BaseModel {

    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }

    @Override
    public String print() {
        return "{ " +
            "[msisdn]: " + getMsisdn() +
            " }";
    }
}
