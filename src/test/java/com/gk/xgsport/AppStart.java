package com.gk.xgsport;

import android.graphics.Bitmap;
import android.view.View;

import com.gk.xgsport.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start: Robolectric is the Android host here. Starts the stand-in server and points the
 * JVM's proxy at it before the app is created, grants the permissions the user would allow,
 * launches the manifest's launcher activity, lets the main looper run until the network answers
 * arrive, prints the visible screen's text and saves a screenshot under target/.
 * Run by name: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Screen.grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.runLooper(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("==== screen text ====\n" + Screen.text(root));
        Bitmap bitmap = Screen.shot(root);
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app-start.png");
    }
}
