/*
 * Runs one pick in its own activity: onCreate starts the camera or the gallery, onActivityResult
 * takes the image Uri, cropAndScale decodes, crops, shrinks and writes it as a JPEG into the cache
 * folder, and the activity finishes with that file's Uri or with RESULT_CANCELED. The camera
 * file's path is kept in the saved state so a recreated activity can still read the photo.
 * initImagePicker empties the cache folder of files from earlier picks.
 */
package com.torrara.lifeprofile.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.torrara.lifeprofile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a photo with the camera ("image_picker_option" 0) or picks one from the gallery (1), crops
 * it to the asked aspect ratio ("lock_aspect_ratio", "aspect_ratio_x", "aspect_ratio_Y"), shrinks it
 * to at most "max_width" x "max_height" when "set_bitmap_max_width_height" is set, and returns the
 * file's Uri as the "path" extra with RESULT_OK.
 */
public class ImagePickerActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String FOLDER = "image_picker";

    /**
     * Where the camera writes its photo; set before the camera starts or restored from the saved
     * state.
     */
    private File cameraFile;

    public interface PickerOptionListener {
        void onCameraSelected();

        void onGallerySelected();
    }

    /**
     * Item 0 of the dialog calls onCameraSelected and any other item onGallerySelected; cancel
     * just closes the dialog.
     */
    public static void showPickerOptions(Context context, PickerOptionListener listener) {
        String[] options = {context.getString(R.string.profile_photo_camera), context.getString(R.string.profile_photo_gallery)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.profile_change_photo)
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        listener.onCameraSelected();
                    } else {
                        listener.onGallerySelected();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Removes the images an earlier pick left in the cache.
     */
    public static void initImagePicker(Activity activity) {
        // listFiles returns null when the folder does not exist yet, which the null check treats
        // as nothing to delete.
        File[] old = new File(activity.getCacheDir(), FOLDER).listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated, the camera or gallery activity has already been started, so only the
        // file path is restored and nothing is started again.
        if (savedInstanceState != null) {
            String savedPath = savedInstanceState.getString("camera_file");
            if (savedPath != null) {
                cameraFile = new File(savedPath);
            }
            return;
        }
        // A missing option extra counts as 0, so the camera is the default.
        if (getIntent().getIntExtra("image_picker_option", 0) == 0) {
            cameraFile = newImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes into our cache file through a FileProvider content Uri, and
            // the write grant lets it do so.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = null;
        if (resultCode == RESULT_OK) {
            // For the camera the image is the file handed over in onCreate; for the gallery it is
            // the Uri in the result Intent. Any other result code leaves source null.
            source = requestCode == REQUEST_CAMERA ? Uri.fromFile(cameraFile) : (data != null ? data.getData() : null);
        }
        // Every failure (cancelled pick, no data, unreadable or undecodable image, failed write)
        // ends with RESULT_CANCELED.
        File result = source != null ? cropAndScale(source) : null;
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("path", Uri.fromFile(result)));
        }
        finish();
    }

    /**
     * Returns null when the image cannot be read, decoded or written, otherwise the new JPEG file.
     */
    private File cropAndScale(Uri source) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        Intent extras = getIntent();
        if (extras.getBooleanExtra("lock_aspect_ratio", false)) {
            int x = extras.getIntExtra("aspect_ratio_x", 1);
            int y = extras.getIntExtra("aspect_ratio_Y", 1);
            // Largest centred crop with ratio x:y. For 4000x3000 and 1:1, width is min(4000, 3000)
            // = 3000, height 3000, and the crop starts at (500, 0).
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * x / y);
            int height = width * y / x;
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        if (extras.getBooleanExtra("set_bitmap_max_width_height", false)) {
            // The scale is capped at 1, so images are only shrunk. A missing max extra defaults to
            // the current side, giving a ratio of 1. For 3000x3000 with max 1000x1000 the scale is
            // 1/3, giving 1000x1000; Math.max keeps each side at least 1 pixel.
            float scale = Math.min(1f, Math.min(extras.getIntExtra("max_width", bitmap.getWidth()) / (float) bitmap.getWidth(),
                    extras.getIntExtra("max_height", bitmap.getHeight()) / (float) bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File file = newImageFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    private File newImageFile() {
        File folder = new File(getCacheDir(), FOLDER);
        folder.mkdirs();
        // Files are named by the current time in milliseconds, inside the folder that
        // initImagePicker empties.
        return new File(folder, System.currentTimeMillis() + ".jpg");
    }
}
