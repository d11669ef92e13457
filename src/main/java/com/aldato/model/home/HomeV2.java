/*
 * Describes one serializable home entry: its kind, page, sort order, pointer id, icon, colors,
 * image URL, display text and a background-changed flag. Identity rests on the uuid alone, so
 * equals and hashCode ignore every other field. Two entries with the same uuid are therefore equal
 * even when their other fields differ. Each static factory assigns a fresh random uuid and one
 * HomeType and leaves the remaining fields at their defaults, for callers to fill in through the
 * setters.
 */
package com.aldato.model.home;

import java.io.Serializable;
import java.util.Comparator;
import java.util.UUID;

public class HomeV2 implements Serializable {


    /**
     * Sorts entries by ascending order. For example, orders 3 and 1 compare as 1, so the entry
     * with order 1 comes first, and equal orders give 0. Explicit comparisons are used instead of
     * subtraction, so very large positive and negative orders cannot overflow.
     */
    public static final Comparator<HomeV2> HOME_ORDER_COMPARATOR = new Comparator<HomeV2>() {
        @Override
        public int compare(HomeV2 i1, HomeV2 i2) {
            return i1.getOrder() > i2.getOrder() ? 1 : (i1.getOrder() < i2.getOrder() ? -1 : 0);
        }
    };
    /**
     * Sole identity key for equals and hashCode, and the key HomeV2Repository files the entry
     * under. It stays null until a factory or setUuid assigns it.
     */
    private UUID uuid;
    private int page;
    private HomeType homeType;
    private String pointerId;
    /**
     * Sort key read by HOME_ORDER_COMPARATOR. It defaults to 0, so entries whose order was never
     * set all tie with each other.
     */
    private int order;
    private String icon;
    private String iconColor;
    private String imUrl;
    private String display;

    private String backgroundColor;

    private boolean isBackgroundChanged;


    public int getPage() {
        return page;
    }


    public void setPage(int page) {
        this.page = page;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getPointerId() {
        return pointerId;
    }

    public void setPointerId(String pointerId) {
        this.pointerId = pointerId;
    }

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

    public HomeType getHomeType() {
        return homeType;
    }

    public void setHomeType(HomeType homeType) {
        this.homeType = homeType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * The factories below differ only in the HomeType they set. The random uuid makes each result
     * practically never equal to any other entry, and page, order, the strings and the flag stay
     * at 0, null or false.
     */
    public static HomeV2 newRoomHome() {
        HomeV2 roomHome = new HomeV2();
        roomHome.setUuid(UUID.randomUUID());
        roomHome.setHomeType(HomeType.ROOM);
        return roomHome;
    }

    public static HomeV2 newSceneHome() {
        HomeV2 sceneHome = new HomeV2();
        sceneHome.setUuid(UUID.randomUUID());
        sceneHome.setHomeType(HomeType.SCENE);
        return sceneHome;
    }

    public static HomeV2 newCustomHome() {
        HomeV2 customHome = new HomeV2();
        customHome.setUuid(UUID.randomUUID());
        customHome.setHomeType(HomeType.CUSTOM);
        return customHome;
    }

    public static HomeV2 newAppHome() {
        HomeV2 appHome = new HomeV2();
        appHome.setUuid(UUID.randomUUID());
        appHome.setHomeType(HomeType.APP);
        return appHome;
    }

    public static HomeV2 newTypeHome() {
        HomeV2 newTypeHome = new HomeV2();
        newTypeHome.setUuid(UUID.randomUUID());
        newTypeHome.setHomeType(HomeType.TYPE);
        return newTypeHome;
    }

    public static HomeV2 newFooterHome() {
        HomeV2 newTypeHome = new HomeV2();
        newTypeHome.setUuid(UUID.randomUUID());
        newTypeHome.setHomeType(HomeType.FOOTER);
        return newTypeHome;
    }

    public static HomeV2 newAllAppsHome() {
        HomeV2 newTypeHome = new HomeV2();
        newTypeHome.setUuid(UUID.randomUUID());
        newTypeHome.setHomeType(HomeType.ALL_APPS);
        return newTypeHome;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain HomeV2.
        if (o == null || getClass() != o.getClass()) return false;

        HomeV2 homeV2 = (HomeV2) o;

        // Throws NullPointerException if this entry's uuid was never set. A null uuid on the other
        // entry only gives false.
        return uuid.equals(homeV2.uuid);

    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal uuids give equal hashes. Like equals, it throws
        // NullPointerException while uuid is null.
        return uuid.hashCode();
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isBackgroundChanged() {
        return isBackgroundChanged;
    }

    public void setBackgroundChanged(boolean backgroundChanged) {
        isBackgroundChanged = backgroundChanged;
    }
}
