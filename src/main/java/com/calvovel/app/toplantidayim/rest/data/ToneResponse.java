/*
 * Typed REST reply whose result is a list of tones.
 */
package com.calvovel.app.toplantidayim.rest.data;

import com.calvovel.app.toplantidayim.model.Tone;

public class ToneResponse extends RestResponse<ListResult<Tone>> {

}
