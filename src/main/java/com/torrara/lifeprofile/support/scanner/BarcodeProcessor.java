package com.torrara.lifeprofile.support.scanner;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Makes a tracker per bar code the detector follows; each new bar code goes to the listener on the
 * main thread.
 */
public final class BarcodeProcessor implements MultiProcessor.Factory<Barcode> {

    private final BarcodeResultListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public BarcodeProcessor(BarcodeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // One tracker per followed bar code. Only onNewItem is overridden, so a bar code is
        // reported once while it stays tracked, and its updates are ignored.
        return new Tracker<Barcode>() {
            @Override
            public void onNewItem(int id, Barcode item) {
                // Tracker callbacks come on the detector's thread; posting lets the listener touch
                // views.
                mainThread.post(() -> listener.onBarcodeDetected(item));
            }
        };
    }
}
