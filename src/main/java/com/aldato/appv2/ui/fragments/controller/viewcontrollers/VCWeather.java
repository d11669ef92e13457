/*
 * A list row for a weather item: onRealBind looks up attribute 145 through AttributeHelper and
 * shows its value beside the item's name, and a tap opens WeatherWidgetDialogFragment for the
 * row's current item. It sends no command, which is why hasLogic answers false.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment;
import com.aldato.helper.AttributeHelper;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.typereport.TypeReportItem;

import javax.inject.Inject;

/**
 * Tile of a weather report (template VIRTUAL_WEATHER): its name and current temperature
 * (attribute 145); a tap opens the weather popup.
 */
@ViewType(R.layout.view_controller_weather_station)
public class VCWeather extends ViewController {

    @Inject
    AttributeHelper attributeHelper;

    private final TextView name;
    private final TextView value;

    public VCWeather(View itemView, GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
        name = (TextView) itemView.findViewById(R.id.textViewFilter);
        value = (TextView) itemView.findViewById(R.id.textViewValue);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched at tap time, not at bind time, so the dialog gets whatever
                // now sits at this row's adapter position.
                WeatherWidgetDialogFragment dialog = WeatherWidgetDialogFragment.newInstance(getTypeReportItem());
                // The cast needs the row's context to be a FragmentActivity.
                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), dialog.getTag());
            }
        });
    }

    @Override
    public boolean hasLogic() {
        return false;
    }

    @Override
    public void onRealBind(Object data) {
        TypeReportItem item = (TypeReportItem) data;
        Attribute temperature = attributeHelper.getTypeReportAttrFor(145, item);
        String shown = temperature == null ? null : attributeHelper.getValueForAttr(temperature.getUuid());
        name.setText(item.getName());
        // No attribute or no value shows "-"; otherwise the degree sign is appended, so "21.5"
        // shows as "21.5°".
        value.setText(shown == null ? "-" : shown + "°");
    }
}
