/*
 * Exercises the React package's native module and the activity under Robolectric. A
 * BridgeReactContext subclass turns every JS event into an "event:data" string in got, and the
 * promise-style callbacks also append to got, so each test asserts on the ordered list of what
 * reached JavaScript. Static state that a test depends on, such as the stored React context, FLAG
 * or Build.SERIAL, is set explicitly at that test's start.
 */
package com.dalmelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.View;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.IllegalViewOperationException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final List<Object> got = new ArrayList<>();
    /**
     * The same emitter lambda is cast to any requested type, so only a request for
     * RCTDeviceEventEmitter succeeds; any other type throws ClassCastException.
     */
    private final BridgeReactContext ctx = new BridgeReactContext(RuntimeEnvironment.getApplication()) {
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            DeviceEventManagerModule.RCTDeviceEventEmitter js = (event, data) -> got.add(event + ":" + data);
            return type.cast(js);
        }
    };

    /**
     * Assumes SerialNumberModule is the first module the package creates.
     */
    private SerialNumberModule module() {
        return (SerialNumberModule) new OfflineFakeCard().createNativeModules(ctx).get(0);
    }

    @Test
    public void sendFakeMessage() {
        // With no context set, the "early" event must be dropped rather than queued. The final
        // assertion shows this, and shows that createViewManagers is what makes delivery possible.
        OfflineFakeCard.reactContext = null;
        OfflineFakeCard.sendFakeMessage("card", "early");
        new OfflineFakeCard().createViewManagers(ctx);
        OfflineFakeCard.sendFakeMessage("card", "1234");
        assertEquals(List.of("card:1234"), got);
    }

    @Test
    public void getSerialNumber() {
        var module = module();
        assertEquals("SerialNumber", module.getName());
        // SERIAL is a static final field, so it is overwritten through reflection.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN42");
        module.getSerialNumber(args -> got.add(args[0]), args -> fail());
        // The success callback throws here. The module must catch the exception and pass its
        // message, "no view", to the error callback.
        module.getSerialNumber(args -> { throw new IllegalViewOperationException("no view"); }, args -> got.add(args[0]));
        assertEquals(List.of("SN42", "no view"), got);
    }

    @Test
    public void setNavigatorVisibility() {
        MainActivity.FLAG = true;
        var activity = Robolectric.buildActivity(MainActivity.class).get();
        var decor = activity.getWindow().getDecorView();
        activity.onWindowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE, decor.getSystemUiVisibility());
        module().setNavigatorVisibility(args -> got.add(args[0]), args -> fail());
        assertEquals(List.of("display navigator"), got);
        // Besides resolving with "display navigator", the call must clear the static FLAG.
        assertFalse(MainActivity.FLAG);
        // The flags are reset by hand so the next assertion proves focus no longer reapplies them.
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void feedDog() {
        module().feedDog();
        // A single broadcast is expected, with that action and the app's package name in the "pkg"
        // extra.
        var sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.genee.receiver.feeddog", sent.getAction());
        assertEquals("com.dalmelio", sent.getStringExtra("pkg"));
    }

    @Test
    public void restartApplication() {
        module().restartApplication();
        // Robolectric records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
