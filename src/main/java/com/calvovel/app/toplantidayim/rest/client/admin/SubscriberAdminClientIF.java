/*
 * Subscriber calls: register, confirm, resend the confirmation SMS, fetch dynamic texts, and look
 * up an msisdn from a mobile-connect state value. getRestTemplate exposes the transport so
 * interceptors can be installed, and every call may throw RestClientException.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import com.calvovel.app.toplantidayim.model.ConfirmSubscriber;
import com.calvovel.app.toplantidayim.model.RegisterSubscriber;
import com.calvovel.app.toplantidayim.model.ResendConfirmationSms;
import com.calvovel.app.toplantidayim.rest.data.DynamicTextResponse;
import com.calvovel.app.toplantidayim.rest.data.GetMsisdnFromTurkcellResponse;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public interface SubscriberAdminClientIF {

    RestTemplate getRestTemplate();

    SubscriberResponse registerSubscriber(RegisterSubscriber request)
            throws RestClientException;

    SubscriberResponse confirmSubscriber(ConfirmSubscriber request)
            throws RestClientException;

    RestResponse resendConfirmationSms(ResendConfirmationSms request)
            throws RestClientException;

    DynamicTextResponse getDynamicTexts()
            throws RestClientException;

    /**
     * In the implementation the state string is sent unchanged as a query parameter.
     */
    GetMsisdnFromTurkcellResponse getMsisdnAfterMobileConnect(String state)
            throws RestClientException;
}
