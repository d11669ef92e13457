/*
 * Shows the account's users in a list and lets the signed-in user open, delete, enable or disable
 * them. Each time the screen resumes, a progress dialog is shown and a background task fetches all
 * users plus the current user. On success both fields are replaced, and drawList binds a fresh
 * UserAdapter that reads them directly. Tapping a row opens either the account settings screen
 * (for one's own row) or the edit screen with the user's fields as extras. Delete and
 * enable/disable run their own background tasks, and each one dismisses the dialog and reloads the
 * whole list when it finishes, whether or not the server call succeeded.
 */
package com.aldato.appv2.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.user.User;
import com.aldato.model.user.UserRoles;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class ActivityUsers extends AppCompatActivity{

    /**
     * Bound by ButterKnife.inject in onCreate, so it is null before that call.
     */
    @InjectView(R.id.user_list)
    ListView userListView;

    /**
     * Filled by the application's injector in onCreate and used only inside the background tasks'
     * doInBackground methods.
     */
    @Inject
    ApiV2RestTemplate restTemplate;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    ExecutorService executor;


    /**
     * Replaced wholesale on each successful fetch and never modified in place. The adapter and the
     * row click listener index into it by position, so it must match what the list shows.
     */
    private List<User> userList;

    /**
     * Created lazily on first show and reused for every later load, delete and update.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Carries the id from a row's delete button to the dialog's Yes handler, which runs later; a
     * second tap on another row before confirming overwrites it.
     */
    private int deleteUserId;

    /**
     * Set together with userList; the row whose id equals this user's id opens settings and shows
     * no action buttons.
     */
    private User currentUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((AldatoApplication)getApplication()).inject(this);

        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);

        setContentView(R.layout.activity_account_users);

        // Must follow setContentView, since the view it binds comes from that layout.
        ButterKnife.inject(this);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setTitle(R.string.accoutn_users_header_users);
        setSupportActionBar(myToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }


    }

    @Override
    protected void onResume(){
        super.onResume();

        // Reloads on every resume, so returning from the edit or settings screen shows fresh data.
        getUsersFromServer();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_contact_menu_toggable, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            case android.R.id.home:
                this.onBackPressed();
                result = true;
                break;
            case R.id.save:
                // Starts the edit screen with no extras, unlike a row tap, which passes the tapped
                // user's fields.
                Intent i = new Intent(this, ActivityUsersEdit.class);
                startActivity(i);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        finish();
    }

    /**
     * Shows the dialog before starting the fetch; getUsers's onPostExecute dismisses it.
     */
    private void getUsersFromServer(){
        showProgressDialog();
        getUsers();
    }

    /**
     * Exceptions are logged at debug level and swallowed, so the caller's request still starts
     * even without a visible dialog.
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

    protected void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    /**
     * Does nothing while userList is null, as before the first successful fetch. Each call sets a
     * new adapter instead of notifying the old one.
     */
    private void drawList(){
        if(userList != null){
            UserAdapter userAdapter = new UserAdapter();
            userListView.setAdapter(userAdapter);
            userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the signed-in user's own row opens account settings instead of the
                    // editor.
                    if(currentUser.getId() == userList.get(position).getId()) {
                        Intent i = new Intent(ActivityUsers.this, AccountSettingsActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(ActivityUsers.this, ActivityUsersEdit.class);
                        Bundle b = new Bundle();
                        // Collects the user's role ids to set flags: a user holding role id 15
                        // gets "alarm" true, and one holding 44 gets "tenant" true. A flag that
                        // does not apply is not put in the bundle at all.
                        List<Integer>  roles = new ArrayList<>();
                        for(UserRoles r: userList.get(position).getUserRoles()){
                            roles.add(r.getRole().getId());
                        }
                        if(roles.contains(15)){
                            b.putBoolean("alarm", true);
                        }
                        if(roles.contains(44)) {
                            b.putBoolean("tenant", true);
                        }
                        // The remaining fields go under the keys id, name, surname, mail and
                        // disabled, so any reader of these extras must use the same keys.
                        b.putInt("id", userList.get(position).getId());
                        b.putString("name", userList.get(position).getName());
                        b.putString("surname", userList.get(position).getSurname());
                        b.putString("mail", userList.get(position).getEmail());
                        b.putBoolean("disabled", userList.get(position).isDisabled());
                        i.putExtras(b);
                        startActivity(i);
                    }
                }
            });

        }
    }



    /**
     * Both dialog buttons share this listener, and which tells them apart. Yes reuses the progress
     * dialog and passes deleteUserId as a string, which DeleteUser parses back to an int.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    showProgressDialog();
                    ActivityUsers.DeleteUser du = new ActivityUsers.DeleteUser();
                    du.execute(Integer.toString(deleteUserId));
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Asks for confirmation first; the delete itself starts only from the positive branch of
     * dialogClickListener.
     */
    private void popDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityUsers.this);
        alertDialogBuilder.setTitle("Continue with user delete");
        alertDialogBuilder.setPositiveButton("Yes",dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }





    /**
     * Results are kept in task fields and copied to the activity only in onPostExecute, on the
     * main thread, so the adapter never sees a list without its matching current user.
     */
    private void getUsers(){
        AsyncTask<Object,Void,Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            private List<User> fetchedUsers;
            private User fetchedCurrentUser;

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean result = false;
                try{
                    // Both calls must succeed for result to become true. If getCurrentUser throws,
                    // the list just fetched is dropped and the old one stays.
                    fetchedUsers = restTemplate.fetchAllUsers();
                    fetchedCurrentUser = restTemplate.getCurrentUser();
                    result = true;
                }catch (Exception e){
                    Log.d("Users","Failed to fetch users");
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                // On failure userList and currentUser keep their previous values and the list is
                // not redrawn.
                if(success){
                    userList = fetchedUsers;
                    currentUser = fetchedCurrentUser;
                    drawList();
                }else{
                    Toast.makeText(ActivityUsers.this, "Failed to get users", Toast.LENGTH_SHORT).show();
                }
            }
        };
        asyncTask.execute();

    }


    /**
     * Reads userList and currentUser live from the activity rather than holding copies, and relies
     * on drawList installing a new adapter after each fetch.
     */
    private class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public User getItem(int position) {
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the server id as the row id.
            return userList.get(position).getId();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if(convertView == null){
                viewHolder = new ViewHolder();

                // Inflates against parent with attachToRoot false, because the ListView adds the
                // row itself.
                convertView = getLayoutInflater().inflate(R.layout.adapter_users,parent,false);

                viewHolder.name = (TextView) convertView.findViewById(R.id.txt_name);
                viewHolder.email = (TextView) convertView.findViewById(R.id.txt_mail);
                viewHolder.status = (TextView) convertView.findViewById(R.id.txt_enabled_disabled);
                viewHolder.role = (TextView) convertView.findViewById(R.id.txt_role);

                viewHolder.bttnDelete = (ImageButton) convertView.findViewById(R.id.bttn_delete);
                viewHolder.bttnEnableDisable = (ImageButton)convertView.findViewById(R.id.bttn_enable_disable);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Set on every call, so a recycled row acts on the user it shows now. The
            // signed-in user's own row hides both delete and enable/disable.
            if(currentUser.getId() == userList.get(position).getId()){
                viewHolder.bttnDelete.setVisibility(View.GONE);
            }else {
                viewHolder.bttnDelete.setVisibility(View.VISIBLE);
                viewHolder.bttnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the id through getItem at click time, using the position
                        // captured when the row was bound.
                        deleteUserId = getItem(position).getId();
                        popDialog();
                    }
                });
            }

            if(currentUser.getId() == userList.get(position).getId()){
                viewHolder.bttnEnableDisable.setVisibility(View.GONE);
            }else {
                viewHolder.bttnEnableDisable.setVisibility(View.VISIBLE);
                viewHolder.bttnEnableDisable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        ActivityUsers.ModifiyUser mu = new ActivityUsers.ModifiyUser();
                        // Sends the opposite of the current state: a disabled user gets "enable"
                        // and an enabled one gets "disable". The id is passed as a string.
                        mu.execute("" + getItem(position).getId(), getItem(position).isDisabled() ? "enable" : "disable");
                    }
                });
            }

            viewHolder.name.setText(getItem(position).getSurname() + " " + getItem(position).getName());
            viewHolder.email.setText(getItem(position).getEmail());
            boolean disabled = getItem(position).isDisabled();
            if(disabled){
                viewHolder.status.setText(R.string.accoutn_users_disabled_capitalized);
                // Disabled rows get red status text and the enable icon; enabled rows copy the
                // email's colors back, which undoes the red on a recycled row.
                viewHolder.status.setTextColor(Color.parseColor("#EF5959"));
                viewHolder.bttnEnableDisable.setImageResource(R.drawable.pic_enabled);
            }else{
                viewHolder.status.setText(R.string.accoutn_users_enabled_capitalized);
                viewHolder.status.setTextColor(viewHolder.email.getTextColors());
                viewHolder.bttnEnableDisable.setImageResource(R.drawable.pic_disabled);
            }
            // Type CHILD shows MEMBER and OWNER shows MASTER. Any other type blanks the field, so
            // a recycled row does not keep an old label.
            String sRole = getItem(position).getType();
            switch (sRole){
                case "CHILD":
                    viewHolder.role.setText("MEMBER");
                    break;
                case "OWNER":
                    viewHolder.role.setText("MASTER");
                    break;
                default:
                    viewHolder.role.setText("");
                    break;
            }

            return convertView;
        }

        private class ViewHolder{
            TextView status;
            TextView name;
            TextView email;
            TextView role;

            ImageButton bttnDelete;
            ImageButton bttnEnableDisable;
        }
    }

    /**
     * Takes the user id as its single string parameter and sends a User carrying only that id.
     */
    private class DeleteUser extends AsyncTask<String,Void,Void>{

        @Override
        protected Void doInBackground(String... params) {
            int id = Integer.parseInt(params[0]);
            User u = new User();
            u.setId(id);
            // A failed delete is only logged; onPostExecute still dismisses the dialog and
            // reloads, so the list shows the server's state either way.
            try {
                restTemplate.deleteUser(u);
            } catch (Exception e) {
                Log.d("Users", "Failed to delete user");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgressDialog();
            getUsersFromServer();
        }
    }

    /**
     * Takes an id and an action string. Any action other than "enable" or "disable" leaves
     * setDisabled uncalled before the request is sent.
     */
    private class ModifiyUser extends AsyncTask<String,Void,Void>{

        @Override
        protected Void doInBackground(String... params) {
            int id = Integer.parseInt(params[0]);
            User u = new User();
            u.setId(id);
            if(params[1].equals("enable")){
                u.setDisabled(false);
            }else if(params[1].equals("disable")){
                u.setDisabled(true);
            }
            try {
                restTemplate.enableDisableUser(u);
            } catch (Exception e) {
                Log.d("Users", "Failed to enable or disable user");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses first, and getUsersFromServer then shows the same dialog again for the
            // reload.
            dismissProgressDialog();
            getUsersFromServer();
        }
    }

}
