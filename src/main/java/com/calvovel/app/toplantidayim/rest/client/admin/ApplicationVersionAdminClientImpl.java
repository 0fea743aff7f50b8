/*
 * Forwards each call to a wrapped ApplicationVersionAdminClientIF once configure has installed an
 * authenticator interceptor on that client's RestTemplate. Both fields are package-private and
 * must be assigned before configure runs, which the singleton subclass does.
 */
package com.calvovel.app.toplantidayim.rest.client.admin;

import com.calvovel.app.toplantidayim.rest.client.interceptor.HttpAdminAuthenticatorInterceptor;
import com.calvovel.app.toplantidayim.rest.data.ApplicationVersionResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class ApplicationVersionAdminClientImpl implements ApplicationVersionAdminClientIF {

    ApplicationVersionAdminClientIF applicationVersionAdminClient;

    HttpAdminAuthenticatorInterceptor interceptor;

    /**
     * Replaces the template's interceptor list rather than adding to it, so this interceptor
     * becomes the only one. Needs applicationVersionAdminClient set first, otherwise this throws
     * NullPointerException.
     */
    void configure() {

        List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(interceptor);

        applicationVersionAdminClient.getRestTemplate().setInterceptors(interceptors);
    }

    @Override
    public RestTemplate getRestTemplate() {
        return applicationVersionAdminClient.getRestTemplate();
    }

    /**
     * Delegates unchanged; the interceptor installed by configure runs on this request.
     */
    public ApplicationVersionResponse getApplicationVersion() throws RestClientException {
        return applicationVersionAdminClient.getApplicationVersion();
    }

}
