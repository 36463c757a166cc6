/*
 * Runs a FrameExtractor on its own thread. The constructor binds the extractor to the target size
 * and Handler, and run extracts frameCount frames between start and end. cancel may be called from
 * any thread and sets the extractor's stop flag, which ends the loop before its next frame.
 */
package com.norridex.duke.duke_edit_video.task;

import android.os.Handler;

import java.io.IOException;

import com.norridex.duke.duke_edit_video.utils.FrameExtractor;

public class FrameExtractThread extends Thread{
    public static final int DEFAULT_STATE = 0;
    private String videoPath;
    private long startTime;
    private long endTime;
    private FrameExtractor extractor;
    private String outputDir;
    private int frameCount;
    public FrameExtractThread(int width, int height,Handler handler,String videoPath,String outputDir,long start,long end,int frameCount){
        this.videoPath = videoPath;
        this.outputDir = outputDir;
        this.startTime = start;
        this.endTime = end;
        this.frameCount = frameCount;
        extractor = new FrameExtractor(width,height,handler);
    }
    @Override
    public void run() {
        super.run();
        try {
            extractor.extractFrames(videoPath, outputDir, startTime, endTime,frameCount);
        } catch (IOException e) {
            // 释放取帧器失败：已取到的帧都已送出
        }
    }
    /**
     * Stopping is one-way, so a cancelled extractor cannot resume.
     */
    public void cancel(){
        if(extractor!=null){
            extractor.stop();
        }
    }
}
