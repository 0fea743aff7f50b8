/*
 * Builds its own RestTemplate with a Gson JSON converter and a backend root url, then serves a
 * single GET for the version list. The response JSON is turned into ApplicationVersionResponse and
 * its body is returned.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import android.content.Context;

import com.calvovel.app.toplantidayim.constants.ToplantidayimConstants;

import com.calvovel.app.toplantidayim.rest.data.ApplicationVersionResponse;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class ApplicationVersionAdminClientIF_ implements ApplicationVersionAdminClientIF {

    private RestTemplate restTemplate;
    private String rootUrl;

    public ApplicationVersionAdminClientIF_(Context context) {

        super();
        restTemplate = new RestTemplate();
        // Backend base URL; each method appends its own path to it.
        rootUrl = ToplantidayimConstants.BACKEND_BASE_URL + "/service";
        // Appended to the template's converter list so JSON responses can be read into the
        // response classes.
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public ApplicationVersionResponse getApplicationVersion() {

        String url = rootUrl.concat("/guest/applicationversion/list");

        // Sends no request entity, so only headers added by interceptors go out. A non-2xx status
        // makes RestTemplate's default error handler throw a RestClientException subclass.
        ResponseEntity<ApplicationVersionResponse> response = restTemplate.exchange(url, HttpMethod.GET, null, ApplicationVersionResponse.class);
        // Can be null when the server sends an empty body.
        return response.getBody();
    }
}
