/*
 * Picks which widget controller fragment to create for a TypeReportItem, using a static table
 * keyed by cluster names and template ids. getControllerFor tries three sources in order. For an
 * ATTRIBUTE item it first uses the cluster of its own attribute as found in the repository. It
 * then tries the item's template id, and only when no template matches does it try each listed
 * attribute's cluster in turn. Instances are created reflectively, and null is returned when
 * nothing matches or construction fails.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;

public class WidgetControllerFactory {
    /**
     * Cluster names and template ids share one key space, so a template id equal to a cluster name
     * would match in both lookups; RGBW and ZIPA_RGBW map to the same controller.
     */
    private static final ArrayMap<String, Class<? extends BaseFragment>> map = new ArrayMap<String, Class<? extends BaseFragment>>();
    private static final String TAG = TagFactoryUtils.getTag(WidgetControllerFactory.class);

    static {
        map.put("com.aldato.cluster.OnOff", SwitchWidgetController.class);
        map.put("com.aldato.cluster.LevelControl", LevelWidgetController.class);
        map.put("ZIPA_RGBW", ZipaRGBWWidgetController.class);
        map.put("RGBW", ZipaRGBWWidgetController.class);
        map.put("ZIPATILE_RGB", ZipaTileRGBWidgetController.class);
        map.put("HUE_CONTROL", PhilipsHueWidgetController.class);
        map.put("ZIGBEE_RGBW", OsRamRGBWWidgetController.class);
        map.put("BULB_DIM_TEMP", OsRamTempWidgetController.class);
        map.put("BULB_DIM_RGB", OsRamRGBWidgetController.class);
        map.put("THERMOSTAT", ThermosWdigetController.class);
        map.put("ZIPA_ALARM", SecurityWidgetController.class);
        map.put("VIRTUAL_WEATHER", WeatherWidgetController.class);

    }

    /**
     * The private constructor keeps the class static-only.
     */
    private WidgetControllerFactory() {

    }

    public static BaseFragment getControllerFor(TypeReportItem typeReportItem, AttributeRepository attrRepository) {
        // A null item or repository gives no controller instead of throwing.
        if (typeReportItem == null || attrRepository == null)
            return null;
        BaseFragment controller = null;
        Attribute attr = null;
        // For an ATTRIBUTE item, the repository's copy under the item's uuid is checked first; if
        // its cluster is unmapped, the template and attribute-list checks below still run.
        if (typeReportItem.getEntityType() == EntityType.ATTRIBUTE) {
            attr = attrRepository.get(typeReportItem.getUuid());
            if (isAttributeValid(attr) && map.containsKey(attr.getDefinition().getCluster())) {
                return getInstanceOf(map.get(attr.getDefinition().getCluster()));
            }
        }

        //check based on template
        if (typeReportItem.getTemplateId() != null && !typeReportItem.getTemplateId().isEmpty()
                && map.containsKey(typeReportItem.getTemplateId())) {
            // A matching template id wins; the attribute loop runs only when the template id is
            // null, empty or not in the table.
            controller = getInstanceOf(map.get(typeReportItem.getTemplateId()));
        } else { //check based on attributes
            // Attributes are looked up again in the repository by uuid, null entries are skipped,
            // and the first one in list order whose cluster is mapped decides the controller.
            for (Attribute a : typeReportItem.getAttributes()) {
                if (a != null) {
                    attr = attrRepository.get(a.getUuid());
                    if (isAttributeValid(attr) && map.containsKey(attr.getDefinition().getCluster())) {
                        return getInstanceOf(map.get(attr.getDefinition().getCluster()));
                    }
                }
            }
        }
        // This is non-null only when the template branch matched; if the loop found nothing, the
        // result is null.
        return controller;
    }

    private static BaseFragment getInstanceOf(Class<? extends BaseFragment> clazz) {
        try {
            // newInstance needs an accessible no-arg constructor; any failure is logged and turned
            // into null, so callers must handle a null controller even for mapped keys.
            return clazz.newInstance();
        } catch (Exception e) {
            Log.d(TAG, "", e);
            return null;
        }
    }

    private static boolean isAttributeValid(Attribute attribute) {
        // Checks the whole chain down to the cluster so the map lookups above never dereference
        // null.
        return (attribute != null && attribute.getDefinition() != null && attribute.getDefinition().getCluster() != null);
    }
}
