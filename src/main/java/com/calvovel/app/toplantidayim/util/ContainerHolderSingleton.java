/*
 * Keeps one Tag Manager container holder in a static field, replaced on each set call.
 */
package com.calvovel.app.toplantidayim.util;

import com.google.android.gms.tagmanager.ContainerHolder;

public class ContainerHolderSingleton {


    public static void setContainerHolder(ContainerHolder c) {
        containerHolder = c;
    }
    private static ContainerHolder containerHolder;

}
