/*
 * Runs one device command, chosen by class, through reflection inside an RxJava 1 Observable. The
 * public overloads pick the scheduler (io or immediate) and, if no response object is given, build
 * one from the request's class name with findResponse. _call rejects null arguments at once with
 * an error Observable. On each subscription it creates a new command instance, invokes its call
 * method, and writes the returned code into the response. A code of 0 emits the response and
 * completes; any other code sends the response itself to onError. The same response object is
 * mutated again on every subscription.
 */
package com.velravik.sdk.device.util;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RxHelper<T extends BaseCmdResponse> {
    /**
     * Null arguments produce an error Observable rather than a thrown exception, so callers always
     * learn of them through onError.
     */
    private Observable<T> _call(final Class<? extends BaseCmd> cmdClass,
                                final CmdDeviceInfo deviceInfo,
                                final BaseCmdRequest request,
                                final BaseCmdResponse response) {

        if (CheckUtil.checkNull(deviceInfo)) {
            return Observable.error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call"));
        }

        if (CheckUtil.checkNull(request)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call"));
        }

        if (CheckUtil.checkNull(response)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call"));
        }

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                // Checked at subscription time, not at creation, so a request that becomes
                // incomplete before subscribing still fails here.
                if (request.checkNull()) {
                    subscriber.onError(ExceptionUtil.getNullException(request.getClass(), "RxHelper.call request.checkNull is true"));
                } else {
                    // Stays -1 when the command can't be found or run, so that ends in onError.
                    int result = -1;
                    LogTool.logCmd(cmdClass.getSimpleName() + " begin request:" + request);
                    try {
                        BaseCmd cmd = cmdClass.newInstance();
                        // getMethod matches parameter types exactly against the runtime classes of
                        // the three arguments. A command must declare a public call method with
                        // those exact types, or the lookup throws NoSuchMethodException and the
                        // result stays -1.
                        Method method = cmdClass.getMethod("call", deviceInfo.getClass(), request.getClass(), response.getClass());
                        result = (int) method.invoke(cmd, deviceInfo, request, response);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // The code is written even on failure, so the onError receiver can read it
                    // with getCode.
                    response.code = result;

                    LogTool.logCmd("response : " + response);
                    if (result == 0) {
                        LogTool.logCmd(cmdClass.getSimpleName() + " succ " + response);
                        // The cast is unchecked, so T must match the real class of the response
                        // object.
                        subscriber.onNext((T) response);
                        subscriber.onCompleted();
                    } else {
                        LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + response);
                        // The response is the error object here, which requires BaseCmdResponse to
                        // be a Throwable.
                        subscriber.onError(response);
                    }
                    LogTool.logCmd("current thread id : " + Thread.currentThread().getId());
                }
            }
        });
    }

    /**
     * 在 io 线程上执行命令
     *
     * @param cmdClass   cmd 类 执行者
     * @param deviceInfo 设备信息
     * @param request    请求
     * @param response   返回
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass,
                              final CmdDeviceInfo deviceInfo,
                              final BaseCmdRequest request,
                              final BaseCmdResponse response) {

        // The reflective call and the command's work run on the RxJava io pool, not on the
        // subscribing thread.
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.io());
    }

    /**
     * 在 io 线程上执行命令, 返回对象按请求类名查找
     *
     * @param cmdClass   cmd 类 执行者
     * @param deviceInfo 设备信息
     * @param request    请求
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass,
                              final CmdDeviceInfo deviceInfo,
                              final BaseCmdRequest request) {
        // The request must be non-null here, because getClass runs before _call's null checks.
        BaseCmdResponse response = findResponse(request.getClass());
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.io());
    }

    public Observable<T> callImmediate(final Class<? extends BaseCmd> cmdClass,
                                       final CmdDeviceInfo deviceInfo,
                                       final BaseCmdRequest request) {
        BaseCmdResponse response = findResponse(request.getClass());
        // The immediate scheduler runs the command synchronously on the thread that subscribes.
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.immediate());
    }

    /**
     * Maps a request class to a response instance by name. For example, "GetAlarmRequest" has
     * "Request" at index 8, which gives "GetAlarm" + "Response", and then
     * com.velravik.sdk.device.service.response.GetAlarmResponse. The simple name must contain
     * "Request", or substring(0, -1) throws.
     */
    public static BaseCmdResponse findResponse(Class<? extends BaseCmdRequest> requestClass) {
        String req = requestClass.getSimpleName();
        int len = req.indexOf("Request");
        String res = req.substring(0, len);
        res += "Response";

        Class<?> responseClass = null;
        try {
            responseClass = Class.forName("com.velravik.sdk.device.service.response." + res);
            if (responseClass != null) {
                try {
                    return (BaseCmdResponse) responseClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return new BaseCmdResponse();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return new BaseCmdResponse();
                }
            }
        } catch (ClassNotFoundException e) {
            // If no class has the derived name, a plain BaseCmdResponse is returned, so the
            // command still runs but callers only get base fields.
            return new BaseCmdResponse();
        }
        return new BaseCmdResponse();
    }
}
