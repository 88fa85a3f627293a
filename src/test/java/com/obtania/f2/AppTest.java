package com.obtania.f2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tests' common start and end: each class begins with the backend stand-in at its starting data, and each test
 * closes the screens it opened while its app still runs, so none of them outlives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void backendStandIn() {
        AppDriver.startBackend();
    }

    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }
}
