/*
 * Holds a context for string helpers, filled in by StringUtil_.
 */
package com.calvovel.app.toplantidayim.util;

import android.content.Context;

public class StringUtil {

    Context context;

    void init(){

    }
}
