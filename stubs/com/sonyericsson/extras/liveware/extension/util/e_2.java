/*
 * Stand-in for a class of the watch maker's extension library, which no registry serves.
 * Written from its callers; the library's obfuscated name is kept.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.content.Context;

public class e_2 {

    /**
     * Returns the URI string of a resource of the given context's package,
     * android.resource://package/id.
     */
    public static String a(Context context, int id) {
        return "android.resource://" + context.getPackageName() + "/" + id;
    }
}
