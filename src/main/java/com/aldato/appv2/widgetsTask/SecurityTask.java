/*
 * Widget task that moves a security widget from its current ArmMode to a target one. run checks
 * connectivity, loads the type-report repository and shows the current mode on the widget. For
 * AWAY and HOME targets it asks the REST API whether the item is ready before going on. When the
 * checks pass, it updates the widget text without persisting it and opens AlarmTriggerActivity
 * with both modes, the item UUID and the widget id. Toasts and the activity launch go through
 * helpers that run them on the main thread. The extras must be a SecuExtras.
 */
package com.aldato.appv2.widgetsTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.WidgetsUtils;
import com.aldato.v2.client.APIV2;
import com.aldato.v2.client.ApiV2RestTemplate;

import javax.inject.Inject;

public class SecurityTask extends WidgetTask {


    private static final String TAG = TagFactoryUtils.getTag(SecurityTask.class);
    @Inject
    TypeReportRepository typeReportRepository;
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    LanguageManager languageManager;
    @Inject
    ConnectivityHelper connectivityHelper;

    public SecurityTask(Context context, int appWidgetId, TypeReportKey key, Object extras) {
        super(context, appWidgetId, key, extras);
    }

    /**
     * Calls trigger directly on the main thread and otherwise posts it to the main looper; in the
     * posted case any exception from trigger is caught and dropped.
     */
    private void safeLaunchAlarmTriggerActivity(final Context context, final TypeReportItem item) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AlarmTriggerActivity.trigger(((SecuExtras) this.extras).target, ((SecuExtras) this.extras).current, item.getUuid(), context, appWidgetId);
        } else {
            final Handler h = new Handler(Looper.getMainLooper());
            h.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AlarmTriggerActivity.trigger(((SecuExtras) extras).target, ((SecuExtras) extras).current, item.getUuid(), context, appWidgetId);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Toasts need a looper thread, so calls from a background thread are posted to the main looper
     * instead.
     */
    private void safeToast(final Context context, final String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            final Handler h = new Handler(Looper.getMainLooper());
            h.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void run() {
        // WidgetTask holds the context only weakly, so it may already have been collected; in that
        // case the task does nothing.
        Context context = weakContext.get();
        if (context == null) {
            Log.e(TAG, "context null");
            return;
        }
        // Going offline is tolerated only in local mode; otherwise the user is told and the widget
        // is left unchanged.
        if (!connectivityHelper.isConnected() && !restTemplate.isUseLocalMode()) {
            safeToast(context, languageManager.translate("internet_error"));
            return;
        }
        if (typeReportRepository.isEmpty()) {
            try {
                typeReportRepository.restore();
            } catch (Exception e) {
                Log.e(TAG, "", e);
                return;
            }
        }
        TypeReportItem item = typeReportRepository.get(key);
        SecuExtras secuExtras = (SecuExtras) this.extras;
        String text = null;
        // Persists the widget with the current mode before the target is checked.
        WidgetsUtils.updateSecurityWidget(context, item, appWidgetId, secuExtras.current.toString(), true, languageManager);
        switch (secuExtras.target) {

            case AWAY:
                text = languageManager.translate("arming");
                // AWAY and HOME each check a different attribute id of the item. If the item is
                // not ready, the user gets a toast, the widget is restored and no activity starts.
                if (!isReady(item, 252)) {
                    safeToast(context, languageManager.translate("partition_not_ready"));
                    WidgetsUtils.resToreSecurityWidget(context, item, appWidgetId, false, languageManager);
                    return;
                }
                break;
            case HOME:
                text = languageManager.translate("arming");
                if (!isReady(item, 253)) {
                    safeToast(context, languageManager.translate("partition_not_ready"));
                    WidgetsUtils.resToreSecurityWidget(context, item, appWidgetId, false, languageManager);
                    return;
                }
                break;
            // Disarming needs no readiness check; any other target leaves text null.
            case DISARMED:
                text = languageManager.translate("disarming");
                break;
            default:
                break;
        }

        WidgetsUtils.updateSecurityWidgetNoPersist(context, item, appWidgetId, text, true, languageManager);
        safeLaunchAlarmTriggerActivity(context, item);
    }

    /**
     * Reads the attribute with the given id from the item and fetches its current value over REST.
     * It returns true only if that value's string form is exactly "true". A null item, a null
     * value, any other text or any exception during lookup or fetch gives false; for example, a
     * value of "TRUE" gives false.
     */
    public boolean isReady(TypeReportItem item, int attrId) {
        boolean ready = false;
        if (item != null) {
            Attribute attributeHome = item.getAttrOfID(attrId);
            try {
                AttributeValue attributeValue = restTemplate.getForObject(APIV2.GET_ATTRIBUTE_VALUE(attributeHome.getUuid()), AttributeValue.class);
                if (attributeValue != null && attributeValue.getValue() != null && "true".equals(attributeValue.getValue().toString())) {
                    ready = true;
                }
            } catch (Exception e) {

            }
        }
        return ready;
    }

    public static class SecuExtras implements Parcelable {
        public ArmMode current;
        public ArmMode target;

        public static final Creator<SecuExtras> CREATOR = new Creator<SecuExtras>() {
            public SecuExtras createFromParcel(Parcel source) {
                return new SecuExtras(source);
            }

            public SecuExtras[] newArray(int size) {
                return new SecuExtras[size];
            }
        };

        public SecuExtras(ArmMode target, ArmMode current) {
            this.target = target;
            this.current = current;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each mode is written as its ordinal, or -1 for null, and current is written before
            // target, so they must be read back in that order. Example: current at ordinal 2 and
            // target null write 2 then -1, and the reader maps -1 back to null.
            dest.writeInt(this.current == null ? -1 : this.current.ordinal());
            dest.writeInt(this.target == null ? -1 : this.target.ordinal());
        }

        protected SecuExtras(Parcel in) {
            int tmpCurrent = in.readInt();
            this.current = tmpCurrent == -1 ? null : ArmMode.values()[tmpCurrent];
            int tmpTarget = in.readInt();
            this.target = tmpTarget == -1 ? null : ArmMode.values()[tmpTarget];
        }
    }
}
