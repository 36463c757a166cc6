package com.galnefen.global.api;

import com.galnefen.global.api.business.GalnefenGlobalClientImp;

/**
 * Entry point of the SDK for the app: creates the global client.
 */
public class GalnefenGlobalSDKAPI {

    public static GalnefenGlobalConnect createGlobalClient() {
        // Every call builds a new client; nothing here shares one instance.
        return new GalnefenGlobalClientImp();
    }
}
