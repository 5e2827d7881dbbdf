package com.torrara.lifeprofile.application;

import androidx.appcompat.app.d_2;
import androidx.multidex.MultiDexApplication;

import app.util.Prefs;

public class LifeProfileApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before initialize(), so later startup steps can use Prefs.
        Prefs.init(this);

        d_2.z(true);

        initialize();
    }

    private void initialize() {
    }
}
