package com.aldato.appv2.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

/**
 * A class that handles View Injection.
 */
public class ControllerSettingsActivity$$ViewInjector {
    /**
     * target is final so the anonymous listeners created below can capture it; source is whatever
     * the finder searches, such as the activity or a root view, and the string passed with each
     * lookup only describes the binding for the error raised when the id is absent.
     */
    public static void inject(ButterKnife.Finder finder, final ControllerSettingsActivity target, Object source) {
        // Connects the views of ControllerSettingsActivity's layout to the activity and wires its
        // click and checkbox handlers. inject looks up each view by resource id through the Butter
        // Knife finder, casts it to the field's declared type and stores it on the activity. Where
        // a handler is bound, it attaches an anonymous listener that calls the matching
        // no-argument activity method. reset later sets each view field back to null and must list
        // the same fields inject assigns. inject has to run after the layout exists, since every
        // lookup is required and a missing id stops injection.
        View view;
        // findRequiredView throws instead of returning null when the id is not found in source, so
        // a stored field is never left null by a missing view; a view of the wrong widget type
        // fails at the cast instead.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.generalTitle, "field 'generalTitle'");
        target.generalTitle = (TextView) view;
        // The resource id and the field name differ here (serial versus serialTitle); the
        // description string names the Java field, so an error points at the field rather than the
        // layout id.
        view = finder.findRequiredView(source, R.id.serial, "field 'serialTitle'");
        target.serialTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.owner, "field 'ownerTitle'");
        target.ownerTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.dealer, "field 'dealerTitle'");
        target.dealerTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.firmwareTitle, "field 'firmwareTitle'");
        target.firmwareTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.boxSerialNumber, "field 'boxSerialNumber'");
        target.boxSerialNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.boxOwner, "field 'boxOwner'");
        target.boxOwner = (TextView) view;
        view = finder.findRequiredView(source, R.id.boxDealer, "field 'boxDealer'");
        target.boxDealer = (TextView) view;
        view = finder.findRequiredView(source, R.id.firmware, "field 'firmware'");
        target.firmware = (TextView) view;
        // A view can be both stored and given a listener; the description lists both, so a failed
        // lookup reports the field and the handler that depended on it.
        view = finder.findRequiredView(source, R.id.ownerContainer, "field 'ownerContainer' and method 'onOwnerClick'");
        target.ownerContainer = (LinearLayout) view;
        // Each click listener ignores the clicked view and calls a no-argument method, so the
        // activity handler cannot tell which view fired; this matters where several views share
        // one handler further down.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onOwnerClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.dealerContainer, "field 'dealerContainer' and method 'onDealerClick'");
        target.dealerContainer = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onDealerClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.firmwareContainer, "field 'firmwareContainer' and method 'onFirmwareClick'");
        target.firmwareContainer = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onFirmwareClick();
                    }
                });
        // cluster is a TextView, yet it gets a click listener just like the container layouts, so
        // tapping the text itself triggers onClusterClick.
        view = finder.findRequiredView(source, R.id.cluster, "field 'cluster' and method 'onClusterClick'");
        target.cluster = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClusterClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.reboot, "field 'reboot' and method 'onRebootClick'");
        target.reboot = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onRebootClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.reset, "field 'reset' and method 'onResetClick'");
        target.reset = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onResetClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.masterReset, "field 'masterReset' and method 'onMasterResetClick'");
        target.masterReset = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onMasterResetClick();
                    }
                });
        // These fields are typed as plain View, so no cast is made and any widget type under these
        // ids is accepted; they get no listener.
        view = finder.findRequiredView(source, R.id.ownerView, "field 'ownerView'");
        target.ownerView = view;
        view = finder.findRequiredView(source, R.id.dealerView, "field 'dealerView'");
        target.dealerView = view;
        view = finder.findRequiredView(source, R.id.resetView, "field 'resetView'");
        target.resetView = view;
        view = finder.findRequiredView(source, R.id.rebootView, "field 'rebootView'");
        target.rebootView = view;
        view = finder.findRequiredView(source, R.id.clusterView, "field 'clusterView'");
        target.clusterView = view;
        view = finder.findRequiredView(source, R.id.firmwareView, "field 'firmwareView'");
        target.firmwareView = view;
        view = finder.findRequiredView(source, R.id.networkTitle, "field 'networkTitle'");
        target.networkTitle = (TextView) view;
        // The layout id networkContainer is stored in a field named networkLayout; renaming either
        // side means updating the description string as well.
        view = finder.findRequiredView(source, R.id.networkContainer, "field 'networkLayout'");
        target.networkLayout = (LinearLayout) view;
        // backup3G is a LinearLayout that only receives clicks, unlike the checkboxes below, which
        // report state changes.
        view = finder.findRequiredView(source, R.id.backup3G, "field 'backup3G' and method 'onBackup3GClick'");
        target.backup3G = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onBackup3GClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.cloudlessTitle, "field 'cloudlessTitle'");
        target.cloudlessTitle = (TextView) view;
        // The checked-change listener drops both the button and the new checked state, so
        // onCloudlessCheckChanged has to read the cloudless field itself; the listener also fires
        // when code calls setChecked and changes the state, not only on user taps.
        view = finder.findRequiredView(source, R.id.cloudless, "field 'cloudless' and method 'onCloudlessCheckChanged'");
        target.cloudless = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onCloudlessCheckChanged();
                    }
                });
        // Same pattern as cloudless: wifiDefault is assigned before its listener is attached, so
        // by the time the argument-less handler runs it can query the field.
        view = finder.findRequiredView(source, R.id.wifiDefault, "field 'wifiDefault' and method 'onWifiDefaultCheckChanged'");
        target.wifiDefault = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onWifiDefaultCheckChanged();
                    }
                });
        view = finder.findRequiredView(source, R.id.wifiDefaultTitle, "field 'wifiDefaultTitle'");
        target.wifiDefaultTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.wifiRequired, "field 'wifiRequired' and method 'onWifiRequiredCheckChanged'");
        target.wifiRequired = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onWifiRequiredCheckChanged();
                    }
                });
        view = finder.findRequiredView(source, R.id.wifiRequiredTitle, "field 'wifiRequiredTitle'");
        target.wifiRequiredTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ethernetRequired, "field 'ethernetRequired' and method 'onEthernetRequiredCheckChanged'");
        target.ethernetRequired = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onEthernetRequiredCheckChanged();
                    }
                });
        view = finder.findRequiredView(source, R.id.ethernetRequiredTitle, "field 'ethernetRequiredTitle'");
        target.ethernetRequiredTitle = (TextView) view;
        // staticIpCheckBox has its own checked handler, while staticIpContainer below gets a
        // separate click handler, so a tap on the container and a toggle of the box reach
        // different activity methods.
        view = finder.findRequiredView(source, R.id.staticIpCheckBox, "field 'staticIpCheckBox' and method 'onStaticIpCheckChanged'");
        target.staticIpCheckBox = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onStaticIpCheckChanged();
                    }
                });
        view = finder.findRequiredView(source, R.id.staticIp, "field 'staticIp'");
        target.staticIp = (TextView) view;
        view = finder.findRequiredView(source, R.id.staticText, "field 'staticIpTitle'");
        target.staticIpTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.backup3GTitle, "field 'backup3GTitle'");
        target.backup3GTitle = (TextView) view;
        // wifiDefaultLayout, wifiRequiredLayout and ethernetRequiredLayout all call
        // onDefaultNetworkConnectionsClick, and because the listener passes no view, that handler
        // cannot distinguish which of the three rows was tapped.
        view = finder.findRequiredView(source, R.id.wifiDefaultLayout, "field 'wifiDefaultLayout' and method 'onDefaultNetworkConnectionsClick'");
        target.wifiDefaultLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onDefaultNetworkConnectionsClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.wifiRequiredLayout, "field 'wifiRequiredLayout' and method 'onDefaultNetworkConnectionsClick'");
        target.wifiRequiredLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onDefaultNetworkConnectionsClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ethernetRequiredLayout, "field 'ethernetRequiredLayout' and method 'onDefaultNetworkConnectionsClick'");
        target.ethernetRequiredLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onDefaultNetworkConnectionsClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.staticIpContainer, "field 'staticIpContainer' and method 'onStaticIpClick'");
        target.staticIpContainer = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onStaticIpClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.wifiRequiredView, "field 'wifiRequiredView'");
        target.wifiRequiredView = view;
        view = finder.findRequiredView(source, R.id.wifiDefaultView, "field 'wifiDefaultView'");
        target.wifiDefaultView = view;
        view = finder.findRequiredView(source, R.id.ethernetRequiredView, "field 'ethernetRequiredView'");
        target.ethernetRequiredView = view;
        // From here to timeZoneTitle, each value view and its title are stored without listeners;
        // for box name, temperature scale, currency, date, time and time zone, the clickable
        // parent containers are bound at the end of this method.
        view = finder.findRequiredView(source, R.id.localization, "field 'localization'");
        target.localization = (TextView) view;
        view = finder.findRequiredView(source, R.id.boxName, "field 'boxName'");
        target.boxName = (TextView) view;
        view = finder.findRequiredView(source, R.id.boxNameTitle, "field 'boxNameTitle'");
        target.boxNameTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.temperatureScale, "field 'temperatureScale'");
        target.temperatureScale = (TextView) view;
        view = finder.findRequiredView(source, R.id.temperatureScaleTitle, "field 'temperatureScaleTitle'");
        target.temperatureScaleTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.currency, "field 'currency'");
        target.currency = (TextView) view;
        view = finder.findRequiredView(source, R.id.currencyTitle, "field 'currencyTitle'");
        target.currencyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.dateFormat, "field 'dateFormat'");
        target.dateFormat = (TextView) view;
        view = finder.findRequiredView(source, R.id.dateFormatTitle, "field 'dateFormatTitle'");
        target.dateFormatTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.timeFormat, "field 'timeFormat'");
        target.timeFormat = (TextView) view;
        view = finder.findRequiredView(source, R.id.timeFormatTitle, "field 'timeFormatTitle'");
        target.timeFormatTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.timeZone, "field 'timeZone'");
        target.timeZone = (TextView) view;
        view = finder.findRequiredView(source, R.id.timeZoneTitle, "field 'timeZoneTitle'");
        target.timeZoneTitle = (TextView) view;
        // brightnessLayout is both stored and clickable, whereas the brightness value and title
        // below are stored only.
        view = finder.findRequiredView(source, R.id.brightnessLayout, "field 'brightnessLayout' and method 'onBrightnessClick'");
        target.brightnessLayout = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onBrightnessClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.brightness, "field 'brightness'");
        target.brightness = (TextView) view;
        view = finder.findRequiredView(source, R.id.brightnessTitle, "field 'brightnessTitle'");
        target.brightnessTitle = (TextView) view;
        // clusterLayout and clusterControllers get fields but no handler; cluster clicks come
        // through the cluster TextView bound earlier.
        view = finder.findRequiredView(source, R.id.clusterLayout, "field 'clusterLayout'");
        target.clusterLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.clusterControllers, "field 'clusterControllers'");
        target.clusterControllers = (TextView) view;
        // From here on, each container is looked up only to attach a click listener and is not
        // stored on the activity, so reset has nothing to clear for it; the description therefore
        // names just the method.
        view = finder.findRequiredView(source, R.id.cloudlessContainer, "method 'onCloudlessClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onCloudlessClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.boxNameContainer, "method 'onBoxNameClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onBoxNameClick();
                    }
                });
        // The ids differ from the handler names here and below: temperatureContainer calls
        // onTemperatureScaleClick, timeContainer calls onTimeFormatClick and dateContainer calls
        // onDateFormatClick.
        view = finder.findRequiredView(source, R.id.temperatureContainer, "method 'onTemperatureScaleClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onTemperatureScaleClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.currencyContainer, "method 'onCurrencyClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onCurrencyClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.timeContainer, "method 'onTimeFormatClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onTimeFormatClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.dateContainer, "method 'onDateFormatClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onDateFormatClick();
                    }
                });
        // This is the last lookup; if any earlier lookup throws, inject ends there and none of the
        // later fields or listeners are set.
        view = finder.findRequiredView(source, R.id.timeZoneContainer, "method 'onTimeZoneClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onTimeZoneClick();
                    }
                });
    }

    /**
     * Clears, in the same order, every field inject assigned, so the activity stops holding those
     * views; the listeners attached by inject are not removed and still reference target.
     */
    public static void reset(ControllerSettingsActivity target) {
        target.recyclerView = null;
        target.generalTitle = null;
        target.serialTitle = null;
        target.ownerTitle = null;
        target.dealerTitle = null;
        target.firmwareTitle = null;
        target.boxSerialNumber = null;
        target.boxOwner = null;
        target.boxDealer = null;
        target.firmware = null;
        target.ownerContainer = null;
        target.dealerContainer = null;
        target.firmwareContainer = null;
        target.cluster = null;
        target.reboot = null;
        // This clears the view field named reset, the TextView bound to onResetClick, and is not a
        // call to this method.
        target.reset = null;
        target.masterReset = null;
        target.ownerView = null;
        target.dealerView = null;
        target.resetView = null;
        target.rebootView = null;
        target.clusterView = null;
        target.firmwareView = null;
        target.networkTitle = null;
        target.networkLayout = null;
        target.backup3G = null;
        target.cloudlessTitle = null;
        target.cloudless = null;
        target.wifiDefault = null;
        target.wifiDefaultTitle = null;
        target.wifiRequired = null;
        target.wifiRequiredTitle = null;
        target.ethernetRequired = null;
        target.ethernetRequiredTitle = null;
        target.staticIpCheckBox = null;
        target.staticIp = null;
        target.staticIpTitle = null;
        target.backup3GTitle = null;
        target.wifiDefaultLayout = null;
        target.wifiRequiredLayout = null;
        target.ethernetRequiredLayout = null;
        target.staticIpContainer = null;
        target.wifiRequiredView = null;
        target.wifiDefaultView = null;
        target.ethernetRequiredView = null;
        target.localization = null;
        target.boxName = null;
        target.boxNameTitle = null;
        target.temperatureScale = null;
        target.temperatureScaleTitle = null;
        target.currency = null;
        target.currencyTitle = null;
        target.dateFormat = null;
        target.dateFormatTitle = null;
        target.timeFormat = null;
        target.timeFormatTitle = null;
        target.timeZone = null;
        target.timeZoneTitle = null;
        target.brightnessLayout = null;
        target.brightness = null;
        target.brightnessTitle = null;
        target.clusterLayout = null;
        // After this line every stored view field is null, so a handler that still fires through a
        // listener left attached and touches one of these fields would hit null.
        target.clusterControllers = null;
    }
}
