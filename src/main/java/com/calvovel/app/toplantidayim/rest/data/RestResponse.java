/*
 * Generic REST reply carrying a status code, an error description and a typed result, exposed
 * through getters only; subclasses fix the result type.
 */
package com.calvovel.app.toplantidayim.rest.data;

public class RestResponse<T> {

    private Integer statusCode;

    private String errorDescription;

    protected T result;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public T getResult() {
        return result;
    }
}
