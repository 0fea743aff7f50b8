/*
 * Wraps an EventUserClientIF so that its calls carry user authentication. configure installs the
 * user interceptor as the only interceptor on the wrapped client's RestTemplate, and the other
 * methods pass straight through to the wrapped client.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import com.calvovel.app.toplantidayim.model.CalendarEvents;
import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpUserAuthenticatorInterceptor;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class EventUserClientImpl
    implements EventUserClientIF
{

    EventUserClientIF eventUserClientImpl;

    HttpUserAuthenticatorInterceptor interceptor;

    /**
     * Both fields must be set before this runs, as EventUserClientImpl_.init_ ensures;
     * setInterceptors replaces any interceptors already on the template.
     */
    void configure() {
        List<ClientHttpRequestInterceptor> intList = new ArrayList<ClientHttpRequestInterceptor>();
        intList.add(interceptor);
        this.eventUserClientImpl.getRestTemplate().setInterceptors(intList);
    }

    @Override
    public RestTemplate getRestTemplate() {
        return eventUserClientImpl.getRestTemplate();
    }

    //USER
    @Override
    public RestResponse syncCalendarEvents(CalendarEvents body) throws RestClientException {
        return eventUserClientImpl.syncCalendarEvents(body);
    }

}
