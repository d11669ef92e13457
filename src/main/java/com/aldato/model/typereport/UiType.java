/*
 * Describes the kind of UI an item gets, with an endpoint type and a display name. Identity rests
 * on the endpoint type alone, while NAME_COMPARATOR sorts by name ignoring case.
 */
package com.aldato.model.typereport;

import com.aldato.model.DynaObject;

import java.util.Comparator;

/**
 * The kind of UI a type report item gets ("alarm", "thermostat", "light"...); equal by
 * endpointType.
 */
public class UiType extends DynaObject {

    public static Comparator<UiType> NAME_COMPARATOR = new Comparator<UiType>() {
        @Override
        public int compare(UiType a, UiType b) {
            // String.valueOf turns a null name into the text "null", so null names sort among the
            // n's instead of failing.
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        }
    };

    private String endpointType;
    private String name;

    public String getEndpointType() {
        return endpointType;
    }

    public void setEndpointType(String endpointType) {
        this.endpointType = endpointType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // A null endpointType becomes "null" here, so two UiTypes with null types are equal; names
        // play no part.
        return o instanceof UiType && String.valueOf(endpointType).equals(String.valueOf(((UiType) o).endpointType));
    }

    @Override
    public int hashCode() {
        return String.valueOf(endpointType).hashCode();
    }
}
