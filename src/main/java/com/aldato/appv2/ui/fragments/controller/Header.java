/*
 * Declares one callback that returns an int index for a given report item.
 */
package com.aldato.appv2.ui.fragments.controller;

import com.aldato.model.typereport.TypeReportItem;

public interface Header {

    int getMainIndexAttrToDisplay(TypeReportItem item);
}
