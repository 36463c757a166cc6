/*
 * Checks under Robolectric that the recording-quality screen and its popup form start from the
 * recorder config stored in AppConfiguration, let the user pick the high-quality row, and write
 * that choice back when closed. The activity test also reads the result code and mode description
 * handed back to the caller. The popup test checks that the form dismisses itself.
 */
package com.rd.duke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norridex.duke.Screens;
import com.rd.veuisdk.R;
import com.rd.veuisdk.utils.AppConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the recording quality settings are saved for the recorder and handed back. */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingTest {

    @Test
    public void aChosenQualityIsSavedWithItsBitrateAndReturned() throws Exception {
        // Seeds a known starting state (bitrate 850, mode 1), so the screen's initial mark and the
        // later change are both predictable.
        AppConfiguration.saveRecorderConfig(850, 1);
        Activity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RecordSettingActivity.class));
        // the saved mode is the one marked
        assertEquals("√", ((TextView) screen.findViewById(R.id.tv_standard_d)).getText().toString());

        screen.findViewById(R.id.layout_high).performClick();
        // The bar shows 1400 here, while the bitrate saved after closing is 1800.
        assertEquals(1400, ((SeekBar) screen.findViewById(R.id.sbBitrateBar)).getProgress());
        // The saved values are only asserted after this click, so closing is what commits the
        // choice.
        screen.findViewById(R.id.close_setting).performClick();

        assertEquals(1800, AppConfiguration.getRecorderBitrate());
        assertEquals(2, AppConfiguration.getRecorderSizeMode());
        // The result set through setResult is read from the Robolectric shadow of the finished
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("高清", shadowOf(screen).getResultIntent().getStringExtra("modedesc"));
    }

    @Test
    public void closingThePopupFormSavesTheQualityAndClosesIt() throws Exception {
        AppConfiguration.saveRecorderConfig(850, 1);
        // setup() creates, starts and resumes a bare activity whose decor view serves as the
        // popup's anchor.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordSettingPopwindow popup = new RecordSettingPopwindow(host, null);
        // Showing the popup first makes the later isShowing check meaningful, since it must go
        // from shown to dismissed.
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        popup.getContentView().findViewById(R.id.layout_high).performClick();
        popup.getContentView().findViewById(R.id.close_setting).performClick();

        assertEquals(2, AppConfiguration.getRecorderSizeMode());
        assertFalse(popup.isShowing());
    }
}
