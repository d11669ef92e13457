package com.aldato.appv2.tv.multibox;

import android.support.v17.leanback.app.GuidedStepFragment;

/**
 * A guided step that reports to its host activity, which implements the contract T.
 */
public abstract class BaseGuidedStepFragment<T> extends GuidedStepFragment {

    @SuppressWarnings("unchecked")
    protected T getContract() {
        return (T) getActivity();
    }
}
