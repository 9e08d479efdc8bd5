package com.lantevik.app.measurecontrol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app from its launcher under Robolectric, prints the
 * screen it lands on and saves a screenshot, then runs the steps given as -Dsteps="...".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() {
        AppDriver app = new AppDriver().launch();
        app.show();
        String steps = System.getProperty("steps", "");
        if (!steps.isEmpty()) {
            app.run(steps);
            app.show();
        }
    }
}
