package com.calvovel.app.toplantidayim.rest.client.user;

import android.content.Context;

import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;

import com.calvovel.app.toplantidayim.model.RegisterAppsFlyerId;
import com.calvovel.app.toplantidayim.model.RegisterPushToken;
import com.calvovel.app.toplantidayim.model.SetProtonStatus;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Subscriber client without authentication of its own. SubscriberUserClientImpl_ attaches the user
 * interceptor, which adds Basic credentials and device headers.
 */
public final class SubscriberUserClientIF_
    implements SubscriberUserClientIF
{

    private RestTemplate restTemplate;

    private String rootUrl;

    public SubscriberUserClientIF_(Context context) {
        restTemplate = new RestTemplate();
        // Every endpoint is this base plus a fixed path, for example "/user/subscriber/details"
        // for getUserDetails.
        rootUrl = ToplantidayimConstants.BACKEND_BASE_URL + "/app";
        // Gson is appended after the default converters, so an earlier converter that matches the
        // type takes precedence.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return this.restTemplate;
    }

    //USER
    @Override
    public SubscriberResponse getUserDetails() {
        // Send the request as GET
        ResponseEntity<SubscriberResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/subscriber/details"), HttpMethod.GET, null, SubscriberResponse.class);
        // The GET sends no entity, so only the interceptor's headers go out. The body may be null
        // on an empty reply.
        return responseEntity.getBody();
    }

    /**
     * Posts the new status as JSON and returns the subscriber record from the reply.
     */
    @Override
    public SubscriberResponse setProtonStatus(SetProtonStatus body) {
        // Wrap the body in an HttpEntity object to use for the request
        HttpEntity<SetProtonStatus> request_ = new HttpEntity<SetProtonStatus>(body);
        // Send the request as POST
        ResponseEntity<SubscriberResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/subscriber/protonstatus"), HttpMethod.POST, request_, SubscriberResponse.class);
        // A non-2xx status throws RestClientException before this line.
        return responseEntity.getBody();
    }

    /**
     * Posts to "/user/pushnotification/registerafid". The reply is mapped to the generic
     * RestResponse.
     */
    @Override
    public RestResponse registerAppsFlyerId(RegisterAppsFlyerId body) {
        // Wrap the body in an HttpEntity object to use for the request
        HttpEntity<RegisterAppsFlyerId> request_ = new HttpEntity<RegisterAppsFlyerId>(body);
        // Send the request as POST
        ResponseEntity<RestResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/pushnotification/registerafid"), HttpMethod.POST, request_, RestResponse.class);
        return responseEntity.getBody();
    }

    /**
     * Posts the token to "/user/pushnotification/registerpushtoken". The reply carries only
     * RestResponse fields.
     */
    @Override
    public RestResponse registerPushToken(RegisterPushToken body) {
        // Wrap the body in an HttpEntity object to use for the request
        HttpEntity<RegisterPushToken> request_ = new HttpEntity<RegisterPushToken>(body);
        // Send the request as POST
        ResponseEntity<RestResponse> responseEntity = restTemplate.exchange((rootUrl + "/user/pushnotification/registerpushtoken"), HttpMethod.POST, request_, RestResponse.class);
        return responseEntity.getBody();
    }


}
