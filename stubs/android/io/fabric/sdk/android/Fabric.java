// Stand-in for the Fabric kit loader, which no registry serves: it keeps the kits it is handed.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private final Context context;
    private final List<Object> kits;

    private Fabric(Context context, Object... kits) {
        this.context = context.getApplicationContext();
        this.kits = Arrays.asList(kits);
    }

    /**
     * Starts no kit and keeps no singleton, unlike the library.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric(context, kits);
    }
}
