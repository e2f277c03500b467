package com.example.ygwy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: Robolectric is the app's host here. Starts the replacement server, launches the
 * manifest's launcher activity, agrees to the first-run agreement and prints what each screen
 * shows. Run it with the README's start command; `mvn test` leaves it out (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("server: " + TestApp.server().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.ygwy");
        Activity splash = show(launch);
        TestApp.find(splash, "同意").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = show(shadowOf(splash).getNextStartedActivity());
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            TestApp.until(() -> true);
            Thread.sleep(1000);
            View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            System.out.println("--- tab " + (i + 1) + " ---\n" + String.join("\n", TestApp.texts(tab)));
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Thread.sleep(1000);
        TestApp.until(() -> true);
        System.out.println("--- " + type.getSimpleName() + " ---\n" + String.join("\n", TestApp.texts(activity)));
        return activity;
    }
}
