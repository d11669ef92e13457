package com.aldato.model.typereport;

import android.os.Bundle;

import com.aldato.model.attribute.Attribute;
import com.aldato.model.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TypeReportItemTest {

    @Test
    public void keysMatchByUuidAndTypeAlsoAfterAParcel() {
        UUID uuid = UUID.randomUUID();
        Map<TypeReportKey, String> map = new HashMap<>();
        map.put(new TypeReportKey(uuid, EntityType.DEVICE), "device");
        assertEquals("device", map.get(new TypeReportKey(uuid, EntityType.DEVICE)));
        assertNull(map.get(new TypeReportKey(uuid, EntityType.ENDPOINT)));

        Bundle bundle = new Bundle();
        bundle.putParcelableArray("keys", new TypeReportKey[]{new TypeReportKey(uuid, EntityType.DEVICE),
                new TypeReportKey(uuid, null)});
        Bundle read = roundTrip(bundle);
        assertEquals("device", map.get(read.getParcelableArray("keys")[0]));
        assertEquals(new TypeReportKey(uuid, null), read.getParcelableArray("keys")[1]);
    }

    @Test
    public void anItemKeepsItsHomePlacesThroughAParcelButAHomeCopyDoesNot() {
        TypeReportItem item = new TypeReportItem();
        item.setUuid(UUID.randomUUID());
        item.setEntityType(EntityType.ENDPOINT);
        item.setAttributes(new Attribute[]{attribute(11), attribute(8)});
        Home home = new Home();
        home.setObject(42);
        item.setHome(home);
        UUID homeScreen = UUID.randomUUID();
        item.setHomeV2Order(homeScreen, 2);

        Bundle bundle = new Bundle();
        bundle.putParcelable("Type", item);
        TypeReportItem read = roundTrip(bundle).getParcelable("Type");
        assertEquals(item, read);
        assertEquals(42, read.getHome().getObject());
        assertEquals(2, read.getHomeV2Order(homeScreen));
        assertEquals(0, read.getHomeV2Order(UUID.randomUUID()));
        assertEquals(8, read.getAttributes()[1].getAttributeId());

        TypeReportItem copy = item.homeCopy();
        assertEquals(item.getKey(), copy.getKey());
        assertNull(copy.getHome());
    }

    @Test
    public void anUnknownAttributeIdGivesTheFirstSlot() {
        TypeReportItem item = new TypeReportItem();
        assertNull(item.getAttrOfID(8));
        item.setAttributes(new Attribute[]{attribute(11), attribute(8)});
        assertEquals(1, item.getIndexOfID(8));
        assertEquals(8, item.getAttrOfID(8).getAttributeId());
        assertEquals(0, item.getIndexOfID(197));
        assertEquals(11, item.getAttrOfID(197).getAttributeId());
    }

    private static Attribute attribute(int id) {
        Attribute attribute = new Attribute();
        attribute.setUuid(UUID.randomUUID());
        attribute.setAttributeId(id);
        return attribute;
    }

    private static Bundle roundTrip(Bundle bundle) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            bundle.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle read = parcel.readBundle(TypeReportItem.class.getClassLoader());
            read.setClassLoader(TypeReportItem.class.getClassLoader());
            return read;
        } finally {
            parcel.recycle();
        }
    }
}
