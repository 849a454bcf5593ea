/*
 * Builds a TypedHandler with argument 0 as this initializer's result, and calls
 * ProcessUtil.initWebViewSafely with true before returning it when ProcessUtil.isCurrentProcess
 * accepts the context.
 */
package com.lorsaza.gphone.base.startup;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

import unnamed.ContextDefaults;
import unnamed.ProcessUtil;
import unnamed.TypedHandler;

public final class blAppInitializer implements Initializer<TypedHandler> {

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // The raw cast lets ContextDefaults.EMPTY serve as the dependency list.
        return (List) ContextDefaults.EMPTY;
    }

    @Override
    public TypedHandler create(Context context) {

        TypedHandler mApp = new TypedHandler(0);

        if (ProcessUtil.isCurrentProcess(context)) {
            ProcessUtil.initWebViewSafely(context, true);
        }

        return mApp;
    }
}
