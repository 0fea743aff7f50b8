/*
 * Typed REST reply whose result is a single subscriber.
 */
package com.calvovel.app.toplantidayim.rest.data;

import com.calvovel.app.toplantidayim.model.Subscriber;

public class SubscriberResponse extends RestResponse<Subscriber> {

}
