/*
 * Implements the event client over Spring's RestTemplate. The constructor builds the template and
 * the base URL, and syncCalendarEvents posts a CalendarEvents body and maps the JSON reply to
 * RestResponse. The template has no interceptors of its own; EventUserClientImpl_ adds the
 * authenticating one through getRestTemplate.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import android.content.Context;

import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;

import com.calvovel.app.toplantidayim.model.CalendarEvents;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class EventUserClientIF_
    implements EventUserClientIF
{

    private RestTemplate restTemplate;

    private String rootUrl;

    public EventUserClientIF_(Context context) {
        restTemplate = new RestTemplate();
        // Every path is appended to this root, so the sync call goes to BACKEND_BASE_URL followed
        // by /app/user/event/sync.
        rootUrl = ToplantidayimConstants.BACKEND_BASE_URL + "/app";
        // Appended to the default converters so that request and reply bodies travel as JSON.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return this.restTemplate;
    }

    //USER
    @Override
    public RestResponse syncCalendarEvents(CalendarEvents body) {
        // Wrap the body in an HttpEntity object to use for the request
        HttpEntity<CalendarEvents> request_ = new HttpEntity<CalendarEvents>(body);
        // Send the request as POST
        ResponseEntity<RestResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/event/sync"), HttpMethod.POST, request_, RestResponse.class);
        return responseEntity.getBody();
    }

}
