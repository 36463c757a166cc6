/*
 * Hosts the user centre fragment and checks the signed-in user's name, the about screen's version
 * text and the version description page. It also checks that the font setting stores the chosen
 * size and applies it to the sample text. openUserCentre is package-visible so PasswordTest can
 * reach the change-password screen the same way.
 */
package com.norridex.duke.duke_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The user centre: the user's details, about us and the version description, the font size. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
    }

    /** The user centre fragment (its route), hosted as the app hosts its pages. */
    static Fragment openUserCentre() {
        // Navigating to a fragment route returns the fragment instance, which is then hosted by
        // hand.
        Fragment centre = (Fragment) ARouter.getInstance().build("/duke_usercenter/UserCenterFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when the host is settled and the
        // fragment is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        Screens.settle(host);
        return centre;
    }

    @Test
    public void userCentreShowsTheUserAndLeadsToAboutUsAndTheVersionDescription() throws Exception {
        // Signing in before the fragment is created gives the user_name view the reporter's name.
        Session.login(backend, "reporter");
        Fragment centre = openUserCentre();
        assertEquals("记者李四", ((TextView) centre.getView().findViewById(R.id.user_name)).getText().toString());

        centre.getView().findViewById(R.id.about).performClick();
        Activity about = Screens.next(3000);
        assertEquals("版本号  v4.0.0", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());

        about.findViewById(R.id.tv_version_explian).performClick();
        Activity version = Screens.next(3000);
        // The version page is loaded as data rather than from a url, so its HTML is read from the
        // WebView's last data load; passing the page as the assert message shows its content on
        // failure.
        String page = shadowOf((WebView) version.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("新增应急插播"));
    }

    @Test
    public void fontSettingKeepsTheChosenSize() throws Exception {
        // The font screen opens without a session.
        ARouter.getInstance().build("/duke_usercenter/FontSettingActivity").navigation();
        Activity screen = Screens.next(3000);
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_font_normal)).isChecked());

        screen.findViewById(R.id.rb_font_huge).performClick();
        assertEquals("4", SessionStore.loadFontSize());
        float huge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, screen.getResources().getDisplayMetrics());
        // Choosing huge stores "4" and sets the sample to 24 sp converted to pixels and truncated
        // to int; at density 1.0 that is 24 px.
        assertEquals((int) huge, ((TextView) screen.findViewById(R.id.tv_font_sample)).getTextSize(), 0.01);
    }
}
