/*
 * Launches the main screen under Robolectric with native graphics and runs it for about three
 * seconds of simulated frames. It then prints every visible text and saves the last frame as a
 * PNG. The server is started first and its port is printed. The frame loop advances the main
 * looper's clock and measures, lays out and draws the whole window into one bitmap, so work
 * scheduled on the clock, such as image loading and fades, has run before the text dump and the
 * file are taken.
 */
package com.seltano.dxxr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltano.dxxr.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host (README's start command): starts the server stand-in, launches MainActivity under
 * Robolectric, prints the texts on screen and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // get() starts the server if it is not running; only the port is needed here.
        System.out.println("server stand-in: " + "http://127.0.0.1:" + TestServer.get().port() + "/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The bitmap size matches the exact measure specs and the layout bounds below, so each
        // frame fills it completely and the last drawn frame is the one saved.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Frames run as on a device (the clock moves and the screen is drawn), so that pictures
        // are sized, loaded and faded in.
        for (long settle = System.currentTimeMillis() + 3000; System.currentTimeMillis() < settle; Thread.sleep(10)) {
            // Each pass moves the simulated clock 16 ms, about one 60 Hz frame, while the real 10
            // ms sleep bounds the loop by wall time rather than by a frame count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(bitmap));
        }
        System.out.println("texts on screen:\n" + texts(root, new StringBuilder()));
        // The path comes from the "screenshot" system property, with target/screenshot.png as the
        // default; FileOutputStream does not create missing directories, so the parent directory
        // must exist.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/screenshot.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + System.getProperty("screenshot", "target/screenshot.png"));
    }

    /**
     * Walks the tree depth-first and appends each non-empty TextView's text on its own line.
     * Buttons and edit fields are TextView subclasses, so they are included. A view that is not
     * VISIBLE is skipped together with its whole subtree, so text inside a hidden container is
     * left out even if its own visibility is VISIBLE.
     */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
