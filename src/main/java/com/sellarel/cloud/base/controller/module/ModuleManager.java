/*
 * Maps each MeasureType to a ModuleController in an EnumMap, which is filled on the first lookup
 * or rebuilt on demand. Only ECG and DCG1 get factories; every other type carries just its own
 * MeasureType as its proxy.
 */
package com.sellarel.cloud.base.controller.module;

import android.content.Context;

import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.Ecg1ChannelMeasureController;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgRecordController;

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
        // Rebuilding makes new ModuleControllers, so measure and cache controllers made earlier
        // are dropped and are made again on next use.
        modules.clear();
        for (MeasureType type : MeasureType.values()) {
            modules.put(type, new ModuleController<>(type));
        }
        // The ECG entry is the single-lead recorder's; the multi-lead records' segments come through its
        // record controller.
        modules.put(MeasureType.ECG, new ModuleController<>(MeasureType.ECG, Ecg1ChannelMeasureController::new,
                EcgRecordController::new));
        // DCG1 shares the ECG factories but gets its own instances, because each ModuleController
        // keeps its own cache.
        modules.put(MeasureType.DCG1, new ModuleController<>(MeasureType.DCG1, Ecg1ChannelMeasureController::new,
                EcgRecordController::new));
    }

    public synchronized ModuleController<MeasureType> getModule(MeasureType type) {
        // The map is empty only before the first load, since refreshModules fills every type;
        // after that, any non-null type finds an entry.
        if (modules.isEmpty()) {
            refreshModules();
        }
        return modules.get(type);
    }
}
