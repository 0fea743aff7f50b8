/*
 * Typed REST reply whose result is a list of dynamic texts.
 */
package com.calvovel.app.toplantidayim.rest.data;

import com.calvovel.app.toplantidayim.model.DynamicText;

public class DynamicTextResponse extends RestResponse<ListResult<DynamicText>> {

}
