/*
 * Registers the native module that JavaScript reaches as SerialNumber, and relays native events to
 * JavaScript. createViewManagers registers no views; it only saves the React context in a static
 * field. sendFakeMessage emits through that saved context, so it must run after React has called
 * createViewManagers.
 */
package com.dalmelio;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineFakeCard  implements ReactPackage {

    /**
     * Static and shared across instances; null until createViewManagers runs.
     */
    public static ReactApplicationContext reactContext;

    public OfflineFakeCard() {
        super();
    }


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        System.out.println("createNativeModules");
        return new ArrayList<>(List.of(new SerialNumberModule(reactContext)));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        System.out.println("createViewManagers");
        // The only place the static context is stored.
        OfflineFakeCard.reactContext = reactContext;
        System.out.println("in uimanager");
        System.out.println(reactContext);
        return Collections.emptyList();
    }

    public static void sendFakeMessage(String event, String message) {
        System.out.println("really in the fake message");
        System.out.println(reactContext);
        // Before the context is stored, the event is dropped and only a console line is printed.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, message);
        } else {
            System.out.println("err in sendFakeMessage function");
        }
    }

}
