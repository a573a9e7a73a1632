/*
 * Declares a broadcast receiver whose onReceive ignores every intent delivered to it.
 */
package com.dalmelio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CardReceiver extends BroadcastReceiver {

    public CardReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
