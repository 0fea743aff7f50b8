/*
 * Declares the subscriber calls: fetching details, setting the proton status, and two registration
 * calls. It also exposes the RestTemplate so SubscriberUserClientImpl can put its interceptor on
 * it.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import com.calvovel.app.toplantidayim.model.RegisterAppsFlyerId;
import com.calvovel.app.toplantidayim.model.RegisterPushToken;
import com.calvovel.app.toplantidayim.model.SetProtonStatus;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public interface SubscriberUserClientIF
{

    public RestTemplate getRestTemplate();

    //USER
    public SubscriberResponse getUserDetails() throws RestClientException;

    /**
     * Returns a SubscriberResponse rather than a plain RestResponse, the same type that
     * getUserDetails returns.
     */
    public SubscriberResponse setProtonStatus(SetProtonStatus protonStatus) throws RestClientException;

    public RestResponse registerPushToken(RegisterPushToken pushToken) throws RestClientException;

    public RestResponse registerAppsFlyerId(RegisterAppsFlyerId appsFlyerId) throws RestClientException;

}
