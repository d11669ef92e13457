/*
 * Shows one controller settings dialog whose title, visible section and saved result all depend on
 * a tag string. A static newInstance overload stores the tag, the current values and one listener.
 * onCreate injects the LanguageManager and, after recreation, restores that state. onCreateDialog
 * inflates a single layout that holds every section, binds and translates its views, reveals only
 * the tag's section and preselects the current value. Pressing save reads that section, reports to
 * the listener matching the tag and dismisses; picking a cluster in the list reports its serial
 * instead.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.annotation.Translated;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.ClustersAdapterListener;
import com.aldato.appv2.listeners.ControllerSettings3GBackupUpdateListener;
import com.aldato.appv2.listeners.ControllerSettingsClusterMemberListener;
import com.aldato.appv2.listeners.ControllerSettingsStaticIpUpdateListener;
import com.aldato.appv2.listeners.ControllerSettingsUpdateListener;
import com.aldato.appv2.ui.adapters.ClustersAdapter;
import com.aldato.model.cluster.Cluster;
import com.aldato.translation.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements ClustersAdapterListener so the clusters list, which is given this fragment as its
 * listener, can call onClusterSelected.
 */
public class ControllerSettingsDialogFragment extends DialogFragment implements ClustersAdapterListener
{
   /**
    * Filled from the application's object graph in onCreate, before onCreateDialog uses it for
    * every title, hint and button label.
    */
   @Inject LanguageManager languageManager;

   /**
    * Shared text entry for BOX_NAME, OWNER and DEALER. The default save branch reads it for any
    * tag the save switch does not name.
    */
   @InjectView(R.id.nameText) @Translated("box_name_hint") EditText nameText;

   @InjectView(R.id.temperatureLayout) LinearLayout temperatureLayout;
   @InjectView(R.id.fahrenheitRadio) RadioButton fahrenheitRadioButton;
   @InjectView(R.id.celsiusRadio) RadioButton celsiusRadioButton;
   @InjectView(R.id.temperatureRadioGroup) RadioGroup temperatureRadioGroup;

   @InjectView(R.id.currencyLayout) LinearLayout currencyLayout;
   @InjectView(R.id.euroRadio) RadioButton euroRadio;
   @InjectView(R.id.dollarRadio) RadioButton dollarRadio;
   @InjectView(R.id.currencyRadioGroup) RadioGroup currencyRadioGroup;

   /**
    * Labels are set in code, from 5 % up to 100 %. On save each button maps to its number, and 100
    * is sent whenever none of the six other buttons is checked.
    */
   @InjectView(R.id.fiveRadio) RadioButton fiveRadio;
   @InjectView(R.id.thirtyThreeRadio) RadioButton thirtyThreeRadio;
   @InjectView(R.id.fiftyRadio) RadioButton fiftyRadio;
   @InjectView(R.id.seventyFiveRadio) RadioButton seventyFiveRadio;
   @InjectView(R.id.hundredRadio) RadioButton hundredRadio;
   @InjectView(R.id.twentyFiveRadio) RadioButton twentyFiveRadio;
   @InjectView(R.id.sixtySixRadio) RadioButton sixtySixRadio;
   @InjectView(R.id.brightnessGroup) RadioGroup brightnessGroup;
   @InjectView(R.id.brightnessLayout) LinearLayout brightnessLayout;

   /**
    * Three buttons whose names differ only in letter case: timeFormatPMRadio stands for h:i:sA,
    * timeFormatpmRadio for h:i:sa, and timeFormatWithoutPMRadio for H:i:s.
    */
   @InjectView(R.id.timeFormatPMRadio) RadioButton timeFormatPMRadio;
   @InjectView(R.id.timeFormatRadioGroup) RadioGroup timeFormatRadioGroup;
   @InjectView(R.id.timeFormatLayout) LinearLayout timeFormatLayout;
   @InjectView(R.id.timeFormatWithoutPMRadio) RadioButton timeFormatWithoutPMRadio;
   @InjectView(R.id.timeFormatpmRadio) RadioButton timeFormatpmRadio;

