/*
 * Sets up process-wide state when the application starts: Prefs receives this application first,
 * then vector drawables from resources are enabled, then an empty hook runs.
 */
package com.torrara.lifeprofile.application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.util.Prefs;

public class LifeProfileApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Prefs.init(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initialize();
    }

    private void initialize() {
    }
}
