package com.obtania.f2;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.obtania.f2.activity.NewGuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=Launch`. Starts the backend stand-in, boots the app from its manifest with the
 * launcher activity, follows the screens it reaches, prints each one's texts and saves it in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @BeforeClass
    public static void backend() {
        System.out.println("backend stand-in at " + AppDriver.startBackend().baseUrl());
    }

    @Test
    public void start() {
        Activity activity = AppDriver.launch();
        int n = 0;
        while (activity != null) {
            show(activity, ++n);
            if (activity instanceof NewGuideActivity) {
                // The guide: swipe to its last page, whose picture opens the main screen.
                ViewPager pager = activity.findViewById(R.id.guide_vp);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                AppDriver.idle(500);
                show(activity, ++n);
                AppDriver.click(pager.getChildAt(pager.getChildCount() - 1));
            }
            activity = AppDriver.awaitNext(5000);
        }
    }

    private static void show(Activity activity, int n) {
        AppDriver.idle(500);
        String name = n + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + activity.getClass().getName() + " -> " + AppDriver.screenshot(activity, name));
        for (String text : AppDriver.texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
