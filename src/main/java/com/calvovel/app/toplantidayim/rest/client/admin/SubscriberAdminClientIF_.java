/*
 * Calls the subscriber endpoints under the backend's guest path. The GET methods fetch dynamic
 * texts and do the msisdn lookup; the POST methods send RegisterSubscriber, ConfirmSubscriber and
 * ResendConfirmationSms as JSON through the Gson converter. Each method builds its full url from
 * rootUrl, calls RestTemplate.exchange and returns the body, which can be null for an empty
 * response. HTTP error statuses surface as RestClientException from the default error handler.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import android.content.Context;

import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;

import com.calvovel.app.toplantidayim.model.ConfirmSubscriber;
import com.calvovel.app.toplantidayim.model.RegisterSubscriber;
import com.calvovel.app.toplantidayim.model.ResendConfirmationSms;
import com.calvovel.app.toplantidayim.rest.data.DynamicTextResponse;
import com.calvovel.app.toplantidayim.rest.data.GetMsisdnFromTurkcellResponse;
import com.calvovel.app.toplantidayim.rest.data.RestResponse;
import com.calvovel.app.toplantidayim.rest.data.SubscriberResponse;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class SubscriberAdminClientIF_ implements SubscriberAdminClientIF {

    private RestTemplate restTemplate;
    private String rootUrl;

    public SubscriberAdminClientIF_(Context context) {

        super();
        restTemplate = new RestTemplate();
        // Same backend base URL as the application version client; each method appends its own path.
        rootUrl = ToplantidayimConstants.BACKEND_BASE_URL + "/service";
        // The Gson converter both writes the request objects and reads the JSON responses.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public DynamicTextResponse getDynamicTexts() {

        String url = rootUrl.concat("/guest/dynamictext/list");

        // A null entity sends a GET with no body and no extra headers beyond what interceptors
        // add.
        ResponseEntity<DynamicTextResponse> response = restTemplate.exchange(url, HttpMethod.GET, null, DynamicTextResponse.class);
        return response.getBody();
    }

    public GetMsisdnFromTurkcellResponse getMsisdnAfterMobileConnect(String state) {

        // {state} is a URI template variable filled from the map below. RestTemplate expands and
        // encodes it, so a value with spaces or ampersands does not break the query string.
        String url = rootUrl.concat("/guest/getuser?state={state}");

        Map<String, Object> urlVariables = new HashMap<String, Object>();
        // The key must match the placeholder name exactly; a missing key makes template expansion
        // fail with IllegalArgumentException.
        urlVariables.put("state", state);

        // The map-based exchange overload is the one that supplies the template variables.
        ResponseEntity<GetMsisdnFromTurkcellResponse> response = restTemplate.exchange(url, HttpMethod.GET, null, GetMsisdnFromTurkcellResponse.class, urlVariables);
        return response.getBody();
    }

    public SubscriberResponse confirmSubscriber(ConfirmSubscriber request) {

        String url = rootUrl.concat("/guest/subscriber/confirm");

        // Wraps the request as the body with no explicit headers, so the content type comes from
        // the converter that writes it.
        HttpEntity<ConfirmSubscriber> entity = new HttpEntity<ConfirmSubscriber>(request);

        // The reply is read into SubscriberResponse, the same type that registerSubscriber
        // returns.
        ResponseEntity<SubscriberResponse> response = restTemplate.exchange(url, HttpMethod.POST, entity, SubscriberResponse.class);
        return response.getBody();
    }

    public SubscriberResponse registerSubscriber(RegisterSubscriber request) {

        String url = rootUrl.concat("/guest/subscriber/register");

        // The RegisterSubscriber fields, msisdn and sendSms, are serialized as the JSON body.
        HttpEntity<RegisterSubscriber> entity = new HttpEntity<RegisterSubscriber>(request);

        ResponseEntity<SubscriberResponse> response = restTemplate.exchange(url, HttpMethod.POST, entity, SubscriberResponse.class);
        return response.getBody();
    }

    public RestResponse resendConfirmationSms(ResendConfirmationSms request) {

        String url = rootUrl.concat("/guest/subscriber/resendconfirmationsms");

        HttpEntity<ResendConfirmationSms> entity = new HttpEntity<ResendConfirmationSms>(request);

        // Reads into the general RestResponse rather than SubscriberResponse.
        ResponseEntity<RestResponse> response = restTemplate.exchange(url, HttpMethod.POST, entity, RestResponse.class);
        return response.getBody();
    }
}
