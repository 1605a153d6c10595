/*
 * Turns a blocking service client into its callback-style interface through a dynamic proxy. Each
 * interface call looks up the client method with the same name and the same parameter types minus
 * the last one. It runs that method on AsyncExecutor's single background thread and hands the
 * result or exception to the UserCallback given as the last argument, on the main thread. The
 * proxy call itself returns the Future from AsyncExecutor.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Serves a service's {@code AsyncIface} from its {@code Client}: each method calls the client's method of
 * the same name (without the trailing callback) on {@link AsyncExecutor} and answers the callback, if
 * any, on the main thread.
 */
public class AsyncClient {

    public static <A> A of(Class<A> asyncIface, final Object client) {
        return asyncIface.cast(Proxy.newProxyInstance(asyncIface.getClassLoader(), new Class<?>[] {asyncIface},
                (proxy, method, args) -> {
                    // Object methods such as toString are forwarded to the client directly, with
                    // no argument taken as a callback.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(client, args);
                    }
                    // The last argument is always taken as the callback: a proxy call
                    // login(credential, cb) runs client.login(credential).
                    int n = args.length - 1;
                    @SuppressWarnings("unchecked")
                    UserCallback<Object> callback = (UserCallback<Object>) args[n];
                    Method target = client.getClass().getMethod(method.getName(),
                            Arrays.copyOf(method.getParameterTypes(), n));
                    Object[] params = Arrays.copyOf(args, n);
                    return AsyncExecutor.execute(new AsyncCallback<Object>() {
                        @Override
                        public Object call() throws Exception {
                            try {
                                return target.invoke(client, params);
                            } catch (InvocationTargetException e) {
                                // Unwraps reflection's wrapper so the callback sees the service's
                                // own exception; an Error cause stays wrapped in the
                                // InvocationTargetException.
                                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                            }
                        }

                        @Override
                        public void onComplete(Object result) {
                            // A null callback makes the call fire-and-forget.
                            if (callback != null) {
                                callback.onComplete(result);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }));
    }
}
