/*
 * Works the user list screen against the stub server. It opens rows, edits and disables Ben,
 * deletes him through a recycled row view, and adds a new user through the form's validation. Each
 * save goes through the R.id.save menu item followed by idle(), and results are read back from the
 * server's v2/users array and from rows(list).
 */
package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldato.appv2.R;

import org.junit.Test;

public class UsersTest extends ScreenTest {

    @Test
    public void usersAreListedOpenedModifiedDisabledAndDeleted() throws Exception {
        ActivityUsers users = open(R.id.menu_users, ActivityUsers.class);
        ListView list = (ListView) users.findViewById(R.id.user_list);
        assertEquals("Lee Ann|ann@example.com|ENABLED|MASTER\nLee Ben|ben@example.com|ENABLED|MEMBER", rows(list));
        // Ann's own row, the one marked MASTER, hides its delete button.
        assertFalse(list.getChildAt(0).findViewById(R.id.bttn_delete).isShown());

        // Clicking the own row opens the account settings screen rather than the user editor used
        // for other rows.
        list.performItemClick(list.getChildAt(0), 0, 1);
        next(AccountSettingsActivity.class);
        list.performItemClick(list.getChildAt(1), 1, 2);
        ActivityUsersEdit edit = next(ActivityUsersEdit.class);
        assertEquals("Modify user", ((android.support.v7.widget.Toolbar) edit.findViewById(R.id.my_toolbar)).getTitle());
        // When an existing user is modified, the password field is hidden.
        assertFalse(edit.findViewById(R.id.txt_pass).isShown());
        ((EditText) edit.findViewById(R.id.txt_name)).setText("Benjamin");
        ((CheckBox) edit.findViewById(R.id.checkBoxTenant)).setChecked(true);
        shadowOf(edit).clickMenuItem(R.id.save);
        idle();
        assertEquals("Benjamin", server.get("v2/users").get(1).get("name").asText());
        // roles(1) joins the role ids the server stores for Ben after the save, including the one
        // added by the ticked box.
        assertEquals("[2,3,44]", roles(1));

        // click() runs idle() after pressing, so both the redrawn row and the server change are in
        // place before the checks.
        click(list.getChildAt(1).findViewById(R.id.bttn_enable_disable));
        assertEquals("Lee Benjamin|ben@example.com|DISABLED|MEMBER", rows(list).split("\n")[1]);
        assertEquals(true, server.get("v2/users").get(1).get("disabled").asBoolean());
        // Ann's row drawn in the view of Ben's disabled row takes the normal colour back
        View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals(((TextView) recycled.findViewById(R.id.txt_mail)).getCurrentTextColor(),
                ((TextView) recycled.findViewById(R.id.txt_enabled_disabled)).getCurrentTextColor());

        // the own row's view, recycled for Ben's row, deletes Ben
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        click(row.findViewById(R.id.bttn_delete));
        // The delete only happens once the confirmation dialog's positive button is pressed.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lee Ann|ann@example.com|ENABLED|MASTER", rows(list));
        assertEquals(1, server.get("v2/users").size());
    }

    @Test
    public void aUserChangeThatFailsKeepsItsScreen() throws Exception {
        ListView list = (ListView) open(R.id.menu_users, ActivityUsers.class).findViewById(R.id.user_list);
        list.performItemClick(list.getChildAt(1), 1, 2);
        ActivityUsersEdit edit = next(ActivityUsersEdit.class);
        // With the server stopped the save fails, and the edit screen must stay open with a toast.
        server.stop();
        shadowOf(edit).clickMenuItem(R.id.save);
        idle();
        assertToast("Saving failed");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aNewUserIsAddedOnceItsFieldsPassTheChecks() throws Exception {
        ActivityUsers users = open(R.id.menu_users, ActivityUsers.class);
        // On the list screen, the R.id.save menu item opens the form for a new user.
        shadowOf(users).clickMenuItem(R.id.save);
        ActivityUsersEdit add = next(ActivityUsersEdit.class);
        assertEquals("New user", ((android.support.v7.widget.Toolbar) add.findViewById(R.id.my_toolbar)).getTitle());
        // Each failing save reports the first failed rule on its own field: empty name, short
        // password, then mismatched confirmation.
        assertEquals("Field can not be empty", save(add, "", "", "").get(R.id.txt_name));
        assertEquals("Password has to be min 8 characters long", save(add, "Cleo", "short", "short").get(R.id.txt_pass));
        assertEquals("Passwords don't match", save(add, "Cleo", "secret56", "secret65").get(R.id.txt_pass_confirm));
        // None of the three failed attempts reached the server; it still holds its 2 users.
        assertEquals(2, server.get("v2/users").size());
        save(add, "Cleo", "secret56", "secret56");
        assertEquals("cleo@example.com", server.get("v2/users").get(2).get("username").asText());
        assertEquals("secret56", server.get("v2/users").get(2).get("password").asText());
        // Roles of the new user, index 2, after the save helper ticked the alarm box.
        assertEquals("[2,3,15]", roles(2));
        ListView list = (ListView) open(R.id.menu_users, ActivityUsers.class).findViewById(R.id.user_list);
        assertEquals("Ray Cleo|cleo@example.com|ENABLED|MEMBER", rows(list).split("\n")[2]);
    }

    /** Fills the new user's form (alarm user ticked), saves, and returns the fields' errors by id. */
    private java.util.Map<Integer, String> save(ActivityUsersEdit add, String name, String password, String confirmed)
            throws Exception {
        java.util.Map<Integer, String> errors = new java.util.HashMap<>();
        int[] ids = {R.id.txt_name, R.id.txt_surname, R.id.txt_mail, R.id.txt_pass, R.id.txt_pass_confirm};
        // With an empty name, surname and mail are left empty too; otherwise they get fixed
        // values.
        String[] values = {name, name.isEmpty() ? "" : "Ray", name.isEmpty() ? "" : "cleo@example.com", password, confirmed};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) add.findViewById(ids[i])).setError(null);
            ((EditText) add.findViewById(ids[i])).setText(values[i]);
        }
        ((CheckBox) add.findViewById(R.id.checkBoxAlarm)).setChecked(true);
        shadowOf(add).clickMenuItem(R.id.save);
        idle();
        for (int id : ids) {
            CharSequence error = ((EditText) add.findViewById(id)).getError();
            // Fields without an error are stored as null; HashMap accepts null values.
            errors.put(id, error == null ? null : error.toString());
        }
        return errors;
    }

    private String roles(int user) {
        StringBuilder roles = new StringBuilder();
        // Builds "[2,3,44]" from role ids 2, 3 and 44: "[" goes before the first id and "," before
        // each later one.
        for (com.fasterxml.jackson.databind.JsonNode role : server.get("v2/users").get(user).get("userRoles")) {
            roles.append(roles.length() == 0 ? "[" : ",").append(role.get("role").get("id").asInt());
        }
        return roles.append("]").toString();
    }
}
