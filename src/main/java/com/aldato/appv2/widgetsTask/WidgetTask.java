package com.aldato.appv2.widgetsTask;

import android.content.Context;

import com.aldato.appv2.AldatoApplication;
import com.aldato.model.typereport.TypeReportKey;

import java.lang.ref.WeakReference;

public abstract class WidgetTask implements Runnable {
    final int appWidgetId;
    final WeakReference<Context> weakContext;
    final TypeReportKey key;
    final Object extras;

    /**
     * Injection goes through the application context, which must be a AldatoApplication. Only a
     * weak reference to the context is kept, so a pending task does not hold it.
     */
    public WidgetTask(Context context, int appWidgetId, TypeReportKey key, Object extras) {
        ((AldatoApplication) context.getApplicationContext()).inject(this);
        this.weakContext = new WeakReference<>(context);
        this.appWidgetId = appWidgetId;
        this.key = key;
        this.extras = extras;
    }
}
