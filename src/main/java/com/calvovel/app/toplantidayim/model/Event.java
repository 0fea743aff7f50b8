/*
 * Describes a time span identified by eventId, with start and end kept as plain strings. Nothing
 * is parsed or compared, so values are stored exactly as given.
 */
package com.calvovel.app.toplantidayim.model;

public class Event extends BaseModel {

    private String eventId;
    private String startTime;
    private String endTime;


    /**
     * The id parameter becomes eventId; no check is made that startTime comes before endTime.
     */
    public Event(String id, String startTime, String endTime) {
        this.eventId = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Leaves every field null, which print then renders as null.
     */
    public Event() {
    }

    public String getEventId() {
        return eventId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String print() {

        return "{ " +
                "[eventId]: " + getEventId() +
                ", [startTime]: " + getStartTime() +
                ", [endTime]: " + getEndTime() +
                " }";
    }
}
