/*
 * Bridge module that JavaScript calls as SerialNumber, with four methods that each act on the
 * device or app and answer through callbacks. getSerialNumber reads the build serial.
 * setNavigatorVisibility clears a static flag on MainActivity. restartApplication kills the app's
 * own process. feedDog sends a broadcast naming this package.
 */
package com.dalmelio;

import android.content.Intent;
import android.os.Build;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;

public class SerialNumberModule extends ReactContextBaseJavaModule {
  public ReactApplicationContext reactContext;

  public SerialNumberModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript looks up this module by this exact string.
    return "SerialNumber";
  }

  @ReactMethod
  public void getSerialNumber(Callback success, Callback error) {
    String serialNumber = Build.SERIAL;
    // Only IllegalViewOperationException reaches the error callback; any other exception
    // propagates.
    try {
      success.invoke(serialNumber);
    } catch (IllegalViewOperationException e) {
      error.invoke(e.getMessage());
    }
  }

  @ReactMethod
  public void setNavigatorVisibility(Callback success, Callback error) {
    try {
      // Sets shared static state that MainActivity reads, then replies with the fixed text.
      MainActivity.FLAG = false;
      success.invoke("display navigator");
    } catch (IllegalViewOperationException e) {
      error.invoke(e.getMessage());
    }
  }

  @ReactMethod
  public void restartApplication() {
    final int pid = android.os.Process.myPid();
    // Kills the current process by its own pid, so no callback or later code in this method runs.
    android.os.Process.killProcess(pid);
  }

  @ReactMethod
  public void feedDog() {
    try {
      Intent fireIntent = new Intent("com.genee.receiver.feeddog");
      // The receiver gets this package name in the "pkg" extra; any failure is only printed, never
      // reported to JavaScript.
      fireIntent.putExtra("pkg", "com.dalmelio");
      reactContext.sendBroadcast(fireIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
