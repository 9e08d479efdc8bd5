/*
 * Stand-in for Fresco (com.facebook.fresco:fresco; its image pipeline needs native libraries that a
 * desktop JVM cannot load): com.facebook.drawee.backends.pipeline.Fresco. initialize() sets up the
 * background loader that SimpleDraweeView fetches network images with.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fresco {

    private static ExecutorService executor;

    private Fresco() {
    }

    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3, r -> {
                Thread t = new Thread(r, "fresco-loader");
                t.setDaemon(true);
                return t;
            });
        }
    }

    /** The loader; like the library, the views need initialize() to have run. */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            throw new IllegalStateException("Fresco was not initialized!");
        }
        return executor;
    }
}
