/*
 * Stand-in for Fresco (com.facebook.fresco:fresco; its image pipeline needs native libraries that a
 * desktop JVM cannot load): com.facebook.drawee.view.SimpleDraweeView. Written from the app's
 * callers: an ImageView that shows the image at a uri. "res:///<id>" is a drawable resource id,
 * http(s) images are fetched in the background, files, content and android.resource uris are
 * read directly; a plain path is taken as a file.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimpleDraweeView extends ImageView {

    private Uri current;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        current = uri;
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else if (scheme.equals("res")) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if (scheme.equals("http") || scheme.equals("https")) {
            setImageDrawable(null);
            final Uri requested = uri;
            Fresco.getExecutor().execute(() -> {
                Bitmap bitmap = download(requested);
                post(() -> {
                    // a later request replaces this one
                    if (requested.equals(current)) {
                        setImageBitmap(bitmap);
                    }
                });
            });
        } else {
            super.setImageURI(uri);
        }
    }

    private static Bitmap download(Uri uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
