package com.torrara.lifeprofile.support.scanner;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Told, on the main thread, of each bar code the scanner finds.
 */
public interface BarcodeResultListener {

    /**
     * Runs on the main thread, so views may be changed directly.
     */
    void onBarcodeDetected(Barcode barcode);
}
