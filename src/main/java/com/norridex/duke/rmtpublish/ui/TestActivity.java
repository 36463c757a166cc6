/*
 * Hosts an EditorFragment inside the fragment_layout container and hands it the "type" string
 * taken from the launching intent's extras. onCreate sets the content view, reads that extra and
 * then calls showEditorFragment. That method either adds a new fragment carrying the type in its
 * arguments or re-shows the fragment the manager already holds in that container. The activity is
 * also passed to the editor as the listener for the two implemented interfaces. Its callbacks only
 * return null or false or do nothing, so no editor event changes the activity's state.
 */
package com.norridex.duke.rmtpublish.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.DragEvent;
import android.widget.FrameLayout;

import com.norridex.duke.rmtpublish.R;

import java.util.ArrayList;

import org.wordpress.android.editor.up.EditorFragment;
import org.wordpress.android.editor.up.EditorFragmentAbstract;
import org.wordpress.android.util.helpers.MediaFile;

public class TestActivity extends AppCompatActivity implements EditorFragmentAbstract.a_2,
		EditorFragmentAbstract.b {
	private FrameLayout fragmentLayout;
	private EditorFragment editorFragment;
	/**
	 * Starts as "normal", but onCreate overwrites it with getString("type"), which yields null
	 * when the extras lack that key.
	 */
	private String type = "normal";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rmt_publish_act_normal_publish);

		fragmentLayout = (FrameLayout) findViewById(R.id.fragment_layout);
		Bundle bundle = this.getIntent().getExtras();
		// Must be read before showEditorFragment runs, because the value is copied into the new
		// fragment's arguments only at creation time.
		type = bundle.getString("type");
		showEditorFragment();

	}

	/**
	 * The first call creates the fragment with "type" in its arguments unless one was restored;
	 * otherwise the instance already kept or restored is only re-shown.
	 */
	private void showEditorFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (editorFragment == null) {
			// After the activity is recreated the field is null while the manager has already
			// restored the fragment into the container; reusing it avoids stacking a second editor
			// on top.
			editorFragment = (EditorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
		}
		if (editorFragment == null) {
			editorFragment = new EditorFragment();
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			editorFragment.setArguments(bundle);
			fragmentTransaction.add(R.id.fragment_layout, editorFragment);
			fragmentTransaction.commit();
		} else {
			fragmentTransaction.show(editorFragment);
			fragmentTransaction.commit();
		}
	}

	@Override
	public String onAuthHeaderRequested(String url) {
		return null;
	}

	@Override
	public void onMediaDeleted(String mediaId) {

	}

	@Override
	public boolean onMediaRetryClicked(String mediaId) {
		return false;
	}

	@Override
	public void onMediaUploadCancelClicked(String mediaId) {

	}

	@Override
	public void onVideoPressInfoRequested(String videoId) {

	}

	@Override
	public void onUndoMediaCheck(String mediaId) {

	}

	@Override
	public void onAddMediaClicked() {

	}

	@Override
	public void onAddImgClicked() {

	}

	@Override
	public void onMediaDropped(ArrayList<Uri> mediaUris) {

	}

	@Override
	public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

	}

	@Override
	public void onSettingsClicked() {

	}

	@Override
	public void onFeaturedImageChanged(long mediaId) {

	}

	@Override
	public void onEditorFragmentInitialized() {

	}

	@Override
	public void saveMediaFile(MediaFile mediaFile) {

	}

	@Override
	public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

	}

	@Override
	public void onHtmlModeToggledInToolbar() {

	}
}
