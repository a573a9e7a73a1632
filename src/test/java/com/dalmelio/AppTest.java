package com.dalmelio;

import static org.junit.Assert.*;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final List<Object> got = new ArrayList<>();
    private final BridgeReactContext ctx = new BridgeReactContext(RuntimeEnvironment.getApplication()) {
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            DeviceEventManagerModule.RCTDeviceEventEmitter js = (event, data) -> got.add(event + ":" + data);
            return type.cast(js);
        }
    };

    @Test
    public void sendFakeMessage() {
        OfflineFakeCard.reactContext = null;
        OfflineFakeCard.sendFakeMessage("card", "early");
        new OfflineFakeCard().createViewManagers(ctx);
        OfflineFakeCard.sendFakeMessage("card", "1234");
        assertEquals(List.of("card:1234"), got);
    }
}
