/*
 * Runs the real startup through AppHost, then for each word prints the rows, with headers in
 * brackets and other rows indented, or prints the empty text when the list is hidden, and saves a
 * screenshot. Pressing back after each word clears the results, so the next search starts idle.
 */
package drasania.rimas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import drasania.rimas.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Starts the app the way its launcher does, then searches each word of -Dwords, printing what the
 * screen shows and writing a picture of it under target/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws IOException {
        AppHost.reset();
        MainActivity activity = AppHost.startMain();
        picture(activity, "idle");
        // Without the property the word list is just amor. Words are split on runs of whitespace
        // after trimming.
        for (String word : System.getProperty("words", "amor").trim().split("\\s+")) {
            AppHost.search(activity, word);
            System.out.println("== " + word);
            List<String> rows = AppHost.rows(activity.findViewById(R.id.list_view));
            for (String row : rows) {
                System.out.println(row.startsWith("#") ? "[" + row.substring(1) + "]" : "   " + row);
            }
            if (rows.isEmpty()) {
                System.out.println(activity.getString(R.string.empty));
            }
            picture(activity, word);
            activity.onBackPressed();
        }
    }

    private static void picture(MainActivity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: target/screen-" + name + ".png)");
    }
}
