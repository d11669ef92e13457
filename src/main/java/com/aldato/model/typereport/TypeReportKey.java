/*
 * Pairs a uuid with an entity kind as an immutable key, with equality and hash over both parts and
 * null allowed in each. It passes between Android components as a Parcelable, which writes the two
 * parts and reads them back in the same order. It is also Serializable, so it can travel inside
 * serialized items.
 */
package com.aldato.model.typereport;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.UUID;

/**
 * The identity of a type report item: its uuid and its kind of entity (either may be null).
 */
public class TypeReportKey implements Parcelable, Serializable {

    private final UUID uuid;
    private final EntityType type;

    public TypeReportKey(UUID uuid, EntityType type) {
        this.uuid = uuid;
        this.type = type;
    }

    public UUID getUuid() {
        return uuid;
    }

    public EntityType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeReportKey)) {
            return false;
        }
        TypeReportKey other = (TypeReportKey) o;
        // The kind is compared by reference, so equal kinds must be the same instance; two null
        // uuids count as equal.
        return (uuid == null ? other.uuid == null : uuid.equals(other.uuid)) && type == other.type;
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, so a key with both parts null hashes to 0.
        return (uuid == null ? 0 : uuid.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return uuid + "/" + type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this same order, uuid then kind; changing one means changing
        // the other.
        dest.writeSerializable(uuid);
        dest.writeSerializable(type);
    }

    public static final Creator<TypeReportKey> CREATOR = new Creator<TypeReportKey>() {
        @Override
        public TypeReportKey createFromParcel(Parcel in) {
            return new TypeReportKey((UUID) in.readSerializable(), (EntityType) in.readSerializable());
        }

        @Override
        public TypeReportKey[] newArray(int size) {
            return new TypeReportKey[size];
        }
    };
}
