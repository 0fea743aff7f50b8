/*
 * Describes one tone: numeric id, code, name, status, and image and audio urls, all read-only
 * through getters. print lists them in the same braces form as the other models.
 */
package com.calvovel.app.toplantidayim.model;

public class Tone extends BaseModel {

    private Integer toneId;
    private String toneCode;
    private String imageUrl;
    /**
     * Reachable only through getImageUrl3; it is not part of the print output.
     */
    private String imageUrl3;
    private String audioUrl;
    private String toneName;
    private String toneStatus;

    public Integer getToneId() {
        return toneId;
    }

    public String getToneCode() {
        return toneCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrl3() {
        return imageUrl3;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getToneName() {
        return toneName;
    }

    public String getToneStatus() {
        return toneStatus;
    }

    @Override
    public String print() {
        // Null fields appear as the text null; field order here fixes the order in logs.
        return "{ " +
                "[toneId]: " + getToneId() +
                ", [toneCode]: " + getToneCode() +
                ", [imageUrl]: " + getImageUrl() +
                ", [audioUrl]: " + getAudioUrl() +
                ", [toneName]: " + getToneName() +
                ", [toneStatus]: " + getToneStatus() +
                " }";
    }
}
