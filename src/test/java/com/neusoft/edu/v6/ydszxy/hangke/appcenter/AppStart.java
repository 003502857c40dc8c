package com.neusoft.edu.v6.ydszxy.hangke.appcenter;

import android.app.Activity;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.Splash;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.campus.CampusServer;

/**
 * Starts the program: the campus server stand-in on this machine, then the launcher activity
 * under Robolectric, following each activity it starts. Prints the texts of the screen it lands
 * on and saves a picture of it as target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        CampusServer server = CampusServer.start();
        try {
            Activity screen = AppRun.launch(Splash.class);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppRun.visibleTexts(screen)) {
                System.out.println("  " + text);
            }
            File picture = new File("target/start.png");
            AppRun.screenshot(screen, picture);
            System.out.println("Picture: " + picture.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
