/*
 * Binds every view the controller settings dialog fragment declares to the widget with the
 * matching id in an inflated layout, and later clears those references again. The fragment's
 * onCreateDialog calls ButterKnife.inject with itself and the inflated view, and ButterKnife
 * routes that call to inject here; reset is the reverse and sets the same fifty-six fields back to
 * null, so the fragment no longer holds the view tree. Both methods walk the same fields in the
 * same order, so a field added to one must also be added to the other.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

/**
 * Injector for com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment
 */
public class ControllerSettingsDialogFragment$$ViewInjector {
  /**
   * Looks up each id in source through the finder and casts the view to the field's declared type.
   * The source is the view inflated by onCreateDialog, so every id listed here must exist in that
   * one layout, whichever section the dialog's tag later shows.
   */
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment target, Object source) {
    // One local is reused for every lookup, because each result is cast and stored in its field
    // straight away.
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing from
    // the layout, so the text names the field, not the id. Here the edit text is shared by the box
    // name, owner and dealer entries.
    view = finder.findRequiredView(source, R.id.nameText, "field 'nameText'");
    target.nameText = (EditText) view;
    view = finder.findRequiredView(source, R.id.temperatureLayout, "field 'temperatureLayout'");
    target.temperatureLayout = (LinearLayout) view;
    // Radio buttons and their group are bound separately because the fragment reads the checked id
    // from the group and compares it with each button's own id.
    view = finder.findRequiredView(source, R.id.fahrenheitRadio, "field 'fahrenheitRadioButton'");
    target.fahrenheitRadioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.celsiusRadio, "field 'celsiusRadioButton'");
    target.celsiusRadioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.temperatureRadioGroup, "field 'temperatureRadioGroup'");
    target.temperatureRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.currencyLayout, "field 'currencyLayout'");
    target.currencyLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.euroRadio, "field 'euroRadio'");
    target.euroRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.dollarRadio, "field 'dollarRadio'");
    target.dollarRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.currencyRadioGroup, "field 'currencyRadioGroup'");
    target.currencyRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.fiveRadio, "field 'fiveRadio'");
    target.fiveRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.thirtyThreeRadio, "field 'thirtyThreeRadio'");
    target.thirtyThreeRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.fiftyRadio, "field 'fiftyRadio'");
    target.fiftyRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.seventyFiveRadio, "field 'seventyFiveRadio'");
    target.seventyFiveRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.hundredRadio, "field 'hundredRadio'");
    target.hundredRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.twentyFiveRadio, "field 'twentyFiveRadio'");
    target.twentyFiveRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.sixtySixRadio, "field 'sixtySixRadio'");
    target.sixtySixRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.brightnessGroup, "field 'brightnessGroup'");
    target.brightnessGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.brightnessLayout, "field 'brightnessLayout'");
    target.brightnessLayout = (LinearLayout) view;
    // This id and timeFormatpmRadio below differ only in letter case and are two separate buttons.
    // The fragment maps this one to the code h:i:sA.
    view = finder.findRequiredView(source, R.id.timeFormatPMRadio, "field 'timeFormatPMRadio'");
    target.timeFormatPMRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.timeFormatRadioGroup, "field 'timeFormatRadioGroup'");
    target.timeFormatRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.timeFormatLayout, "field 'timeFormatLayout'");
    target.timeFormatLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.timeFormatWithoutPMRadio, "field 'timeFormatWithoutPMRadio'");
    target.timeFormatWithoutPMRadio = (RadioButton) view;
    // This lower-case variant is mapped by the fragment to h:i:sa, and timeFormatWithoutPMRadio to
    // H:i:s.
    view = finder.findRequiredView(source, R.id.timeFormatpmRadio, "field 'timeFormatpmRadio'");
    target.timeFormatpmRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.dateFormatLayout, "field 'dateFormatLayout'");
    target.dateFormatLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.yearMonthDateRadio, "field 'yearMonthDateRadio'");
    target.yearMonthDateRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.monthDayYearRadio, "field 'monthDayYearRadio'");
    target.monthDayYearRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.dayMonthYearRadio, "field 'dayMonthYearRadio'");
    target.dayMonthYearRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.yearSMonthSDayRadio, "field 'yearSMonthSDayRadio'");
    target.yearSMonthSDayRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.monthSDaySYearRadio, "field 'monthSDaySYearRadio'");
    target.monthSDaySYearRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.daySMonthSYearRadio, "field 'daySMonthSYearRadio'");
    target.daySMonthSYearRadio = (RadioButton) view;
    // These two ids have no Radio suffix, unlike the other date buttons. The field names match the
    // ids exactly, so the quoted names follow the ids.
    view = finder.findRequiredView(source, R.id.monthDDayDYear, "field 'monthDDayDYear'");
    target.monthDDayDYear = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.dayDMonthDYear, "field 'dayDMonthDYear'");
    target.dayDMonthDYear = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.dateFormatRadioGroup, "field 'dateFormatRadioGroup'");
    target.dateFormatRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.staticIpLayout, "field 'staticIpLayout'");
    target.staticIpLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ipAddress, "field 'ipAddress'");
    target.ipAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.mtu, "field 'mtu'");
    target.mtu = (EditText) view;
    view = finder.findRequiredView(source, R.id.netmask, "field 'netmask'");
    target.netmask = (EditText) view;
    view = finder.findRequiredView(source, R.id.gateway, "field 'gateway'");
    target.gateway = (EditText) view;
    view = finder.findRequiredView(source, R.id.proxy, "field 'proxy'");
    target.proxy = (EditText) view;
    view = finder.findRequiredView(source, R.id.dns1, "field 'dns1'");
    target.dns1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.dns2, "field 'dns2'");
    target.dns2 = (EditText) view;
    // The id is spelled backup3gLayout but the field is backup3GLayout, and the quoted name uses
    // the field spelling, since it describes the field being filled.
    view = finder.findRequiredView(source, R.id.backup3gLayout, "field 'backup3GLayout'");
    target.backup3GLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.apn, "field 'apn'");
    target.apn = (EditText) view;
    view = finder.findRequiredView(source, R.id.pin, "field 'pin'");
    target.pin = (EditText) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.firmwareLayout, "field 'firmwareLayout'");
    target.firmwareLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.betaFirmwareRadio, "field 'betaFirmwareRadio'");
    target.betaFirmwareRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.officialFirmwareRadio, "field 'officialFirmwareRadio'");
    target.officialFirmwareRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.previousFirmwareRadio, "field 'previousFirmwareRadio'");
    target.previousFirmwareRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.firmwareRadioGroup, "field 'firmwareRadioGroup'");
    target.firmwareRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.activeRadio, "field 'activeRadio'");
    target.activeRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.activityGroup, "field 'activityGroup'");
    target.activityGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.activityLayout, "field 'activityLayout'");
    target.activityLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inactiveRadio, "field 'inactiveRadio'");
    target.inactiveRadio = (RadioButton) view;
    // Only the CLUSTERS tag makes the list visible, but it is bound for every tag like all the
    // other views.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Clears every reference that inject set. After it runs, any access to these fields from the
   * fragment throws NullPointerException until inject binds a new view.
   */
  public static void reset(com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment target) {
    // The order matches inject, which makes it easy to confirm that every bound field is also
    // cleared.
    target.nameText = null;
    target.temperatureLayout = null;
    target.fahrenheitRadioButton = null;
    target.celsiusRadioButton = null;
    target.temperatureRadioGroup = null;
    target.currencyLayout = null;
    target.euroRadio = null;
    target.dollarRadio = null;
    target.currencyRadioGroup = null;
    target.fiveRadio = null;
    target.thirtyThreeRadio = null;
    target.fiftyRadio = null;
    target.seventyFiveRadio = null;
    target.hundredRadio = null;
    target.twentyFiveRadio = null;
    target.sixtySixRadio = null;
    target.brightnessGroup = null;
    target.brightnessLayout = null;
    target.timeFormatPMRadio = null;
    target.timeFormatRadioGroup = null;
    target.timeFormatLayout = null;
    target.timeFormatWithoutPMRadio = null;
    target.timeFormatpmRadio = null;
    target.dateFormatLayout = null;
    target.yearMonthDateRadio = null;
    target.monthDayYearRadio = null;
    target.dayMonthYearRadio = null;
    target.yearSMonthSDayRadio = null;
    target.monthSDaySYearRadio = null;
    target.daySMonthSYearRadio = null;
    target.monthDDayDYear = null;
    target.dayDMonthDYear = null;
    target.dateFormatRadioGroup = null;
    target.staticIpLayout = null;
    target.ipAddress = null;
    target.mtu = null;
    target.netmask = null;
    target.gateway = null;
    target.proxy = null;
    target.dns1 = null;
    target.dns2 = null;
    target.backup3GLayout = null;
    target.apn = null;
    target.pin = null;
    target.username = null;
    target.password = null;
    target.firmwareLayout = null;
    target.betaFirmwareRadio = null;
    target.officialFirmwareRadio = null;
    target.previousFirmwareRadio = null;
    target.firmwareRadioGroup = null;
    target.activeRadio = null;
    target.activityGroup = null;
    target.activityLayout = null;
    target.inactiveRadio = null;
    target.recyclerView = null;
  }
}
