/*
 * Full-screen picture browser. open() packs a start index and a list of picture strings into an
 * Intent, onCreate reads them back, and a ViewPager shows one picture per page through
 * ImagePagerAdapter. A counter shows "n | total" with the current number tinted and refreshes on
 * every page selection. The back button finishes the activity.
 */
package com.dorrolor.manager.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseImmersiveActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowseActivity extends BaseImmersiveActivity implements View.OnClickListener {

	private ImageButton backButton;

	private TextView countView;

	private TextView subtitleView;

	ViewPager viewPager;

	TextView titleView;

	private int currentPos;

	private List<String> pictures;
	ImagePagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to the first page when no "pos" extra is present.
		currentPos = getIntent().getIntExtra("pos", 0);
		pictures = getIntent().getStringArrayListExtra("data");

		setContentView(R.layout.activity_picture_browse);

		tag = "PictureBrowseActivity";
		// initViews must run before initPager, because initPager calls updateCount, which writes
		// to countView.
		initViews();

		initPager();
	}

	/**
	 * The extra keys used here must match the ones read back in onCreate.
	 */
	public static void open(Context context, int currentPos, ArrayList<String> data) {
		Intent intent = new Intent(context, PictureBrowseActivity.class);
		intent.putExtra("pos", currentPos);
		intent.putExtra("data", data);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.pic_browse_back){
			finish();
		}
	}

	protected void initViews() {
		backButton = findViewById(R.id.pic_browse_back);
		backButton.setOnClickListener(this);

		countView = findViewById(R.id.pic_browse_count);

	}

	private void initPager() {
		viewPager = findViewById(R.id.pic_browse_vp);

		pagerAdapter = new ImagePagerAdapter(this, pictures);
		viewPager.setAdapter(pagerAdapter);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateCount(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// When currentPos is 0, the pager is already on that page and no selection callback fires,
		// so the counter is set directly below.
		viewPager.setCurrentItem(currentPos);
		updateCount(currentPos);
	}



	/**
	 * 更新页面当前位置
	 * */
	private void updateCount(int current) {
		String txt = (current + 1) + " | " + pictures.size();
		SpannableString spannableString = new SpannableString(txt);
		ForegroundColorSpan span = new ForegroundColorSpan(0xFF1CCE89);
		// For current 9 and 12 pictures the text is "10 | 12" and length is 2, so only "10" gets
		// the colour span.
		int length = String.valueOf(current + 1).length();
		spannableString.setSpan(span, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		countView.setText(spannableString);
	}
}
