/*
 * Tests searching from the content list's search screen. setUp signs in, opens the content list
 * and follows its search bar to the search activity. The search helper clicks a type row by index,
 * types a keyword and fires the keyboard search action. It then expects the results in a
 * HostActivity and returns that screen's text. Tests check the result screen's heading and which
 * seeded titles appear or are left out.
 */
package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrolor.manager.home.HostActivity;
import com.dorrolor.manager.search.SearchActivityV4;
import com.norridex.duke.Screens;
import com.norridex.duke.rmtmain.action.MenuClickHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: searching contents from the content-management screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The search activity opened in setUp; each test starts from it.
     */
    private Activity search;

    @Before
    public void setUp() throws Exception {
        Manager.signIn();
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m5", "内容管理", "contentManagement"));
        Activity content = Screens.next(5000);
        // The seach_layout bar on the content list starts the search screen.
        content.findViewById(R.id.seach_layout).performClick();
        search = Screens.next(5000);
        assertTrue(search instanceof SearchActivityV4);
    }

    /** Picks a search type (0 orders, 1 checked contents, then the audit statuses) and searches. */
    private String search(int type, String key) throws Exception {
        // The type index is a laid-out child position in the type list, so it depends on the row
        // order the screen shows.
        RecyclerView types = search.findViewById(R.id.recyclerview);
        types.getChildAt(type).performClick();
        EditText field = search.findViewById(R.id.a_search_et_key);
        field.setText(key);
        // Fires the keyboard's search action, the same path a user's enter key takes, and expects
        // the results to start as a new activity.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = Screens.next(5000);
        assertTrue(results instanceof HostActivity);
        return Screens.describe(results).toString();
    }

    @Test
    public void findsCheckedContentsByTitle() throws Exception {
        String shown = search(1, "地铁");
        assertTrue(shown, shown.contains("已审核内容搜索") && shown.contains("地铁三号线今日开通"));
        assertTrue(shown, !shown.contains("全市春耕生产有序推进"));
    }

    @Test
    public void findsContentsOfAnAuditStatusByItsName() throws Exception {
        // Confirms that index 3 is the 待审核 type before searching with it.
        assertEquals("待审核", ((android.widget.TextView) ((RecyclerView) search.findViewById(R.id.recyclerview))
                .getChildAt(3).findViewById(R.id.tv_search_type)).getText().toString());
        String shown = search(3, "预警");
        assertTrue(shown, shown.contains("待审核内容搜索") && shown.contains("暴雨预警发布"));
        assertTrue(shown, !shown.contains("城市书房延长开放时间"));
    }

    @Test
    public void refusesAnEmptyKeyword() throws Exception {
        EditText field = search.findViewById(R.id.a_search_et_key);
        // With no keyword typed, no activity may start: Screens.next returns null once its 500 ms
        // pass.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(null, Screens.next(500));
    }
}