   @InjectView(R.id.dateFormatLayout) LinearLayout dateFormatLayout;
   @InjectView(R.id.yearMonthDateRadio) RadioButton yearMonthDateRadio;
   @InjectView(R.id.monthDayYearRadio) RadioButton monthDayYearRadio;
   @InjectView(R.id.dayMonthYearRadio) RadioButton dayMonthYearRadio;
   @InjectView(R.id.yearSMonthSDayRadio) RadioButton yearSMonthSDayRadio;
   @InjectView(R.id.monthSDaySYearRadio) RadioButton monthSDaySYearRadio;
   @InjectView(R.id.daySMonthSYearRadio) RadioButton daySMonthSYearRadio;
   /**
    * monthDDayDYear stands for m.d.Y and dayDMonthDYear for d.m.Y. On save, m.d.Y is also what
    * gets sent when no other date button is checked.
    */
   @InjectView(R.id.monthDDayDYear) RadioButton monthDDayDYear;
   @InjectView(R.id.dayDMonthDYear) RadioButton dayDMonthDYear;
   @InjectView(R.id.dateFormatRadioGroup) RadioGroup dateFormatRadioGroup;

   @InjectView(R.id.staticIpLayout) LinearLayout staticIpLayout;
   @InjectView(R.id.ipAddress) EditText ipAddress;
   @InjectView(R.id.mtu) EditText mtu;
   @InjectView(R.id.netmask) EditText netmask;
   @InjectView(R.id.gateway) EditText gateway;
   @InjectView(R.id.proxy) EditText proxy;
   @InjectView(R.id.dns1) EditText dns1;
   @InjectView(R.id.dns2) EditText dns2;

   @InjectView(R.id.backup3gLayout) LinearLayout backup3GLayout;
   @InjectView(R.id.apn) EditText apn;
   @InjectView(R.id.pin) EditText pin;
   @InjectView(R.id.username) EditText username;
   @InjectView(R.id.password) EditText password;

   @InjectView(R.id.firmwareLayout) LinearLayout firmwareLayout;
   /**
    * On save, official maps to release, beta to beta, and anything else, including no selection,
    * to old.
    */
   @InjectView(R.id.betaFirmwareRadio) RadioButton betaFirmwareRadio;
   @Translated("official") @InjectView(R.id.officialFirmwareRadio) RadioButton officialFirmwareRadio;
   @Translated("previous") @InjectView(R.id.previousFirmwareRadio) RadioButton previousFirmwareRadio;
   @InjectView(R.id.firmwareRadioGroup) RadioGroup firmwareRadioGroup;

   @InjectView(R.id.activeRadio) RadioButton activeRadio;
   @InjectView(R.id.activityGroup) RadioGroup activityGroup;
   @InjectView(R.id.activityLayout) LinearLayout activityLayout;
   @InjectView(R.id.inactiveRadio) RadioButton inactiveRadio;

   @InjectView(R.id.recyclerView) RecyclerView recyclerView;

   /**
    * Kept so that onClusterSelected can dismiss the dialog built in onCreateDialog.
    */
   private AlertDialog dialog;
   /**
    * Each factory sets only one of these four listeners. Every reporting path checks its own
    * listener for null, so a tag whose listener was not supplied reports nothing on save.
    */
   private ControllerSettingsUpdateListener listener;
   private ControllerSettingsStaticIpUpdateListener staticIpListener;
   private ControllerSettings3GBackupUpdateListener backupUpdateListener;
   private ControllerSettingsClusterMemberListener memberListener;
   /**
    * Chooses both the section shown and the save behaviour. Both switches on it throw
    * NullPointerException on null, so every factory sets it and recreation restores it.
    */
   private String tag;
   /**
    * Current code of a single-choice setting, such as C or EUR, used to preselect a button. The
    * TEMPERATURE, CURRENCY, TIME_FORMAT and DATE_FORMAT sections switch on it, so those tags need
    * a non-null value.
    */
   private String value;
   /**
    * Current network and SIM values for the STATIC_IP and BACKUP_3G sections. Those sections call
    * isEmpty on each value, so the matching factory must pass non-null strings, with empty ones
    * meaning nothing stored.
    */
   private String ipAddressValue;
   private String netmaskValue;
   private String gatewayValue;
   private String proxyValue;
   private String dns1Value;
   private String dns2Value;
   private String mtuValue;
   private String simAPN;
   private String simPIN;
   private String simUsername;
   private String simPassword;
   /**
    * Preselects the active or inactive button in the CLUSTER_MEMBER section.
    */
   private boolean isActive;

