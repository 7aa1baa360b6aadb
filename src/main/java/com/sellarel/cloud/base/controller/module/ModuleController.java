/*
 * Holds a module's fixed proxy and two optional factories, and turns each factory into a cached
 * instance on the first request, under the object's lock. A factory that succeeds is called only
 * once. A failure or a null result leaves the cache empty, so the next request calls the factory
 * again.
 */
package com.sellarel.cloud.base.controller.module;

import com.sellarel.framework.data.controller.AbstractController;

import java.util.concurrent.Callable;

/**
 * One measurement module. Its fragment proxy is what the measure screen is opened with; its
 * measure controller makes the screen's fragment and its cache controller syncs its records.
 * Both are made on first use; a module whose code is not part of this project has neither.
 */
public class ModuleController<T> {

    private final T measureFragmentProxy;
    private final Callable<AbstractController> measureFactory;
    private final Callable<Object> cacheFactory;
    private AbstractController measureController;
    private Object cacheController;

    public ModuleController(T measureFragmentProxy) {
        // With no factories, both getters always return null.
        this(measureFragmentProxy, null, null);
    }

    public ModuleController(T measureFragmentProxy, Callable<AbstractController> measureFactory,
                            Callable<Object> cacheFactory) {
        this.measureFragmentProxy = measureFragmentProxy;
        this.measureFactory = measureFactory;
        this.cacheFactory = cacheFactory;
    }

    public T getMeasureFragmentProxy() {
        return measureFragmentProxy;
    }

    public synchronized AbstractController getMeasureController() {
        // A factory that returns null is called again on every later request.
        if (measureController == null && measureFactory != null) {
            measureController = make(measureFactory);
        }
        return measureController;
    }

    public synchronized Object getCacheController() {
        if (cacheController == null && cacheFactory != null) {
            cacheController = make(cacheFactory);
        }
        return cacheController;
    }

    private static <C> C make(Callable<C> factory) {
        try {
            return factory.call();
        } catch (Exception e) {
            // The checked exception from Callable is wrapped so that callers need no try block,
            // and nothing is cached.
            throw new IllegalStateException(e);
        }
    }
}
