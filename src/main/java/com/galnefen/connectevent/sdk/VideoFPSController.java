/*
 * Decides for each video frame whether it is pushed, using static state shared by all callers. The
 * first skip_preframes calls are always dropped. After that, if either limit is 0 every frame
 * passes. Otherwise a frame that arrives within erase_time milliseconds of the last pushed frame
 * is dropped, and each drop shifts that window by 5 ms toward the target rate.
 */
package com.galnefen.connectevent.sdk;

import android.util.Log;

import com.galnefen.connectevent.base.ManageLog;

// 正常减除帧（FPS控制），采用补后删前的方式，每次丢掉的肯定在前面，同时速率升降的补偿以5毫秒为单位
class VideoFPSController {
	private static long pre_mis = 0;
	private static long cur_mis = 0;
	private static long erase_time = 50;
	private static long beg_time = 0;
	private static int frameCount = 0;
	private static int up_fps = 0;
	private static int down_fps = 0;
	private static final String TAG = "VideoFPSController";
	
	// 开头前群跳掉的帧，默认为10
	private static int skip_preframes = 10;
	
	// 设置目标帧率上限和下限，任一为0则不控制
	static void init(int cfg_up, int cfg_down){
		up_fps = cfg_up;
		down_fps = cfg_down;
		beg_time = 0;
	}
	
	static boolean isPush(){
		if (skip_preframes>0) {
			skip_preframes--;
			Log.i(TAG, "skip_preframes is "+skip_preframes);
			return false;
		}
		if(up_fps == 0 || down_fps == 0)
			return true;
		cur_mis = System.currentTimeMillis();
		if (beg_time == 0){
			beg_time =cur_mis;
			frameCount = 1;
			return true;
		}
		if (pre_mis != 0 && cur_mis <= pre_mis+erase_time){
			// Average rate of pushed frames since beg_time. For example, 30 frames over 1000 ms
			// gives 30; with up_fps 25 the window grows from 50 to 55 ms, so more frames fall
			// inside it. Math.max keeps the divisor at least 1.
			long fps = frameCount*1000/Math.max(1, cur_mis-beg_time);
			if( fps >up_fps) {
				erase_time += 5;
			}
			else if (fps<down_fps) {
				erase_time -= 5;
			}
			ManageLog.D("VideoFPS", "skip a frame.");
			return false;
		}
		frameCount++;
		pre_mis = cur_mis;		
		return true;
	}

}
