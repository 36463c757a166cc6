/*
 * Lists the locally stored article drafts and lets the user open or delete them. Each onResume
 * calls autoRefresh, whose handler clears the adapter and runs LoadTask. LoadTask reads every
 * draft from AticleDao on a background thread into the shared list field. It then fills the
 * adapter on the UI thread and shows or hides the empty view. Tapping a draft opens EditActivity
 * with it. A confirmed long press deletes the draft's file items and its row, then refreshes
 * again.
 */
package com.norridex.duke.ui.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norridex.duke.R;
import com.norridex.duke.adpter.AticleListAdapter_draft;
import com.norridex.duke.base.BaseCampactActivity;
import com.norridex.duke.db.AticleDao;
import com.norridex.duke.db.FileItemDao;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.template.MultiResult2;
import com.norridex.duke.model.template.Result;
import com.norridex.duke.view.recyclerview.DividerItemDecoration;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.List;

/**
 * 草稿箱
 */
public class DraftActivity extends BaseCampactActivity {

	private PtrClassicFrameLayout pullToRefreshListView;
	private RecyclerView listView;
	private AticleListAdapter_draft adapter;
	private  View noData;
	private int pageNumber;
	public List<AticleBean> list;
	AticleDao aticleDao;
	private boolean isFirst=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_with_title_draft);
		initTitle();
		titleTv.setText("草稿箱");
		titleRightTv.setVisibility(View.GONE);
		initView();
		// The first load comes from autoRefresh in onResume, which runs after onCreate, so the DAO
		// exists by then.
		aticleDao=new AticleDao<AticleBean>(this);
		fileDao=FileItemDao.getInstance();
		pageName = "草稿箱页";
	}

	public void initView() {
		pullToRefreshListView = (PtrClassicFrameLayout) findViewById(R.id.pullview);
		// Paging is off because every draft is loaded at once.
		pullToRefreshListView.setLoadMoreEnable(false);
		listView = (RecyclerView) findViewById(R.id.listview);
		noData=findViewById(R.id.no_data);
		initRecyclerView();
	}

	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
		layoutManager.setRecycleChildrenOnDetach(true);
		listView.setLayoutManager(layoutManager);
		listView.addItemDecoration(new DividerItemDecoration(this,
				1, Color.parseColor("#eeeeee")));

		if (adapter == null) {
			adapter = new AticleListAdapter_draft(this,1);
		}
		// Click listeners sit on the wrapper, but items are read from the inner draft adapter by
		// position.
		RecyclerAdapterWithHF mAdpter = new RecyclerAdapterWithHF(adapter);
		listView.setAdapter(mAdpter);
		mAdpter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerAdapterWithHF adapterhf, RecyclerView.ViewHolder vh, int position) {
				AticleBean bean=adapter.getItem(position);
				// The draft travels as the "bean" extra, with "type" set to 1.
				Intent intent=new Intent(DraftActivity.this,EditActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
		mAdpter.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {

			@Override
			public void onItemLongClick(RecyclerAdapterWithHF adapterHf, RecyclerView.ViewHolder vh, int position) {
				AticleBean bean=adapter.getItem(position);
				showDelDialog(bean);
			}
		});
		pullToRefreshListView
				.setPtrHandler(new PtrDefaultHandler() {

					@Override
					public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
						pageNumber = 0;
						// pageNumber is reset here, but LoadTask always reads the whole table.
						adapter.clearDatas();
						getData();
					}
				});
	}

	public void getData() {
		new LoadTask().execute(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume makes drafts saved or deleted in EditActivity show up on
		// return.
		pullToRefreshListView.autoRefresh();
	}

	/**
	 * Success appends the returned list to the adapter without clearing it first; other codes
	 * behave as in the author picker.
	 */
	protected void doMsgEnvent(Message message) {
		switch (message.arg1) {

		case (-3):
		case (-1):
			show(R.string.tip_network_exception);
			break;
		case (1):
			MultiResult2<AticleBean> result = (MultiResult2<AticleBean>)message.obj;
			if (result.getData() != null
					&& ObjTool.isNotNull(result.getData().getList())) {
				adapter.addDatas(result.getData().getList());
			}
			break;

		default:
			Result result1 = (Result) message.obj;
			String errorStr = result1.getMessage();
			show(errorStr);
			break;
		}
	}
	
	private void showDelDialog(final AticleBean bean){
		new AlertDialog.Builder(this)    
		      .setTitle("温馨提示")    
		      .setMessage("您确定删除该草稿吗？")    
		      .setPositiveButton("确定", new DialogInterface.OnClickListener()    
		    {    
		     @Override    
		     public void onClick(DialogInterface dialog, int which)    
		     {   
		    	 // Reacquires the file DAO if it is null before deleting.
		    	 if(fileDao==null){
						fileDao=FileItemDao.getInstance();
					}
		    	 // Removes the draft's file items by article id first, then the draft row, then
		    	 // reloads so the list drops it.
		    	 fileDao.deleteAllById(bean.getArticle_id());
		    	 aticleDao.delete(bean);
		    	 pullToRefreshListView.autoRefresh();
		     }
		    })     
		    .setNegativeButton("取消", new DialogInterface.OnClickListener()    
		    {    
		     @Override    
		     public void onClick(DialogInterface dialog, int which)    
		     {    
		    	 
		     }    
		    })
		    .show();
	}
	
	/**
	 * Its Integer parameter and String result are not used by the loading itself; data passes
	 * through the list field from doInBackground to onPostExecute.
	 */
	class LoadTask extends AsyncTask<Integer, Integer, String> {

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			list = aticleDao.queryAll();
			LogUtils.e("list==="+list);
			return "执行完毕";
		}
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// Ends the pull-to-refresh animation started by autoRefresh.
			pullToRefreshListView.refreshComplete();
			// Clears again so a reload replaces rather than duplicates.
			adapter.clearDatas();
			if (list != null) {
				adapter.addDatas(list);
			}
			// With no drafts, the empty view is shown instead of the list.
			if (adapter.getItemCount() > 0) {
				noData.setVisibility(View.GONE);
			} else {
				noData.setVisibility(View.VISIBLE);
			}
			

		}
	}

	private FileItemDao fileDao;
	
}
