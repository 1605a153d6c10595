/*
 * Static holder for one Guice injector, plus a queue of objects that asked for injection while no
 * injector was set.
 */
package com.belnevia.sdk.model.guice;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

/** Holds the application's injector; objects built before it exists (e.g. receivers) are injected once it is set. */
public class GuiceLoader {

    private static Injector injector;
    /**
     * Drained and cleared in setInjector; setting null leaves its contents in place.
     */
    private static final List<Object> waiting = new ArrayList<Object>();

    public static synchronized Injector getInjector() {
        return injector;
    }

    public static synchronized void setInjector(Injector injector) {
        GuiceLoader.injector = injector;
        if (injector != null) {
            // Queued objects are injected in the order in which they called inject.
            for (Object object : waiting) {
                injector.injectMembers(object);
            }
            waiting.clear();
        }
    }

    public static synchronized void inject(Object object) {
        if (injector == null) {
            waiting.add(object);
        } else {
            injector.injectMembers(object);
        }
    }
}
