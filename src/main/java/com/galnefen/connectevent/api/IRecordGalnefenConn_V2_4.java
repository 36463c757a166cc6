package com.galnefen.connectevent.api;

/**
 * The SDK's recording: record a call's media to a file, mix it, take a picture.
 */
public interface IRecordGalnefenConn_V2_4 {
    /**
     * Returns a String, unlike the other recording calls, which return int codes.
     */
    String MixRecordFile(String fileName);

    int TakePicture(int photoSize, int photoRotate, String fileName);

    /**
     * recordType picks the recording; StopRecord takes the same value to stop it.
     */
    int StartRecord(int recordType,boolean bSpeaker,String fileName);

    int StopRecord(int recordType);

    int StopMixRecord();
}
