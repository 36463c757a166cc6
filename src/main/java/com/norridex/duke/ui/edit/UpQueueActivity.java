/*
 * Loads the upload manager's file items into the grid and keeps it current from broadcasts.
 * onCreate calls initList before the first load, and it registers the receiver that onDestroy
 * unregisters. LoadTask fetches getFileItems off the UI thread into the shared list field and
 * rebuilds the adapter. Pull-to-refresh and load-more both rerun it. Broadcast flag 92 reloads,
 * other flags only redraw, and flag 100 also warns of an FTP connection failure.
 */
package com.norridex.duke.ui.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.UploadQueueAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.ui.edit.upload.UpLoadManager;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.List;

/**
 * Shows the upload queue in a three-column grid. Tapping an item starts or stops its upload, and
 * "com.norridex.duke.upstate" broadcasts refresh the grid.
 */
public class UpQueueActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

	private PtrClassicFrameLayout pullToRefreshListView;
	private GridView gridView;
	private UploadQueueAdapter adapter;
	private  View noData;
	private int pageNumber;
	public List<FileItem> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_with_title);
		// Must precede initView, because initView already starts loading from the manager.
		UpLoadManager.getInstance().initList();
		initTitle();
		titleTv.setText("上传队列");
		titleRightTv.setVisibility(View.GONE);
		initView();
		upReceiver=new UploadReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.norridex.duke.upstate");
		registerReceiver(upReceiver, filter);
	}

	public void initView() {
		pullToRefreshListView = (PtrClassicFrameLayout) findViewById(R.id.pullview);
		gridView = (GridView) findViewById(R.id.listview);
		gridView.setNumColumns(3);
		gridView.setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.dp10));
		pullToRefreshListView
				.setPtrHandler(new PtrDefaultHandler() {

					@Override
					public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
						pageNumber = 0;
						getData();
						// Ends the pull animation right after starting the asynchronous load,
						// before data arrives.
						pullToRefreshListView.refreshComplete();
					}
				});
		pullToRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			
			@Override
			public void loadMore() {
				getData();

			}
		});
		if (adapter == null) {
			// Starts without data until LoadTask fills it.
			adapter = new UploadQueueAdapter(this, null);
		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		noData=findViewById(R.id.no_data);
		getData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(upReceiver);
	}
	private void getData() {
		new LoadTask().execute(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	class LoadTask extends AsyncTask<Integer, Integer, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// Closed again in onPostExecute, or in onCancelled if the task is cancelled.
			showProgreessDialog();
		}

		@Override
		protected String doInBackground(Integer... params) {
			list = UpLoadManager.getInstance().getFileItems();
			LogUtils.e("list=="+list);
			return "执行完毕";
		}
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		protected void onPostExecute(String result) {
			dismissProgressDialog();
			adapter.clearDatas();
			adapter.addData(list);
			// With a null or empty list the grid is still told to redraw after clearDatas.
			if(!ObjTool.isNotNull(list)){
				adapter.notifyDataSetChanged();
			}
			// The empty view appears when the queue has no items.
			if (adapter.getCount() > 0) {
				noData.setVisibility(View.GONE);
			} else {
				noData.setVisibility(View.VISIBLE);
			}
			
			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			dismissProgressDialog();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		FileItem item=adapter.getItem(arg2);
		// Only states -11, 97, 93, 102 and 103 start an upload, and only 99 stops one; a tap in
		// any other state does nothing.
		if(item.getUpstate()==-11||item.getUpstate()==97||item.getUpstate()==93||item.getUpstate()==102||item.getUpstate()==103)
			UpLoadManager.getInstance().startUpload(item);
		else if(item.getUpstate()==99){
			UpLoadManager.getInstance().stop(item);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Returning false leaves long presses unconsumed.
		return false;
	}
	private UploadReceiver upReceiver;
	
	private class UploadReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if(arg1!=null){
				// A missing flag reads as 0 and falls to the default branch, which only redraws.
				int flag=arg1.getIntExtra("flag", 0);
				switch (flag) {
				// Flag 92 reloads the whole list from the manager.
				case 92:
					getData();
					break;
				case 97:
				case 93:
					if(adapter!=null)
						adapter.notifyDataSetChanged();
				 break;
				case 99:
					if(adapter!=null)
						adapter.notifyDataSetChanged();
				break;
				case 100:
					if(adapter!=null)
						adapter.notifyDataSetChanged();
					showToast("ftp连接失败，请检查网络或重新登录");
				break;
				default:
					if(adapter!=null)
						adapter.notifyDataSetChanged();
					break;
				}
			}
		}
		
	}
}
