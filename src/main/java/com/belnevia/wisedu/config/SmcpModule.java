/*
 * Guice module that keeps the given Context and binds BaseVisitor to Visitor and LauncherHandler
 * to LauncherHandlerInject for the injector built from it.
 */
package com.belnevia.wisedu.config;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Scopes;
import com.belnevia.wisedu.bean.Visitor;
import com.belnevia.wisedu.bean.launcher.LauncherHandler;
import com.belnevia.wisedu.bean.launcher.LauncherHandlerInject;

import unnamed.BaseVisitor;

public class SmcpModule extends AbstractModule {
    private Context context;

    public SmcpModule( Context context ){
        this.context = context;
    }

    @Override
    protected void configure() {
        // Scopes.SINGLETON makes every injection of the interface within one injector receive the
        // same implementation object.
        bind( BaseVisitor.class ).to( Visitor.class).in( Scopes.SINGLETON );
        bind( LauncherHandler.class ).to( LauncherHandlerInject.class ).in( Scopes.SINGLETON );
    }

}
