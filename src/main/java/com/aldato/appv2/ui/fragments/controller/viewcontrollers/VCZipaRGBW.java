/*
 * A list row that both shows and drives an RGBW light: onRealBind reads the level and both modes
 * from the item's attributes, and the bar and the two switches answer through send, which maps
 * attribute ids to the item's attributes and batches them into one sendCommand call. The switches
 * go through onModeSwitch, which picks a colour or white values and hands them to onColorChange or
 * onWCChange; each of those clears the other mode before sending its own.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.appv2.ui.fragments.controller.Header;
import com.aldato.appv2.ui.fragments.controller.Level;
import com.aldato.appv2.ui.fragments.controller.RGBW;
import com.aldato.appv2.ui.fragments.controller.Status;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.AttributeHelperImp;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Tile of an RGBW light (templates ZIPA_RGBW and RGBW), the list's form of its widget: the level
 * (attribute 8) on a bar, sent when released, and a colour and a white switch. Colour goes to red,
 * green and blue (199-201) for "RGBW", else as one number to 213; white goes to warm (203), cold
 * (204) and temperature (208). Switching to one mode turns the other off.
 */
@ViewType(R.layout.view_controller_rgbw_aldato)
public class VCZipaRGBW extends ViewController implements Header, Status, Level, RGBW {

    private static final String TAG = TagFactoryUtils.getTag(VCZipaRGBW.class);

    @Inject
    AttributeHelper attributeHelper;

    private final TextView name;
    private final TextView value;
    private final SeekBar level;
    private final TextView colorSwitch;
    private final TextView wcSwitch;
    /** The level shown, 0 to 100. */
    protected int current;
    /**
     * The last colour sent in colour mode, alpha included; while it is 0, onModeSwitch falls back
     * to the light's own colour.
     */
    private int controllerColor;

