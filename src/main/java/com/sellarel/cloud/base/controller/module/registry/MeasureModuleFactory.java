/*
 * A static shortcut to ModuleManager.getModule, so callers reach a type's module without touching
 * the singleton; the registry fills itself on the first lookup.
 */
package com.sellarel.cloud.base.controller.module.registry;

import com.sellarel.cloud.base.controller.module.ModuleController;
import com.sellarel.cloud.base.controller.module.ModuleManager;
import com.sellarel.cloud.base.controller.module.type.MeasureType;

public class MeasureModuleFactory {

    public static ModuleController<MeasureType> getModule(MeasureType type) {
        return ModuleManager.getInstance().getModule(type);
    }
}
