package com.galnefen.global.api;

/**
 * Record client from getGalnefenRecordConn: records the local or remote media of the live to a
 * file and takes pictures; the results come back through GalnefenRecordConnCb.
 */
public interface GalnefenRecordClient {

    interface GalnefenRecordConnCb {
        void onRecord(int iReason, int iRecType, String sPath);

        void onTakePicture(int iret, int iMsgSeq, String sPicPath);
    }

    /**
     * The recording is later stopped with the same nType; its result arrives in onRecord.
     */
    int startRecord(int nType, boolean nQuickBack, String szVideoPath);

    int stopRecord(int nType);

    int takePicture(int nRole, int nForm, String szPicName);
}
