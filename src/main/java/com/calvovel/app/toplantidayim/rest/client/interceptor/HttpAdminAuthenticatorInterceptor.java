/*
 * Adds JSON content headers and the device's id and type to every outgoing request, then passes it
 * on unchanged. The device id is read from the persistent cache on each call, so permanentCache
 * must be assigned before the first request.
 */
package com.calvovel.app.toplantidayim.rest.client.interceptor;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * For the guest calls: adds the JSON and device headers of the user interceptor, without
 * subscriber credentials.
 */
public class HttpAdminAuthenticatorInterceptor implements ClientHttpRequestInterceptor
{

    /**
     * Assigned by the subclass before setUp runs. It is read on every intercepted request.
     */
    PermanentCache_ permanentCache;

    /**
     * Hook run by the subclass once permanentCache is assigned; it does nothing here.
     */
    void setUp()
    {

    }

    @Override
    public ClientHttpResponse intercept(final HttpRequest request, byte[] body, final ClientHttpRequestExecution execution) throws IOException
    {
        // add appends values rather than replacing them, so a header that is already present ends
        // up with two values.
        request.getHeaders().add("Content-Type", "application/json");
        request.getHeaders().add("Accept", "application/json");
        // The UUID stored in persistent preferences identifies the device.
        request.getHeaders().add("deviceid", permanentCache.UUID().get());
        request.getHeaders().add("devicetype", "Android");

        // The body is passed through untouched.
        return execution.execute(request, body);
    }

}
