/*
 * Declares the tone calls: listing all tones, and setting a tone normally or immediately. It also
 * exposes the RestTemplate so ToneUserClientImpl can add its interceptor.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import com.calvovel.app.toplantidayim.model.SetImmediateTone;
import com.calvovel.app.toplantidayim.model.SetTone;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;
import com.calvovel.app.toplantidayim.rest.data.ToneResponse;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public interface ToneUserClientIF
{

    public RestTemplate getRestTemplate();

    //USER
    public ToneResponse getAllTones() throws RestClientException;

    /**
     * Both setters answer with a SubscriberResponse, not a ToneResponse.
     */
    public SubscriberResponse setTone(SetTone setTone) throws RestClientException;

    public SubscriberResponse setImmediateTone(SetImmediateTone setImmediateTone) throws RestClientException;

}
