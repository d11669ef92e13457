package com.aldato.model;

import java.util.Date;

/**
 * A device as the device manager lists it: name, uuid and when it last reported.
 */
public class DeviceManagerDevice extends BaseObject {

    private Date updateTimestamp;

    public Date getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(Date updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