    public VCZipaRGBW(View itemView, GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
        name = (TextView) itemView.findViewById(R.id.textViewFilter);
        value = (TextView) itemView.findViewById(R.id.textViewValue);
        level = (SeekBar) itemView.findViewById(R.id.seekBarLevel);
        colorSwitch = (TextView) itemView.findViewById(R.id.buttonColor);
        wcSwitch = (TextView) itemView.findViewById(R.id.buttonWarm);
        level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The level is sent only once the finger lifts, not on each progress step, so a
                // drag gives one command; a row with no item at its position sends nothing.
                TypeReportItem item = getTypeReportItem();
                if (item != null) {
                    current = seekBar.getProgress();
                    send(item, new int[]{getTargetAttrID()}, String.valueOf(current));
                }
            }
        });
        colorSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onModeSwitch(getTypeReportItem(), MODE_COLOR);
            }
        });
        wcSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onModeSwitch(getTypeReportItem(), MODE_WC);
            }
        });
    }

    @Override
    public boolean hasLogic() {
        return true;
    }

    @Override
    public void onRealBind(Object data) {
        TypeReportItem item = (TypeReportItem) data;
        name.setText(item.getName());
        int index = getMainIndexAttrToDisplay(item);
        Attribute attribute = index < 0 ? null : item.getAttributes()[index];
        String shown = attribute == null ? null : getValueForAttr(attribute.getUuid());
        // A null or non-numeric value throws, so the bar falls back to 0; "42.7" becomes 42
        // because the cast truncates.
        try {
            current = (int) Double.parseDouble(shown);
        } catch (Exception e) {
            current = 0;
        }
        level.setProgress(current);
        // When a value is present, isCustomUnit is false here, so the text comes from
        // attrValueResolver rather than from the raw string plus a unit.
        value.setText(shown == null ? "-" : isCustomUnit() ? shown + getCustomUnit(attribute)
                : attributeHelper.attrValueResolver(attribute.getUuid()));
        // A warm-only type hides the colour switch and an RGB-only type hides the white one; each
        // switch that stays shows the light's current mode as selected.
        colorSwitch.setVisibility(getControllerType() == CONTROLLER_TYPE_WARM_ONLY ? View.GONE : View.VISIBLE);
        wcSwitch.setVisibility(getControllerType() == CONTROLLER_TYPE_RGB_ONLY ? View.GONE : View.VISIBLE);
        colorSwitch.setSelected(isColorOn(item));
        wcSwitch.setSelected(isWCOn(item));
    }

    /** The attribute's value, or null. */
    String getValueForAttr(UUID attribute) {
        return attributeHelper.getValueForAttr(attribute);
    }

    int getControllerColor() {
        return controllerColor;
    }

    void setControllerColor(int color) {
        controllerColor = color;
        colorSwitch.setTextColor(color);
    }

    /** Whether the light shows a colour. */
    protected boolean isColorOn(TypeReportItem item) {
        return getDeviceActualColor(item) != 0;
    }

    /** Whether the light shows white. */
    protected boolean isWCOn(TypeReportItem item) {
        // Either warm (203) or cold (204) above 0 counts as on; a missing attribute reads as 0.
        return intValue(item, 203) > 0 || intValue(item, 204) > 0;
    }

    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem item) {
        return item != null && item.getAttributes() != null ? item.getIndexOfID(8) : -1;
    }

    @Override
    public int getTargetAttrID() {
        return 8;
    }

    @Override
    public boolean isCustomUnit() {
        return false;
    }

    @Override
    public String getCustomUnit(Attribute attribute) {
        return null;
    }

    @Override
    public int getControllerType() {
        return CONTROLLER_TYPE_RGB_WARM;
    }

    @Override
    public int getDeviceActualColor(TypeReportItem item) {
        // For "RGBW", Color.rgb sets alpha to 0xFF and the mask strips it: 255, 128, 0 gives
        // 0xFF8000, and three zeros give 0, which isColorOn reads as off. Other templates keep the
        // colour as one number in 213.
        return "RGBW".equalsIgnoreCase(item.getTemplateId())
                ? Color.rgb(intValue(item, 199), intValue(item, 200), intValue(item, 201)) & 0xFFFFFF
                : intValue(item, 213);
    }

    @Override
    public int getDeviceActualTemp(TypeReportItem item) {
        return intValue(item, 208);
    }

    /** Colour mode sends the colour chosen last, else the light's, else red; white mode the light's white, else full. */
    @Override
    public void onModeSwitch(TypeReportItem item, int newMode) {
        if (item == null) {
            return;
        }
        if (newMode == MODE_COLOR) {
            int color = getControllerColor();
            // The remembered colour wins; otherwise the light's colour gets full alpha, so
            // 0x00FF00 becomes 0xFF00FF00. A light with no colour gives plain black, which the
            // next line turns into red.
            if (color == Color.BLACK || color == 0) color = getDeviceActualColor(item) | Color.BLACK;
            if (color == Color.BLACK || color == 0) color = Color.RED;
            // Remembering the colour makes the next switch to colour mode resend it, and the
            // switch text takes that colour.
            setControllerColor(color);
            onColorChange(item, color);
        } else {
            int[] coldWarm = new int[2];
            // Only a positive temperature is converted; if there is none, or both entries are
            // still 0 afterwards, full white 255/255 is sent instead.
            if (getDeviceActualTemp(item) > 0) Utils.convertToWC(getDeviceActualTemp(item), coldWarm);
            if (coldWarm[0] == 0 && coldWarm[1] == 0) coldWarm[0] = coldWarm[1] = 255;
            onWCChange(item, coldWarm);
        }
    }

    @Override
    public void onColorChange(TypeReportItem item, int color) {
        // White goes to 0 before the colour is sent, which keeps the two modes apart.
        resetWC(item);
        if ("RGBW".equalsIgnoreCase(item.getTemplateId())) {
            send(item, new int[]{199, 200, 201}, String.valueOf(Color.red(color)), String.valueOf(Color.green(color)),
                    String.valueOf(Color.blue(color)));
        } else {
            send(item, new int[]{213}, String.valueOf(Utils.rgbToHex(color)));
        }
    }

    @Override
    public void onWCChange(TypeReportItem item, int[] coldWarm) {
        if ("RGBW".equalsIgnoreCase(item.getTemplateId())) {
            // Colour is zeroed first, in the template's own form, and white is sent after it.
            send(item, new int[]{199, 200, 201}, "0", "0", "0");
        } else {
            send(item, new int[]{213}, "0");
        }
        // Index 1 goes to 203 and index 0 to 204, and 208 gets the temperature that convertToTemp
        // derives from the same pair.
        send(item, new int[]{203, 204, 208}, String.valueOf(coldWarm[1]), String.valueOf(coldWarm[0]),
                String.valueOf(Utils.convertToTemp(coldWarm)));
    }

    /** Turns white off. */
    protected void resetWC(TypeReportItem item) {
        send(item, new int[]{203, 204}, "0", "0");
    }

    /** Sends each value to the item's attribute of the same place in ids; an id the item lacks is skipped. */
    protected void send(TypeReportItem item, int[] ids, String... values) {
        List<AttributeHelperImp.Command> commands = new ArrayList<>();
        // values must hold at least ids.length entries, matched by position; ids the item lacks,
        // or whose found attribute carries another id, are dropped without shifting values.
        for (int i = 0; i < ids.length; i++) {
            Attribute attribute = item.getAttrOfID(ids[i]);
            if (attribute != null && attribute.getAttributeId() == ids[i]) {
                commands.add(new AttributeHelperImp.Command(attribute.getUuid(), values[i]));
            }
        }
        // All matched commands go out in one call; when none matched, an empty array is still
        // passed.
        attributeHelper.sendCommand(commands.toArray(new AttributeHelperImp.Command[0]));
    }

    /** The attribute's value as a number; 0 when the item lacks it or it is not one. */
    protected int intValue(TypeReportItem item, int id) {
        Attribute attribute = item.getAttrOfID(id);
        // A missing attribute, a missing value or a non-numeric value throws, and the exception is
        // caught, logged and read as 0; "12.9" yields 12 by truncation.
        try {
            return attribute.getAttributeId() == id ? (int) Double.parseDouble(getValueForAttr(attribute.getUuid())) : 0;
        } catch (Exception e) {
            Log.d(TAG, "no value of " + id);
            return 0;
        }
    }
}
