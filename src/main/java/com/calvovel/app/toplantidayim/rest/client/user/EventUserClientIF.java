/*
 * Declares the calendar-event sync call and exposes the RestTemplate, so a wrapper such as
 * EventUserClientImpl can attach interceptors to the template the call goes through.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import com.calvovel.app.toplantidayim.model.CalendarEvents;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public interface EventUserClientIF
{

    public RestTemplate getRestTemplate();

    //USER
    public RestResponse syncCalendarEvents(CalendarEvents calendarEvents) throws RestClientException;

}
