/*
 * Wraps a SubscriberUserClientIF so that each subscriber call is sent with the headers set by
 * HttpUserAuthenticatorInterceptor. configure puts that interceptor on the wrapped client's
 * RestTemplate. The request methods and getRestTemplate only delegate, so paths, bodies and reply
 * types are decided by the wrapped client.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import com.calvovel.app.toplantidayim.model.RegisterAppsFlyerId;
import com.calvovel.app.toplantidayim.model.RegisterPushToken;
import com.calvovel.app.toplantidayim.model.SetProtonStatus;
import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpUserAuthenticatorInterceptor;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class SubscriberUserClientImpl
    implements SubscriberUserClientIF
{

    /**
     * Must be set before configure runs; SubscriberUserClientImpl_ assigns a
     * SubscriberUserClientIF_ here.
     */
    SubscriberUserClientIF subscriberUserImpl;

    HttpUserAuthenticatorInterceptor interceptor;

    /**
     * Builds a new one-element list, so the template ends up with exactly this interceptor,
     * replacing any set earlier.
     */
    void configure() {
        List<ClientHttpRequestInterceptor> intList = new ArrayList<ClientHttpRequestInterceptor>();
        intList.add(interceptor);
        this.subscriberUserImpl.getRestTemplate().setInterceptors(intList);
    }

    @Override
    public RestTemplate getRestTemplate() {
        // Returns the wrapped client's own template, so interceptors changed through it affect
        // every call this class forwards.
        return subscriberUserImpl.getRestTemplate();
    }

    //USER
    @Override
    public SubscriberResponse getUserDetails() throws RestClientException {
        return subscriberUserImpl.getUserDetails();
    }

    @Override
    public SubscriberResponse setProtonStatus(SetProtonStatus body) throws RestClientException {
        return subscriberUserImpl.setProtonStatus(body);
    }

    @Override
    public RestResponse registerPushToken(RegisterPushToken body) throws RestClientException {
        return subscriberUserImpl.registerPushToken(body);
    }

    @Override
    public RestResponse registerAppsFlyerId(RegisterAppsFlyerId body) throws RestClientException {
        return subscriberUserImpl.registerAppsFlyerId(body);
    }

}
