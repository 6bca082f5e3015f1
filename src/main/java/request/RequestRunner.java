/*
 * Runs a ServiceRequest as a coroutine in a new scope built on DispatcherHolder.BASE. It returns
 * the result as a PendingFuture through FutureBridge, so callers get a future instead of waiting
 * on the coroutine.
 */
package request;

import api.RequestService;
import api.ServiceRequest;

import bridge.FutureBridge;

import concurrent.PendingFuture;

import coroutines.CoroutineDispatchers;

import dispatchers.DispatcherHolder;

import dispatching.DefaultDispatcher;

import launcher.CoroutineLauncher;

import runtime.Intrinsics;

import scope.Scopes;

public final class RequestRunner {
    public final RequestService client;

    public RequestRunner(RequestService service) {
        this.client = service;
    }

    public PendingFuture execute(ServiceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        DefaultDispatcher dispatcher = CoroutineDispatchers.DEFAULT;
        return FutureBridge.toFuture(CoroutineLauncher.start(Scopes.create(DispatcherHolder.BASE), new RequestCoroutine(this, request, null)));
    }
}
