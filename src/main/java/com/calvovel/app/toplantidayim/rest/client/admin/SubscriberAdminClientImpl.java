/*
 * Wraps the subscriber client: it holds the raw client and an authenticator interceptor, and
 * configure installs the interceptor on the raw client's template. Every interface method then
 * passes its argument through unchanged and returns the raw client's result. The fields are
 * package-private so the singleton subclass can fill them before calling configure.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import com.calvovel.app.toplantidayim.model.ConfirmSubscriber;
import com.calvovel.app.toplantidayim.model.RegisterSubscriber;
import com.calvovel.app.toplantidayim.model.ResendConfirmationSms;
import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpAdminAuthenticatorInterceptor;
import com.calvovel.app.toplantidayim.rest.data.DynamicTextResponse;
import com.calvovel.app.toplantidayim.rest.data.GetMsisdnFromTurkcellResponse;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class SubscriberAdminClientImpl implements SubscriberAdminClientIF {

    /**
     * The wrapped client that performs the HTTP calls; it must be set before configure or any
     * request method runs.
     */
    SubscriberAdminClientIF subscriberAdminClient;

    /**
     * Applied to every outgoing request once configure has run.
     */
    HttpAdminAuthenticatorInterceptor interceptor;

    /**
     * setInterceptors replaces the list, so any interceptor set earlier on this template is
     * dropped. Calling configure twice still leaves exactly one entry.
     */
    void configure() {

        List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(interceptor);

        subscriberAdminClient.getRestTemplate().setInterceptors(interceptors);
    }

    @Override
    public RestTemplate getRestTemplate() {
        // Returns the wrapped client's own template, so interceptor changes made through it affect
        // every call made through this object.
        return subscriberAdminClient.getRestTemplate();
    }

    public SubscriberResponse registerSubscriber(RegisterSubscriber request)
            throws RestClientException {
        // Each request method delegates without changing arguments or catching anything, so a
        // RestClientException from the wrapped client reaches the caller.
        return subscriberAdminClient.registerSubscriber(request);
    }

    public SubscriberResponse confirmSubscriber(ConfirmSubscriber request)
            throws RestClientException {
        return subscriberAdminClient.confirmSubscriber(request);
    }

    public RestResponse resendConfirmationSms(ResendConfirmationSms request)
            throws RestClientException {
        return subscriberAdminClient.resendConfirmationSms(request);
    }

    public DynamicTextResponse getDynamicTexts()
            throws RestClientException {
        return subscriberAdminClient.getDynamicTexts();
    }

    public GetMsisdnFromTurkcellResponse getMsisdnAfterMobileConnect(String state)
            throws RestClientException {
        return subscriberAdminClient.getMsisdnAfterMobileConnect(state);
    }

}
