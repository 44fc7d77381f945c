package com.gk.xgsport;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric is the Android host here. AppTest starts the stand-in server and points
 * the JVM's proxy at it before the app is created; this launches the manifest's launcher activity
 * as a user who allows the permissions asked for, lets the main looper run until the network
 * answers arrive, prints the visible screen's text and saves a screenshot under target/.
 * Run by name: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        View root = startApp().getWindow().getDecorView();
        Screen.runLooper(3000);
        System.out.println("==== screen text ====\n" + Screen.text(root));
        Bitmap bitmap = Screen.shot(root);
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app-start.png");
    }
}
