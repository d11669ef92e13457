/*
 * Lets a listener be asked to remove the given home entry.
 */
package com.aldato.appv2.ui.adapters.bm;

import com.aldato.model.home.HomeV2;

public interface HomeAdapterListener {
    public void removeScene(HomeV2 homeV2);
}
