/*
 * Runs as a single Robolectric test so the app can be seen working off a device. It uses the same
 * Host helpers as the other tests and waits for the client token. It prints the toolbar title,
 * every drawer row label and the visible text inside the container, then renders the whole window
 * to a PNG. Native graphics mode and the fixed 360 by 640 dp xhdpi qualifiers give the drawn
 * bitmap real pixels at a known size.
 */
package com.lantanix.quickit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ticketserver.TicketServer;

/**
 * The app's start here, with Robolectric as its host (see README.md): starts the stand-in ticket
 * server, launches SplashScreen, follows it to MainActivity, prints the screen and saves it as
 * target/quickit-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuickitStart {
    @Test
    public void start() throws Exception {
        // The server is started here instead of through a rule, and stopped at the end.
        TicketServer server = Host.startServer();
        System.out.println("Stand-in ticket server at " + server.url());
        MainActivity main = Host.launch();
        Host.await(() -> AppState.clientToken != null);
        System.out.println("Title: " + MainActivity.toolbar.getTitle());
        ListView drawer = (ListView) main.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        for (int i = 0; i < drawer.getCount(); i++) {
            // Each drawer item is read as an IndexedText and its label printed.
            System.out.println("Drawer row: " + ((IndexedText) drawer.getItemAtPosition(i)).label);
        }
        print(main.findViewById(R.id.container));

        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view captures the whole window, toolbar included, not just the
        // container.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/quickit-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect. The path is relative,
            // so the file lands in target under the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void print(View view) {
        // Returning before the child loop skips a hidden view's whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a TextView. Fields print their hint,
        // not their typed text.
        if (view instanceof EditText) {
            System.out.println("Field: [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
