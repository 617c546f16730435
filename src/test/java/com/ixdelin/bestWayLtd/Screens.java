/*
 * Static helpers that the Robolectric tests use to pump the main looper, give a window a fixed
 * size and read texts from bound list rows or a snackbar.
 */
package com.ixdelin.bestWayLtd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: waiting on the main looper, laying a screen out, reading rows. */
public class Screens {

    /** Runs the main looper, where the answers arrive, until cond holds. */
    public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        // The ten-second limit is wall-clock time, because the sleep lets real time pass between
        // idles. Running out fails the test with an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after cond holds runs anything posted together with the change that
        // satisfied it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out a whole window, so that lists bind their rows. */
    public static void layout(Window window) {
        View root = window.getDecorView();
        // Exact specs of 480 by 1600 pixels give the window a fixed size. Only rows that fit
        // inside it get bound, and so only those are read by rowTexts.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The texts of the views with this id in each bound row of a list. */
    public static List<String> rowTexts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children currently attached are read. A row lacking the id makes findViewById
            // return null and the cast call throw.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Lets the snackbar shown last time out. Material holds a snackbar that waits behind another
     * only weakly, so a garbage collection could drop the next one before it shows.
     */
    public static void letSnackbarGo() {
        // Four seconds of looper time exceed Snackbar's long duration, so the shown snackbar is
        // dismissed before the next test or message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Null when no snackbar view is attached under this activity's window.
        return text == null ? null : text.getText().toString();
    }
}
