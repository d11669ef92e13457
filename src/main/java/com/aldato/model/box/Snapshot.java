/*
 * Describes a snapshot record tied to a controller serial, with its owning user and corporate
 * user. It also holds the created, restored and completed dates, counts of networks, devices,
 * rules and users, and a name, description, tags and status flags. Every field is public and also
 * has a getter and setter, so it can be read or written either way. The annotation makes Jackson
 * drop null fields when serializing.
 */
package com.aldato.model.box;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.aldato.model.DynaObject;

import java.util.Date;

/**
 * Counts and flags use wrapper types, so an unset one is null and is left out of the JSON rather
 * than written as 0 or false.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Snapshot extends DynaObject {

    /**
     * The UUID is kept as a String, unlike the java.util.UUID in AttributeValueEvent, and no
     * format check is done.
     */
    public String uuid;
    public String controllerSerial;
    public String user;
    public String corpUser;
    /**
     * The three Date fields are set independently, and nothing orders created, restored and
     * completed.
     */
    public Date created;
    public Date restored;
    /**
     * The counts are nullable Integers, so null (not supplied) stays distinct from 0.
     */
    public Integer networks;
    public Integer devices;
    public Integer rules;
    public Integer users;
    public String name;
    public String description;
    /**
     * Tags are held in a single String, and the class imposes no separator or format.
     */
    public String tags;
    /**
     * A missing flag stays null instead of defaulting to false.
     */
    public Boolean shared;
    public Boolean template;
    public Boolean full;
    public Boolean valid;
    public Date completed;

    public String getControllerSerial() {
        return controllerSerial;
    }

    public void setControllerSerial(String controllerSerial) {
        this.controllerSerial = controllerSerial;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Boolean getters return the wrapper and may return null, and unboxing a null in a condition
     * throws NullPointerException.
     */
    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public Boolean getTemplate() {
        return template;
    }

    public void setTemplate(Boolean template) {
        this.template = template;
    }

    public Boolean getFull() {
        return full;
    }

    public void setFull(Boolean full) {
        this.full = full;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCorpUser() {
        return corpUser;
    }

    public void setCorpUser(String corpUser) {
        this.corpUser = corpUser;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getRestored() {
        return restored;
    }

    public void setRestored(Date restored) {
        this.restored = restored;
    }

    public Integer getNetworks() {
        return networks;
    }

    public void setNetworks(Integer networks) {
        this.networks = networks;
    }

    public Integer getDevices() {
        return devices;
    }

    public void setDevices(Integer devices) {
        this.devices = devices;
    }

    public Integer getRules() {
        return rules;
    }

    public void setRules(Integer rules) {
        this.rules = rules;
    }

    public Integer getUsers() {
        return users;
    }

    public void setUsers(Integer users) {
        this.users = users;
    }

    public Date getCompleted() {
        return completed;
    }

    public void setCompleted(Date completed) {
        this.completed = completed;
    }
}
