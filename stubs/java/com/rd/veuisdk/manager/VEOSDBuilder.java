package com.rd.veuisdk.manager;

/**
 * Stand-in for the RD video SDK's camera overlay (OSD) builder (the SDK is not served): the base
 * an app's overlay builder extends; the stand-in's camera draws nothing.
 */
public class VEOSDBuilder {

    /** Where an overlay is shown: at the head or at the end of a recording. */
    public enum OSDState {
        header, end
    }
}
