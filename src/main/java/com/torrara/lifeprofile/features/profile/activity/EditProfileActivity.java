/*
 * Hosts EditProfileFragment, built from the intent extras, and handles its action requests: go
 * back, open the image picker, or finish with RESULT_OK. The picker choice launches
 * ImagePickerActivity in camera or gallery mode under request code 100. onActivityResult reads the
 * returned "path" Uri, loads it through MediaStore, and passes the Uri to the fragment.
 */
package com.torrara.lifeprofile.features.profile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import app.util.AppUtils;

import lib.app.action.listener.ActionRequestListener;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.profile.fragments.EditProfileFragment;
import com.torrara.lifeprofile.support.ImagePickerActivity;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

import java.io.IOException;

public final class EditProfileActivity extends Orig3nBaseActivity implements ActionRequestListener {
    private EditProfileFragment profileFragment;

    /**
     * With no intent extras, no fragment is added and the activity finishes.
     */
    private void addProfileFragment() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            profileFragment = EditProfileFragment.newInstance(bundle);
            addFragment(R.id.fl_container, profileFragment, EditProfileFragment.class.getSimpleName(), false);
        } else finish();
    }

    private void openCamera() {
        Intent imageIntent = new Intent(this, ImagePickerActivity.class);
        // Option 0 is sent from the camera choice and 1 from the gallery choice.
        imageIntent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        imageIntent.putExtra("lock_aspect_ratio", true);
        imageIntent.putExtra("aspect_ratio_x", 1);
        imageIntent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        imageIntent.putExtra("set_bitmap_max_width_height", true);
        // The 1000 by 1000 bitmap cap is set only for the camera path; the gallery intent omits
        // these extras.
        imageIntent.putExtra("max_width", 1000);
        imageIntent.putExtra("max_height", 1000);

        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(imageIntent, 100);
    }

    private void openGallery() {
        Intent imageIntent = new Intent(this, ImagePickerActivity.class);
        imageIntent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        imageIntent.putExtra("lock_aspect_ratio", true);
        imageIntent.putExtra("aspect_ratio_x", 1);
        imageIntent.putExtra("aspect_ratio_Y", 1);

        startActivityForResult(imageIntent, 100);
    }

    private void showImagePicker() {
        ImagePickerActivity.showPickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onCameraSelected() {
                openCamera();
            }

            @Override
            public void onGallerySelected() {
                openGallery();
            }
        });
    }

    @Override
    public void onActionRequested(int actionType, Bundle bundle) {
        switch (actionType) {
            // Code 6 goes back, 68 opens the picker, and 35 returns RESULT_OK to the caller; other
            // codes are logged.
            case 6:
                onBackPressed();
                break;
            case 68:
                showImagePicker();
                break;
            case 35:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                AppUtils.logCrashlyticsCase(EditProfileActivity.class.getSimpleName(), actionType, "onActionRequested", getString(R.string.case_perform_err));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A RESULT_OK reply is expected to carry data with a "path" Uri.
            Uri uri = data.getParcelableExtra("path");
            try {
                // An IOException from getBitmap skips setProfileImage and only prints the stack
                // trace.
                MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (profileFragment != null) {
                    profileFragment.setProfileImage(uri, uri.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_edit_profile);
        // The fragment is added before the picker is initialised; without extras, finish has
        // already been requested here.
        addProfileFragment();
        //File image picker initialization.
        ImagePickerActivity.initImagePicker(this);
    }
}
