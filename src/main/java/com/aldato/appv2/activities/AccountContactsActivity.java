/*
 * Shows the user's contacts fetched through the REST template, reloading them each time the screen
 * resumes. Loading runs in an AsyncTask behind a shared progress dialog, and only a successful
 * load replaces contactList, which the adapter and row click listener read live. Tapping a row
 * opens the add/edit screen with that contact's fields as extras. The delete button asks for
 * confirmation, deletes on the injected executor, then posts a reload back to the main thread
 * through handler.
 */
package com.aldato.appv2.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.DeleteContactListener;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.user.Contact;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class AccountContactsActivity extends AppCompatActivity implements DeleteContactListener {
    private static final String TAG = "AccountContactsActivity";
    @InjectView(R.id.contact_list)
    ListView contactListView;
    @Inject
    ApiV2RestTemplate restTemplate;
    private ProgressDialog mProgressDialog;
    /**
     * Null until the first successful load; only assigned on the UI thread, so the adapter never
     * sees it change mid-draw.
     */
    private List<Contact> contactList;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    ExecutorService executor;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from the executor run on
     * the main thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        setContentView(R.layout.activity_account_contacts);
        // Must follow setContentView, since the required contact_list view has to exist in the
        // inflated layout or binding throws.
        ButterKnife.inject(this);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setTitle(R.string.aldato_contacts);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        handler=new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list on every return to the foreground, including after the
        // add/edit screen closes.
        getContacts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_contact_menu_toggable, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case (android.R.id.home):
                onBackPressed();
                handled=true;
                break;
            // The save item opens the add/edit screen with no extras.
            case (R.id.save):
                Intent intent = new Intent(AccountContactsActivity.this, AccountContactsAddEdit.class);
                startActivity(intent);
                handled=true;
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
        // The slide-left transition is set right after finishing begins so it applies to this
        // closing activity.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        finish();
    }

    /**
     * Called from onResume, from drawList and after a confirmed delete; each call shows the dialog
     * and starts a new load.
     */
    public void getContacts(){
        showProgressDialog();

        // The list is loaded on the background thread and assigned to contactList in onPostExecute
        // on the UI thread. A null response becomes an empty list, so success always leaves contactList
        // non-null.
        AsyncTask<Object,Void,Boolean> asyncTask=new AsyncTask<Object, Void, Boolean>() {
            private List<Contact> loaded;

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success=false;
                try{
                    List<Contact> cTemp=restTemplate.fetchContacts();
                    if(cTemp!=null)
                        loaded=cTemp;
                    else
                        loaded=new ArrayList<Contact>();
                    success=true;
                }catch (Exception e){Log.e(TAG,"Failed to fetch contacts",e);}

                return success;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                dismissProgressDialog();
                // Never null here, since doInBackground always returns a boxed boolean.
                if(aBoolean) {
                    contactList=loaded;
                    drawList();
                }
                else
                    Toast.makeText(AccountContactsActivity.this,"Failed to load contacts",Toast.LENGTH_SHORT).show();
            }
        };

        asyncTask.execute();
    }

    // progress dialog
    protected void showProgressDialog() {
        try {
            // create the dialog once, then reuse it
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
            //dismiss if dialog is set
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    private void drawList(){
        if(contactList!=null){
            // A new adapter is set on each load; the activity itself handles its delete clicks.
            contactListView.setAdapter(new ContactsAdapter(this));
            contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                    Intent intent = new Intent(getContext(),AccountContactsAddEdit.class);
                    Bundle bundle=new Bundle();
                    // Each missing string becomes an empty string, so every extra the add/edit
                    // screen reads is non-null.
                    bundle.putString("name",contactList.get(position).getName()!=null?contactList.get(position).getName():"");
                    bundle.putString("surname",contactList.get(position).getSurname()!=null?contactList.get(position).getSurname():"");
                    bundle.putString("email",contactList.get(position).getEmail()!=null?contactList.get(position).getEmail():"");
                    bundle.putString("phone",contactList.get(position).getPhone()!=null?contactList.get(position).getPhone():"");
                    bundle.putString("mobile",contactList.get(position).getPhoneMobile()!=null?contactList.get(position).getPhoneMobile():"");
                    bundle.putInt("id",contactList.get(position).getId()!=0?contactList.get(position).getId():0);
                    // The row position is passed along with the contact fields.
                    bundle.putInt("position",position);
                    intent.putExtras(bundle);
                    Log.e(TAG,"trying to start new activity...");
                    startActivity(intent);
                }
            });
        }
        else
            getContacts();
    }

    /**
     * Reads the outer contactList on every call rather than holding its own copy; item ids are
     * just row positions.
     */
    private class ContactsAdapter extends BaseAdapter {
        private DeleteContactListener listener;
        public ContactsAdapter(DeleteContactListener listener){
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return contactList.size();
        }

        @Override
        public Contact getItem(int position) {
            return contactList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and their child views cached in the tag, so recycled rows
            // skip the findViewById lookups.
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.adapter_contacts,parent,false);
                viewHolder.name=(TextView) convertView.findViewById(R.id.textViewName);
                viewHolder.email=(TextView) convertView.findViewById(R.id.textViewMail);
                viewHolder.phone=(TextView) convertView.findViewById(R.id.textViewPhone);
                viewHolder.bttnDelete=(ImageButton) convertView.findViewById(R.id.bttnDelete);
                convertView.setTag(viewHolder);
            }
            else{
                viewHolder=(ViewHolder) convertView.getTag();
            }
            // rebind on every call so a recycled row deletes its current item
            viewHolder.bttnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTryToDeleteContact(position);
                }
            });

            // Shows surname before name, separated by one space.
            viewHolder.name.setText(getItem(position).getSurname() + " " + getItem(position).getName());
            viewHolder.email.setText(getItem(position).getEmail());
            // The mobile number gets an M: prefix and becomes empty when missing.
            viewHolder.phone.setText("M: " + (getItem(position).getPhoneMobile() != null ? getItem(position).getPhoneMobile() : ""));

            return convertView;
        }

        private class ViewHolder {
            TextView name;
            TextView email;
            TextView phone;
            ImageButton bttnDelete;
        }
    }

    /**
     * Lets anonymous listeners reach the activity, where this would mean the listener.
     */
    public Context getContext(){
        return this;
    }

    /**
     * The No button has no listener, so it only closes the dialog. Yes deletes by the adapter's
     * row position off the UI thread, then posts getContacts to the main thread because it shows a
     * dialog and starts an AsyncTask. If deleteContact throws, the reload is never posted.
     */
    @Override
    public void onTryToDeleteContact(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete contact");
        builder.setMessage("Are you sure you want to delete this contact?");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        restTemplate.deleteContact(position);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getContacts();
                            }
                        });
                    }
                });
            }
        });
        builder.show();
    }
}
