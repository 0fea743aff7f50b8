/*
 * Typed REST reply whose result is a single GetMsisdnFromTurkcell model.
 */
package com.calvovel.app.toplantidayim.rest.data;

import com.calvovel.app.toplantidayim.model.GetMsisdnFromTurkcell;

public class GetMsisdnFromTurkcellResponse extends RestResponse<GetMsisdnFromTurkcell> {

}
