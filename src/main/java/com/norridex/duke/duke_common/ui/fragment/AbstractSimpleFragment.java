/*
 * Base fragment on the Fragmentation library: onCreateView inflates the subclass layout and binds
 * ButterKnife views. Data setup waits for the library's lazy-init callback, which runs
 * initEventAndData and then the optional doSelf hook.
 */
package com.norridex.duke.duke_common.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 基于SupportFragment的简单Fragment基类，懒加载时初始化数据
 * 
 * */
public abstract class AbstractSimpleFragment extends SupportFragment {
	private Unbinder unBinder;
	
	public boolean isInnerFragment;// 判断Fragment是不是内部的fragment
	private long clickTime;
	protected View mRootView;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(getLayoutId(), container, false);
		// The unbinder is kept so onDestroyView can release the bound views.
		unBinder = ButterKnife.bind(this, mRootView);
		return mRootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when onCreateView never ran.
		if (unBinder != null){
			unBinder.unbind();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected abstract int getLayoutId();

	protected abstract void initEventAndData();
	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		// Runs before doSelf, so a doSelf override can rely on the events and data being set up.
		initEventAndData();
		doSelf();

	}

	/**
	 * Empty hook for subclasses; it runs once per lazy init, after initEventAndData.
	 */
	public void doSelf(){

	}
}
