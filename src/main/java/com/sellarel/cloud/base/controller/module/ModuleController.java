package com.sellarel.cloud.base.controller.module;

/**
 * One measurement module. Its fragment proxy is what the measure screen is opened with.
 */
public class ModuleController<T> {

    private final T measureFragmentProxy;

    public ModuleController(T measureFragmentProxy) {
        this.measureFragmentProxy = measureFragmentProxy;
    }

    public T getMeasureFragmentProxy() {
        return measureFragmentProxy;
    }
}