   /**
    * Starts empty so that onSaveInstanceState can copy it even when no cluster list was given.
    */
   private List<Cluster> clusters = new ArrayList<>();
   private ClustersAdapter adapter;

   /**
    * Leaves value null, so it suits only tags whose section does not switch on value, such as the
    * text-entry and firmware tags.
    */
   public static ControllerSettingsDialogFragment newInstance(ControllerSettingsUpdateListener listener, String tag)
   {
      ControllerSettingsDialogFragment dialog = new ControllerSettingsDialogFragment();
      dialog.setListener(listener);
      dialog.setTag(tag);
      return dialog;
   }

   /**
    * A button is preselected only when value equals one of the codes known to that tag's section;
    * any other code leaves every button unchecked.
    */
   public static ControllerSettingsDialogFragment newInstance(ControllerSettingsUpdateListener listener, String value, String tag)
   {
      ControllerSettingsDialogFragment dialog = new ControllerSettingsDialogFragment();
      dialog.setListener(listener);
      dialog.setValue(value);
      dialog.setTag(tag);
      return dialog;
   }

   /**
    * For the CLUSTERS tag; the update listener also receives onClusterSelected when a cluster is
    * picked.
    */
   public static ControllerSettingsDialogFragment newInstance(ControllerSettingsUpdateListener listener, List<Cluster> clusters,
         String tag)
   {
      ControllerSettingsDialogFragment dialog = new ControllerSettingsDialogFragment();
      dialog.setListener(listener);
      dialog.setClustersList(clusters);
      dialog.setTag(tag);
      return dialog;
   }

   /**
    * For CLUSTER_MEMBER; only memberListener is set, so save reports through
    * onClusterMemberActivityChanged.
    */
   public static ControllerSettingsDialogFragment newInstance(ControllerSettingsClusterMemberListener listener, boolean isActive,
         String tag)
   {
      ControllerSettingsDialogFragment dialog = new ControllerSettingsDialogFragment();
      dialog.setMemberListener(listener);
      dialog.setActive(isActive);
      dialog.setTag(tag);
      return dialog;
   }

   /**
    * For BACKUP_3G; all four SIM strings are shown only when non-empty and are sent back as typed.
    */
   public static ControllerSettingsDialogFragment newInstance(ControllerSettings3GBackupUpdateListener backupUpdateListener, String apn,
         String pin, String simUsername, String simPassword, String tag)
   {
      ControllerSettingsDialogFragment dialog = new ControllerSettingsDialogFragment();
      dialog.setBackupUpdate(backupUpdateListener);
      dialog.setSimApn(apn);
      dialog.setSimPin(pin);
      dialog.setSimUsername(simUsername);
      dialog.setSimPassword(simPassword);
      dialog.setTag(tag);
      return dialog;
   }

   /**
    * For STATIC_IP; the seven strings feed both the prefilled fields and the saved state, and only
    * staticIpListener is set.
    */
   public static ControllerSettingsDialogFragment newInstance(ControllerSettingsStaticIpUpdateListener listener, String ipAddress,
         String netmask, String gateway, String proxy, String dns1, String dns2, String mtu, String tag)
   {
      ControllerSettingsDialogFragment dialog = new ControllerSettingsDialogFragment();
      dialog.setIpAddress(ipAddress);
      dialog.setNetmask(netmask);
      dialog.setGateway(gateway);
      dialog.setProxy(proxy);
      dialog.setDns1(dns1);
      dialog.setDns2(dns2);
      dialog.setMtu(mtu);
      dialog.setTag(tag);
      dialog.setStaticIpListener(listener);
      return dialog;
   }

