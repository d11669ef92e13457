package com.aldato.appv2.ui.fragments.settings;

/**
 * The settings menu's entries.
 */
public class SettingMenuFragment {

    /**
     * One entry: what it stands for (selected), with its icon.
     */
    public static class Helper {
        public final Object selected;
        public final int id;
        public final String label;
        public final int iconRes;

        public Helper(Object selected, int id, String label, int iconRes) {
            this.selected = selected;
            this.id = id;
            this.label = label;
            this.iconRes = iconRes;
        }
    }
}
