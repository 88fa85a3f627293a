package com.obtania.f2;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.activity.NewGuideActivity;
import com.obtania.f2.presenter.GlobalInfoObjectManager;

import org.junit.Test;

import standin.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app starts: the first run shows the guide, then the main screen with its tabs and the feed; a later run skips the guide. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen_laterRunGoesStraightToIt() {
        AppDriver.launch();
        NewGuideActivity guide = AppDriver.awaitScreen(NewGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        AppDriver.idle(300);
        // the last page shows the start button
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_ib_start).getVisibility());
        AppDriver.click(pager.getChildAt(1));
        MainActivity main = AppDriver.awaitScreen(MainActivity.class);

        // the four tabs, and the first recommended video of the backend on the home tab
        assertTrue(AppDriver.texts(main).containsAll(java.util.Arrays.asList("首页", "关注", "我", "消息")));
        BackendState state = AppDriver.backend.state();
        String firstDesc;
        synchronized (state) {
            firstDesc = state.videos.values().stream().max(java.util.Comparator.comparingLong(v -> v.createTime)).get().videoDesc;
        }
        assertTrue(AppDriver.waitUntil(() -> String.join("|", AppDriver.texts(main)).contains(firstDesc), 5000));
        // config/global's topics reached the app; the update check found nothing newer, so no dialog
        assertTrue(AppDriver.waitUntil(() -> GlobalInfoObjectManager.sharedInstance().getResult() != null, 5000));
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // a later run: no guide
        main.finish();
        Activity next = AppDriver.launch();
        assertNotNull(next);
        assertTrue(AppDriver.awaitNext(5000) instanceof MainActivity);
    }

    @Test
    public void backOnTheSplashOpensNoNextScreen() {
        Activity splash = AppDriver.launch();
        splash.onBackPressed();
        assertNull(AppDriver.front());
        AppDriver.idle(1000);
        assertNull(AppDriver.awaitNext(300));
    }
}
