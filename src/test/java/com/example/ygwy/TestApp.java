package com.example.ygwy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ygwy.activity.TaskDetailActivity;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.SPUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.plugins.RxJavaHooks;

/**
 * Test and start support: runs the replacement server on this machine once per JVM and points the
 * app at it through the ygwy.base_url setting; waits for answers that arrive on the main looper;
 * opens, reads and taps the app's screens; sets up accounts.
 */
public class TestApp {
    private static Backend backend;
    private static final StringBuffer printed = new StringBuffer();
    private static final Random random = new Random();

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
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Scrolls the list to the row and returns its view, waiting while a late answer that replaced
     * the adapter has not been laid out yet.
     */
    public static View rowAt(RecyclerView list, int position) {
        until(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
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
        tap(find(activity, text));
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view, then lets the main looper run. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Presses and releases the back key. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Waits until the app has logged n answers under the tag (its requests log each answer they get). */
    public static void logged(String tag, int n) {
        until(() -> ShadowLog.getLogsForTag(tag).size() >= n);
    }

    /** Runs the action and waits for the toast it leads to (a check's at once, the server's after its answer). */
    public static String toast(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        until(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the screen the intent names, which must be of the type, as the app would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next intent the activity started, or null. */
    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next intent the activity started, which must name the type. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Shows MainActivity's tab at the index and returns its view. */
    public static View tab(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The task titles the list shows, in order. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(R.id.txtJob)));
        }
        return titles;
    }

    public static void waitForTitles(RecyclerView list, String... titles) {
        until(() -> list.getAdapter() != null && titles(list).equals(List.of(titles)));
    }

    /** Taps the row of the list that shows the text, with a finger's down and up (row listeners read touches). */
    public static void tapRow(RecyclerView list, String text) {
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Drags a finger over the view from one height to another: down pulls to refresh, up loads more. */
    public static void drag(View view, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, 100, fromY);
        touch(view, MotionEvent.ACTION_MOVE, 100, toY);
        touch(view, MotionEvent.ACTION_UP, 100, toY);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Opens the task detail the intent names and waits for its answer. */
    public static Activity detail(Intent intent) {
        Activity detail = open(TaskDetailActivity.class, intent);
        until(() -> !text(detail, R.id.txtJob).isEmpty());
        return detail;
    }

    /** Runs the action as if the network were down: each request the app makes in it fails with an IOException. */
    public static void offline(Runnable action) {
        RxJavaHooks.setOnObservableCreate(f -> !f.getClass().getName().startsWith("retrofit2") ? f
                : (Observable.OnSubscribe<Object>) subscriber -> subscriber.onError(new IOException("offline")));
        try {
            action.run();
        } finally {
            RxJavaHooks.reset();
        }
    }

    // ---- accounts ----

    /** Logs in on the login screen and returns the toast it shows. */
    public static String logIn(Activity login, String phone, String pwd) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, pwd);
        return toast(() -> tap(login.findViewById(R.id.btn_login)));
    }

    /** Writes the preferences LoginActivity writes for the user ("1"/"0" flags). */
    public static void login(String uid, String identity, String bank, String password) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "is_login", true);
        SPUtils.put(app, "user_id", uid);
        SPUtils.put(app, "is_identity", identity);
        SPUtils.put(app, "is_bank", bank);
        SPUtils.put(app, "is_password", password);
    }

    /** A phone number that is, almost surely, not registered yet. */
    public static String freshPhone() {
        return String.format("139%08d", random.nextInt(100000000));
    }

    /** Registers the phone through the server with the code it prints (password abc12345); returns the user id. */
    public static String register(String phone) throws Exception {
        call(HttpRequest.getHttpInstance().doGetVerCode(phone, "1", ""));
        return call(HttpRequest.getHttpInstance().doRegister(phone, smsCode(phone), "abc12345", 0, "")).getString("data");
    }

    /** Sends the app's request and returns the server's answer, which must be a success. */
    public static JSONObject call(Observable<ResponseBody> request) throws Exception {
        JSONObject answer = new JSONObject(request.toBlocking().first().string());
        assertEquals(answer.toString(), 200, answer.getInt("code"));
        return answer;
    }
}
