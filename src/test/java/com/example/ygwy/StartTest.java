/*
 * Drives the app's start through Robolectric against the replacement server. The launcher intent
 * opens SplashActivity. Its agreement text links to XieYiActivity, and its buttons either finish
 * it or, after two seconds of looper time, start MainActivity. Once agreed, a later launch in the
 * same test shows no agree button and goes straight on. The back-key test drives MainActivity's
 * double-press exit with the main looper's clock.
 */
package com.example.ygwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.SplashActivity;
import com.example.ygwy.activity.XieYiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: launcher, first-run agreement, MainActivity's tabs, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        // Starts the server once per JVM and sets the base-URL property; later calls only return
        // it, so every test can call it.
        TestApp.server();
    }

    private Activity launch() throws Exception {
        // Builds the intent the system would use to launch the package; TestApp.open asserts it
        // names SplashActivity, so a changed launcher entry fails here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.ygwy");
        return TestApp.open(SplashActivity.class, intent);
    }

    private Intent afterSplash(Activity splash) {
        // Advances the main looper's clock two seconds so the splash's delayed work runs, then
        // returns the next activity it started, or null if none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return TestApp.next(splash);
    }

    @Test
    public void agreeingOpensMainWithTheServersHomeList() throws Exception {
        Activity splash = launch();
        TextView proxy = splash.findViewById(R.id.tv_proxy);
        Spanned text = (Spanned) proxy.getText();
        // The first span must cover exactly the agreement's title, and calling its click directly
        // must start XieYiActivity.
        ClickableSpan[] link = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议及隐私政策》", text.subSequence(text.getSpanStart(link[0]), text.getSpanEnd(link[0])).toString());
        link[0].onClick(proxy);
        Activity agreement = TestApp.open(XieYiActivity.class, TestApp.next(splash));
        TestApp.shows(agreement, "注册即表示您同意本协议");

        // Agreeing is clicked on the splash itself; the agreement screen was opened only to check
        // its text.
        TestApp.click(splash, "同意");
        Intent main = afterSplash(splash);
        assertTrue(splash.isFinishing());
        Activity home = TestApp.open(MainActivity.class, main);
        TestApp.shows(home, "快递分拣员");
        // TestApp.find throws when no shown view has the exact text, so a missing tab fails the
        // loop.
        for (String tab : new String[]{"首页", "任务", "报名", "我的"}) TestApp.find(home, tab);
    }

    @Test
    public void refusingClosesTheAppAndAsksAgainUntilAgreed() throws Exception {
        Activity splash = launch();
        TestApp.click(splash, "退出");
        // Refusing finishes the splash and starts nothing, even after the two seconds.
        assertTrue(splash.isFinishing());
        assertNull(afterSplash(splash));

        splash = launch();
        TestApp.click(splash, "同意");
        assertEquals(MainActivity.class.getName(), afterSplash(splash).getComponent().getClassName());

        // Third launch, after agreeing: the agree button no longer shows, yet the splash still
        // hands over to MainActivity.
        splash = launch();
        assertFalse(TestApp.texts(splash).contains("同意"));
        assertEquals(MainActivity.class.getName(), afterSplash(splash).getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesMain() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Three seconds is past the two-second window, so the next press counts as a first press
        // again and only toasts; the press after it, with no time passed, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
