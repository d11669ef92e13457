/*
 * Exercises the account screens reached from the main menu: the contacts list with add, edit and
 * delete, a contact save that fails, the account details form with its birth date check, and the
 * password and PIN dialogs. Each test opens its screen through the menu, acts on its widgets, and
 * then checks both the screen and what the server stored.
 */
package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.aldato.appv2.R;
import com.aldato.helper.PreferenceHelper;

import org.junit.Test;

public class AccountTest extends ScreenTest {

    @Test
    public void contactsAreListedAddedEditedAndDeleted() throws Exception {
        AccountContactsActivity contacts = open(R.id.menu_contacts, AccountContactsActivity.class);
        ListView list = (ListView) contacts.findViewById(R.id.contact_list);
        // The expected text gives each row as its fields joined by a vertical bar, with rows on
        // separate lines.
        assertEquals("Horvat Eva|eva@example.com|M: +385 91 555 0101\nKos Ivo|ivo@example.com|M: +385 98 555 0102", rows(list));

        // On the list screen the save menu item opens an empty add form.
        shadowOf(contacts).clickMenuItem(R.id.save);
        AccountContactsAddEdit add = next(AccountContactsAddEdit.class);
        ((EditText) add.findViewById(R.id.contact_text_name)).setText("Mia");
        ((EditText) add.findViewById(R.id.contact_text_surname)).setText("Novak");
        shadowOf(add).clickMenuItem(R.id.save);
        idle();
        // The new contact is appended after the two existing ones, so it sits at index 2.
        assertEquals("Mia", server.get("v2/contacts").get(2).get("name").asText());

        // Position 1 is Kos Ivo, and the edit form opens filled with that contact; the server's
        // index 1 is the same contact.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AccountContactsAddEdit edit = next(AccountContactsAddEdit.class);
        assertEquals("Ivo", text(edit, R.id.contact_text_name));
        ((EditText) edit.findViewById(R.id.contact_text_phone)).setText("+385 1 555 0202");
        shadowOf(edit).clickMenuItem(R.id.save);
        idle();
        assertEquals("+385 1 555 0202", server.get("v2/contacts").get(1).get("phone").asText());

        // Deleting Horvat Eva leaves Ivo and Mia, and Mia has no email or phone, so her row shows
        // her name and an empty "M: ". The until call polls because the list changes only after
        // the delete is done.
        list.getChildAt(0).findViewById(R.id.bttnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> rows(list).equals("Kos Ivo|ivo@example.com|M: +385 98 555 0102\nNovak Mia|M: "));
        assertEquals(2, server.get("v2/contacts").size());
    }

    @Test
    public void aContactThatFailsToSaveKeepsItsScreen() throws Exception {
        shadowOf(open(R.id.menu_contacts, AccountContactsActivity.class)).clickMenuItem(R.id.save);
        AccountContactsAddEdit add = next(AccountContactsAddEdit.class);
        ((EditText) add.findViewById(R.id.contact_text_name)).setText("Mia");
        // With the server down the save fails, and the form must stay open with its input while a
        // toast reports the failure.
        server.stop();
        shadowOf(add).clickMenuItem(R.id.save);
        idle();
        assertToast("Failed to save contact");
        assertFalse(add.isFinishing());
    }

    @Test
    public void accountIsShownAndEditedWithItsBirthDateChecked() throws Exception {
        AccountSettingsActivity account = open(R.id.menu_account, AccountSettingsActivity.class);
        assertEquals("Ann", text(account, R.id.firstNameText));
        assertEquals("02.01.1990", text(account, R.id.birtDateText));
        assertEquals("Croatia", ((Spinner) account.findViewById(R.id.countryText)).getSelectedItem());

        shadowOf(account).clickMenuItem(R.id.edit_account);
        EditText birthDate = (EditText) account.findViewById(R.id.birtDateText);
        birthDate.setText("31-12-1985");
        ((EditText) account.findViewById(R.id.cityText)).setText("Split");
        // Pressing the same menu item again submits the form.
        shadowOf(account).clickMenuItem(R.id.edit_account);
        // 31-12-1985 uses dashes, not the dd.MM.yyyy form the screen shows, so it is rejected with
        // a field error and nothing is saved.
        assertEquals("Invalid birth date", birthDate.getError().toString());

        birthDate.setText("03.04.1991");
        shadowOf(account).clickMenuItem(R.id.edit_account);
        idle();
        assertToast("User successfully updated!");
        assertEquals("Split", server.get("v2/users").get(0).get("city").asText());
        // 03.04.1991 is read day first, giving 3 April 1991, which is stored as midnight UTC.
        assertEquals("1991-04-03T00:00:00Z", server.get("v2/users").get(0).get("birthdate").asText());
    }

    @Test
    public void passwordAndPinAreChangedWithTheirChecks() throws Exception {
        AccountSettingsActivity account = open(R.id.menu_account, AccountSettingsActivity.class);
        click(account.findViewById(R.id.changePassword));
        EditText newPassword = (EditText) dialog().findViewById(R.id.newPassText);
        dialog().findViewById(R.id.showPass).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, newPassword.getInputType());
        // "short" has 5 characters, below the 8 required, and the error sits on the new password
        // field.
        fill("secret12", "short", "short");
        assertEquals("At least 8 characters", newPassword.getError().toString());
        // The dialog stays open after a rejected entry, so each following fill reuses it.
        fill("secret12", "secret99", "secret98");
        assertEquals("Passwords don't match", newPassword.getError().toString());
        // A valid change is stored both on the server and in the preferences, so the stored
        // credentials match the new password.
        fill("secret12", "secret99", "secret99");
        assertToast("Success");
        assertEquals("secret99", server.get("v2/users").get(0).get("password").asText());
        assertEquals("secret99", new PreferenceHelper(app).getStringPref(PreferenceHelper.Preference.PASSWORD, null));

        click(account.findViewById(R.id.changePin));
        // 0000 is not the current PIN 1234, so the dialog reports it and the PIN stays unchanged;
        // the dialog is then opened again for the valid try.
        fill("0000", "5678", "5678");
        assertEquals("Wrong current PIN", text(dialog(), android.R.id.message));
        click(account.findViewById(R.id.changePin));
        fill("1234", "5678", "5678");
        assertEquals("Your new PIN is: 5678", text(dialog(), android.R.id.message));
        assertEquals("5678", server.get("v2/users").get(0).get("pin").asText());
    }

    /** Fills the password or PIN dialog shown last and saves. */
    private void fill(String current, String changed, String confirmed) throws Exception {
        ((EditText) dialog().findViewById(R.id.currentPassText)).setText(current);
        ((EditText) dialog().findViewById(R.id.newPassText)).setText(changed);
        ((EditText) dialog().findViewById(R.id.confNewPassText)).setText(confirmed);
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
