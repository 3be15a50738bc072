// Stand-in for the uni-app engine's module registry: keeps each registered name with its class,
// so the host (here the start example and the tests) can look a module up by name.
package io.dcloud.feature.uniapp;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class UniSDKEngine {
    private static final Map<String, Class<? extends UniModule>> modules = new HashMap<>();

    public static void registerUniModule(String name, Class<? extends UniModule> moduleClass, boolean global) {
        modules.put(name, moduleClass);
    }

    public static Class<? extends UniModule> getModuleClass(String name) {
        return modules.get(name);
    }
}
