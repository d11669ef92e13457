/*
 * Contract for turning attribute UUIDs into display text, deciding whether a state icon is active,
 * finding a report item's attribute and queuing value writes; the UUID-only forms read the stored
 * value themselves.
 */
package com.aldato.helper;

import com.aldato.model.attribute.Attribute;
import com.aldato.model.typereport.TypeReportItem;

import java.util.UUID;

public interface AttributeHelper {
    public String attrValueResolver(UUID uuidAttr);

    public String attrValueResolver(UUID uuidAttr, String selectedState);

    public String attrValueResolverNoUnit(UUID uuidAttr);

    public boolean isStateIconTrue(UUID uuidAttr);

    public boolean isStateIconTrue(String state, UUID uuidAttr);

    public String getValueForAttr(UUID attrUUID);

    public Attribute getTypeReportAttrFor(int IDTypeReportItem, TypeReportItem typeReportItem);

    public void sendCommand(AttributeHelperImp.Command... command);
}
