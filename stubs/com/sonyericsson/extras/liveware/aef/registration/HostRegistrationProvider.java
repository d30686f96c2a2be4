/*
 * Stand-in for the registration provider of the watch host app (the watch maker's companion app),
 * which the host owns and this app only calls. The host app is not rebuilt: this is an in-memory
 * SQLite database with a table extensions (the columns that ExtensionRegistrationInformation.b()
 * writes) and a table display (one row a host: its package, width and height); insert and query
 * pass through to the table that the URI's last segment names.
 */
package com.sonyericsson.extras.liveware.aef.registration;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class HostRegistrationProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE extensions (_id INTEGER PRIMARY KEY, configurationActivity TEXT,"
                + " configurationText TEXT, name TEXT, extension_key TEXT, iconLargeUri TEXT,"
                + " extensionIconUri TEXT, extension48PxIconUri TEXT, extensionIconUriBlackWhite TEXT,"
                + " notificationApiVersion INTEGER, packageName TEXT)");
        db.execSQL("CREATE TABLE display (_id INTEGER PRIMARY KEY, hostAppPackageName TEXT,"
                + " width INTEGER, height INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null,
                sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
