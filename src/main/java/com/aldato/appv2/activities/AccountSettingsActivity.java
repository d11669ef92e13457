/*
 * Shows the current user's profile as locked fields, unlocks them from a toolbar item, and sends
 * the edited values to the server; it also runs password and PIN changes. onCreate injects the
 * services, binds and translates the views, fills them from restTemplate.getUser(), locks the
 * inputs and only then attaches text watchers. Any text change or spinner selection sets changed
 * and shows the save icon. The next press of that item validates the birth date, snapshots the
 * widgets into string fields and starts a background PUT. Password and PIN changes each run in
 * their own AsyncTask and share one progress dialog.
 */
package com.aldato.appv2.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.annotation.Translated;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.ChangePinAndPasswordListener;
import com.aldato.appv2.ui.fragments.dialog.ChangePinPasswordDialog;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.user.User;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Serves as its own TextWatcher for the twelve text inputs, as its own spinner selection listener,
 * and as a ChangePinAndPasswordListener.
 */
public class AccountSettingsActivity extends AppCompatActivity
        implements TextWatcher, ChangePinAndPasswordListener, AdapterView.OnItemSelectedListener {

    /**
     * Set by AccountSettingsActivity$$InjectAdapter when onCreate calls the application's inject,
     * so none of these may be used before that call.
     */
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    LanguageManager languageManager;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    ExecutorService executor;
    @InjectView(R.id.firstNameText)
    EditText firstName;
    @InjectView(R.id.lastNameText)
    EditText lastName;
    @InjectView(R.id.genderText)
    Spinner gender;
    @InjectView(R.id.birtDateText)
    EditText birthDate;
    @InjectView(R.id.phoneText)
    EditText phone;
    @InjectView(R.id.mobileText)
    EditText mobilePhone;
    @InjectView(R.id.emailText)
    EditText email;
    @InjectView(R.id.addressText)
    EditText address;
    @InjectView(R.id.postalCodeText)
    EditText postalCode;
    @InjectView(R.id.cityText)
    EditText city;
    @InjectView(R.id.countryText)
    Spinner country;
    @InjectView(R.id.billingAddressText)
    EditText billingAddress;
    @InjectView(R.id.billingPostalCodeText)
    EditText billingPostalCode;
    @InjectView(R.id.billingCityText)
    EditText billingCity;
    @InjectView(R.id.billingCountryText)
    Spinner billingCountry;
    @Translated("details")
    @InjectView(R.id.details)
    TextView detailsTextView;
    @Translated("first_name")
    @InjectView(R.id.firstNameTitle)
    TextView firstNameTitleTextView;
    @Translated("last_name")
    @InjectView(R.id.lastNameTitle)
    TextView lastNameTitleTextView;
    @Translated("gender")
    @InjectView(R.id.genderTitle)
    TextView genderTitleTextView;
    @Translated("birth_date")
    @InjectView(R.id.birthDateTitle)
    TextView birthDateTitleTextView;
    @Translated("phone")
    @InjectView(R.id.phoneTitle)
    TextView phoneTitleTextView;
    @Translated("mobile_phone")
    @InjectView(R.id.mobileTitle)
    TextView mobileTitleTextView;
    @Translated("email_address")
    @InjectView(R.id.emailTitle)
    TextView emailTitleTextView;
    /**
     * addressTextView and addressTitleTextView carry the same key, as do billingAddressTextView
     * and billingAddressTitleTextView.
     */
    @Translated("address")
    @InjectView(R.id.address)
    TextView addressTextView;
    @Translated("address")
    @InjectView(R.id.addressTitle)
    TextView addressTitleTextView;
    @Translated("postal_code")
    @InjectView(R.id.postalCodeTitle)
    TextView postalCodeTitleTextView;
    @Translated("city")
    @InjectView(R.id.cityTitle)
    TextView cityTitleTextView;
    @Translated("country")
    @InjectView(R.id.countryTitle)
    TextView countryTitleTextView;
    @Translated("billing_address")
    @InjectView(R.id.billingAddress)
    TextView billingAddressTextView;
    @Translated("billing_address")
    @InjectView(R.id.billingAddressTitle)
    TextView billingAddressTitleTextView;
    @Translated("billing_postal_code")
    @InjectView(R.id.billingPostalCodeTitle)
    TextView billingPostalCodeTitleTextView;
    @Translated("billing_city")
    @InjectView(R.id.billingCityTitle)
    TextView billingCityTitleTextView;
    @Translated("billing_country")
    @InjectView(R.id.billingCountryTitle)
    TextView billingCountryTitleTextView;
    @Translated("LoginScreenPasswordLabel")
    @InjectView(R.id.password)
    TextView passwordTextView;
    @Translated("change_password")
    @InjectView(R.id.changePassword)
    TextView changePasswordTextView;
    @Translated("security_pin")
    @InjectView(R.id.securityPin)
    TextView securityPinTextView;
    @Translated("change_pin")
    @InjectView(R.id.changePin)
    TextView changePinTextView;
    /**
     * Snapshot of the form that getData takes on the UI thread and the background task in
     * updateUser reads, so that task never touches the widgets.
     */
    private String firstNameText;
    private String lastNameText;
    private String genderText;
    private String birthDateText;
    private String phoneText;
    private String mobileText;
    private String emailText;
    private String addressText;
    private String postalCodeText;
    private String cityText;
    private String countryText;
    private String billAddressText;
    private String billPostalCodeText;
    private String billCityText;
    private String billCountryText;
    /**
     * A single map reused by every save; each save overwrites the same fifteen keys before the
     * PUT.
     */
    private Map<String, Object> userMap = new HashMap<>();
    /**
     * The EditTexts that disableEditing and enableEditing toggle. addViews fills it, and the
     * spinners are not included.
     */
    private List<EditText> views = new ArrayList<EditText>();
    /**
     * The background that disableEditing captures and enableEditing puts back on each input.
     */
    private Drawable originalDrawable;
    private ProgressDialog mProgressDialog;
    /**
     * True once a watched input or spinner has changed since the last save. It decides whether the
     * toolbar item saves or only unlocks editing.
     */
    private boolean changed;
    /**
     * Kept from onCreateOptionsMenu so that onTextChanged and onItemSelected can swap the item's
     * icon; both read it without a null check.
     */
    private Menu menu;
    /**
     * Loaded in fillData; its id is the target of the PUT in updateUser.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((AldatoApplication)this.getApplication()).inject(this);
        // The services are injected just above. setContentView has to come before
        // ButterKnife.inject, which looks up the field ids in this layout.
        setContentView(R.layout.activity_account_settings);
        ButterKnife.inject(this);
        languageManager.translateFields(this);

        // Entry animation; onBackPressed plays the matching left-side pair on exit.
        this.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setTitle("Account settings");
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // fillData must run before the two spinner fills, because they read the user it loads in
        // order to preselect gender and country.
        fillData();
        fillGenderSpinner();
        fillCountriesSpinnerData();
        // addViews fills the list that disableEditing walks, so it comes first. attachListeners
        // comes last, so the setText calls in fillData neither set changed nor reach menu before
        // onCreateOptionsMenu has stored it.
        addViews();
        disableEditing();
        attachListeners();
    }

    private void addViews() {

        views.clear();

        views.add(firstName);
        views.add(lastName);
        views.add(birthDate);
        views.add(phone);
        views.add(mobilePhone);
        views.add(email);
        views.add(address);
        views.add(postalCode);
        views.add(city);
        views.add(billingAddress);
        views.add(billingPostalCode);
        views.add(billingCity);

    }

    /**
     * These are the same twelve inputs as in addViews; any text change in any of them reaches
     * onTextChanged.
     */
    private void attachListeners() {
        firstName.addTextChangedListener(this);
        lastName.addTextChangedListener(this);
        birthDate.addTextChangedListener(this);
        phone.addTextChangedListener(this);
        mobilePhone.addTextChangedListener(this);
        email.addTextChangedListener(this);
        address.addTextChangedListener(this);
        postalCode.addTextChangedListener(this);
        city.addTextChangedListener(this);
        billingAddress.addTextChangedListener(this);
        billingPostalCode.addTextChangedListener(this);
        billingCity.addTextChangedListener(this);
    }

    /**
     * Builds the country list from the display names of the installed locales, in the device's
     * default language, so both the entries and the matching below depend on that language.
     */
    private void fillCountriesSpinnerData() {
        Locale[] locale = Locale.getAvailableLocales();
        ArrayList<String> countries = new ArrayList<>();
        String mCountry;

        for (Locale loc : locale) {
            mCountry = loc.getDisplayCountry();
            // Language-only locales give an empty country name and are skipped. The contains check
            // reduces a name shared by several locales to a single entry.
            if (mCountry.length() > 0 && !countries.contains(mCountry)) {
                countries.add(mCountry);
            }
        }

        // Adds a blank choice. The case-insensitive sort puts it first, because the empty string
        // orders before any other string, so position 0 is blank.
        countries.add("");

        Collections.sort(countries, String.CASE_INSENSITIVE_ORDER);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, countries);
        billingCountry.setAdapter(adapter);
        country.setAdapter(adapter);

        if (user != null) {
            if (user.getCountry() != null) {
                // Matches the stored country by exact string. ArrayAdapter.getPosition returns -1
                // when the stored name differs from every display name, for example when it was
                // saved in another language.
                country.setSelection(adapter.getPosition(user.getCountry()));
            }
            if (user.getBillingCountry() != null) {
                billingCountry.setSelection(adapter.getPosition(user.getBillingCountry()));
            }
        }

    }

    /**
     * Offers only MALE and FEMALE; the selected text is later sent unchanged as gender.
     */
    private void fillGenderSpinner() {
        ArrayList<String> genders = new ArrayList<>();

        genders.add("MALE");
        genders.add("FEMALE");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, genders);
        gender.setAdapter(adapter);

        if (user != null) {
            if (user.getGender() != null) {
                // Preselects only when the user's gender string exactly equals one of the two
                // entries; otherwise getPosition gives -1.
                gender.setSelection(adapter.getPosition(user.getGender()));
            }
        }

    }

    private void fillData() {

        // The user object comes from restTemplate and is kept in user for the spinner fills and
        // for updateUser.
        user = restTemplate.getUser();

        if (user != null) {
            firstName.setText(user.getName() != null ? user.getName() : "");
            lastName.setText(user.getSurname() != null ? user.getSurname() : "");
            // The birth date is shown as dd.MM.yyyy, the same shape that isValidDate accepts and
            // formatDate reads back.
            birthDate.setText(user.getBirthdate() != null ? parseDate(user.getBirthdate()) : "");
            phone.setText(user.getPhoneHome() != null ? user.getPhoneHome() : "");
            mobilePhone.setText(user.getPhoneMobile() != null ? user.getPhoneMobile() : "");
            email.setText(user.getEmail() != null ? user.getEmail() : "");
            address.setText(user.getStreet() != null ? user.getStreet() : "");
            postalCode.setText(user.getPostalCode() != null ? user.getPostalCode() : "");
            city.setText(user.getCity() != null ? user.getCity() : "");
            billingAddress.setText(user.getBillingStreet() != null ? user.getBillingStreet() : "");
            billingPostalCode.setText(user.getBillingPostalCode() != null ? user.getBillingPostalCode() : "");
            billingCity.setText(user.getBillingCity() != null ? user.getBillingCity() : "");
        }
    }

    /**
     * Despite its name this method formats rather than parses: it renders a Date as
     * day.month.year, so 5 March 1990 becomes 05.03.1990.
     */
    private String parseDate(Date date) {
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String formattedDate = df.format(date);
        return formattedDate;
    }

    /**
     * Turns the dd.MM.yyyy text of the input into the server form, so 05.03.1990 becomes
     * 1990-03-05T00:00:00Z. That is midnight in the default time zone, and Z is only literal text.
     * On a ParseException, such as an empty input, it returns the empty string it started with.
     */
    private String formatDate(String birthDate) {
        String formattedDate = "";
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        try {
            DateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            // SimpleDateFormat parses leniently by default, so 31.02.1990 rolls over to
            // 03.03.1990.
            Date date = df.parse(birthDate);
            formattedDate = parser.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Checks the shape only: two digits, a dot, two digits, a dot and four digits, matched against
     * the whole string, or an empty string. 99.99.2000 passes and 5.3.1990 does not.
     */
    public boolean isValidDate(String dateString) {
        return dateString.matches("([0-9]{2})\\.([0-9]{2})\\.([0-9]{4})") || dateString.isEmpty();
    }

    private void getData() {
        firstNameText = firstName.getText().toString();
        lastNameText = lastName.getText().toString();
        phoneText = phone.getText().toString();
        mobileText = mobilePhone.getText().toString();
        genderText = gender.getSelectedItem().toString();
        emailText = email.getText().toString();
        addressText = address.getText().toString();
        postalCodeText = postalCode.getText().toString();
        cityText = city.getText().toString();
        countryText = country.getSelectedItem().toString();
        billAddressText = billingAddress.getText().toString();
        billPostalCodeText = billingPostalCode.getText().toString();
        billCityText = billingCity.getText().toString();
        billCountryText = billingCountry.getSelectedItem().toString();
        // The birth date is converted to the server form here, before onOptionsItemSelected checks
        // the raw text with isValidDate.
        birthDateText = formatDate(birthDate.getText().toString());
    }

    /**
     * Shows the progress dialog, sends the snapshot from getData in an AsyncTask, and reports the
     * outcome in a toast.
     */
    private void updateUser() {
        showProgressDialog();
        AsyncTask<Object, Void, String> asyncTask = new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object... params) {

                boolean success = false;

                try {

                    userMap.put("name", firstNameText);
                    userMap.put("surname", lastNameText);
                    userMap.put("phoneHome", phoneText);
                    userMap.put("phoneMobile", mobileText);
                    userMap.put("gender", genderText);
                    userMap.put("email", emailText);
                    userMap.put("street", addressText);
                    userMap.put("city", cityText);
                    userMap.put("country", countryText);
                    userMap.put("postalCode", postalCodeText);
                    userMap.put("billingStreet", billAddressText);
                    userMap.put("billingCity", billCityText);
                    userMap.put("billingCountry", billCountryText);
                    userMap.put("billingPostalCode", billPostalCodeText);
                    userMap.put("birthdate", birthDateText);

                    // Sends a PUT to v2/users/{id}, with {id} filled from user.getId() and the map
                    // as the body, through the copy returned by getRemoteOnlyCopy.
                    restTemplate.getRemoteOnlyCopy().put("v2/users/{id}", userMap, user.getId());
                    success = true;
                    // success is set before fetchUser, so if fetchUser throws, the catch below
                    // logs it but the success message is still returned.
                    restTemplate.fetchUser();

                } catch (Exception e) {
                    Log.e("AccountSettings", "Error updating user", e);
                }

                return success ? "User successfully updated!" : "Failed to isUpdated user";

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                dismissProgressDialog();
                Toast.makeText(AccountSettingsActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        };
        asyncTask.execute();
    }

    @OnClick(R.id.changePassword)
    void onChangePassClick() {
        showDialog(getSupportFragmentManager(), "PASS");
    }

    @OnClick(R.id.changePin)
    void onChangePinClick() {
        showDialog(getSupportFragmentManager(), "PIN");
    }

    /**
     * Creates the dialog with this activity and the PASS or PIN string given by the two click
     * handlers, then shows it on the support fragment manager.
     */
    public void showDialog(FragmentManager supportFragmentManager, String tag) {
        ChangePinPasswordDialog changeDialog = ChangePinPasswordDialog.newInstance(this, tag);
        changeDialog.show(supportFragmentManager, changeDialog.getTag());
    }

    /**
     * Sends the old and new password in the background, and a thrown exception counts as failure.
     * The new password is stored in preferences only after the server has returned true, and this
     * happens on the UI thread.
     */
    @Override
    public void changePassword(final String oldPass, final String newPass, String confNewPass) {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success = false;
                try {
                    success = restTemplate.changePassword(oldPass, newPass);
                } catch (Exception e) {
                    Log.e("AccountSettings", "Error changing password", e);
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                if (success) {
                    preferenceHelper.putStringPref(PreferenceHelper.Preference.PASSWORD, newPass);
                    Toast.makeText(AccountSettingsActivity.this, "Success", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AccountSettingsActivity.this, "Fail", Toast.LENGTH_SHORT).show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Sends the old and new PIN in the background and chooses a dialog based on the returned
     * string.
     */
    @Override
    public void changePin(final String oldPin, final String newPin, String confNewPin) {
        showProgressDialog();
        AsyncTask<Object, Void, String> asyncTask = new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object... params) {
                String pin;
                try {
                    pin = restTemplate.pinChange(oldPin, newPin);
                } catch (Exception e) {
                    Log.d("ChangePinFragment", "", e);
                    pin = "fail";
                }
                return pin;
            }

            @Override
            protected void onPostExecute(String pin) {
                super.onPostExecute(pin);
                dismissProgressDialog();
                // A null result means the change went through, and the PIN the user typed is
                // shown. The fail marker opens the wrong-PIN dialog; it is set when the call
                // throws or when pinChange returns that text. Any other string shows nothing.
                if (pin == null) {
                    showNewPinDialog(newPin);
                } else if (pin.equals("fail")) {
                    showWrongPinDialog();
                }
            }
        };
        asyncTask.execute();
    }

    private void showNewPinDialog(String pin) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("PIN");
        dialog.setMessage("Your new PIN is: " + pin);
        dialog.setPositiveButton("OK", null);
        dialog.show();
    }

    private void showWrongPinDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("PIN");
        dialog.setMessage("Wrong current PIN");
        dialog.setNegativeButton("OK", null);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_settings_menu, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.edit_account:
                // With changes pending, the item saves. Without them it only unlocks editing, so
                // pressing it twice without editing leaves the form editable and the icon
                // unchanged.
                if (changed) {
                    hideKeyboard();
                    // getData runs before the date check, so an invalid date still overwrites the
                    // snapshot fields, but nothing is sent.
                    getData();
                    if (isValidDate(birthDate.getText().toString())) {
                        item.setIcon(R.drawable.ic_create_white_24dp);
                        disableEditing();
                        updateUser();
                        // changed is reset once the save has started, not when it finishes, so a
                        // failed save leaves the form locked with changed false.
                        changed = false;
                    } else {
                        // On an invalid date the form stays editable and changed stays true, so
                        // the next press tries the save again.
                        birthDate.setError("Invalid birth date");
                    }
                } else {
                    enableEditing();
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The spinners get this listener only in enableEditing, so the preselections made in onCreate
     * never arrive here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        menu.findItem(R.id.edit_account).setIcon(R.drawable.ic_save_white_24dp);
        changed = true;
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also fires for setText calls made after attachListeners, not only for typing.
        menu.findItem(R.id.edit_account).setIcon(R.drawable.ic_save_white_24dp);
        changed = true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The dialog is created once, on first use, and then reused. The user cannot cancel it, and
     * any failure while showing it is logged and swallowed.
     */
    protected void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            Log.d("Progress", "Error showing progress dialog");
        }
    }

    /**
     * The save, password and PIN tasks share this dialog, so the first task to finish hides it
     * even if another is still running.
     */
    protected void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        finish();
    }

    /**
     * Must alternate with enableEditing. Each call stores every input's current background in the
     * single originalDrawable field, so the field ends up holding billingCity's. A second call in
     * a row would capture the transparent background instead.
     */
    private void disableEditing() {
        for (EditText v : views) {
            originalDrawable = v.getBackground();
            v.setClickable(false);
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            v.setCursorVisible(false);
            v.setBackgroundResource(R.color.transparent);
        }
        gender.setEnabled(false);
        country.setEnabled(false);
        billingCountry.setEnabled(false);
    }

    private void enableEditing() {
        for (EditText v : views) {
            v.setClickable(true);
            v.setFocusable(true);
            v.setEnabled(true);
            v.setFocusableInTouchMode(true);
            v.setCursorVisible(true);
            // Puts the one saved drawable back on all twelve inputs, so they all share
            // billingCity's background object.
            v.setBackground(originalDrawable);
        }
        gender.setEnabled(true);
        country.setEnabled(true);
        billingCountry.setEnabled(true);
        // Registered here rather than in onCreate, so only selections made after editing starts
        // set changed. Calling this again replaces the earlier listener.
        gender.setOnItemSelectedListener(this);
        country.setOnItemSelectedListener(this);
        billingCountry.setOnItemSelectedListener(this);
    }
}
