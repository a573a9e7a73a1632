/*
 * Hosts a React Native app in a single activity. onCreate builds a React instance from the bundled
 * asset with the main package plus OfflineFakeCard, mounts it under "dalmelio" and shows its root
 * view. While the static FLAG is set, each regain of window focus hides the navigation bar again.
 */
package com.dalmelio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;

public class MainActivity extends Activity {

    /**
     * Shared mutable static read on every focus gain; the tests show a native module clearing it,
     * after which focus changes leave the system UI alone.
     */
    public static boolean FLAG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setBundleAssetName("index.android.bundle")
                .addPackage(new MainReactPackage())
                .addPackage(new OfflineFakeCard())
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        ReactRootView rootView = new ReactRootView(this);
        // The name must match the component registered by the JS bundle; null means no initial
        // props.
        rootView.startReactApplication(manager, "dalmelio", null);
        setContentView(rootView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on each focus gain because a user swipe with plain IMMERSIVE reveals the bars
        // and clears these flags.
        if (hasFocus && FLAG) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
