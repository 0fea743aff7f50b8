/*
 * Holds the calendar events sent to the backend, and prints them for logging.
 */
package com.calvovel.app.toplantidayim.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of the calendar sync. The sync adapter fills the list in place.
 */
public class CalendarEvents extends BaseModel {

    /**
     * Starts empty, so getEvents never returns null.
     */
    private List<Event> events = new ArrayList<Event>();

    public List<Event> getEvents() {
        return events;
    }

    @Override
    public String print() {
        return "{ " +
                "[events]: " + getEvents() +
                " }";
    }
}