   /**
    * Stores the caller's list itself; onSaveInstanceState works on a copy of it.
    */
   private void setClustersList(List<Cluster> clusters)
   {
      this.clusters = clusters;
   }

   private void setMemberListener(ControllerSettingsClusterMemberListener listener)
   {
      memberListener = listener;
   }

   private void setActive(boolean isActive)
   {
      this.isActive = isActive;
   }

   private void setSimPassword(String simPassword)
   {
      this.simPassword = simPassword;
   }

   private void setSimUsername(String simUsername)
   {
      this.simUsername = simUsername;
   }

   private void setSimPin(String simPIN)
   {
      this.simPIN = simPIN;
   }

   private void setSimApn(String simAPN)
   {
      this.simAPN = simAPN;
   }

   private void setMtu(String mtu)
   {
      mtuValue = mtu;
   }

   private void setDns2(String dns2)
   {
      dns2Value = dns2;
   }

   private void setDns1(String dns1)
   {
      dns1Value = dns1;
   }

   private void setProxy(String proxy)
   {
      proxyValue = proxy;
   }

   private void setGateway(String gateway)
   {
      gatewayValue = gateway;
   }

   private void setNetmask(String netmask)
   {
      netmaskValue = netmask;
   }

   private void setIpAddress(String ipAddress)
   {
      ipAddressValue = ipAddress;
   }

   private void setStaticIpListener(ControllerSettingsStaticIpUpdateListener listener)
   {
      staticIpListener = listener;
   }

   private void setBackupUpdate(ControllerSettings3GBackupUpdateListener backupUpdateListener)
   {
      this.backupUpdateListener = backupUpdateListener;
   }

   private void setValue(String value)
   {
      this.value = value;
   }

   private void setTag(String tag)
   {
      this.tag = tag;
   }

   private void setListener(ControllerSettingsUpdateListener listener)
   {
      this.listener = listener;
   }

