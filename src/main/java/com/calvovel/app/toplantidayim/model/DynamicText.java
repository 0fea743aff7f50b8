/*
 * Holds a keyed text entry (id, key and value) with getters only. print renders all three in the
 * shared "{ [name]: value, ... }" form, and any unset field shows as null.
 */
package com.calvovel.app.toplantidayim.model;

public class DynamicText extends BaseModel {

    private Integer dynamicTextId;
    private String dynamicTextKey;
    private String dynamicTextValue;

    public Integer getDynamicTextId() {
        return dynamicTextId;
    }

    public String getDynamicTextKey() {
        return dynamicTextKey;
    }

    public String getDynamicTextValue() {
        return dynamicTextValue;
    }

    @Override
    public String print() {
        return "{ " +
                "[dynamicTextId]: " + getDynamicTextId() +
                ", [dynamicTextKey]: " + getDynamicTextKey() +
                ", [dynamicTextValue]: " + getDynamicTextValue() +
                " }";
    }
}
