package com.example.ygwy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Test and start support: runs the replacement server on this machine once per JVM and points the
 * app at it through the ygwy.base_url setting; waits for answers that arrive on the main looper.
 */
public class TestApp {
    private static Backend backend;
    private static final StringBuffer printed = new StringBuffer();

    public static synchronized Backend server() {
        if (backend == null) {
            PrintStream out = System.out;
            // Keeps what the server prints, so a test can read the SMS code it sent.
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    printed.append(new String(b, off, len, StandardCharsets.ISO_8859_1));
                }
            }, true));
            backend = Backend.start(0);
            System.setProperty("ygwy.base_url", backend.baseUrl());
        }
        return backend;
    }

    /** The last SMS code the server printed for the phone. */
    public static String smsCode(String phone) {
        String text = new String(printed.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        String prefix = "SMS to " + phone + ": ";
        int at = text.lastIndexOf(prefix);
        if (at < 0) throw new AssertionError("no SMS to " + phone);
        return text.substring(at + prefix.length(), at + prefix.length() + 6);
    }

    /** Runs the main looper until the condition holds (answers come from the io thread). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the activity shows the text. */
    public static void shows(Activity activity, String text) {
        until(() -> String.join("\n", texts(activity)).contains(text));
    }

    /** The shown TextView (or Button) under the view whose text is exactly the given one. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no view shows " + text + " in " + texts(activity));
        return found;
    }

    /** Clicks the view that shows the text, then lets the main looper run (ButterKnife re-arms its debounce there). */
    public static void click(Activity activity, String text) {
        find(activity, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
