package drasania.rimas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import drasania.rimas.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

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
        for (String word : System.getProperty("words", "amor").trim().split("\\s+")) {
            AppHost.search(activity, word);
            System.out.println("== " + word);
            ListView list = activity.findViewById(R.id.list_view);
            ListAdapter adapter = list.getAdapter();
            if (list.getVisibility() == View.VISIBLE && adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    System.out.println(adapter.isEnabled(i) ? "   " + adapter.getItem(i) : "[" + adapter.getItem(i) + "]");
                }
            } else {
                System.out.println(activity.getString(R.string.empty));
            }
            picture(activity, word);
            activity.onBackPressed();
        }
    }

    private static void picture(MainActivity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: target/screen-" + name + ".png)");
    }
}
