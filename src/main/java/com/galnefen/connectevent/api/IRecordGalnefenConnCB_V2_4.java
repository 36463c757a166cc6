package com.galnefen.connectevent.api;

/**
 * The events of the SDK's recording: a recording ended, a picture was taken.
 */
public interface IRecordGalnefenConnCB_V2_4 {
    /**
     * nResult comes first, then the role; the last argument is the picture's name.
     */
    void OnTakePicture(int nResult, int nRole, String szPicName);

    /**
     * Same layout as OnTakePicture, but the last argument names a user rather than a file.
     */
    void OnRecord(int nResult, int nRole, String szUsrId);
}
