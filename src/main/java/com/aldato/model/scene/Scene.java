package com.aldato.model.scene;

import com.aldato.model.BaseObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A scene: the values it gives to attributes (settings, by attribute uuid) when it runs. Flag 2
 * marks a scene just created, which cannot run yet.
 */
public class Scene extends BaseObject {

    private String icon;
    private String iconColor;
    private int flag;
    private Map<UUID, String> settings = new HashMap<>();

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Map<UUID, String> getSettings() {
        return settings;
    }

    public void setSettings(Map<UUID, String> settings) {
        this.settings = settings;
    }
}
