package com.aldato.model.typereport;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldato.model.BaseObject;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.home.Home;
import com.aldato.model.types.UserIcons;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One row of the server's type report (a device, endpoint or attribute seen as a UI item), plus
 * the places the user gave it on the home screens, which stay on the device. Equal by key.
 */
public class TypeReportItem extends BaseObject implements Parcelable {

    /** By name, ignoring case. */
    public static Comparator<TypeReportItem> ORDER_NAME_COMPARATOR = new Comparator<TypeReportItem>() {
        @Override
        public int compare(TypeReportItem a, TypeReportItem b) {
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        }
    };

    /** By room id (items with no room last), then by name. */
    public static Comparator<TypeReportItem> ORDER_NAME_COMPARATOR_ROOM = new Comparator<TypeReportItem>() {
        @Override
        public int compare(TypeReportItem a, TypeReportItem b) {
            int ra = a.room == null ? Integer.MAX_VALUE : a.room;
            int rb = b.room == null ? Integer.MAX_VALUE : b.room;
            return ra != rb ? (ra < rb ? -1 : 1) : ORDER_NAME_COMPARATOR.compare(a, b);
        }
    };

    private String description;
    private String templateId;
    private EntityType entityType;
    private UiType uiType;
    private Attribute[] attributes;
    private int masterIndex;
    private String location;
    private String[] tags;
    private int unread;
    private UserIcons userIcon;
    private Integer room;

    private Home home;
    private List<UUID> homeTags = new ArrayList<>();
    private Map<UUID, Integer> homeV2Orders = new HashMap<>();
    private String favOrder;
    private UUID sceneUUID;

    /**
     * A home page entry is keyed by its place, so copies of a device, which keep the device's
     * uuid to act for it, stand beside the device and beside each other.
     */
    public TypeReportKey getKey() {
        return home == null ? new TypeReportKey(getUuid(), entityType) : new TypeReportKey(home.getUuid(), null);
    }

    /**
     * The index of the attribute with this id; 0 when there is none.
     */
    public int getIndexOfID(int attributeId) {
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            if (attributes[i].getAttributeId() == attributeId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The attribute with this id; null when the item has none.
     */
    public Attribute getAttrOfID(int attributeId) {
        int index = getIndexOfID(attributeId);
        return attributes != null && index < attributes.length && attributes[index].getAttributeId() == attributeId
                ? attributes[index] : null;
    }

    /**
     * A copy of the item with none of its home screen places, to put it on a home page.
     */
    public TypeReportItem homeCopy() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            TypeReportItem copy = CREATOR.createFromParcel(parcel);
            copy.home = null;
            copy.homeTags = new ArrayList<>();
            copy.homeV2Orders = new HashMap<>();
            copy.favOrder = null;
            copy.sceneUUID = null;
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Takes the home screen places of the item this one replaces.
     */
    void keepLocalData(TypeReportItem old) {
        home = old.home;
        homeTags = old.homeTags;
        homeV2Orders = old.homeV2Orders;
        favOrder = old.favOrder;
        sceneUUID = old.sceneUUID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public UiType getUiType() {
        return uiType;
    }

    public void setUiType(UiType uiType) {
        this.uiType = uiType;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public int getMasterIndex() {
        return masterIndex;
    }

    public void setMasterIndex(int masterIndex) {
        this.masterIndex = masterIndex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public UserIcons getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(UserIcons userIcon) {
        this.userIcon = userIcon;
    }

    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }

    public Home getHome() {
        return home;
    }

    public void setHome(Home home) {
        this.home = home;
    }

    /**
     * The home screens (HomeV2 uuids) the item is on.
     */
    public List<UUID> getHomeTags() {
        return homeTags;
    }

    /**
     * The item's place on a home screen; 0 when it has none.
     */
    public int getHomeV2Order(UUID home) {
        Integer order = homeV2Orders.get(home);
        return order == null ? 0 : order;
    }

    public void setHomeV2Order(UUID home, int order) {
        homeV2Orders.put(home, order);
    }

    public String getFavOrder() {
        return favOrder;
    }

    public void setFavOrder(String favOrder) {
        this.favOrder = favOrder;
    }

    public UUID getSceneUUID() {
        return sceneUUID;
    }

    public void setSceneUUID(UUID sceneUUID) {
        this.sceneUUID = sceneUUID;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeReportItem && getKey().equals(((TypeReportItem) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<TypeReportItem> CREATOR = new Creator<TypeReportItem>() {
        @Override
        public TypeReportItem createFromParcel(Parcel in) {
            return (TypeReportItem) in.readSerializable();
        }

        @Override
        public TypeReportItem[] newArray(int size) {
            return new TypeReportItem[size];
        }
    };
}
