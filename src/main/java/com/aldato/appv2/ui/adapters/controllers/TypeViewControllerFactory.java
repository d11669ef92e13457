/*
 * Chooses a tile for a type report item in two steps that share one static table. getViewType
 * turns an item into a layout id, which the list also uses as the item's view type. create later
 * turns that layout id back into a ViewController. For this, it looks for the class in CONTROLLERS
 * whose @ViewType value equals the layout and builds it by reflection. The tables are filled once
 * in the static block and only read after that.
 */
package com.aldato.appv2.ui.adapters.controllers;

import android.view.View;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCApps;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCOsRamRGB;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCOsRamRGBW;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCOsRamTemp;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCRoom;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCSecurity;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCUiType;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCWeather;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCZipaRGBW;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCZipaTileRGB;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.ViewController;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the tile of a type report item: its layout, which is also its view type in a list, and
 * the view controller whose @ViewType is that layout. Home entries go by their fake template, a
 * device by its template, else by the cluster of its first attribute that has one, as the widget
 * controllers are chosen.
 */
public class TypeViewControllerFactory {

    /**
     * Keys are template ids or cluster names, all in one map. Several keys can share a layout:
     * ZIPA_RGBW and RGBW both give view_controller_rgbw_aldato.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    private static final Class<?>[] CONTROLLERS = {VCApps.class, VCUiType.class, VCZipaRGBW.class,
            VCZipaTileRGB.class, VCOsRamRGBW.class, VCOsRamRGB.class, VCOsRamTemp.class, VCWeather.class, VCSecurity.class};

    static {
        LAYOUTS.put("UI_TYPE_FAKE_TEMPLATE_ID", R.layout.view_controller_uitype);
        LAYOUTS.put("APP_FAKE_TEMPLATE_ID", R.layout.view_controller_apps);
        LAYOUTS.put("ROOM_FAKE_TEMPLATE_ID", R.layout.view_controller_room);
        LAYOUTS.put(SceneRepository.SCENE_TEMPLATE_ID, R.layout.view_controller_scenes);
        LAYOUTS.put("ZIPA_RGBW", R.layout.view_controller_rgbw_aldato);
        LAYOUTS.put("RGBW", R.layout.view_controller_rgbw_aldato);
        LAYOUTS.put("ZIPATILE_RGB", R.layout.view_controller_rgb_tile);
        LAYOUTS.put("ZIGBEE_RGBW", R.layout.view_controller_rgbw_zigbee);
        LAYOUTS.put("BULB_DIM_RGB", R.layout.view_controller_rgb_zigbee);
        LAYOUTS.put("BULB_DIM_TEMP", R.layout.view_controller_temp_zigbee);
        LAYOUTS.put("VIRTUAL_WEATHER", R.layout.view_controller_weather_station);
        LAYOUTS.put("ZIPA_ALARM", R.layout.view_controller_security);
        // The cluster keys are reached through the attribute loop in getViewType. A template id
        // with the same text would also match them, since templates and clusters share one map.
        LAYOUTS.put("com.aldato.cluster.OnOff", R.layout.view_controller_state);
        LAYOUTS.put("com.aldato.cluster.LevelControl", R.layout.view_controller_level);
    }

    public static int getViewType(TypeReportItem item, AttributeRepository attributeRepository) {
        // A null template id skips the direct lookup and goes straight to the attribute fallback.
        Integer layout = item.getTemplateId() == null ? null : LAYOUTS.get(item.getTemplateId());
        // The loop stops as soon as a layout is found, so attribute order matters. An attribute
        // whose cluster is not in the map does not end the search. For example, attributes whose
        // clusters are "x" (unmapped) and then "com.aldato.cluster.OnOff" give
        // view_controller_state.
        for (int i = 0; layout == null && item.getAttributes() != null && i < item.getAttributes().length; i++) {
            // Attributes that the repository does not know, or that have no definition or cluster,
            // are skipped.
            Attribute attribute = attributeRepository.get(item.getAttributes()[i].getUuid());
            if (attribute != null && attribute.getDefinition() != null && attribute.getDefinition().getCluster() != null) {
                layout = LAYOUTS.get(attribute.getDefinition().getCluster());
            }
        }
        // An item that matches neither by template nor by any attribute cluster gets the default
        // layout.
        return layout == null ? R.layout.view_controller_default : layout;
    }

    /**
     * The view controller for a tile of this layout; a tile without one shows the item's name.
     */
    public static ViewController create(int layout, View view, GenericAdapter adapter) {
        // VCRoom is matched here, before the loop, because it is not in CONTROLLERS.
        if (layout == R.layout.view_controller_room) {
            return new VCRoom(view, adapter);
        }
        for (Class<?> controller : CONTROLLERS) {
            if (controller.getAnnotation(ViewType.class).value() == layout) {
                try {
                    // getConstructor finds only public constructors with exactly these parameter
                    // types.
                    return (ViewController) controller.getConstructor(View.class, GenericAdapter.class)
                            .newInstance(view, adapter);
                } catch (ReflectiveOperationException e) {
                    // A reflection failure is rethrown unchecked, with the controller's class name
                    // as the message.
                    throw new IllegalStateException(controller.getName(), e);
                }
            }
        }
        return new VCUiType(view, adapter);
    }
}
