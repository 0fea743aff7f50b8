/*
 * Wraps a ToneUserClientIF so that each tone call goes out with the user authentication headers.
 * configure places HttpUserAuthenticatorInterceptor as the sole interceptor on the wrapped
 * client's RestTemplate, and the remaining methods forward unchanged to userClient.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import com.calvovel.app.toplantidayim.model.SetImmediateTone;
import com.calvovel.app.toplantidayim.model.SetTone;
import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpUserAuthenticatorInterceptor;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;
import com.calvovel.app.toplantidayim.rest.data.ToneResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class ToneUserClientImpl
    implements ToneUserClientIF
{

    /**
     * The client that actually sends the requests; ToneUserClientImpl_ fills it with a
     * ToneUserClientIF_ before calling configure.
     */
    ToneUserClientIF userClient;

    HttpUserAuthenticatorInterceptor interceptor;

    /**
     * Needs userClient set, or the template lookup throws a NullPointerException. A second call
     * still leaves only one interceptor, because setInterceptors replaces the whole list.
     */
    void configure() {
        List<ClientHttpRequestInterceptor> intList = new ArrayList<ClientHttpRequestInterceptor>();
        intList.add(interceptor);
        this.userClient.getRestTemplate().setInterceptors(intList);
    }

    @Override
    public RestTemplate getRestTemplate() {
        return userClient.getRestTemplate();
    }

    //USER
    @Override
    public ToneResponse getAllTones() throws RestClientException {
        return userClient.getAllTones();
    }

    @Override
    public SubscriberResponse setTone(SetTone body) throws RestClientException {
        return userClient.setTone(body);
    }

    @Override
    public SubscriberResponse setImmediateTone(SetImmediateTone body) throws RestClientException {
        return userClient.setImmediateTone(body);
    }

}
