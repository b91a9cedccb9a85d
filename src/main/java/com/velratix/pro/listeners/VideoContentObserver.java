/*
 * Reacts to content changes by showing a long toast that names which onChange variant ran, then
 * passes the call on to ContentObserver.
 */
package com.velratix.pro.listeners;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

public class VideoContentObserver extends ContentObserver {
    private Context context;

    public VideoContentObserver(Context context) {
        // new Handler() binds to the constructing thread's Looper, so the observer must be created
        // on a thread that has one, such as the main thread.
        super(new Handler());
        this.context = context;
    }
    @Override
    public void onChange(boolean selfChange) {
        Toast.makeText(context, "VideoContentObserver", Toast.LENGTH_LONG).show();
        super.onChange(selfChange);
    }
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Toast.makeText(context, "VideoContentObserver 2 ", Toast.LENGTH_LONG).show();
        super.onChange(selfChange, uri);
    }
}
