/*
 * Stand-in for the registration information base of the watch maker's extension library, which no
 * registry serves. Only the members that ExtensionRegistrationInformation overrides; the library's
 * obfuscated names are kept.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.ContentValues;

public abstract class i {

    public abstract int a();

    public abstract ContentValues b();

    public abstract boolean b(int width, int height);

    public abstract int d();

    public abstract int f();

    public abstract int g();

    public abstract int h();
}
