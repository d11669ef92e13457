/*
 * Holds a partition's live status as bean properties: its arm mode, and whether it is ringing or
 * tripped.
 */
package com.aldato.model.alarm;

import com.aldato.model.DynaObject;

public class PartitionState extends DynaObject {

    /**
     * Null until set. The two flags start false, so a state that was never filled reads as neither
     * ringing nor tripped.
     */
    private ArmMode armMode;
    private boolean ringing;
    private boolean tripped;

    public ArmMode getArmMode() {
        return armMode;
    }

    public void setArmMode(ArmMode armMode) {
        this.armMode = armMode;
    }

    public boolean isRinging() {
        return ringing;
    }

    public void setRinging(boolean ringing) {
        this.ringing = ringing;
    }

    public boolean isTripped() {
        return tripped;
    }

    public void setTripped(boolean tripped) {
        this.tripped = tripped;
    }
}
