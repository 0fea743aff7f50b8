/*
 * Holds one protonStatus string, set through a parameter named state; print renders it in the
 * shared braces form.
 */
package com.calvovel.app.toplantidayim.model;

public class SetProtonStatus extends BaseModel{
    private String protonStatus;

    public String getProtonStatus() {
        return protonStatus;
    }

    /**
     * Stores the value as given, including null.
     */
    public void setProtonStatus(String state) {
        this.protonStatus = state;
    }

    @Override
    public String print() {
        return "{ " +
                "[protonStatus]: " + getProtonStatus() +
                " }";
    }
}
