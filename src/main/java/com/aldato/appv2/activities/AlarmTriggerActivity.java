package com.aldato.appv2.activities;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.model.alarm.ArmMode;
import com.aldato.appv2.services.WidgetService;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.WidgetsUtils;

import java.util.UUID;

/**
 * Asks for the user's PIN and sends a partition's new arm mode. Opened from a security widget, it
 * puts the widget back: in the new mode on success, in its last mode on failure or cancel. On
 * success the partitions and the attribute values are read again and the security widgets redrawn.
 */
public class AlarmTriggerActivity extends BaseActivity {

    public static final String KEY_BUNDLE_UUID = "KEY_BUNDLE_UUID";
    public static final String KEY_BUNDLE_ARM_MODE = "KEY_BUNDLE_ARM_MODE";

    private UUID partition;
    private ArmMode target;
    private int appWidgetId;
    private EditText pin;

    public static void trigger(ArmMode target, UUID partition, Context context) {
        context.startActivity(intentFor(target, partition, context));
    }

    /** current is the mode the widget shows, which it keeps until the new one is sent. */
    public static void trigger(ArmMode target, ArmMode current, UUID partition, Context context, int appWidgetId) {
        context.startActivity(intentFor(target, partition, context).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    }

    private static Intent intentFor(ArmMode target, UUID partition, Context context) {
        return new Intent(context, AlarmTriggerActivity.class).putExtra(KEY_BUNDLE_UUID, partition)
                .putExtra(KEY_BUNDLE_ARM_MODE, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected boolean provideMenu() {
        return false;
    }

    @Override
    protected void onPreContentView(Bundle savedInstanceState) {
        partition = (UUID) getIntent().getSerializableExtra(KEY_BUNDLE_UUID);
        target = (ArmMode) getIntent().getSerializableExtra(KEY_BUNDLE_ARM_MODE);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_alarm_trigger;
    }

    @Override
    protected void onPostContentView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.alarmTriggerTitle)).setText(languageManager.translate(target.name().toLowerCase()));
        pin = (EditText) findViewById(R.id.alarmTriggerPin);
        findViewById(R.id.alarmTriggerOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(pin.getText().toString());
            }
        });
        findViewById(R.id.alarmTriggerCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        done(false);
    }

    private void send(final String code) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    sent = restTemplate.armPartition(partition, target, code);
                    if (sent) {
                        partitionRepository.fetchAll();
                        attributeValueRepository.fetchAll();
                    }
                } catch (Exception e) {
                    // not sent
                }
                final boolean success = sent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(languageManager.translate(success ? target.name().toLowerCase() : "fail"));
                        if (success) {
                            startService(new Intent(AlarmTriggerActivity.this, WidgetService.class)
                                    .putExtra(WidgetService.COMMAND_KEY, WidgetService.COMMAND_ID_UPDATE_ALL));
                        }
                        done(success);
                    }
                });
            }
        });
    }

    private void done(boolean success) {
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            TypeReportItem item = null;
            for (TypeReportItem each : typeReportRepository.values()) {
                if (partition.equals(each.getUuid())) {
                    item = each;
                }
            }
            if (success) {
                WidgetsUtils.updateSecurityWidget(this, item, appWidgetId, target.name(), false, languageManager);
            } else {
                WidgetsUtils.resToreSecurityWidget(this, item, appWidgetId, false, languageManager);
            }
        }
        finish();
    }
}
