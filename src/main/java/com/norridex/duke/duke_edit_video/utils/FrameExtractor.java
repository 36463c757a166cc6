/*
 * Pulls evenly spaced frames from a video between two millisecond times and scales each one to the
 * target width. Each frame is posted with its time to the Handler as a VideoEditInfo in a what-0
 * Message. extractFrames runs on the calling thread; stop may come from another thread and is read
 * before each frame through the volatile flag. A frame the retriever cannot return is still
 * posted, with a null bitmap.
 */
package com.norridex.duke.duke_edit_video.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norridex.duke.duke_edit_video.model.VideoEditInfo;

import java.io.File;
import java.io.IOException;

public class FrameExtractor {
    private Handler handler;
    private String videoPath;
    private volatile boolean stopped;
    private int targetWidth,targetHeight;
    public FrameExtractor(int targetWidth,int targetHeight,Handler handler){
        this.handler = handler;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
    public void extractFrames(String videoPath,String outputDir,long startTime,long endTime,int frameCount) throws IOException {
        this.videoPath = videoPath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // Integer division: start 0, end 20000 and count 10 give an interval of 2000 and times 0
        // through 16000 for the first nine frames; a frameCount of 0 throws ArithmeticException.
        long interval = (endTime - startTime)/frameCount;
        for(int i = 0;i<frameCount;i++){
            if(stopped) {
                Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                retriever.release();
                break;
            }
            long frameTime = startTime + i*interval;
            if(i == frameCount-1){
                // When frames are over a second apart, the last frame backs off 800 ms: an
                // interval of 2000 with end 20000 asks for 19200, while an interval of 1000 asks
                // for endTime itself.
                if(interval > 1000){
                    long preTime = endTime - 800;
                    sendFrame(getFrameAt(retriever, preTime, outputDir), preTime);
                }else{
                    sendFrame(getFrameAt(retriever, endTime, outputDir), endTime);
                }
            }else{
                sendFrame(getFrameAt(retriever, frameTime, outputDir),frameTime);
            }
        }
        retriever.release();
    }
    private void sendFrame(Bitmap bitmap,long frameTime){
        VideoEditInfo info = new VideoEditInfo();
        info.time = frameTime;
        info.bitmap = bitmap;
        Message msg = handler.obtainMessage(0);
        msg.obj = info;
        handler.sendMessage(msg);
    }
    private Bitmap getFrameAt(MediaMetadataRetriever retriever, long time,String outputDir) {
        File file = new File(outputDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        //retriever 的时间参数以微妙为单位
        Bitmap src = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (src != null) {
            return scaleBitmap(src);
        }
        return null;
    }
    private Bitmap scaleBitmap(Bitmap src) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // The scale comes from width alone and is applied to both axes: a 1920x1080 frame with
        // targetWidth 120 gets 0.0625, giving 120 by 67.5 before createBitmap rounds.
        float scale = (targetWidth * 1.0f) / (width * 1.0f);
        // 按目标宽度等比缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale,scale);
        Bitmap desBitmap = Bitmap.createBitmap(src, 0, 0, width, height, matrix,
                true);
        if (!src.isRecycled()) {
            src.recycle();
        }
        return desBitmap;
    }
    /**
     * stopped is never reset, so later extractFrames calls on this instance stop before their
     * first frame.
     */
    public void stop(){
        stopped = true;
    }
}
