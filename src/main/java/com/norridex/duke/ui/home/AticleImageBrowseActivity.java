/*
 * Full-screen image pager that shows a list of FileItem images passed in the launching Intent,
 * starting at a given index, with a one-based "current / total" counter. onCreate reads the
 * serialized list and the start index, gives the list to the pager adapter and selects the start
 * page. The page-change listener then keeps the counter in step with swipes, and the back label
 * finishes the activity. When the list extra is missing, nothing is bound and only a toast is
 * shown.
 */
package com.norridex.duke.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.AticleImagePagerAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.model.FileItem;
import com.evnoto.util.AppTool;

import java.util.ArrayList;

public class AticleImageBrowseActivity extends BaseActivity {
    /**
     * Intent key for the image list; the cast below expects an ArrayList of FileItem stored as a
     * Serializable extra.
     */
    public static final String EXTRA_IMAGES = "extra_images";
    public static final String EXTRA_INDEX = "extra_index";
    private TextView tvBack;
    private ArrayList<FileItem> mDatas = new ArrayList<>();
    /**
     * Zero-based position of the visible page; the counter shows it plus one.
     */
    private int mPageIndex = 0;
    private AticleImagePagerAdapter mImageAdapter = null;
    private ViewPager mViewPager = null;
    private TextView pageIndex;
    private TextView pageCount;
    /**
     * Total shown in the counter, taken from the size of the received list.
     */
    private int count=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName="图片预览页";
        setContentView(R.layout.aticle_image_browse);
        mViewPager = (ViewPager) findViewById(R.id.image_vp);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_IMAGES)) {
            mDatas = (ArrayList<FileItem>) intent.getSerializableExtra(EXTRA_IMAGES);
            count=mDatas.size();
            // Defaults to the first page when the caller gives no index.
            mPageIndex = intent.getIntExtra(EXTRA_INDEX, 0);
            mImageAdapter = new AticleImagePagerAdapter(mDatas);
            mViewPager.setAdapter(mImageAdapter);
            // The start page is selected before the listener is registered, so onPageSelected does
            // not fire for it and the counter is filled in by hand further down.
            mViewPager.setCurrentItem(mPageIndex);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mPageIndex = position;
                    // Turns the zero-based position into a one-based label, e.g. position 2 shows
                    // "3".
                    pageIndex.setText(""+(position+1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tvBack = (TextView) this.findViewById(R.id.tv_back);
            tvBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AticleImageBrowseActivity.this.finish();

                }
            });
            pageIndex=(TextView)findViewById(R.id.pageindex);
            pageCount=(TextView)findViewById(R.id.pagecount);
            pageIndex.setText(""+(mPageIndex+1));
            pageCount.setText(""+count);
        } else {
            AppTool.tsMsg(this, "数据异常");
        }

    }
}
