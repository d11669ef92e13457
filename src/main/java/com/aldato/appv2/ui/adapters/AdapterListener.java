/*
 * Callback that receives the adapter position of a removed item.
 */
package com.aldato.appv2.ui.adapters;

public interface AdapterListener {
    void onItemRemoved(int position);
}
