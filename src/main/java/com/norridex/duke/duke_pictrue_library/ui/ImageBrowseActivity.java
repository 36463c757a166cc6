/*
 * Full-screen image pager over a copy of the given FileItem list. onCreate fills images from
 * extra_images, wires the pager and the back and delete buttons, and jumps to the start index. The
 * adapter reads the shared images list directly, so removing an item and notifying the adapter
 * redraws the pages. Each deletion also broadcasts the remaining list, which keeps the caller in
 * step without an activity result.
 */
package com.norridex.duke.duke_pictrue_library.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnoto.util.ObjTool;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：extra_images 中的图片左右翻页，从 extra_index 开始，显示“当前/总数”。
 * attachment_type 为 104 时可删除，删除后剩下的图片（fileitem）按 attachment_action 广播回选择器。
 */
public class ImageBrowseActivity extends BaseActivity {
    public static final String EXTRA_IMAGES = "extra_images";
    public static final String EXTRA_INDEX = "extra_index";
    private static final int TYPE_DELETABLE = 104;
    /**
     * Working copy owned by this screen; removals here leave the caller's list untouched.
     */
    private ArrayList<FileItem> images = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indexView;
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_act_image_browse);
        pageName = "图片预览页";
        // Unchecked cast: extra_images must hold a serializable List of FileItem. A missing extra
        // leaves the pager empty.
        List<FileItem> given = (List<FileItem>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (given != null) {
            images.addAll(given);
        }
        viewPager = (ViewPager) findViewById(R.id.image_vp);
        indexView = (TextView) findViewById(R.id.tv_index);
        View deleteView = findViewById(R.id.tv_delete);
        findViewById(R.id.tv_back).setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // Delete is shown only when attachment_type is 104; any other or missing type hides it.
        deleteView.setVisibility(getIntent().getIntExtra("attachment_type", -1) == TYPE_DELETABLE ? View.VISIBLE : View.GONE);
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // ViewPager clamps an index beyond the list, e.g. index 7 with 3 images lands on the last
        // page.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
        // Index 0 selects the page that is already current, so onPageSelected does not fire and
        // the label is set here instead.
        showIndex();
    }

    private void showIndex() {
        // The label is 1-based, so page 0 of 3 shows 1/3; an empty list shows nothing.
        indexView.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    public int getTitleLayoutId() {
        // No title bar layout id for this screen.
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.tv_delete && !images.isEmpty()) {
            // Removes the current page's item; for example, deleting page 2 of 3 leaves 2 images,
            // and the label is recounted against the new size.
            images.remove(viewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            Intent result = new Intent(getIntent().getStringExtra("attachment_action"));
            result.putExtra("attachment_type", TYPE_DELETABLE);
            // A fresh ArrayList is sent so the receiver holds the remaining items rather than this
            // live list, which later deletions keep changing.
            result.putExtra("fileitem", new ArrayList<>(images));
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
            // Deleting the last image closes the screen, since nothing is left to show.
            if (images.isEmpty()) {
                finish();
            } else {
                showIndex();
            }
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is a plain ImageView returned as its own key, so the view and the key
            // object are identical.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so pages
            // after a deleted item show their new images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            FileItem item = images.get(position);
            // The local path is used when ObjTool.isNotNull accepts it; otherwise the remote URL
            // is loaded.
            String url = ObjTool.isNotNull(item.getImagePath()) ? item.getImagePath() : item.getImgurl();
            ImageLoader2.getInstance().display(container.getContext(), imageView, url, R.drawable.duke_common_default_img);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
