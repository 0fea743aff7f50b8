/*
 * Holds one application version record: id, version string, an update-needed flag and a url. It
 * has no setters or constructor arguments, so its fields stay null unless filled by reflection.
 */
package com.calvovel.app.toplantidayim.model;

public class ApplicationVersion extends BaseModel {

    private Integer applicationVersionId;
    private String version;
    private Boolean needsUpdate;
    private String url;

    public Integer getApplicationVersionId() {
        return applicationVersionId;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getNeedsUpdate() {
        return needsUpdate;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String print() {
        // Null fields print as the text null, because string concatenation converts them that way.
        return "{ " +
                "[applicationVersionId]: " + getApplicationVersionId() +
                ", [version]: " + getVersion() +
                ", [needsUpdate]: " + getNeedsUpdate() +
                ", [url]: " + getUrl() +
                " }";
    }
}
