package com.torrara.lifeprofile.support;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started on a cleared task to close the app: it finishes at once and takes the task with it.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike finish, finishAndRemoveTask also drops the task from the recent-apps list.
        finishAndRemoveTask();
    }
}
