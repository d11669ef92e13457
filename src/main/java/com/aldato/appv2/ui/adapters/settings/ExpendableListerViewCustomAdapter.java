/*
 * Drives an ExpandableListView as a flat list. Every group reports zero children, so only group
 * rows are ever shown. Each row is the platform's simple_list_item_1 TextView, reused when the
 * list hands one back. Text, icon and font are set again on every bind. Taps are caught on the row
 * itself and passed to the listener by group position. Group ids are plain positions, and
 * hasStableIds is false.
 */
package com.aldato.appv2.ui.adapters.settings;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldato.appv2.ui.fragments.settings.SettingMenuFragment;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TypeFaceUtils;

import java.util.List;

/**
 * The entries of a settings page, one group each (icon and name: the translated label, else an
 * app's name), without children. A tap on an entry goes to the GroupClickListner.
 */
public class ExpendableListerViewCustomAdapter extends BaseExpandableListAdapter {

    /**
     * Callbacks keyed by the row's group position.
     */
    public interface GroupClickListner {
        void onInfoClick(int groupPosition);

        void onGroupClick(int groupPosition);
    }

    private final Activity activity;
    private final List<SettingMenuFragment.Helper> groups;
    private final LanguageManager languageManager;
    private final TypeFaceUtils typeFaceUtils;
    /**
     * May stay null; taps are then ignored.
     */
    private GroupClickListner groupClickListner;

    public ExpendableListerViewCustomAdapter(Activity activity, List<SettingMenuFragment.Helper> groups,
                                             LanguageManager languageManager, ConnectivityHelper connectivityHelper,
                                             TypeFaceUtils typeFaceUtils) {
        this.activity = activity;
        this.groups = groups;
        this.languageManager = languageManager;
        this.typeFaceUtils = typeFaceUtils;
    }

    public void setGroupClickListner(GroupClickListner groupClickListner) {
        this.groupClickListner = groupClickListner;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reusing convertView assumes the list hands back a view this adapter made, so the cast to
        // TextView holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
        SettingMenuFragment.Helper group = groups.get(groupPosition);
        // The text is chosen in this order. A non-null label is translated. Otherwise an
        // ApplicationInfo shows the package manager's app label. Anything else goes through
        // String.valueOf, so a null selection shows "null".
        view.setText(group.label != null ? languageManager.translate(group.label)
                : group.selected instanceof ApplicationInfo
                ? activity.getPackageManager().getApplicationLabel((ApplicationInfo) group.selected) : String.valueOf(group.selected));
        // A zero iconRes sets no left drawable. Passing it on each bind also clears an icon left
        // on a recycled row.
        view.setCompoundDrawablesWithIntrinsicBounds(group.iconRes, 0, 0, 0);
        view.setTypeface(typeFaceUtils.getTypeFace("helvetica_neue_light.otf"));
        // A new listener is set on every bind, capturing this groupPosition. A recycled row
        // therefore reports its current position, not the one it had before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (groupClickListner != null) {
                    groupClickListner.onGroupClick(groupPosition);
                }
            }
        });
        return view;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero here is what keeps every group from expanding into children. getChild and
        // getChildView are therefore not asked for.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id. This is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
