/*
 * Tests of the video editor, reached by its ARouter path or from the article editor's picker. Each
 * video is a 4096-byte random file made to look like a 1280x720 video, with a set duration and one
 * frame per second, through ShadowMediaMetadataRetriever. The test registers itself on the default
 * EventBus before any editor opens and unregisters in tearDown. onEdited keeps the VideoEvent the
 * editor posts on "完成", so tests wait for edited to be set and then compare its path with the
 * input.
 */
package com.norridex.duke_article;

import static com.norridex.duke_article.ArticleScreens.find;
import static com.norridex.duke_article.ArticleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.norridex.duke.Screens;
import com.norridex.duke.duke_edit_video.VideoEditNewActivity;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.norridex.duke.duke_video_common.model.VideoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.Backend;

/** A video's edit screen: thumbnails along the time line, and keeping or cutting the chosen range. */
@RunWith(RobolectricTestRunner.class)
public class ArticleVideoTest {
    private Backend backend;
    /**
     * JUnit makes a new instance per test, so this starts null in each test and is set only by
     * onEdited.
     */
    private VideoEvent edited;

    @Before
    public void setUp() throws Exception {
        backend = ArticleScreens.backend();
        ArticleScreens.login(backend, "reporter");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops EventBus from holding this instance and delivering later tests'
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default thread mode, the event arrives on the thread that posts it; the
     * tests read the field only through await.
     */
    @Subscribe
    public void onEdited(VideoEvent event) {
        edited = event;
    }

    /** A video on the device of the given length, with a frame each second. */
    private static String video(long durationMs) throws Exception {
        // Every video uses the same "clip.mp4", so each call rewrites that file and registers
        // metadata for the same path again.
        String path = ArticleMediaTest.deviceFile("clip.mp4", 4096).getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        // addFrame takes microseconds, hence ms * 1000. For 8000 ms this registers frames at 0,
        // 1000, and so on up to 8000, which is nine frames.
        for (long ms = 0; ms <= durationMs; ms += 1000) {
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
        return path;
    }

    /** The editor the app opened, once its time line is laid out (300 ms after it starts). */
    private static Activity editor() throws Exception {
        Activity editor = Screens.next(5000);
        // idleFor runs the main-looper tasks posted with up to that delay before the screen is
        // settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Screens.settle(editor);
        return editor;
    }

    private Activity edit(long durationMs) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("video_uri", video(durationMs));
        // The cut limit is 60000 ms. A 120000 ms video exceeds it and raises the notice, while an
        // 8000 ms one does not.
        extras.putInt("video_cut_duration", 60 * 1000);
        ARouter.getInstance().build("/duke_edit_video/VideoEditNew").with(extras).navigation();
        return editor();
    }

    @Test
    public void aVideoPickedFromTheDeviceIsEditedAddedAndPreviewed() throws Exception {
        String path = video(8000);
        Activity edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        Screens.settle(edit);
        tap(edit.getWindow().getDecorView(), "视频");
        tap(ArticleScreens.dialog(), "选择本地视频");
        ArticleMediaTest.pick(edit, new File(path));
        Activity editor = editor();
        tap(editor.getWindow().getDecorView(), "下一步");
        // The compression choice appears in a dialog after "下一步", so the test waits for "不压缩" to
        // be present.
        ArticleScreens.await(() -> ArticleScreens.dialog() != null && find(ArticleScreens.dialog(), "不压缩") != null);
        tap(ArticleScreens.dialog(), "不压缩");
        SelectVideoImageView media = (SelectVideoImageView) edit.findViewById(R.id.selectvideoimage);
        ArticleScreens.await(() -> media.getVideo() != null);
        // Without compression, the view keeps the picked file's own path.
        assertEquals(path, media.getVideo().getImagePath());

        GridView grid = (GridView) media.findViewById(R.id.gridwork_noScrollgridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent preview = Screens.nextIntent(5000);
        assertEquals(FFmpegPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(path, preview.getStringExtra("path"));
        // The preview intent must also start a screen.
        assertNotNull(Screens.open(preview));
    }

    @Test
    public void aShortVideoShowsASecondAThumbnailAndKeepsItsWholeRange() throws Exception {
        Activity editor = edit(8000);
        RecyclerView thumbnails = (RecyclerView) editor.findViewById(R.id.id_rv_id);
        // An 8000 ms video must end with eight thumbnails, one per second.
        ArticleScreens.await(() -> thumbnails.getAdapter().getItemCount() == 8);
        tap(editor.getWindow().getDecorView(), "完成");
        ArticleScreens.await(() -> edited != null);
        // An unchanged path means the whole range was kept without cutting.
        assertEquals(editor.getIntent().getExtras().getString("video_uri"), edited.getPath());
    }

    @Test
    public void aVideoOverTheLimitMustBeCutAndTheCutIsHandedOn() throws Exception {
        Activity editor = edit(120 * 1000);
        assertNotNull(find(ArticleScreens.dialog(), "本地只能上传1分钟以内的视频，需进行编辑"));
        tap(ArticleScreens.dialog(), "我知道了");
        tap(editor.getWindow().getDecorView(), "完成");
        ArticleScreens.await(() -> edited != null);
        // A cut writes a new file, so the path differs, yet its length must match the 4096-byte
        // source.
        assertNotEquals(editor.getIntent().getExtras().getString("video_uri"), edited.getPath());
        assertEquals(4096, new File(edited.getPath()).length());
    }

    @Test
    public void aVideoWhoseFileIsGoneClosesTheEditorWithANotice() throws Exception {
        File gone = ArticleMediaTest.deviceFile("gone.mp4", 4096);
        // The file is made and then deleted, so the path names nothing.
        gone.delete();
        Bundle extras = new Bundle();
        extras.putString("video_uri", gone.getAbsolutePath());
        ARouter.getInstance().build("/duke_edit_video/VideoEditNew").with(extras).navigation();
        Intent started = Screens.nextIntent(5000);
        // as on a device, a screen that finishes in onCreate is not resumed
        Activity editor = Robolectric.buildActivity(VideoEditNewActivity.class, started).create().get();
        assertTrue(editor.isFinishing());
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingTheTimeLineBackToItsStartSelectsFromTheStart() throws Exception {
        Activity editor = edit(120 * 1000);
        tap(ArticleScreens.dialog(), "我知道了");
        RecyclerView thumbnails = (RecyclerView) editor.findViewById(R.id.id_rv_id);
        TextView start = (TextView) editor.findViewById(R.id.tv_time_start);
        assertEquals("00:00", start.getText().toString());
        // Scrolling 200 px moves the start time off "00:00", and scrolling back the same amount
        // must return it exactly to "00:00".
        thumbnails.scrollBy(200, 0);
        Screens.settle(editor);
        assertNotEquals("00:00", start.getText().toString());
        thumbnails.scrollBy(-200, 0);
        Screens.settle(editor);
        assertEquals("00:00", start.getText().toString());
    }
}
