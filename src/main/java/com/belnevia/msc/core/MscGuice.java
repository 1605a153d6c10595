package com.belnevia.msc.core;

import com.google.inject.Injector;

/** The injector of the cloud (msc) side, handed over by the application. */
public class MscGuice {

    private static Injector injector;

    public static void setInjector(Injector injector) {
        MscGuice.injector = injector;
    }
}
