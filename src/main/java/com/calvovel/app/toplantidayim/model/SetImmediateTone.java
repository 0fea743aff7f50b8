/*
 * Pairs a toneId with a duration, both boxed Integers that stay null until set; print shows both.
 */
package com.calvovel.app.toplantidayim.model;

public class SetImmediateTone extends BaseModel {

    private Integer toneId;
    /**
     * Not range-checked, so zero or negative values are stored as given.
     */
    private Integer duration;

    public Integer getToneId() {
        return toneId;
    }

    public void setToneId(Integer toneId) {
        this.toneId = toneId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public String print() {
        return "{ " +
                "[toneId]: " + getToneId() +
                ", [duration]: " + getDuration() +
                " }";
    }
}
