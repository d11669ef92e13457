/*
 * Binds the settings fragment's views and handlers. inject looks up each view by id in the given
 * source, stores it in the matching fragment field, and attaches a listener that forwards the
 * event to a fragment method. reset clears those fields again. Check box listeners forward check
 * changes, while separate row views forward plain clicks that open help dialogs. inject must run
 * before the fragment touches any of these fields, and after reset every one of them is null.
 */
package com.aldato.appv2.ui.fragments.security;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SecurityGeneralSettingsFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, and
   * each cast fails if the layout declares a different widget type, so the layout and the
   * fragment's field types must stay in step. Each field is assigned right after its lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment target, Object source) {
    View view;
    // The listener ignores its button and boolean arguments, so the fragment handler reads the
    // state back from the stored field. A CompoundButton also fires this listener when code
    // changes its state through setChecked. That is why the fragment's handlers test isPressed
    // before showing the save button.
    view = finder.findRequiredView(source, R.id.silentAlarmCheckBox, "field 'silentAlarm' and method 'onSilentAlarmCheckChanged'");
    target.silentAlarm = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onSilentAlarmCheckChanged();
        }
      });
    // quickArmCheckBox and the quickArm row are different ids: this one reports check changes, and
    // the row bound further down only opens a help dialog.
    view = finder.findRequiredView(source, R.id.quickArmCheckBox, "field 'quickArm' and method 'onQuickArmCheckChanged'");
    target.quickArm = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onQuickArmCheckChanged();
        }
      });
    view = finder.findRequiredView(source, R.id.alwaysArmedCheckBox, "field 'alwaysArmed' and method 'onAlwaysArmedCheckChanged'");
    target.alwaysArmed = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onAlwaysArmedCheckChanged();
        }
      });
    // Same pattern as above: store the check box, then forward every check change, whether made by
    // the user or by code.
    view = finder.findRequiredView(source, R.id.crossZoningCheckBox, "field 'crossZoning' and method 'onCrossZoningCheckChanged'");
    target.crossZoning = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCrossZoningCheckChanged();
        }
      });
    view = finder.findRequiredView(source, R.id.healthCareModeCheckBox, "field 'healthCare' and method 'onHealthCareCheckChanged'");
    target.healthCare = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onHealthCareCheckChanged();
        }
      });
    // The text rows are kept in fields and also forward clicks; from these handlers the fragment
    // opens its chooser or value dialogs.
    view = finder.findRequiredView(source, R.id.entryExit, "field 'entryExitTextView' and method 'onEntryExitClick'");
    target.entryExitTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onEntryExitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.siren, "field 'sirenTextView' and method 'onSirenClick'");
    target.sirenTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onSirenClick();
        }
      });
    view = finder.findRequiredView(source, R.id.alarmTrigger, "field 'alarmTriggerTextView' and method 'onAlarmTriggerClick'");
    target.alarmTriggerTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAlarmTriggerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.partitions, "field 'partitionsTextView' and method 'onPartitionsClick'");
    target.partitionsTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onPartitionsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.maintenance, "field 'maintenanceTextView' and method 'onMaintenanceClick'");
    target.maintenanceTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onMaintenanceClick();
        }
      });
    // The save button is kept in a field so the fragment can show it after a user edit and hide it
    // after a successful save.
    view = finder.findRequiredView(source, R.id.save, "field 'fabSave' and method 'onSaveButtonClick'");
    target.fabSave = (FloatingActionButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onSaveButtonClick();
        }
      });
    // batteryContainer and defaultBattery are only stored, with no listener attached, so a change
    // to defaultBattery reaches the fragment only when the fragment reads the box itself.
    view = finder.findRequiredView(source, R.id.batteryContainer, "field 'batteryContainer'");
    target.batteryContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.defaultBatteryCheckBox, "field 'defaultBattery'");
    target.defaultBattery = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.alarmOfflineCheckBox, "field 'alarmOffline' and method 'onAlarmOfflineCheckChanged'");
    target.alarmOffline = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onAlarmOfflineCheckChanged();
        }
      });
    view = finder.findRequiredView(source, R.id.alertLowBatteryCheckBox, "field 'alertLowBattery' and method 'onAlertLowBatteryCheckChanged'");
    target.alertLowBattery = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onAlertLowBatteryCheckChanged();
        }
      });
    // These three labels are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.defaultBatteryText, "field 'defaultBatteryText'");
    target.defaultBatteryText = (TextView) view;
    view = finder.findRequiredView(source, R.id.alarmOfflineText, "field 'alarmOfflineText'");
    target.alarmOfflineText = (TextView) view;
    view = finder.findRequiredView(source, R.id.alertLowBatteryText, "field 'alertLowBatteryText'");
    target.alertLowBatteryText = (TextView) view;
    // batteryLow is both stored and clickable; its click opens the battery threshold dialog.
    view = finder.findRequiredView(source, R.id.batteryLow, "field 'batteryLow' and method 'onBatteryLowClick'");
    target.batteryLow = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onBatteryLowClick();
        }
      });
    // From here on, the help rows are looked up only to attach click listeners and are not kept in
    // fields, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.silentAlarm, "method 'onSilentAlarmClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onSilentAlarmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.quickArm, "method 'onQuickArmClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onQuickArmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.alwaysArmed, "method 'onAlwaysArmedClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAlwaysArmedClick();
        }
      });
    view = finder.findRequiredView(source, R.id.crossZoning, "method 'onCrossZoningClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCrossZoningClick();
        }
      });
    view = finder.findRequiredView(source, R.id.healthCareMode, "method 'onHealthCareModeClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onHealthCareModeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.alarmOffline, "method 'onAlarmOfflineClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAlarmOfflineClick();
        }
      });
    view = finder.findRequiredView(source, R.id.alertLowBattery, "method 'onAlertLowBatteryClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onAlertLowBatteryClick();
        }
      });
  }

  /**
   * Nulls exactly the 19 fields that inject assigns. The listeners set on the views stay attached,
   * so they can still call into the fragment for as long as those views exist.
   */
  public static void reset(com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment target) {
    target.silentAlarm = null;
    target.quickArm = null;
    target.alwaysArmed = null;
    target.crossZoning = null;
    target.healthCare = null;
    target.entryExitTextView = null;
    target.sirenTextView = null;
    target.alarmTriggerTextView = null;
    target.partitionsTextView = null;
    target.maintenanceTextView = null;
    target.fabSave = null;
    target.batteryContainer = null;
    target.defaultBattery = null;
    target.alarmOffline = null;
    target.alertLowBattery = null;
    target.defaultBatteryText = null;
    target.alarmOfflineText = null;
    target.alertLowBatteryText = null;
    target.batteryLow = null;
  }
}
