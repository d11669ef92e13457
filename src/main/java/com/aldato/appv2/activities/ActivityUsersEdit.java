/*
 * Lets a user be added or edited through a form, then sends the result to the server on a
 * background task. onCreate picks the mode from the launching intent's extras and fills the form
 * in edit mode. The save menu item runs saveState, which copies the form into currentUser,
 * validates it for new users, and starts AsyncPost or AsyncEdit. Those tasks call the injected
 * rest template off the main thread. Back on the main thread, they close the progress dialog and
 * either show an error toast or leave the screen.
 */
package com.aldato.appv2.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.user.Role;
import com.aldato.model.user.User;
import com.aldato.model.user.UserRoles;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class ActivityUsersEdit extends AppCompatActivity {
    private static final String TAG = "ActivityUsers";
    @Inject
    LanguageManager languageManager;
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    ExecutorService executor;

    @InjectView(R.id.txt_mail)
    EditText txtMail;
    @InjectView(R.id.txt_name)
    EditText txtName;
    @InjectView(R.id.txt_surname)
    EditText txtSurname;
    @InjectView(R.id.txt_pass)
    EditText txtPass;
    @InjectView(R.id.txt_pass_confirm)
    EditText txtPassConf;
    @InjectView(R.id.checkBoxAlarm)
    CheckBox checkAlarm;
    @InjectView(R.id.checkBoxTenant)
    CheckBox checkTenant;
    @InjectView(R.id.textViewPass2)
    TextView txtPassLabel2;
    @InjectView(R.id.textViewPass1)
    TextView txtPassLabel1;
    /**
     * Set once in onCreate and true only when the intent carried no extras. It selects AsyncPost
     * over AsyncEdit and turns on the field checks.
     */
    private boolean isNew;
    /**
     * Created in onCreate for edit mode, carrying the id and disabled flag from the extras, or by
     * populateCurrentUser for a new user. The background tasks send this same object.
     */
    private User currentUser;

    private boolean canContinue;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        setContentView(R.layout.activity_account_user_edit);
        ButterKnife.inject(this);

        String title;
        // Any non-empty extras bundle means edit mode. Keys absent from the bundle fall back to
        // Bundle defaults, so a missing id becomes 0 and missing flags become false.
        if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            title = getString(R.string.accoutn_users_header_modifiy);
            this.isNew = false;
            Bundle b = getIntent().getExtras();
            String mail = b.getString("mail");
            String name = b.getString("name");
            String surname = b.getString("surname");
            this.currentUser = new User();
            this.currentUser.setId(b.getInt("id"));
            this.currentUser.setDisabled(b.getBoolean("disabled"));
            boolean alarm = b.getBoolean("alarm");
            boolean tenant = b.getBoolean("tenant");

            txtMail.setText(mail);
            txtName.setText(name);
            txtSurname.setText(surname);
            // The password fields are hidden in edit mode because the edit path never reads them.
            txtPass.setVisibility(View.GONE);
            txtPassConf.setVisibility(View.GONE);
            txtPassLabel1.setVisibility(View.GONE);
            txtPassLabel2.setVisibility(View.GONE);

            // A false flag leaves the box in whatever state the layout gave it.
            if (alarm) {
                checkAlarm.setChecked(true);
            }
            if (tenant) {
                checkTenant.setChecked(true);
            }
        } else {
            title = getString(R.string.accoutn_users_header_addnew);
            this.isNew = true;
        }
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setTitle(title);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        // Up navigation is enabled only when the support action bar is present.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_contact_menu_add, menu);
        MenuItem item = menu.findItem(R.id.save);
        if (item != null) {
            // The save item's title comes from the language manager, not from the menu resource.
            item.setTitle(languageManager.translate("save"));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation behaves like the back button, including its slide animation.
                onBackPressed();
                handled = true;
                break;
            case R.id.save:
                saveState();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition override follows super.onBackPressed so that it applies to this activity
        // closing.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    private void saveState() {
        // The form is copied first so that both paths send the latest text and role choices.
        populateCurrentUser();
        if (this.isNew) {
            // The checks short-circuit left to right, so only the first failing field gets an
            // error. For example, an empty name stops before the mail check, which is also where
            // the username is set. Validation fills in the username and password, so it must
            // finish before AsyncPost reads currentUser.
            if (isNameEntered() && isSurnameEntered() && isMailEntered() && isPasswordEntered() && isPasswordConfirmed()) {
                showProgressDialog();
                AsyncPost asyncPost = new AsyncPost();
                asyncPost.execute();
            }
        } else {
            // Edit mode sends at once, without the field checks.
            AsyncEdit asyncEdit = new AsyncEdit();
            asyncEdit.execute();
        }
    }

    private void populateCurrentUser() {
        // Reusing the edit-mode user keeps the id and disabled flag from the extras. Only the
        // name, surname, email and roles are overwritten.
        if (this.currentUser == null) {
            this.currentUser = new User();
        }
        this.currentUser.setName(this.txtName.getText().toString());
        this.currentUser.setSurname(this.txtSurname.getText().toString());
        this.currentUser.setEmail(this.txtMail.getText().toString());
        // Roles are rebuilt from scratch on each save, so clearing a box drops that role. Ids 2
        // and 3 are always included. With alarm checked and tenant not, the list is 2, 3, 15,
        // giving three UserRoles.
        List<Role> roles = new ArrayList<>();
        roles.add(new Role(2));
        roles.add(new Role(3));
        if (this.checkAlarm.isChecked()) {
            roles.add(new Role(15));
        }
        if (this.checkTenant.isChecked()) {
            roles.add(new Role(44));
        }
        List<UserRoles> userRoles = new ArrayList<>();
        for (Role r : roles) {
            userRoles.add(new UserRoles(r));
        }

        this.currentUser.setUserRoles(userRoles.toArray(new UserRoles[0]));

    }

    private boolean isPasswordConfirmed() {
        boolean valid = false;
        // An empty field is reported before a short one, and the match test runs only once the
        // confirmation alone is valid. For example, "abcdefg" fails as too short even if it equals
        // the password, while "abcdefgh" in both fields passes.
        if (this.txtPassConf.getText().toString().isEmpty()) {
            this.txtPassConf.setError("Field can not be empty");
        } else if (this.txtPassConf.getText().length() < 8) {
            this.txtPassConf.setError("Password has to be min 8 characters long");
        } else if (!this.txtPass.getText().toString().equals(this.txtPassConf.getText().toString())) {
            // A mismatch marks both fields, since either one could be the wrong one.
            this.txtPassConf.setError("Passwords don't match");
            this.txtPass.setError("Passwords don't match");
        } else {
            // The password is stored only here, once both fields agree.
            this.currentUser.setPassword(this.txtPassConf.getText().toString());
            valid = true;
        }
        return valid;
    }

    private boolean isPasswordEntered() {
        boolean valid = false;
        if (this.txtPass.getText().toString().isEmpty()) {
            this.txtPass.setError("Field can not be empty");
        } else if (this.txtPass.getText().length() < 8) {
            this.txtPass.setError("Password has to be min 8 characters long");
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean isMailEntered() {
        boolean valid;
        if (this.txtMail.getText().toString().isEmpty()) {
            this.txtMail.setError("Field can not be empty");
            valid = false;
        } else {
            // The email becomes the username. This is the only place the username is set, so it
            // happens only on the new-user path.
            this.currentUser.setUsername(this.txtMail.getText().toString());
            valid = true;
        }
        return valid;
    }

    private boolean isSurnameEntered() {
        boolean valid;
        if (this.txtSurname.getText().toString().isEmpty()) {
            this.txtSurname.setError("Field can not be empty");
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean isNameEntered() {
        boolean valid;
        if (this.txtName.getText().toString().isEmpty()) {
            this.txtName.setError("Field can not be empty");
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    protected void showProgressDialog() {
        try {
            // The dialog is built once, reused for later saves, and made non-cancelable so the
            // user cannot dismiss it while a save runs. Any exception from showing it is logged
            // and swallowed.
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

    protected void dismissProgressDialog() {
        try {
            // Does nothing when no dialog has been created yet.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    /**
     * Sends the new user off the main thread, then closes the screen on the main thread. If the
     * request fails, the screen stays open and an error is shown.
     */
    private class AsyncPost extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the background thread and read in onPostExecute. AsyncTask makes that write
         * visible on the main thread.
         */
        private boolean failed;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception, not only a network error, counts as a failure.
                restTemplate.postNewUser(currentUser);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgressDialog();
            // On failure the screen stays open with the form filled in, so saving can be tried
            // again.
            if (failed) {
                Toast.makeText(ActivityUsersEdit.this, "Saving failed", Toast.LENGTH_LONG).show();
                return;
            }
            // Success leaves through onBackPressed, so the same slide animation plays.
            onBackPressed();
        }
    }

    /**
     * Sends the changed user off the main thread, then closes the screen if the request succeeded.
     */
    private class AsyncEdit extends AsyncTask<Void, Void, Void> {
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                restTemplate.modifyUser(currentUser);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This task never opens the dialog itself, so this only closes one left showing by an
            // earlier new-user save.
            dismissProgressDialog();
            if (failed) {
                Toast.makeText(ActivityUsersEdit.this, "Saving failed", Toast.LENGTH_LONG).show();
                return;
            }
            onBackPressed();
        }
    }
}