   /**
    * getDialog is available here because onCreateDialog has already run by this point of the
    * fragment's lifecycle. The hidden soft-input state keeps the keyboard from opening as soon as
    * the dialog appears.
    */
   @Override public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
      getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
   }

   /**
    * Injection has to happen here, because onCreateDialog runs after onCreate and reads
    * languageManager straight away.
    */
   @Override public void onCreate(@Nullable Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      ((AldatoApplication) getActivity().getApplication()).getObjectGraph().inject(this);
      // A dialog the system recreates gets the factory's values back from onSaveInstanceState, and
      // reports to its activity, which every caller passes as the listener.
      if (savedInstanceState != null)
      {
         // Restored first, because onCreateDialog switches on it right after onCreate.
         tag = savedInstanceState.getString("tag");
         // The indexes follow the array built in onSaveInstanceState: 0 is value, 1 to 7 are ip
         // address, netmask, gateway, proxy, dns1, dns2 and mtu, and 8 to 11 are the SIM APN, PIN,
         // username and password. For example, values[9] is the PIN.
         String[] values = savedInstanceState.getStringArray("values");
         value = values[0];
         ipAddressValue = values[1];
         netmaskValue = values[2];
         gatewayValue = values[3];
         proxyValue = values[4];
         dns1Value = values[5];
         dns2Value = values[6];
         mtuValue = values[7];
         simAPN = values[8];
         simPIN = values[9];
         simUsername = values[10];
         simPassword = values[11];
         isActive = savedInstanceState.getBoolean("isActive");
         // Unchecked cast of the ArrayList that onSaveInstanceState stored under the same key.
         clusters = (List<Cluster>) savedInstanceState.getSerializable("clusters");
         // Each cast throws ClassCastException unless the activity implements that interface, so
         // after recreation the host activity must implement all four.
         listener = (ControllerSettingsUpdateListener) getActivity();
         staticIpListener = (ControllerSettingsStaticIpUpdateListener) getActivity();
         backupUpdateListener = (ControllerSettings3GBackupUpdateListener) getActivity();
         memberListener = (ControllerSettingsClusterMemberListener) getActivity();
      }
   }

   /**
    * Keys and array order must match the restore code in onCreate, or the values come back in the
    * wrong fields.
    */
   @Override public void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      outState.putString("tag", tag);
      outState.putStringArray("values", new String[] { value, ipAddressValue, netmaskValue, gatewayValue, proxyValue, dns1Value,
            dns2Value, mtuValue, simAPN, simPIN, simUsername, simPassword });
      outState.putBoolean("isActive", isActive);
      // Copied into an ArrayList because putSerializable needs a Serializable, and the type of the
      // stored list is not known here.
      outState.putSerializable("clusters", new ArrayList<>(clusters));
   }

   @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState)
   {
      // Inflated with no parent because the AlertDialog supplies the container through setView.
      View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_controller_settings_name, null);
      // Binds every section's views, whichever one the tag shows.
      ButterKnife.inject(this, view);
      // Runs after binding, so every view field it receives is already set.
      languageManager.translateFields(this);

      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setView(view);

      // Each case sets the title and makes one section of the shared layout visible; a tag not
      // listed here makes no section visible.
      switch (tag)
      {
         case "BOX_NAME":
            builder.setTitle(languageManager.translate("box_name"));
            nameText.setVisibility(View.VISIBLE);
            nameText.setHint(languageManager.translate("box_name_hint"));
            break;
         case "OWNER":
            builder.setTitle(languageManager.translate("owner"));
            nameText.setVisibility(View.VISIBLE);
            nameText.setHint(languageManager.translate("owner_hint"));
            break;
         case "DEALER":
            builder.setTitle(languageManager.translate("dealer"));
            nameText.setVisibility(View.VISIBLE);
            nameText.setHint(languageManager.translate("dealer_hint"));
            break;
         case "TEMPERATURE":
            builder.setTitle(languageManager.translate("temperature_scale"));
            temperatureLayout.setVisibility(View.VISIBLE);

            // There is no default here: a value other than C or F leaves both buttons unchecked,
            // and saving then sends F.
            switch (value)
            {
               case "C":
                  celsiusRadioButton.setChecked(true);
                  break;
               case "F":
                  fahrenheitRadioButton.setChecked(true);
                  break;
            }
            break;
         case "CURRENCY":
            builder.setTitle(languageManager.translate("currency"));
            currencyLayout.setVisibility(View.VISIBLE);

            // A value other than EUR or USD leaves neither button checked, and saving then sends
            // USD.
            switch (value)
            {
               case "EUR":
                  euroRadio.setChecked(true);
                  break;
               case "USD":
                  dollarRadio.setChecked(true);
                  break;
            }
            break;
         // No button is preselected from value here, so saving without a choice sends 100.
         case "LED_BRIGHTNESS":
            builder.setTitle(languageManager.translate("brightness"));
            brightnessLayout.setVisibility(View.VISIBLE);
            fiveRadio.setText(String.valueOf("5 %"));
            twentyFiveRadio.setText(String.valueOf("25 %"));
            thirtyThreeRadio.setText(String.valueOf("33 %"));
            fiftyRadio.setText(String.valueOf("50 %"));
            sixtySixRadio.setText(String.valueOf("66 %"));
            seventyFiveRadio.setText(String.valueOf("75 %"));
            hundredRadio.setText(String.valueOf("100 %"));
            break;
         case "TIME_FORMAT":
            builder.setTitle(languageManager.translate("time_format"));
            timeFormatLayout.setVisibility(View.VISIBLE);

            // An unknown format code leaves all three buttons unchecked, and saving then falls
            // through to h:i:sA.
            switch (value)
            {
               case "H:i:s":
                  timeFormatWithoutPMRadio.setChecked(true);
                  break;
               case "h:i:sa":
                  timeFormatpmRadio.setChecked(true);
                  break;
               case "h:i:sA":
                  timeFormatPMRadio.setChecked(true);
                  break;
            }
            break;
         case "DATE_FORMAT":
            builder.setTitle(languageManager.translate("date_format"));
            dateFormatLayout.setVisibility(View.VISIBLE);

            // An unknown code leaves every button unchecked, and saving then falls through to
            // m.d.Y.
            switch (value)
            {
               case "Y-m-d":
                  yearMonthDateRadio.setChecked(true);
                  break;
               case "m-d-Y":
                  monthDayYearRadio.setChecked(true);
                  break;
               case "d-m-Y":
                  dayMonthYearRadio.setChecked(true);
                  break;
               case "Y/m/d":
                  yearSMonthSDayRadio.setChecked(true);
                  break;
               case "m/d/Y":
                  monthSDaySYearRadio.setChecked(true);
                  break;
               case "d/m/Y":
                  daySMonthSYearRadio.setChecked(true);
                  break;
               case "d.m.Y":
                  dayDMonthDYear.setChecked(true);
                  break;
               case "m.d.Y":
                  monthDDayDYear.setChecked(true);
                  break;
            }
            break;
         case "STATIC_IP":
            builder.setTitle(languageManager.translate("static_ip"));
            staticIpLayout.setVisibility(View.VISIBLE);

            // Each field gets a translated hint and shows its stored value only when that value is
            // non-empty, so an empty value leaves the hint visible.
            ipAddress.setHint(languageManager.translate("ip_Address_hint"));
            if (!ipAddressValue.isEmpty())
            {
               ipAddress.setText(ipAddressValue);
            }

            netmask.setHint(languageManager.translate("netmask_hint"));
            if (!netmaskValue.isEmpty())
            {
               netmask.setText(netmaskValue);
            }

            gateway.setHint(languageManager.translate("gateway_hint"));
            if (!gatewayValue.isEmpty())
            {
               gateway.setText(gatewayValue);
            }

            proxy.setHint(languageManager.translate("proxy_hint"));
            if (!proxyValue.isEmpty())
            {
               proxy.setText(proxyValue);
            }

            // These hints join the translated enter word with a fixed label, giving for example
            // the translation followed by " DNS1".
            dns1.setHint(languageManager.translate("enter") + " DNS1");
            if (!dns1Value.isEmpty())
            {
               dns1.setText(dns1Value);
            }

            dns2.setHint(languageManager.translate("enter") + " DNS2");
            if (!dns2Value.isEmpty())
            {
               dns2.setText(dns2Value);
            }

            mtu.setHint(languageManager.translate("enter") + " MTU");
            if (!mtuValue.isEmpty())
            {
               mtu.setText(mtuValue);
            }
            break;
         case "BACKUP_3G":
            builder.setTitle(languageManager.translate("backup_3g"));
            backup3GLayout.setVisibility(View.VISIBLE);

            // No hints are set for the SIM fields; only non-empty stored values are filled in.
            if (!simAPN.isEmpty())
            {
               apn.setText(simAPN);
            }

            if (!simPIN.isEmpty())
            {
               pin.setText(simPIN);
            }

            if (!simUsername.isEmpty())
            {
               username.setText(simUsername);
            }

            if (!simPassword.isEmpty())
            {
               password.setText(simPassword);
            }

            break;
         case "FIRMWARE":
            builder.setTitle(languageManager.translate("firmware_update"));
            // No firmware button is preselected, so saving without a choice sends old.
            firmwareLayout.setVisibility(View.VISIBLE);
            break;
         case "CLUSTER_MEMBER":
            builder.setTitle(languageManager.translate("cluster_member"));
            activityLayout.setVisibility(View.VISIBLE);

            // Exactly one of the two buttons is checked, so saving always reports the state shown.
            if (isActive)
            {
               activeRadio.setChecked(true);
            }
            else
            {
               inactiveRadio.setChecked(true);
            }
            break;
         case "CLUSTERS":
            builder.setTitle("Available clusters: ");
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter receives this fragment as its listener, which is how a tap on a cluster
            // reaches onClusterSelected.
            this.adapter = new ClustersAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // The list is handed over after the layout manager and adapter are attached to the
            // view.
            adapter.setData(clusters);
            break;
      }

      // Closes without reporting anything to any listener.
      builder.setNegativeButton(languageManager.translate("NumPadCancel"), new DialogInterface.OnClickListener()
      {
         @Override public void onClick(DialogInterface dialog, int which)
         {
            dialog.dismiss();
         }
      });
      // The real click handling is attached to the button after show()
      builder.setPositiveButton(languageManager.translate("save"), new DialogInterface.OnClickListener()
      {
         @Override public void onClick(DialogInterface dialog, int which)
         {
         }
      });

      dialog = builder.create();
      // show() is called inside onCreateDialog because getButton returns null until the dialog has
      // been shown and its buttons exist.
      dialog.show();

      // A View listener replaces the dialog's own button handling, so the dialog closes only
      // through the dismiss at the end of this onClick.
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
      {
         @Override public void onClick(View v)
         {
            // Each branch sends the same codes that the matching open-time switch recognises, so a
            // saved value preselects its button the next time the dialog opens.
            switch (tag)
            {
               case "TEMPERATURE":
                  if (listener != null)
                  {
                     if (temperatureRadioGroup.getCheckedRadioButtonId() == celsiusRadioButton.getId())
                     {
                        listener.onNameChanged("C", tag);
                     }
                     else
                     {
                        listener.onNameChanged("F", tag);
                     }
                  }
                  break;
               case "CURRENCY":
                  if (listener != null)
                  {
                     if (currencyRadioGroup.getCheckedRadioButtonId() == euroRadio.getId())
                     {
                        listener.onNameChanged("EUR", tag);
                     }
                     else
                     {
                        listener.onNameChanged("USD", tag);
                     }
                  }
                  break;
               case "LED_BRIGHTNESS":
                  if (listener != null)
                  {
                     // Compares the group's checked id with each button in turn; for example,
                     // checking 33 % sends "33" together with the tag.
                     if (brightnessGroup.getCheckedRadioButtonId() == fiveRadio.getId())
                     {
                        listener.onNameChanged(String.valueOf(5), tag);
                     }
                     else if (brightnessGroup.getCheckedRadioButtonId() == twentyFiveRadio.getId())
                     {
                        listener.onNameChanged(String.valueOf(25), tag);
                     }
                     else if (brightnessGroup.getCheckedRadioButtonId() == thirtyThreeRadio.getId())
                     {
                        listener.onNameChanged(String.valueOf(33), tag);
                     }
                     else if (brightnessGroup.getCheckedRadioButtonId() == fiftyRadio.getId())
                     {
                        listener.onNameChanged(String.valueOf(50), tag);
                     }
                     else if (brightnessGroup.getCheckedRadioButtonId() == sixtySixRadio.getId())
                     {
                        listener.onNameChanged(String.valueOf(66), tag);
                     }
                     else if (brightnessGroup.getCheckedRadioButtonId() == seventyFiveRadio.getId())
                     {
                        listener.onNameChanged(String.valueOf(75), tag);
                     }
                     else
                     {
                        listener.onNameChanged(String.valueOf(100), tag);
                     }
                  }
                  break;
               case "TIME_FORMAT":
                  if (listener != null)
                  {
                     if (timeFormatRadioGroup.getCheckedRadioButtonId() == timeFormatWithoutPMRadio.getId())
                     {
                        listener.onNameChanged("H:i:s", tag);
                     }
                     else if (timeFormatRadioGroup.getCheckedRadioButtonId() == timeFormatpmRadio.getId())
                     {
                        listener.onNameChanged("h:i:sa", tag);
                     }
                     else
                     {
                        listener.onNameChanged("h:i:sA", tag);
                     }
                  }
                  break;
               case "DATE_FORMAT":
                  if (listener != null)
                  {
                     if (dateFormatRadioGroup.getCheckedRadioButtonId() == yearMonthDateRadio.getId())
                     {
                        listener.onNameChanged("Y-m-d", tag);
                     }
                     else if (dateFormatRadioGroup.getCheckedRadioButtonId() == monthDayYearRadio.getId())
                     {
                        listener.onNameChanged("m-d-Y", tag);
                     }
                     else if (dateFormatRadioGroup.getCheckedRadioButtonId() == dayMonthYearRadio.getId())
                     {
                        listener.onNameChanged("d-m-Y", tag);
                     }
                     else if (dateFormatRadioGroup.getCheckedRadioButtonId() == yearSMonthSDayRadio.getId())
                     {
                        listener.onNameChanged("Y/m/d", tag);
                     }
                     else if (dateFormatRadioGroup.getCheckedRadioButtonId() == monthSDaySYearRadio.getId())
                     {
                        listener.onNameChanged("m/d/Y", tag);
                     }
                     else if (dateFormatRadioGroup.getCheckedRadioButtonId() == daySMonthSYearRadio.getId())
                     {
                        listener.onNameChanged("d/m/Y", tag);
                     }
                     else if (dateFormatRadioGroup.getCheckedRadioButtonId() == dayDMonthDYear.getId())
                     {
                        listener.onNameChanged("d.m.Y", tag);
                     }
                     else
                     {
                        listener.onNameChanged("m.d.Y", tag);
                     }
                  }
                  break;
               case "STATIC_IP":
                  if (staticIpListener != null)
                  {
                     // The seven fields are sent as typed, including empty strings, in the same
                     // order as the factory's parameters.
                     String _ipAddress = ipAddress.getText().toString();
                     String _netmask = netmask.getText().toString();
                     String _gateway = gateway.getText().toString();
                     String _proxy = proxy.getText().toString();
                     String _dns1 = dns1.getText().toString();
                     String _dns2 = dns2.getText().toString();
                     String _mtu = mtu.getText().toString();

                     staticIpListener.onStaticIpUpdate(_ipAddress, _netmask, _gateway, _proxy, _dns1, _dns2, _mtu);
                  }
                  break;
               case "BACKUP_3G":
                  if (backupUpdateListener != null)
                  {
                     // The four SIM fields are sent as typed, in the same order as the factory's
                     // parameters.
                     String sApn = apn.getText().toString();
                     String sPin = pin.getText().toString();
                     String sUs = username.getText().toString();
                     String sPass = password.getText().toString();

                     backupUpdateListener.onSIMUpdate(sApn, sPin, sUs, sPass);
                  }
                  break;
               case "FIRMWARE":
                  if (listener != null)
                  {
                     // The firmware section sends the codes release, beta or old rather than the
                     // button labels.
                     if (firmwareRadioGroup.getCheckedRadioButtonId() == officialFirmwareRadio.getId())
                     {
                        listener.onNameChanged("release", tag);
                     }
                     else if (firmwareRadioGroup.getCheckedRadioButtonId() == betaFirmwareRadio.getId())
                     {
                        listener.onNameChanged("beta", tag);
                     }
                     else
                     {
                        listener.onNameChanged("old", tag);
                     }
                  }
                  break;
               case "CLUSTER_MEMBER":
                  if (memberListener != null)
                  {
                     if (activityGroup.getCheckedRadioButtonId() == activeRadio.getId())
                     {
                        memberListener.onClusterMemberActivityChanged(true);
                     }
                     else
                     {
                        memberListener.onClusterMemberActivityChanged(false);
                     }
                  }
                  break;
               // Covers BOX_NAME, OWNER, DEALER and every other tag not named above, including
               // CLUSTERS, by sending the shared text entry's content.
               default:
                  if (listener != null)
                  {
                     listener.onNameChanged(nameText.getText().toString(), tag);
                  }
                  break;
            }

            // Runs after every branch, so the dialog closes even when the branch's listener is
            // null.
            dialog.dismiss();
         }
      });

      return dialog;
   }

   /**
    * Dismisses the dialog and reports the serial only when the update listener is set; without
    * one, a tap leaves the dialog open.
    */
   @Override public void onClusterSelected(String serial)
   {
      if (listener != null)
      {
         dialog.dismiss();
         listener.onClusterSelected(serial);
      }
   }
}
