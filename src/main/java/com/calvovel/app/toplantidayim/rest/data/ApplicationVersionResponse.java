/*
 * Typed REST reply whose result is a list of application versions.
 */
package com.calvovel.app.toplantidayim.rest.data;

import com.calvovel.app.toplantidayim.model.ApplicationVersion;

public class ApplicationVersionResponse extends RestResponse<ListResult<ApplicationVersion>> {

}
