/*
 * Wraps a response Observable so that subscribers receive typed results. On each subscription it
 * checks the request, turns every response into either a result or a PlatformApiError, and runs
 * the optional response and result hooks along the way. The hook setters return this so they can
 * be chained before get(). The hooks are read when each response arrives, not when get() is
 * called. The result object is built by reflection from the subclass's type arguments.
 */
package com.velravik.sdk.platform.observable;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Turns a response Observable into a result Observable. Create it as an anonymous subclass
 * ({@code new PlatformObservableWrapper<Resp, Result>(...) {}}): the result class is read from
 * its type arguments and built from the response.
 */
public class PlatformObservableWrapper<T extends BaseResponse, R extends PlatformApiResult<T>> {
    private final Observable<T> mResponse;
    private final BaseRequest mRequest;
    private final boolean mAsync;
    private PlatformApiFunc0<T> mResponseFunc;
    private PlatformApiFunc1<R> mResultFunc;

    public PlatformObservableWrapper(Observable<T> response, BaseRequest req, boolean async) {
        mResponse = response;
        mRequest = req;
        mAsync = async;
    }

    public PlatformObservableWrapper<T, R> doOnResponseBackFunc0(PlatformApiFunc0<T> func) {
        mResponseFunc = func;
        return this;
    }

    public PlatformObservableWrapper<T, R> doOnResultFunc1(PlatformApiFunc1<R> func) {
        mResultFunc = func;
        return this;
    }

    public Observable<R> get() {
        Observable<R> observable = Observable.defer(new Func0<Observable<R>>() {
            @Override
            public Observable<R> call() {
                // The check runs inside defer, so the request is verified again on every
                // subscription. A failing check emits error code -1 without subscribing to the
                // response stream.
                if (mRequest == null || !mRequest.verifyParameters()) {
                    return Observable.error(new PlatformApiError(-1, "request parameters invalid"));
                }
                return mResponse.flatMap(new Func1<T, Observable<R>>() {
                    @Override
                    public Observable<R> call(T response) {
                        // The response hook runs before the null and code checks, so it also sees
                        // null and failed responses.
                        if (mResponseFunc != null) {
                            mResponseFunc.doWithResponse(response);
                        }
                        if (response == null) {
                            return Observable.error(new PlatformApiError(-1, "empty response"));
                        }
                        // Any non-zero code becomes an error that carries that code and the
                        // response's message; for example, code 5 gives PlatformApiError(5, msg),
                        // and the result hook is skipped.
                        if (response.getCode() != 0) {
                            return Observable.error(new PlatformApiError(response.getCode(), response.msg));
                        }
                        R result = createResult(response);
                        if (mResultFunc != null) {
                            mResultFunc.doWithResult(result);
                        }
                        return Observable.just(result);
                    }
                });
            }
        });
        // When async is true, subscription happens on the io scheduler, so the check and the
        // response subscription both start off the caller's thread; otherwise they run on the
        // subscribing thread.
        return mAsync ? observable.subscribeOn(Schedulers.io()) : observable;
    }

    @SuppressWarnings("unchecked")
    private R createResult(T response) {
        // Reads the type arguments of the anonymous subclass's superclass. A plain new
        // PlatformObservableWrapper without a subclass has Object as its generic superclass, which
        // is not a ParameterizedType, so this cast throws ClassCastException.
        Type[] args = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        Class<R> resultClass = (Class<R>) rawClass(args[1]);
        try {
            // getConstructor needs a public constructor whose single parameter type is exactly the
            // raw response class. Any failure is rethrown as IllegalStateException, which RxJava's
            // flatMap delivers as an error on the result stream.
            return resultClass.getConstructor(rawClass(args[0])).newInstance(response);
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + resultClass.getName(), e);
        }
    }

    private static Class<?> rawClass(Type type) {
        // Strips generic arguments, so a type such as List<X> gives List.class.
        return type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }
}
