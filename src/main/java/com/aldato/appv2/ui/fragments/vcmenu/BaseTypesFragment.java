package com.aldato.appv2.ui.fragments.vcmenu;

import android.os.Bundle;

import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;

import javax.inject.Inject;

/**
 * A fragment about one type report item, whose key BaseFragment.newInstance put into its
 * arguments.
 */
public abstract class BaseTypesFragment extends BaseFragment {

    @Inject
    protected TypeReportRepository typeReportRepository;

    /** The shown item's key; null when the arguments hold none. */
    protected TypeReportKey key;

    /** Whether the fragment registers an inactivity timeout. */
    protected abstract boolean registerTimeout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            key = arguments.getParcelable(KEY_TYPE_REPORT_KEY);
        }
    }

    /** The shown item, or null. */
    public TypeReportItem getItem() {
        return key == null ? null : typeReportRepository.get(key);
    }
}
