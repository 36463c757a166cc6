/*
 * Fans thumbnail work for a list of picture beans out to a fixed pool of three threads, one task
 * per bean, so at most three thumbnails are built at once. Each task reports through the same
 * handler.
 */
package com.norridex.duke.util.img;

import android.app.Activity;
import android.os.Handler;

import com.norridex.duke.model.PictureBean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CreateBitmapThumbnailUtil{
	private List<PictureBean> lists;
	private List<PictureBean> list1;
	private List<PictureBean> list2;
	private List<PictureBean> list3;
	private ExecutorService executorService;
	private Handler handler;
	private Activity activity;
	public CreateBitmapThumbnailUtil(List<PictureBean> lists,Activity activity,Handler handler){
		this.lists = lists;
		this.activity = activity;
		this.handler = handler;
		executorService = Executors.newFixedThreadPool(3);
	}
	//开始
	public void startCreate(){
        int count = lists.size();;
		// All tasks are submitted at once in list order; beyond three, the pool queues them.
		for(int i=0;i<count;i++){
			CreateBitmapThumbnailThread tmp =new CreateBitmapThumbnailThread(activity, lists.get(i),handler);
			executorService.submit(tmp);
		}
	}
	/**
	 * shutdownNow interrupts running tasks and drops queued ones, and the pool cannot be reused,
	 * so startCreate afterwards would be rejected.
	 */
	public void StopCreate(){
		if(executorService!=null)
			executorService.shutdownNow();
	}
}
