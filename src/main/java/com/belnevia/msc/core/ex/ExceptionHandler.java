package com.belnevia.msc.core.ex;

public interface ExceptionHandler<T> {

    /** Takes the exception and deals with it, or returns false. */
    boolean accept(T ex);

    /** Deals with an exception no handler accepted (retryHandler may run the work again), or returns false. */
    boolean handle(T ex, Runnable retryHandler);
}
