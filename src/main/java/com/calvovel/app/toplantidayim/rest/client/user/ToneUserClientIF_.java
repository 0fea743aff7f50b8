/*
 * Implements the tone client over Spring's RestTemplate, with a Gson converter for JSON.
 * getAllTones sends a GET with no body and maps the reply to ToneResponse; setTone and
 * setImmediateTone post their body and map the reply to SubscriberResponse. No interceptor is set
 * here, so authentication headers come only from ToneUserClientImpl_ adding one through
 * getRestTemplate.
 */
package com.calvovel.app.toplantidayim.rest.client.user;

import android.content.Context;

import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;

import com.calvovel.app.toplantidayim.model.SetImmediateTone;
import com.calvovel.app.toplantidayim.model.SetTone;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;
import com.calvovel.app.toplantidayim.rest.data.ToneResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class ToneUserClientIF_
    implements ToneUserClientIF
{

    private RestTemplate restTemplate;

    private String rootUrl;

    public ToneUserClientIF_(Context context) {
        restTemplate = new RestTemplate();
        // All paths are appended to this root; for example, setTone posts to BACKEND_BASE_URL
        // followed by /app/user/tone/settone.
        rootUrl = ToplantidayimConstants.BACKEND_BASE_URL + "/app";
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());

    }

    @Override
    public RestTemplate getRestTemplate() {
        return this.restTemplate;
    }

    //USER
    @Override
    public ToneResponse getAllTones() {
        // Send the request as GET
        ResponseEntity<ToneResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/tone/list"), HttpMethod.GET, null, ToneResponse.class);
        // Only the reply body is kept. Under RestTemplate's default error handler, a 4xx or 5xx
        // status makes exchange throw an HttpStatusCodeException, which is a RestClientException,
        // so this line is not reached.
        return responseEntity.getBody();
    }

    @Override
    public SubscriberResponse setTone(SetTone body) {
        // Wrap the body in an HttpEntity object to use for the request
        HttpEntity<SetTone> request_ = new HttpEntity<SetTone>(body);
        // Send the request as POST
        ResponseEntity<SubscriberResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/tone/settone"), HttpMethod.POST, request_, SubscriberResponse.class);
        return responseEntity.getBody();
    }

    @Override
    public SubscriberResponse setImmediateTone(SetImmediateTone body) {
        // Wrap the body in an HttpEntity object to use for the request
        HttpEntity<SetImmediateTone> request_ = new HttpEntity<SetImmediateTone>(body);
        // Send the request as POST
        ResponseEntity<SubscriberResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/tone/setimmediatetone"), HttpMethod.POST, request_, SubscriberResponse.class);
        // Same request shape as setTone; only the path differs, /user/tone/setimmediatetone.
        return responseEntity.getBody();
    }



}
