/*
 * Adds a selection flag to a device group for display. Only groupId and groupName are copied from
 * the source, and getEmergencyDevice() returns a plain EmergencyDevice without the flag.
 */
package com.norridex.duke.emergency.module;

public class EmergDeviceShowBean extends EmergencyDevice {
    private boolean isSelected;

    public EmergDeviceShowBean(EmergencyDevice data) {
        setGroupId(data.getGroupId());
        setGroupName(data.getGroupName());
    }

    public EmergencyDevice getEmergencyDevice() {
        EmergencyDevice data = new EmergencyDevice();
        data.setGroupId(getGroupId());
        data.setGroupName(getGroupName());
        return data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
