/*
 * Switch widget task that shows the requested on or off state before the value is sent, and flips
 * the widget back if sending fails.
 */
package com.aldato.appv2.widgetsTask;

import android.content.Context;

import com.aldato.model.typereport.TypeReportKey;
import com.aldato.util.WidgetsUtils;

public class StateAVSTask extends AttributeValueSetterTask {
    public StateAVSTask(Context context, int appWidgetId, TypeReportKey key, Object extras) {
        super(context, appWidgetId, key, extras);
    }

    @Override
    protected void preCommandSend() {
        Context context = weakContext.get();
        if (context == null)
            return;
        // The value is parsed with Boolean.valueOf, so "true" in any letter case gives on and
        // anything else gives off. On failure the opposite is shown; for example, "true" becomes
        // off.
        WidgetsUtils.updateSwitchWidget(context, item, appWidgetId, Boolean.valueOf(((AttributeValueSetterTask.TaskExtras) this.extras).value));
    }

    @Override
    protected void postCommandSend() {
        //do nothing
    }

    @Override
    protected void commandSentFail() {
        Context context = weakContext.get();
        if (context == null)
            return;
        WidgetsUtils.updateSwitchWidget(context, item, appWidgetId, !Boolean.valueOf(((AttributeValueSetterTask.TaskExtras) this.extras).value));
    }
}
