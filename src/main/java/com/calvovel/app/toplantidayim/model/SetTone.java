/*
 * Holds only a toneId, boxed so it is null until setToneId is called; print shows that single
 * field.
 */
package com.calvovel.app.toplantidayim.model;

public class SetTone extends BaseModel {

    private Integer toneId;

    public Integer getToneId() {
        return toneId;
    }

    public void setToneId(Integer toneId) {
        this.toneId = toneId;
    }

    @Override
    public String print() {
        return "{ " +
                "[toneId]: " + getToneId() +
                " }";
    }
}
