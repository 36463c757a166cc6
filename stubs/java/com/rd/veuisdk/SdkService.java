package com.rd.veuisdk;

import com.rd.veuisdk.manager.CameraConfiguration;
import com.rd.veuisdk.manager.ExportConfiguration;
import com.rd.veuisdk.manager.UIConfiguration;

/**
 * Stand-in for the RD video SDK's configuration service (the SDK is not served): it keeps the
 * configurations it is given and hands them back.
 */
public class SdkService {

    private CameraConfiguration cameraConfiguration;
    private ExportConfiguration exportConfiguration;
    private UIConfiguration uiConfiguration;

    public void initConfiguration(CameraConfiguration cameraConfiguration) {
        this.cameraConfiguration = cameraConfiguration;
    }

    public void initConfiguration(ExportConfiguration exportConfiguration, UIConfiguration uiConfiguration) {
        this.exportConfiguration = exportConfiguration;
        this.uiConfiguration = uiConfiguration;
    }
}
