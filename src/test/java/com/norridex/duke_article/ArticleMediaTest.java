/*
 * Tests the media side of the article editor: picking pictures and videos, browsing them,
 * uploading them and retrying uploads from the queue. deviceFile writes real files into the app's
 * external files directory. Picker replies are faked either by answering the ACTION_GET_CONTENT
 * request the editor started, or by calling onActivityResult on an intermediate screen.
 * MediaPickerHelper is also driven directly, with a callback that records each item list it
 * reports. Queue tests save FileItem records through FileItemDao before opening the queue screen
 * so it finds them on load. Results are read from the backend's article_files and article_uploads
 * lists.
 */
package com.norridex.duke_article;

import static com.norridex.duke_article.ArticleScreens.find;
import static com.norridex.duke_article.ArticleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.duke_common.database.FileItemDao;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.MediaPickerHelper;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.norridex.duke_article.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.Backend;

/** Pictures of an article: picked from the device, browsed, sent to the upload request, queued. */
@RunWith(RobolectricTestRunner.class)
public class ArticleMediaTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = ArticleScreens.backend();
        ArticleScreens.login(backend, "reporter");
    }

    /** A file of the given size on the device's storage (several upload slices for 150 KB). */
    static File deviceFile(String name, int size) throws Exception {
        // The file sits under getExternalFilesDir(null), so pickers can be answered with a file
        // Uri that points at real bytes.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        byte[] bytes = new byte[size];
        // Seeding Random with the size fixes the content per size. Two calls with 2048 write
        // identical bytes, as east.jpg and west.jpg do below.
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Picks the file in the system picker the app opened for the given activity. */
    static void pick(Activity activity, File file) {
        // Takes the latest request started for a result and checks it asks for content. It then
        // answers RESULT_OK with the file's Uri as the data.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aPickedPictureIsUploadedAndSentWithTheArticle() throws Exception {
        File picture = deviceFile("scene.jpg", 150 * 1024);
        Activity edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        Screens.settle(edit);
        ArticleEditTest.chooseChannel(edit, "采访部");
        tap(edit.getWindow().getDecorView(), "图片");
        tap(ArticleScreens.dialog(), "从手机相册选择");
        // Picking 图片 and then 从手机相册选择 is what starts the content request that pick() answers.
        pick(edit, picture);
        SelectVideoImageView media = (SelectVideoImageView) edit.findViewById(R.id.selectvideoimage);
        // The picture list fills asynchronously, so the test waits until it holds exactly one
        // entry.
        ArticleScreens.await(() -> media.getPictureFiles().size() == 1);

        tap(edit.getWindow().getDecorView(), "上传附件");
        // The wait compares the first stored filepath with the one the picture item now carries.
        // An unrelated stored file therefore doesn't end it.
        ArticleScreens.await(() -> !backend.store.list("article_files").isEmpty() && backend.store.list("article_files")
                .get(0).getString("filepath").equals(media.getPictureFiles().get(0).getFilepath()));
        JSONObject uploaded = backend.store.list("article_files").get(0);
        // The stored size equals the whole file, 150 × 1024 = 153600 bytes, rather than the size
        // of a single slice.
        assertEquals(picture.length(), uploaded.getLongValue("size"));

        ((EditText) edit.findViewById(R.id.et_title)).setText("现场图片");
        ((EditText) ((ViewGroup) edit.findViewById(R.id.et_fragment)).getChildAt(0)).setText("见图");
        Thread.sleep(1100); // taps within a second of the last are dropped
        tap(edit.getWindow().getDecorView(), "发送");
        ArticleScreens.await(() -> backend.store.find("articles", "article_title", "现场图片") != null);
        // The sent article refers to the uploaded file by the same filepath. Its filetype is 1,
        // the value these tests also give to pictures.
        JSONObject file = backend.store.find("articles", "article_title", "现场图片").getJSONArray("files").getJSONObject(0);
        assertEquals(uploaded.getString("filepath"), file.getString("filepath"));
        assertEquals(1, file.getIntValue("filetype"));
    }

    @Test
    public void aPickedPictureOpensInTheBrowser() throws Exception {
        Activity edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        Screens.settle(edit);
        tap(edit.getWindow().getDecorView(), "图片");
        tap(ArticleScreens.dialog(), "从手机相册选择");
        pick(edit, deviceFile("street.jpg", 2048));
        SelectVideoImageView media = (SelectVideoImageView) edit.findViewById(R.id.selectvideoimage);
        ArticleScreens.await(() -> media.getPictureFiles().size() == 1);
        android.widget.GridView grid = (android.widget.GridView) media.findViewById(R.id.gridwork_noScrollgridview);
        // Clicking grid item 0 opens the browser; the 1/1 label shows the one picture as the first
        // of one.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity browser = Screens.next(5000);
        assertNotNull(find(browser.getWindow().getDecorView(), "1/1"));
    }

    @Test
    public void aPictureDeletedInTheBrowserIsReportedToTheBrowseCallback() throws Exception {
        Activity edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        ArrayList<FileItem> pictures = new ArrayList<>();
        for (String name : new String[]{"east.jpg", "west.jpg"}) {
            FileItem item = new FileItem();
            item.setFiletype(1);
            item.setImagePath(deviceFile(name, 2048).getAbsolutePath());
            pictures.add(item);
        }
        List<List<FileItem>> answers = new ArrayList<>();
        // browseImages is called on a helper built for the editor and starts at index 0. The
        // lambda records every item list the browser reports back.
        new MediaPickerHelper(edit).browseImages(pictures, 0, (items, type) -> answers.add(items));
        Activity browser = Screens.next(5000);
        tap(browser.getWindow().getDecorView(), "删除");
        // Deleting the picture shown at index 0 reports exactly once, and the list reported holds
        // only west.jpg.
        assertEquals(1, answers.size());
        assertEquals(pictures.get(1).getImagePath(), answers.get(0).get(0).getImagePath());
    }

    @Test
    public void aRecordedFileThatIsNoReadableVideoIsStillAdded() throws Exception {
        File clip = deviceFile("broken.mp4", 4096);
        // as on a device, the platform can't read this file as a video
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(clip.getAbsolutePath()), new IllegalArgumentException());
        Activity edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        Screens.settle(edit);
        // 视频 and then 手机拍摄 open a capture screen, which itself asks for a result. The reply is
        // therefore given to that screen, not to the editor.
        tap(edit.getWindow().getDecorView(), "视频");
        tap(ArticleScreens.dialog(), "手机拍摄");
        Activity camera = Screens.next(5000);
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        SelectVideoImageView media = (SelectVideoImageView) edit.findViewById(R.id.selectvideoimage);
        ArticleScreens.await(() -> media.getVideo() != null);
        // The video is kept under its own path even though its metadata could not be read.
        assertEquals(clip.getAbsolutePath(), media.getVideo().getImagePath());
    }

    @Test
    public void aVideoThePickerCantReadIsStillReportedToTheCallback() throws Exception {
        File clip = deviceFile("unreadable.mp4", 4096);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(clip.getAbsolutePath()), new IllegalArgumentException());
        Activity edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        List<List<FileItem>> answers = new ArrayList<>();
        new MediaPickerHelper(edit).pickSingle((items, type) -> answers.add(items));
        // pickSingle starts an intermediate screen, and that screen receives the picker's answer
        // below.
        Activity transfer = Screens.next(5000);
        // the SDK's media picker answers with the chosen file
        shadowOf(transfer).callOnActivityResult(104, Activity.RESULT_OK, new Intent().putExtra("data", clip.getAbsolutePath()));
        // Idling the main looper runs whatever onActivityResult posted before the callback count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(clip.getAbsolutePath(), answers.get(0).get(0).getImagePath());
    }

    /**
     * Saves a picture FileItem with the file's size and upstate 93 through FileItemDao, so the
     * queue screen lists it when it opens. The caller gets the saved item back to change it or
     * look it up by id.
     */
    private FileItem queued(File file) {
        FileItem item = new FileItem();
        item.setFiletype(1);
        item.setImagePath(file.getAbsolutePath());
        item.setFilesize(file.length());
        item.setUpstate(93);
        FileItemDao.getInstance().saveOrUpdate(item);
        return item;
    }

    @Test
    public void theUploadQueueSendsAFailedFileAgain() throws Exception {
        queued(deviceFile("retry.jpg", 100 * 1024));
        Activity queue = ArticleScreens.route("/duke_article/UpQueueActivity", new Bundle());
        Screens.settle(queue);
        // Tapping the 上传失败 entry sends the file again. 暂无上传文件 appearing means the queue has
        // emptied.
        tap(queue.getWindow().getDecorView(), "上传失败");
        ArticleScreens.await(() -> find(queue.getWindow().getDecorView(), "暂无上传文件") != null);
        // The stored size is the whole file, 100 × 1024 = 102400 bytes.
        assertEquals(100 * 1024, backend.store.list("article_files").get(0).getLongValue("size"));
    }

    @Test
    public void aFileThatArrivesChangedIsRefused() throws Exception {
        FileItem item = queued(deviceFile("changed.jpg", 80 * 1024));
        item.setMd5("00000000000000000000000000000000");
        // The md5 is overwritten on the already-saved record and saved again, so the queue reads
        // the altered record.
        FileItemDao.getInstance().saveOrUpdate(item);
        Activity queue = ArticleScreens.route("/duke_article/UpQueueActivity", new Bundle());
        Screens.settle(queue);
        tap(queue.getWindow().getDecorView(), "上传失败");
        // Waits until an upload attempt has been recorded and the record's upstate is back at 93,
        // the value queued() saved. The file then still shows 上传失败, and nothing was added to
        // article_files.
        ArticleScreens.await(() -> !backend.store.list("article_uploads").isEmpty()
                && FileItemDao.getInstance().findById(item.getId()).getUpstate() == 93);
        Screens.settle(queue);
        assertNotNull(find(queue.getWindow().getDecorView(), "上传失败"));
        assertEquals(0, backend.store.list("article_files").size());
    }

    @Test
    public void aPicturePickedFromDownloadsIsKept() throws Exception {
        File picture = deviceFile("harbour.jpg", 2048);
        // Builds a downloads-provider document Uri whose id is "raw:" followed by the encoded
        // path. The content resolver is given a stream of the file's bytes for that Uri.
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/raw%3A"
                + Uri.encode(picture.getAbsolutePath()));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(document, new FileInputStream(picture));
        Activity edit = ArticleScreens.route("/duke_article/Edit", new Bundle());
        Screens.settle(edit);
        tap(edit.getWindow().getDecorView(), "图片");
        tap(ArticleScreens.dialog(), "从手机相册选择");
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(document));
        SelectVideoImageView media = (SelectVideoImageView) edit.findViewById(R.id.selectvideoimage);
        ArticleScreens.await(() -> media.getPictureFiles().size() == 1);
        // The kept picture points at a file of the same 2048-byte length, whichever way the editor
        // resolved the Uri.
        assertEquals(picture.length(), new File(media.getPictureFiles().get(0).getImagePath()).length());
    }

    @Test
    public void aSecondBackOnTheVideoPreviewJustClosesIt() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("path", deviceFile("clip.mp4", 4096).getAbsolutePath());
        Activity preview = ArticleScreens.route("/pictrue_library/FFmpegPreviewActivity", extras);
        preview.onBackPressed();
        preview.onBackPressed();
        // After two back presses the screen is finishing.
        assertTrue(preview.isFinishing());
        // the video would have opened 300 ms after the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
