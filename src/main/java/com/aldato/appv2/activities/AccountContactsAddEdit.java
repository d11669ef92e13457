/*
 * Lets the user create a new contact, or edit one passed in through the launching intent's extras,
 * and saves it to the server off the main thread. onCreate injects dependencies, binds the views,
 * builds the working Contact from the extras (or an empty one) and fills the text fields. The save
 * menu item calls saveContact, which copies the fields back into that Contact and runs an
 * AsyncTask around restTemplate.addNewContact. On success, the position from the extras, or -1 for
 * a new contact, decides whether restTemplate's contact list gets an entry replaced or appended
 * before the screen closes.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.user.Contact;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class AccountContactsAddEdit extends AppCompatActivity {
    private static final String TAG = "AccountContactsAddEdit";


    @Inject
    ApiV2RestTemplate restTemplate;

    @InjectView(R.id.contact_text_name)
    TextView txtName;
    @InjectView(R.id.contact_text_surname)
    TextView txtSurname;
    @InjectView(R.id.contact_text_email)
    TextView txtMail;
    @InjectView(R.id.contact_text_phone)
    TextView txtPhone;
    @InjectView(R.id.contact_text_mobile_phone)
    TextView txtMobile;

    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    LanguageManager languageManager;
    @Inject
    ExecutorService executor;

    private Contact contact;
    private List<Contact> contactList;
    /**
     * Index of the edited contact in restTemplate.getContacts(); -1 marks a new contact, which
     * onPostExecute then appends instead of replacing.
     */
    private int position;

    /**
     * Created on first use by showProgressDialog and reused for later saves.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        setContentView(R.layout.activity_account_contacts_add_edit);
        // Runs after setContentView because the bound views are looked up in the layout just
        // inflated.
        ButterKnife.inject(this);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setTitle(R.string.aldato_contacts);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {

            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
        // Any non-empty extras are taken as an existing contact; a missing string key gives null
        // and a missing int key gives 0, so an edit must pass "position" or a save replaces index
        // 0.
        if(getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            Bundle b = getIntent().getExtras();
            contact = new Contact(b.getString("name"),b.getString("surname"), b.getString("email"), b.getString("phone"), b.getString("mobile"), b.getInt("id"));
            position = b.getInt("position");
        } else {
            contact = new Contact();
            // -1 later routes a successful save to append rather than replace.
            position = -1;
        }

        // Runs once on create and fills the fields from contact, which only saveContact changes.
        txtName.setText(contact.getName());
        txtSurname.setText(contact.getSurname());
        txtPhone.setText(contact.getPhone());
        txtMobile.setText(contact.getPhoneMobile());
        txtMail.setText(contact.getEmail());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_contact_menu_add, menu);
        MenuItem item = menu.findItem(R.id.save);
        if (item != null) {
            // The title comes from languageManager's translation of the "save" key, replacing the
            // one set in the menu resource.
            item.setTitle(languageManager.translate("save"));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen through the same path as the back key, so it gets
                // the same exit transition.
                onBackPressed();
                result = true;
                break;
            case R.id.save:
                saveContact();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    private void saveContact() {
        // Writes into the same Contact instance built in onCreate, so an edited contact keeps the
        // id read from the extras.
        contact.setEmail(txtMail.getText().toString());
        contact.setName(txtName.getText().toString());
        contact.setSurname(txtSurname.getText().toString());
        contact.setPhone(txtPhone.getText().toString());
        contact.setPhoneMobile(txtMobile.getText().toString());

        // The dialog is not cancelable, so the screen stays blocked until onPostExecute dismisses
        // it.
        showProgressDialog();

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                dismissProgressDialog();

                if (aBoolean) {
                    if (position != -1) {
                        List<Contact> list = restTemplate.getContacts();
                        // Replaces the entry at the remembered index with the saved Contact; the
                        // index must lie inside the list, or set throws.
                        list.set(position, contact);
                    } else {
                        restTemplate.getContacts().add(contact);
                    }
                    // Closing only on success keeps the screen open with the typed values after a
                    // failure.
                    onBackPressed();
                } else {
                    Toast.makeText(AccountContactsAddEdit.this, "Failed to save contact", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean s;
                try {

                    // Called for both new and edited contacts; position only changes how the local
                    // list is updated afterwards.
                    s = restTemplate.addNewContact(contact);
                    Log.e(TAG, "adNewContact is: "+s);

                } catch (Exception e) {

                    Log.e(TAG,"sranje");
                    // Any exception from the request becomes a failed save, so onPostExecute shows
                    // the toast instead of the task failing.
                    s = false;
                }
                return s;
            }
        };

        // No params are passed; the task reads contact and position from the enclosing activity.
        asyncTask.execute();
    }

    protected void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            // A failure to show is logged and swallowed, and saveContact still starts the task.
            Log.d("Progress", "Error showing progress dialog");
        }
    }

    protected void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                // The null check covers a dismiss before any dialog was ever created.
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }
}
