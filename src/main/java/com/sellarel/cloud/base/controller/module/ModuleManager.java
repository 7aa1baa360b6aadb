package com.sellarel.cloud.base.controller.module;

import android.content.Context;

import com.sellarel.cloud.base.controller.module.type.MeasureType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The registry of the measurement modules, one per MeasureType.
 */
public class ModuleManager {

    private static final ModuleManager instance = new ModuleManager();

    private final Map<MeasureType, ModuleController<MeasureType>> modules = new EnumMap<>(MeasureType.class);

    public static ModuleManager getInstance() {
        return instance;
    }

    public synchronized void loadModules(Context context, boolean debug) {
        refreshModules();
    }

    public synchronized void refreshModules() {
        modules.clear();
        for (MeasureType type : MeasureType.values()) {
            modules.put(type, new ModuleController<>(type));
        }
    }

    public synchronized ModuleController<MeasureType> getModule(MeasureType type) {
        if (modules.isEmpty()) {
            refreshModules();
        }
        return modules.get(type);
    }
}
