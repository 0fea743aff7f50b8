/*
 * Adds credentials and fixed headers to each request sent by a RestTemplate this interceptor is
 * registered on. intercept reads the subscriber id, password and device UUID from permanentCache,
 * builds a Basic Authorization header from the first two, adds JSON content headers and the device
 * headers, then passes the request on to the rest of the chain.
 */
package com.calvovel.app.toplantidayim.rest.client.interceptor;

import com.calvovel.app.toplantidayim.cache.PermanentCache_;

import java.io.IOException;

import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class HttpUserAuthenticatorInterceptor implements ClientHttpRequestInterceptor
{

    /**
     * Must be assigned before the first intercept call; HttpUserAuthenticatorInterceptor_ sets it
     * in init_.
     */
    PermanentCache_ permanentCache;

    void setUp()
    {

    }

    @Override
    public ClientHttpResponse intercept(final HttpRequest request, byte[] body, final ClientHttpRequestExecution execution) throws IOException
    {
        String userName = "";
        String password = "";

        // Values are read on every request, so a newly stored id or password is used on the next
        // call without rebuilding any client.
        if (permanentCache.subscriberId().exists())
        {
            userName = String.valueOf(permanentCache.subscriberId().get());
        }

        if (permanentCache.password().exists())
        {
            password = permanentCache.password().get();
        }

        HttpAuthentication authHeader = new HttpBasicAuthentication(userName, password);
        request.getHeaders().setAuthorization(authHeader);

        request.getHeaders().add("Content-Type", "application/json");
        request.getHeaders().add("Accept", "application/json");
        request.getHeaders().add("deviceid", permanentCache.UUID().get());
        request.getHeaders().add("devicetype", "Android");

        return execution.execute(request, body);
    }

}
