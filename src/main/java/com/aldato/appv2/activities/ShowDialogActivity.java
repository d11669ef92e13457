/*
 * Hosts one fragment chosen by the integer under TYPE_KEY. A caller starts it for a result through
 * showForResult, with a Serializable from a fragment or a Parcelable from an activity. onCreate
 * hands every intent extra to the chosen fragment as its arguments and places the fragment over
 * the whole content. The fragment then sets the result and finishes the activity, as
 * TilePickerFragment does through finishWith.
 */
package com.aldato.appv2.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.appv2.ui.fragments.CreateWeatherFragment;
import com.aldato.appv2.ui.fragments.scene.SelectNewDeviceFragment;
import com.aldato.appv2.ui.fragments.settings.BoxInfoDialogFragment;
import com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment;
import com.aldato.util.TypeFaceUtils;
import com.aldato.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows one dialog screen for a result, chosen by its type: 0 picks a home tile's icon and colour
 * (result "DEFAULT", or "KK_KEY" and "COLOR_KEY"); 1 picks a scene's devices and 2 devices for a
 * widget (SelectNewDeviceFragment, result "PARCELABLE_ARRAY_KEY"); 3 creates the weather of a
 * city, 4 changes the PIN, 5 shows the controller. The payload goes to the screen as
 * "PARCELABLE_KEY" or "SERIALIZABLE_KEY".
 */
public class ShowDialogActivity extends AppCompatActivity {

    /**
     * Package-private, so callers outside this package pass the type only through showForResult.
     */
    static final String TYPE_KEY = "TYPE_KEY";
    public static final int TYPE_TILE = 0;
    public static final int TYPE_SCENE_DEVICES = 1;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_CHANGE_PIN = 4;
    public static final int TYPE_BOX_INFO = 5;

    /**
     * Started from the fragment, so the result comes back to that fragment's onActivityResult with
     * the given request code.
     */
    public static void showForResult(Fragment fragment, Serializable payload, int type, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ShowDialogActivity.class)
                .putExtra("SERIALIZABLE_KEY", payload).putExtra(TYPE_KEY, type), requestCode);
    }

    public static void showForResult(Activity activity, Parcelable payload, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShowDialogActivity.class)
                .putExtra("PARCELABLE_KEY", payload).putExtra(TYPE_KEY, type), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        // A missing extra yields -1, and any value without a case leaves the fragment null, so
        // nothing is added and the activity stays empty.
        switch (getIntent().getIntExtra(TYPE_KEY, -1)) {
            case TYPE_TILE:
                fragment = new TilePickerFragment();
                break;
            case TYPE_SCENE_DEVICES:
            // Type 2 has no constant but opens the same fragment as type 1; the fragment gets
            // TYPE_KEY in its arguments like every other.
            case 2:
                fragment = new SelectNewDeviceFragment();
                break;
            case TYPE_LOCATION:
                fragment = new CreateWeatherFragment();
                break;
            case TYPE_CHANGE_PIN:
                fragment = new ChangePinFragment();
                break;
            case TYPE_BOX_INFO:
                fragment = new BoxInfoDialogFragment();
                break;
        }
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would put a second copy on screen.
        if (fragment != null && savedInstanceState == null) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /**
     * A home tile's icon (a glyph of the icon font) and colour; "default" asks for the tile's own.
     */
    public static class TilePickerFragment extends BaseFragment {

        @Inject
        TypeFaceUtils typeFaceUtils;

        /**
         * Defaults to the first glyph's code in hex, matching the grid item checked at start.
         */
        private String icon = Integer.toHexString(Utils.FIRST_ICON);
        /**
         * Set in onViewCreated to the first colour, which is also the radio button checked at
         * start.
         */
        private String color;

        @Override
        protected int getResourceView() {
            return R.layout.dialog_tile_picker;
        }

        @Override
        protected void onPostViewCreate() {
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The colour names array is read by the same index, so it needs at least as many
            // entries as tile_colors.
            final String[] colors = getResources().getStringArray(R.array.tile_colors);
            color = colors[0];
            RadioGroup colorGroup = (RadioGroup) view.findViewById(R.id.colorGroup);
            for (int i = 0; i < colors.length; i++) {
                final RadioButton choice = new RadioButton(getContext());
                // Ids are the index plus one, and the listener maps back with checkedId - 1: the
                // third colour gets id 3 and reads colors[2].
                choice.setId(i + 1);
                choice.setText(getResources().getStringArray(R.array.tile_color_names)[i]);
                choice.setTextColor(Color.WHITE);
                choice.setBackgroundColor(Color.parseColor(colors[i]));
                choice.setChecked(i == 0);
                colorGroup.addView(choice);
            }
            colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    color = colors[checkedId - 1];
                }
            });
            GridView icons = (GridView) view.findViewById(R.id.iconGrid);
            List<String> glyphs = new ArrayList<>();
            // The grid lists ICON_COUNT consecutive codes from FIRST_ICON, each passed through
            // getHexForKitKat for display.
            for (int i = 0; i < Utils.ICON_COUNT; i++) {
                glyphs.add(Utils.getHexForKitKat(Integer.toHexString(Utils.FIRST_ICON + i)));
            }
            icons.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, glyphs) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView glyph = (TextView) super.getView(position, convertView, parent);
                    // The text is drawn in the icomoon.ttf font so each code shows as its icon.
                    glyph.setTypeface(typeFaceUtils.getTypeFace("icomoon.ttf"));
                    return glyph;
                }
            });
            icons.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            icons.setItemChecked(0, true);
            icons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The grid position maps back to the code by offset: position 2 stores the hex
                    // of FIRST_ICON + 2.
                    icon = Integer.toHexString(Utils.FIRST_ICON + position);
                }
            });
            view.findViewById(R.id.buttonDefault).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "DEFAULT" is returned, without "KK_KEY" or "COLOR_KEY".
                    finishWith(new Intent().putExtra("DEFAULT", true));
                }
            });
            view.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(new Intent().putExtra("KK_KEY", icon).putExtra("COLOR_KEY", color));
                }
            });
        }

        private void finishWith(Intent result) {
            // The result must be set before finish for the caller to receive it with RESULT_OK.
            getActivity().setResult(RESULT_OK, result);
            getActivity().finish();
        }
    }
}
