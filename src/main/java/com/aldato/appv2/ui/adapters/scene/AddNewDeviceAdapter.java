/*
 * Backs a list of TypeReportItem rows, each showing the item's name next to a check box. The
 * checked state comes from one of two places. When a scene UUID is given, the SceneRepository is
 * asked whether that scene holds settings for the item's attributes. Otherwise a position-keyed
 * SparseBooleanArray holds the choices. Clicks reach ViewHolder.onChecked, which updates the local
 * array in local mode only and then passes the position and new state to the OnCheckedListener.
 */
package com.aldato.appv2.ui.adapters.scene;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.BaseListAdapter;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TypeFaceUtils;

import java.util.List;
import java.util.UUID;

public class AddNewDeviceAdapter extends BaseListAdapter {
    private final Context context;
    private SceneRepository sceneRepository;
    private UUID sceneUUID;
    final List<TypeReportItem> items;
    final TypeFaceUtils typeFaceUtils;
    /**
     * Checked state by row position for local mode; a position never put reads as false.
     */
    private SparseBooleanArray selected;

    public AddNewDeviceAdapter(Context context, List<TypeReportItem> items, TypeFaceUtils typeFaceUtils, SceneRepository sr, UUID sceneUUID) {
        this.context = context;
        this.items = items;
        this.typeFaceUtils = typeFaceUtils;
        this.sceneRepository = sr;
        this.sceneUUID = sceneUUID;
        this.selected = new SparseBooleanArray();
    }

    /**
     * Leaves the repository and scene UUID null, so rows use the local selection array.
     */
    public AddNewDeviceAdapter(Context context, List<TypeReportItem> items, TypeFaceUtils typeFaceUtils) {
        this.context = context;
        this.items = items;
        this.typeFaceUtils = typeFaceUtils;
        this.selected = new SparseBooleanArray();
    }

    /**
     * Stores the local choice and redraws; while a scene UUID is set, getView ignores this array,
     * so the change does not show.
     */
    public void forceSelection(int position, boolean b) {
        selected.put(position, b);
        notifyDataSetChanged();
    }



    private OnCheckedListener listener;

    public void setListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_scenes_add_new, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The row position is stored in the check box tag because a recycled row reuses one
        // holder; onChecked reads it back to know which item was clicked.
        vh.checkBox.setTag(position);
        vh.textView.setText(items.get(position).getName() == null ? "" : items.get(position).getName());
        // The checked state is set on every bind, in both branches, so a recycled row never keeps
        // the previous row's state.
        if (sceneUUID != null) {
            if (sceneRepository.containsSettingsFor(sceneUUID, items.get(position).getAttributes())) {
                vh.checkBox.setChecked(true);
            } else {
                vh.checkBox.setChecked(false);
            }
        } else {
            if (selected.get(position)) {
                vh.checkBox.setChecked(true);
            } else {
                vh.checkBox.setChecked(false);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.checkBoxSceneAddNew)
        CheckBox checkBox;
        @InjectView(R.id.textViewSceneAddNew)
        TextView textView;

        /**
         * A holder is built only for a newly inflated row and kept in its tag; the typeface call
         * runs after injection, when the view fields are already set.
         */
        ViewHolder(View v) {
            ButterKnife.inject(this, v);
            typeFaceUtils.applyTypefaceFor(this);
        }

        @OnClick(R.id.checkBoxSceneAddNew)
        public void onChecked(View v) {
            // isChecked() here reads the state after the click has toggled the box.
            final Integer position = (Integer) v.getTag();
            // In scene mode the array is left untouched, and the next bind shows the repository's
            // state again.
            if (sceneUUID == null)
            selected.put(position, ((CheckBox) v).isChecked());
            if (listener != null) {
                listener.onCheckedChanged(position, ((CheckBox) v).isChecked());
            }
        }
    }
}
