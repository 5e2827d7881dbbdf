package com.torrara.lifeprofile.support.scanner;

import android.graphics.ImageFormat;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Looks for bar codes only in a box of width x height in the middle of each camera frame, grown by
 * margin on every side (all clamped to the frame); the rest of the frame is left out.
 */
public final class CroppedBarcodeDetector extends Detector<Barcode> {

    private final Detector<Barcode> delegate;
    private final int boxWidth;
    private final int boxHeight;
    private final int margin;

    public CroppedBarcodeDetector(Detector<Barcode> delegate, int boxWidth, int boxHeight, int margin) {
        this.delegate = delegate;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.margin = margin;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        // Example: frame 1280x720, box 600x300, margin 50 gives a 700x400 crop at left 290, top
        // 160. A box larger than the frame is clamped to the frame size.
        int cropWidth = Math.min(width, boxWidth + 2 * margin);
        int cropHeight = Math.min(height, boxHeight + 2 * margin);
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;

        // The luminance rows of the box; the colour part of the cropped NV21 frame is neutral grey.
        ByteBuffer source = frame.getGrayscaleImageData();
        // NV21 holds width*height luminance bytes plus half as many colour bytes: 700x400 needs
        // 420000 bytes, 280000 of them luminance.
        byte[] cropped = new byte[cropWidth * cropHeight * 3 / 2];
        for (int row = 0; row < cropHeight; row++) {
            // Row starts assume the luminance rows lie packed, width bytes apart.
            source.position((top + row) * width + left);
            source.get(cropped, row * cropWidth, cropWidth);
        }
        Arrays.fill(cropped, cropWidth * cropHeight, cropped.length, (byte) 128);
        // Rotation, timestamp and id are copied so the delegate treats this as the same frame.
        // Positions it finds are relative to the crop, offset by left and top.
        Frame croppedFrame = new Frame.Builder()
                .setImageData(ByteBuffer.wrap(cropped), cropWidth, cropHeight, ImageFormat.NV21)
                .setRotation(frame.getMetadata().getRotation())
                .setTimestampMillis(frame.getMetadata().getTimestampMillis())
                .setId(frame.getMetadata().getId())
                .build();
        return delegate.detect(croppedFrame);
    }

    @Override
    public boolean isOperational() {
        return delegate.isOperational();
    }

    @Override
    public boolean setFocus(int id) {
        return delegate.setFocus(id);
    }

    @Override
    public void release() {
        // The wrapped detector is released first, then this one.
        delegate.release();
        super.release();
    }
}
