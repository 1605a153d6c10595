package com.belnevia.wisedu.bean.launcher;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.wisedu.bean.Visitor_;

/** The LauncherHandler that Guice hands out (SmcpModule); same visitor as LauncherHandler_. */
public class LauncherHandlerInject extends LauncherHandler {

    public LauncherHandlerInject() {
        this.visitor = Visitor_.getInstance_(AbsApplication.getInstance());
    }
}
