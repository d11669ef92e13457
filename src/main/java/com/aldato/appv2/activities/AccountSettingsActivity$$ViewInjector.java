/*
 * Binds the activity's view fields to the views of its layout, hooks two of those views to click
 * handlers, and later clears the fields again. inject looks up each resource id in source through
 * the Finder, casts the view it finds to the field's type and stores it on target. The quoted text
 * names the field, and for two entries also the handler method, for the error raised when the id
 * is missing. reset sets the same fields back to null. inject needs the layout to be in place
 * already, so the activity calls ButterKnife.inject after setContentView.
 */
package com.aldato.appv2.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class AccountSettingsActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners can capture it. source is what the Finder
   * searches; when called through ButterKnife.inject(this) it is the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final AccountSettingsActivity target, Object source) {
    // A single local is reused for every lookup and only carries each view from findRequiredView
    // to its cast.
    View view;
    // findRequiredView fails with an exception quoting this description when the id is not in the
    // layout, so a removed or renamed view stops the screen at startup instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.firstNameText, "field 'firstName'");
    // The cast throws ClassCastException if the layout uses another widget type for this id.
    // gender, country and billingCountry are cast to Spinner; the others are cast to EditText or
    // TextView.
    target.firstName = (EditText) view;
    view = finder.findRequiredView(source, R.id.lastNameText, "field 'lastName'");
    target.lastName = (EditText) view;
    view = finder.findRequiredView(source, R.id.genderText, "field 'gender'");
    target.gender = (Spinner) view;
    view = finder.findRequiredView(source, R.id.birtDateText, "field 'birthDate'");
    target.birthDate = (EditText) view;
    view = finder.findRequiredView(source, R.id.phoneText, "field 'phone'");
    target.phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.mobileText, "field 'mobilePhone'");
    target.mobilePhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.emailText, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.addressText, "field 'address'");
    target.address = (EditText) view;
    view = finder.findRequiredView(source, R.id.postalCodeText, "field 'postalCode'");
    target.postalCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.cityText, "field 'city'");
    target.city = (EditText) view;
    view = finder.findRequiredView(source, R.id.countryText, "field 'country'");
    target.country = (Spinner) view;
    view = finder.findRequiredView(source, R.id.billingAddressText, "field 'billingAddress'");
    target.billingAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.billingPostalCodeText, "field 'billingPostalCode'");
    target.billingPostalCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.billingCityText, "field 'billingCity'");
    target.billingCity = (EditText) view;
    view = finder.findRequiredView(source, R.id.billingCountryText, "field 'billingCountry'");
    target.billingCountry = (Spinner) view;
    view = finder.findRequiredView(source, R.id.details, "field 'detailsTextView'");
    target.detailsTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.firstNameTitle, "field 'firstNameTitleTextView'");
    target.firstNameTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.lastNameTitle, "field 'lastNameTitleTextView'");
    target.lastNameTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.genderTitle, "field 'genderTitleTextView'");
    target.genderTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.birthDateTitle, "field 'birthDateTitleTextView'");
    target.birthDateTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.phoneTitle, "field 'phoneTitleTextView'");
    target.phoneTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.mobileTitle, "field 'mobileTitleTextView'");
    target.mobileTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.emailTitle, "field 'emailTitleTextView'");
    target.emailTitleTextView = (TextView) view;
    // R.id.address feeds the TextView addressTextView, while R.id.addressText feeds the EditText
    // address; the billing pair follows the same split.
    view = finder.findRequiredView(source, R.id.address, "field 'addressTextView'");
    target.addressTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.addressTitle, "field 'addressTitleTextView'");
    target.addressTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.postalCodeTitle, "field 'postalCodeTitleTextView'");
    target.postalCodeTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.cityTitle, "field 'cityTitleTextView'");
    target.cityTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.countryTitle, "field 'countryTitleTextView'");
    target.countryTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.billingAddress, "field 'billingAddressTextView'");
    target.billingAddressTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.billingAddressTitle, "field 'billingAddressTitleTextView'");
    target.billingAddressTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.billingPostalCodeTitle, "field 'billingPostalCodeTitleTextView'");
    target.billingPostalCodeTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.billingCityTitle, "field 'billingCityTitleTextView'");
    target.billingCityTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.billingCountryTitle, "field 'billingCountryTitleTextView'");
    target.billingCountryTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.password, "field 'passwordTextView'");
    target.passwordTextView = (TextView) view;
    // Both the field and the click handler hang off this one view, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.changePassword, "field 'changePasswordTextView' and method 'onChangePassClick'");
    target.changePasswordTextView = (TextView) view;
    // The listener ignores the clicked view and forwards to the activity. It keeps a reference to
    // target for as long as the view holds the listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          // This call works because onChangePassClick is package-private and this class shares the
          // activity's package.
          target.onChangePassClick();
        }
      });
    view = finder.findRequiredView(source, R.id.securityPin, "field 'securityPinTextView'");
    target.securityPinTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.changePin, "field 'changePinTextView' and method 'onChangePinClick'");
    target.changePinTextView = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          // Forwards in the same way, to onChangePinClick.
          target.onChangePinClick();
        }
      });
  }

  /**
   * Clears the fields so the activity no longer points at its views. The click listeners set by
   * inject stay on their views; they are not removed here.
   */
  public static void reset(AccountSettingsActivity target) {
    target.firstName = null;
    target.lastName = null;
    target.gender = null;
    target.birthDate = null;
    target.phone = null;
    target.mobilePhone = null;
    target.email = null;
    target.address = null;
    target.postalCode = null;
    target.city = null;
    target.country = null;
    target.billingAddress = null;
    target.billingPostalCode = null;
    target.billingCity = null;
    target.billingCountry = null;
    target.detailsTextView = null;
    target.firstNameTitleTextView = null;
    target.lastNameTitleTextView = null;
    target.genderTitleTextView = null;
    target.birthDateTitleTextView = null;
    target.phoneTitleTextView = null;
    target.mobileTitleTextView = null;
    target.emailTitleTextView = null;
    target.addressTextView = null;
    target.addressTitleTextView = null;
    target.postalCodeTitleTextView = null;
    target.cityTitleTextView = null;
    target.countryTitleTextView = null;
    target.billingAddressTextView = null;
    target.billingAddressTitleTextView = null;
    target.billingPostalCodeTitleTextView = null;
    target.billingCityTitleTextView = null;
    target.billingCountryTitleTextView = null;
    target.passwordTextView = null;
    target.changePasswordTextView = null;
    target.securityPinTextView = null;
    target.changePinTextView = null;
  }
}
