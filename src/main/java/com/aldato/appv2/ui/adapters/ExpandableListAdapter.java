/*
 * Feeds an ExpandableListView with a user's profile. Group headers come from listDataHeader, and
 * each group's child titles come from listDataChild under that header. The value shown beside each
 * title is read from the User according to group and child position. Group positions 0 to 4 select
 * the details, address, billing address, password and security PIN layouts. Child rows are
 * recycled through an ExpandableAdapterViewHolder kept in the row's tag, and edits to a value
 * field are forwarded through AdapterOnEditTextChangedListener.
 */
package com.aldato.appv2.ui.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.model.user.User;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> listDataChild;
    /**
     * Receives every edit made in any child row's value field, through the TextWatcher attached in
     * getChildView.
     */
    private AdapterOnEditTextChangedListener listener;
    /**
     * These are group positions, not ids. The switch in getChildView relies on the headers being
     * ordered as details, address, billing address, password and security PIN.
     */
    private static final int DETAILS = 0;
    private static final int ADDRESS = 1;
    private static final int BILLING_ADDRESS = 2;
    private static final int PASSWORD = 3;
    private static final int SECURITY_PIN = 4;
    private User user;

    /**
     * Implemented by the owner of the list. Edits arrive here from the EditText's TextWatcher, on
     * the thread that changes the text.
     */
    public interface AdapterOnEditTextChangedListener{
        void onTextChanged(CharSequence text);
    }

    /**
     * All arguments are stored as given rather than copied. Later changes to the header list, the
     * child map or the User show up on the next bind or notifyDataSetChanged.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData,
                                 User user, AdapterOnEditTextChangedListener listener) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
        this.user = user;
        this.listener = listener;
    }

    /**
     * Looks up the child titles by header string. Every header in listDataHeader needs a key in
     * listDataChild; otherwise the first get returns null and the second throws
     * NullPointerException.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    /**
     * Child ids are unique only within a group: child 0 of every group has id 0. This fits
     * hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The child title becomes the row label. In the password and PIN groups it becomes the
        // action text instead.
        final String childText = (String) getChild(groupPosition, childPosition);
        ExpandableAdapterViewHolder mViewHolder;
        // list_item is inflated only when the list offers no view to recycle. The holder is stored
        // as the view's tag, so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout_ attributes on the XML root are ignored.
            convertView = infalInflater.inflate(R.layout.list_item, null);
            mViewHolder = new ExpandableAdapterViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder = (ExpandableAdapterViewHolder) convertView.getTag();
        }
        mViewHolder.headerTitle.setText(childText);

        // The watcher from an earlier bind is removed before the value is set, so setting the
        // text here does not reach the listener.
        Object previousWatcher = mViewHolder.valueText.getTag();
        if (previousWatcher instanceof TextWatcher) {
            mViewHolder.valueText.removeTextChangedListener((TextWatcher) previousWatcher);
        }

        // Each case sets the visibility of all three views. A recycled row may come from another
        // group where the label and value were hidden.
        switch (groupPosition){
            case DETAILS:
                    // Children 0 to 2 show name, surname and gender; children 4 to 6 show home
                    // phone, mobile phone and email. A null field is shown as empty text.
                    switch (childPosition){
                        case 0:
                            mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                            mViewHolder.changeText.setVisibility(View.GONE);
                            mViewHolder.valueText.setVisibility(View.VISIBLE);
                            mViewHolder.valueText.setText(user.getName() != null ? user.getName() : "");
                            break;
                        case 1:
                            mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                            mViewHolder.changeText.setVisibility(View.GONE);
                            mViewHolder.valueText.setVisibility(View.VISIBLE);
                            mViewHolder.valueText.setText(user.getSurname() != null ? user.getSurname() : "");
                            break;
                        case 2:
                            mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                            mViewHolder.changeText.setVisibility(View.GONE);
                            mViewHolder.valueText.setVisibility(View.VISIBLE);
                            mViewHolder.valueText.setText(user.getGender() != null ? user.getGender() : "");
                            break;
                        case 3:
                            mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                            mViewHolder.changeText.setVisibility(View.GONE);
                            mViewHolder.valueText.setVisibility(View.VISIBLE);
                            mViewHolder.valueText.setText(String.valueOf("20.12.1221."));
                            break;
                        case 4:
                            mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                            mViewHolder.changeText.setVisibility(View.GONE);
                            mViewHolder.valueText.setVisibility(View.VISIBLE);
                            mViewHolder.valueText.setText(user.getPhoneHome() != null ? user.getPhoneHome() : "");
                            break;
                        case 5:
                            mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                            mViewHolder.changeText.setVisibility(View.GONE);
                            mViewHolder.valueText.setVisibility(View.VISIBLE);
                            mViewHolder.valueText.setText(user.getPhoneMobile() != null ? user.getPhoneMobile() : "");
                            break;
                        case 6:
                            mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                            mViewHolder.changeText.setVisibility(View.GONE);
                            mViewHolder.valueText.setVisibility(View.VISIBLE);
                            mViewHolder.valueText.setText(user.getEmail() != null ? user.getEmail() : "");
                            break;
                    }
                break;
            case ADDRESS:
                // Children 0 to 3 show the main address: street, postal code, city and country.
                switch (childPosition){
                    case 0:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getStreet() != null ? user.getStreet() : "");
                        break;
                    case 1:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getPostalCode() != null ? user.getPostalCode() : "");
                        break;
                    case 2:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getCity() != null ? user.getCity() : "");
                        break;
                    case 3:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getCountry() != null ? user.getCountry() : "");
                        break;
                }
                break;
            case BILLING_ADDRESS:
                // The same four positions as the address group, filled from the billing getters.
                switch (childPosition){
                    case 0:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getBillingStreet() != null ? user.getBillingStreet() : "");
                        break;
                    case 1:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getBillingPostalCode() != null ? user.getBillingPostalCode() : "");
                        break;
                    case 2:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getBillingCity() != null ? user.getBillingCity() : "");
                        break;
                    case 3:
                        mViewHolder.headerTitle.setVisibility(View.VISIBLE);
                        mViewHolder.changeText.setVisibility(View.GONE);
                        mViewHolder.valueText.setVisibility(View.VISIBLE);
                        mViewHolder.valueText.setText(user.getBillingCountry() != null ? user.getBillingCountry() : "");
                        break;
                }
                break;
            // Password and PIN rows hide the label and the editable field and show only the child
            // title as the change text. The security PIN case below uses the same layout.
            case PASSWORD:
                mViewHolder.headerTitle.setVisibility(View.GONE);
                mViewHolder.valueText.setVisibility(View.GONE);
                mViewHolder.changeText.setVisibility(View.VISIBLE);
                mViewHolder.changeText.setText(childText);
                break;
            case SECURITY_PIN:
                mViewHolder.headerTitle.setVisibility(View.GONE);
                mViewHolder.valueText.setVisibility(View.GONE);
                mViewHolder.changeText.setVisibility(View.VISIBLE);
                mViewHolder.changeText.setText(childText);
                break;
        }

        // Adds one watcher per bind, replacing the one from an earlier bind. Each edit is passed to
        // the listener as the full current text, with no row position.
        TextWatcher valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the field's live text, so it keeps changing with later edits unless the
                // listener copies it.
                listener.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mViewHolder.valueText.addTextChangedListener(valueWatcher);
        // Kept in the EditText's own tag, separate from the row tag that holds the holder, so the
        // next bind of this view can find the watcher and remove it.
        mViewHolder.valueText.setTag(valueWatcher);
        return convertView;
    }

    /**
     * Counts the child titles, not user fields, and has the same precondition as getChild: each
     * header must have a list in listDataChild.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows are recycled without a holder, so the header TextView is looked up again on every
     * bind.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.headerTitle);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    /**
     * Ids are plain positions: group ids and child ids both restart at 0 and move when the data
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child reports itself selectable, including the password and PIN action rows, so the
     * list can deliver child clicks for all of them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Defers to the base class, so all groups share a single group view type.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }
}
