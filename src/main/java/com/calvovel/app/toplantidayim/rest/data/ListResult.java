/*
 * Wraps a list in the backend's tone, dynamic text and version responses.
 */
package com.calvovel.app.toplantidayim.rest.data;

import java.util.List;

/**
 * List payload of the tone, dynamic text and application version responses.
 */
public class ListResult<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
