/*
 * Lets the user pick up to a configured number of reporters and hands the picks back to the
 * caller. The picks live in mUserList. It is seeded from the "authors" extra and shown in the edit
 * box as comma-separated real names by doChips. It is also trimmed whenever an edit removes one of
 * those names. Typing a fragment after the last comma asks the server for matches through
 * requestAuthorList, and tapping a match appends it if the limit and duplicate checks pass. The
 * title-bar right button returns mUserList with result code 101.
 */
package com.norridex.duke.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.AuthorListAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.CommonConfig;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.MultiResult2;
import com.norridex.duke.model.template.Result;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.android.common.util.CacheManager;
import com.evnoto.util.ObjTool;
import com.norridex.duke.view.ClearEditText;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AuthorSelectAct extends BaseActivity implements AdapterView.OnItemClickListener{
	private ClearEditText mEtAuthor;
	private ListView mListView;
	private AuthorListAdapter mAdpter;
	/**
	 * Current picks, in the order shown in the edit box; entries survive edits only while their
	 * real name appears as an exact comma-separated piece of the text.
	 */
	private List<UserInfo> mUserList=new ArrayList<>();
	/**
	 * Article passed in under the "article" extra.
	 */
	AticleBean article;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.author_select_layout);
		// Created before initView, which attaches it to the list view.
		mAdpter=new AuthorListAdapter(this);
		initNumLimit();
		initView();
		initTitle();
		titleTv.setText("选择记者");
		titleRightTv.setText("完成");
		// Clicks on the right title view reach onClick, which returns the picks.
		titleRightTv.setOnClickListener(this);
		pageName = "记者选择页";
	}
	
	private CacheManager mCache ;
	/**
	 * Defaults to 5 and is replaced by the config's author count unless that is null or 0.
	 */
	private Integer numLimit=5;
	/**
	 * Resolves the shared CommonConfig from memory, then from the disk cache key "common_config",
	 * then from the network, and derives numLimit from whatever is present at that moment.
	 */
	private void initNumLimit() {
		mCache = CacheManager.get(this);
	    if(CustomApplication.commonConfig == null){
	    	 CustomApplication.commonConfig = (CommonConfig) mCache.getAsObject("common_config");
	    	 if(CustomApplication.commonConfig == null){
	    		 // The request is asynchronous, so a config that arrives here does not change
	    		 // numLimit for this screen; the limit stays 5.
	    		 UserController.getInstance().requestCommonConfig(this, new ObjectCallback<SingleResult<CommonConfig>>() {

					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(SingleResult<CommonConfig> response, int id) {
						// A result of 1 marks success; only then is the config stored, applied to
						// the log server settings and cached.
						if(response.getResult() == 1 && response.getData() != null){
							CustomApplication.commonConfig = response.getData();
								if(CustomApplication.commonConfig != null){
									if(ObjTool.isNotNull(CustomApplication.commonConfig.getLog_server())){
										MATool.SERVER_IP = CustomApplication.commonConfig.getLog_server();
									}
									if(ObjTool.isNotNull(CustomApplication.commonConfig.getLog_port())){
										MATool.SERVER_PORT = CustomApplication.commonConfig.getLog_port();
									}
								
									// Starts LocationUpService with the config's position refresh
									// time under the "time" extra.
									Intent intent = new Intent(AuthorSelectAct.this,	LocationUpService.class);
									intent.putExtra("time", CustomApplication.commonConfig.getRefresh_time_for_position() );
									AuthorSelectAct.this.startService(intent);
								}
								// Caching under "common_config" lets later screens load it from
								// disk instead of the network.
								CacheManager mCache = CacheManager.get(AuthorSelectAct.this);
								mCache.put("common_config", response.getData());
							}
					}
	    		 });
	    	 }
	    }
	    if(CustomApplication.commonConfig!=null){
	    	// For example a config value of 3 gives a limit of 3, while null or 0 falls back to 5.
	    	numLimit=CustomApplication.commonConfig.getArtielc_author_num();
	    	if(numLimit==null||numLimit==0){
	    		numLimit=5;
	    	}
	    }
	}
	private void initView() {
		mEtAuthor=(ClearEditText)findViewById(R.id.et_author);
		mListView=(ListView)findViewById(R.id.listview);
		mListView.setAdapter(mAdpter);
		mListView.setOnItemClickListener(this);
		article=(AticleBean) getIntent().getSerializableExtra("article");
		List<UserInfo> authors0=(List<UserInfo>) getIntent().getSerializableExtra("authors");
		if(authors0!=null&&authors0.size()>0){
			mUserList.addAll(authors0);
		}
		// Runs before the TextWatcher is attached, so filling in the preselected names neither
		// searches nor trims the list.
		doChips();
		mEtAuthor.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// search by the name typed after the last comma
				String content=mEtAuthor.getText().toString();
				LogUtils.e("start=="+start+"&before=="+before+"&count=="+count+"&s=="+s+"&content=="+content);
				
				// Searches only when characters were inserted and the first inserted one is not a
				// comma, so deletions and a freshly typed comma send no request.
				if(count>=1&&s.charAt(start)!=',')
				{
					if(content.contains(",")){
						int i=content.lastIndexOf(",");
						String str="";
						// For "Ann,Bo" the last comma is at 3 and "Bo" is searched; for "Ann,Bob,"
						// the fragment is empty and nothing is sent; a text starting ",Bo" also
						// sends nothing.
						if(i>0){
							str=content.substring(i+1);
						}
						if(ObjTool.isNotNull(str)){
							requestAuthorList(str);
						}
					}else{
						if(ObjTool.isNotNull(content)){
							requestAuthorList(content);
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Drops every pick whose real name is no longer an exact piece of the text; for
				// example, editing "Ann,Bob," to "Ann,Bo" leaves ["Ann","Bo"], so Bob is removed.
				String[] strs=mEtAuthor.getText().toString().trim().split(",");
				if(strs!=null&&strs.length>0){
					// Iterates backwards so removing index i does not shift entries not yet
					// checked.
					for (int i = mUserList.size()-1; i >=0; i--) {
						boolean hasName=false;
						for (String str : strs) {
							if(str.equals(mUserList.get(i).getReal_name())){
								hasName=true;
								break;
							}
						}
						if(!hasName){
							mUserList.remove(i);
						}
					}
				}else{
					mUserList.clear();
				}
			}
		});
	}
	/**
	 * Sends the fragment to the server; a success clears the adapter and fills it with the
	 * returned matches, another result shows the server message, and a failure shows the network
	 * tip.
	 */
	private void requestAuthorList(String str) {
		AticleController.getInstance().requestAuthorList(str, new ObjectCallback<MultiResult2<UserInfo>>() {

			@Override
			public void onError(Call call, Exception e, int id) {
				dismissProgressDialog();
				show(R.string.tip_network_exception);
			}

			@Override
			public void onResponse(MultiResult2<UserInfo> response, int id) {
				dismissProgressDialog();
				if(response==null){
					return;
				}
				if (response.getResult() == 1) {// 成功
					// Cleared even when no list comes back, so an empty result shows no
					// suggestions.
					mAdpter.clearDatas();

					if (response != null && ObjTool.isNotNull(response.getData())
							&& response.getData().getList() != null) {
						mAdpter.clearDatas();
						mAdpter.addDatas(response.getData().getList());
					}
				} else {// 失败
					show(response.getMessage());
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_right:
			Intent intent=new Intent();
			// The caller reads the picks back from the same "authors" key that seeded them.
			intent.putExtra("authors", (Serializable)mUserList);
			setResult(101, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Every message closes the progress dialog first; only what 28 is handled further.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			dismissProgressDialog();
			switch (message.what) {
			
			case (28):
				doMsgEnvent(message);
				break;
			}
		}
	};

	/**
	 * An arg1 of -3 or -1 means a network error and 1 carries a MultiResult2 whose list replaces
	 * the suggestions; any other value expects a Result in obj and shows its message.
	 */
	protected void doMsgEnvent(Message message) {
		switch (message.arg1) {

		case (-3):
		case (-1):
			show(R.string.tip_network_exception);
			break;
		case (1):
			MultiResult2<UserInfo> result = (MultiResult2<UserInfo>)message.obj;
			mAdpter.clearDatas();
			
			if(result!=null&&ObjTool.isNotNull(result.getData())&&result.getData().getList()!=null){
				mAdpter.clearDatas();
				mAdpter.addDatas(result.getData().getList());
			}
			break;

		default:
			Result result1 = (Result) message.obj;
			String errorStr = result1.getMessage();
			show(errorStr);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		UserInfo userInfo=mAdpter.getItem(arg2);
		// The limit is checked before duplicates, so with 5 of 5 picked even an already picked
		// reporter gets the limit toast.
		if(mUserList!=null&&mUserList.size()>=numLimit){
			showToast("最多可选"+numLimit+"个记者");
			return;
		}
		if(ObjTool.isNotNull(mUserList)){
			for (int i = 0; i < mUserList.size(); i++) {
				// Duplicates are matched by user_id, not by name.
				if(userInfo.getUser_id().equals(mUserList.get(i).getUser_id())){
					showToast("您已经选择了该记者");
					return;
				}
			}
		}
		if(mUserList==null){
			mUserList=new ArrayList<>();
		}
		mUserList.add(userInfo);
		// Rewriting the text also runs afterTextChanged, which keeps every pick because each name
		// is present.
		doChips();
	}
	/**
	 * Builds "Name1,Name2," with a trailing comma, so the fragment after the last comma is empty
	 * and no search fires; the text is then passed to EditUtils.setChips.
	 */
	private void doChips() {
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < mUserList.size(); i++) {
			sb.append(mUserList.get(i).getReal_name());
			sb.append(",");
		}
		mEtAuthor.setText(sb.toString());
		EditUtils.setChips(this, mEtAuthor);
	}
	
	
}
