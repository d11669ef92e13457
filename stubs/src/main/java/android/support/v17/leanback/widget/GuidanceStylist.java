/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

import android.graphics.drawable.Drawable;

public class GuidanceStylist {

    /** What a guided step says about itself: shown beside its actions. */
    public static class Guidance {
        private final String title;
        private final String description;
        private final String breadcrumb;
        private final Drawable icon;

        public Guidance(String title, String description, String breadcrumb, Drawable icon) {
            this.title = title;
            this.description = description;
            this.breadcrumb = breadcrumb;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getBreadcrumb() {
            return breadcrumb;
        }

        public Drawable getIconDrawable() {
            return icon;
        }
    }
}
