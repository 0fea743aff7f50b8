/*
 * Holds an appsFlyerId and an idfa, both settable and stored as given.
 */
package com.calvovel.app.toplantidayim.model;

public class RegisterAppsFlyerId extends BaseModel {

    private String appsFlyerId;
    private String idfa;

    public String getAppsFlyerId() {
        return appsFlyerId;
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    @Override
    public String print() {
        // Only appsFlyerId is included, so idfa never appears in print or toString output.
        return "{ " +
                "[appsFlyerId]: " + getAppsFlyerId() +
                " }";
    }
}
