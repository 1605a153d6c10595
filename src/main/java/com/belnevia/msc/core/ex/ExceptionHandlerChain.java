/*
 * Offers an exception to each registered handler in insertion order, first through accept and, if
 * no handler accepts it, again through handle with the retry action; the first true ends the
 * chain.
 */
package com.belnevia.msc.core.ex;

import java.util.ArrayList;
import java.util.List;

/** Hands an exception to its handlers in order until one takes it. */
public class ExceptionHandlerChain {

    private final List<ExceptionHandler<Exception>> handlers = new ArrayList<ExceptionHandler<Exception>>();

    @SuppressWarnings("unchecked")
    public void addLast(ExceptionHandler<?> handler) {
        handlers.add((ExceptionHandler<Exception>) handler);
    }

    public boolean handle(Exception ex, Runnable retryHandler) {
        for (ExceptionHandler<Exception> handler : handlers) {
            if (handler.accept(ex)) {
                return true;
            }
        }
        for (ExceptionHandler<Exception> handler : handlers) {
            if (handler.handle(ex, retryHandler)) {
                return true;
            }
        }
        // An empty chain, or one in which no handler answers true, reports the exception as
        // unhandled.
        return false;
    }
}
