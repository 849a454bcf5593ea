/*
 * Starts WorkManager and EmojiCompat through App Startup once blAppInitializer has run, but only
 * in the process that ProcessUtil.isMainProcess accepts. create returns Boolean.TRUE in every
 * process, so other processes skip both components without failing.
 */
package com.lorsaza.gphone.base.startup;

import android.content.Context;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.Initializer;
import androidx.work.WorkManagerInitializer;

import java.util.Collections;
import java.util.List;

import unnamed.ProcessUtil;

public final class blAllProcessInitializer implements Initializer<Boolean> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // App Startup creates blAppInitializer before it calls create here, so that initializer's
        // work is done first.
        return Collections.singletonList(blAppInitializer.class);
    }

    @Override
    public Boolean create(Context context) {
        if (ProcessUtil.isMainProcess(context)) {
            // start WorkManager and EmojiCompat through App Startup
            AppInitializer appInitializer = AppInitializer.getInstance(context);
            appInitializer.initializeComponent(WorkManagerInitializer.class);
            appInitializer.initializeComponent(EmojiCompatInitializer.class);
        }

        return Boolean.TRUE;
    }
}
