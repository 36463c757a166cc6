/*
 * Shows the upload queue as a three-column grid and lets the user resume or pause each upload by
 * tapping it. Every load creates a QueueLoadTask, which reads all queued items from UploadManager
 * off the main thread into the shared fileList field. On the main thread it then swaps them into
 * the adapter and shows or hides the empty view. onCreate builds the view, which starts the first
 * load, and then registers QueueStateReceiver for upload-state broadcasts; onDestroy unregisters
 * it. The receiver either reloads the whole queue or only redraws the current rows, depending on
 * the broadcast's flag.
 */
package com.norridex.duke_article.ui.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_upload.UploadManager;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.PublishedAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.List;

@Route(path = "/duke_article/UpQueueActivity")
public class UpQueueActivity extends BaseActivity implements	
AdapterView.OnItemClickListener,
AdapterView.OnItemLongClickListener{	

	private GridView gridView;
	private PublishedAdapter adapter;
	private PtrClassicFrameLayout pullLayout;
	private int  page;
	private View empty_layout;
	private QueueStateReceiver receiver;
	
	/**
	 * Latest snapshot of the queue; written by QueueLoadTask.queryFiles on the background thread
	 * and read by showResult on the main thread.
	 */
	public List<FileItem> fileList;
	
	
	@Override
	public int getTitleLayoutId() {
		return R.id.headerbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.duke_article_act_upqueue);
		initTitle();
		registerBack();
		baseTitleView.setTitle("上传队列");
		initView();
		// Registered after initView, so the first load is already running; the matching
		// unregisterReceiver in onDestroy depends on this field.
		receiver = new QueueStateReceiver();  
		IntentFilter filter = new IntentFilter();  
        // Only broadcasts carrying this action reach QueueStateReceiver.
        filter.addAction("com.norridex.duke.upstate");  
        registerReceiver(receiver, filter);  
		
	}
	

	
	public void initView(){
		
		pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pullview);
	
		gridView = (GridView)findViewById(R.id.listview);
		gridView.setNumColumns(3);
		gridView.setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.dp10));//设置列与列之间上下的距离
		
		// Refresh reloads the whole queue; refreshComplete runs right after the task is started,
		// so the header closes before the data arrives.
		pullLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// 重新刷新
				page =0;
				loadFiles();
				pullLayout.refreshComplete();
			}
		});
		
		// Load-more also reloads the full queue rather than a next page, because loadAllItems
		// returns every item.
		pullLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				loadFiles();
			}
		});
		
		if(adapter==null){
			// Created with no items; content arrives only through showResult.
			adapter = new PublishedAdapter(this,null);
		}
		
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		
		empty_layout = findViewById(R.id.no_data);
		
		loadFiles();
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消广播接收者  
        unregisterReceiver(receiver);  
	}
	
	
	/**
	 * A new task is made for each call because an AsyncTask instance can be executed only once;
	 * the argument 0 reaches queryFiles but is not read there.
	 */
	private void loadFiles(){
		QueueLoadTask task = new QueueLoadTask();
		task.execute(0);
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The item's upload state picks the action: states -11, 97, 93, 102 and 103 resubmit the
		// upload, 99 pauses it, and any other state leaves the tap without effect.
		FileItem item = adapter.getFileItem(position);
		// 按上传状态重新提交或暂停任务
		if(item.getUpstate()==-11||item.getUpstate()==97
				||item.getUpstate()==93||item.getUpstate()==102
				||item.getUpstate()==103){
			UploadManager.getInstance().submitUpload(item);
		}else if(item.getUpstate()==99){
			UploadManager.getInstance().pauseUpload(item);
		}
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves the long click unconsumed.
		return false;
	}
	
	
	/**
	 * Shows the progress dialog, queries on a worker thread, then updates the grid on the main
	 * thread.
	 */
	class QueueLoadTask extends AsyncTask<Integer,Integer,String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		
		@Override
		protected String doInBackground(Integer... params) {
			return queryFiles(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			dismissProgressDialog();
		}
		
		protected String queryFiles(Integer... params){
			fileList  = UploadManager.getInstance().loadAllItems(); 
			LogUtils.e("list=="+fileList);
			return "执行完毕";
		}
		
		protected void updateProgress(Integer... values){
			super.onProgressUpdate(values);
		}
		
		protected void showResult(String result){
			dismissProgressDialog();
			// Clearing before adding replaces the rows with the new snapshot, so repeated loads do
			// not duplicate items.
			adapter.clear();
			adapter.addItems(fileList);
			
			// The explicit notify happens only when ObjTool.isNotNull is false for fileList, for
			// example when the queue came back empty.
			if(!ObjTool.isNotNull(fileList)){
				adapter.notifyDataSetChanged();
			}
			
			// The empty layout follows the adapter's count after the swap.
			if(adapter.getCount()>0){
				empty_layout.setVisibility(View.GONE);
			}else{
				empty_layout.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}
	}
	
	
	
	/*
	 *  QueueStateReceiver广播接收者  处理上传队列中的各种状态
	 */
	private class QueueStateReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            if (intent != null) {  
                // A missing flag reads as 0 and falls through to the default branch.
                int flag = intent.getIntExtra("flag", 0);  
                switch (flag) {  
                // Flag 92 reloads the full queue from UploadManager; every other flag only redraws
                // the rows already in the adapter.
                case 92: 
                	loadFiles();
                	break; 
                case 93:  
                case 97:  
                	if(adapter!=null){
                		adapter.notifyDataSetChanged(); 
                	}
                    break;  
                case 99:  
                	if(adapter!=null){
                		adapter.notifyDataSetChanged(); 
                	}
                    break;  
                case 100: 
                	if(adapter!=null){
                		adapter.notifyDataSetChanged(); 
                	}
                	// Flag 100 also warns the user that the FTP connection failed.
                	showToast("ftp连接失败，请检查网络或重新登录"); 
                    break;  
                default:   
                	if(adapter!=null){
                		adapter.notifyDataSetChanged(); 
                	}
                    break;  
                }  
            }  
        }  
    }
}
