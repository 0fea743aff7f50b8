/*
 * Fetches application version data over HTTP and exposes the underlying RestTemplate so a wrapper
 * can install interceptors. Failures surface as RestClientException.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import com.calvovel.app.toplantidayim.rest.data.ApplicationVersionResponse;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public interface ApplicationVersionAdminClientIF {

    RestTemplate getRestTemplate();

    ApplicationVersionResponse getApplicationVersion()
            throws RestClientException;
}
