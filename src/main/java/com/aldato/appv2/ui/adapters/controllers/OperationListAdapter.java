/*
 * Feeds the base thermostat spinner adapter with the thermostat's operations. The base adapter
 * asks for them through provideEnumList, as a list of enum values.
 */
package com.aldato.appv2.ui.adapters.controllers;

import android.content.Context;

import com.aldato.model.thermostat.ThermostatOperation;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TypeFaceUtils;

import java.util.List;

/**
 * The thermostat's operations; the list is the caller's, kept by reference.
 */
public class OperationListAdapter extends BaseThermosSpinnerListAdapter {

    private final List<ThermostatOperation> operations;

    public OperationListAdapter(Context context, List<ThermostatOperation> operations, LanguageManager languageManager,
                                TypeFaceUtils typeFaceUtils) {
        super(context, languageManager, typeFaceUtils);
        this.operations = operations;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Enum> List<E> provideEnumList() {
        // The cast changes only the static type: this returns the same list object that was
        // stored, with no copy made.
        return (List<E>) operations;
    }
}
