package com.example.ygwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ygwy.activity.CollectActivity;
import com.example.ygwy.activity.IdentityAuthenticationActivity;
import com.example.ygwy.activity.LoginActivity;
import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.SignUpSuccessActivity;
import com.example.ygwy.activity.TaskDetailActivity;
import com.example.ygwy.http.HttpInterface;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;
import rx.Observable;

/** The 任务 tab's filters, the task detail, its favourite and its sign-up. A tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskTest {
    @Before
    public void setUp() {
        TestApp.server();
    }

    // ---- helpers, shared with HomeTest ----

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    static void press(Activity activity, int id) {
        press(activity.getWindow().getDecorView(), id);
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class name of the screen the activity started last. */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The view of MainActivity's tab at the index. */
    static View tab(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The task titles the list shows, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtJob)).getText().toString());
        }
        return titles;
    }

    static void waitForTitles(RecyclerView list, String... titles) {
        TestApp.until(() -> list.getAdapter() != null && titles(list).equals(List.of(titles)));
    }

    /** Taps the row of the list that shows the text, with a finger's down and up. */
    static void tap(RecyclerView list, String text) {
        View row = TestApp.find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Drags a finger over the view from one height to another: down pulls to refresh, up loads more. */
    static void drag(View view, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, 100, fromY);
        touch(view, MotionEvent.ACTION_MOVE, 100, toY);
        touch(view, MotionEvent.ACTION_UP, 100, toY);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Writes the preferences that LoginActivity writes. */
    static void login(String uid, String identity) {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "is_login", true);
        SPUtils.put(app, "user_id", uid);
        SPUtils.put(app, "is_identity", identity);
    }

    private static String call(Observable<ResponseBody> request) throws Exception {
        return request.toBlocking().first().string();
    }

    /** Registers a new account through the server (verified as 李四 if asked) and returns its id. */
    private static String newUser(boolean verified) throws Exception {
        HttpInterface http = HttpRequest.getHttpInstance();
        String phone = String.format("139%08d", new Random().nextInt(100000000));
        call(http.doGetVerCode(phone, "1", ""));
        String uid = new JSONObject(call(http.doRegister(phone, TestApp.smsCode(phone), "abc12345", 0, "")))
                .getString("data");
        if (verified) {
            call(http.doSaveIdentityData("李四", "110101199202022345", "北京市西城区金融街2号", "a.jpg", "b.jpg", uid, uid));
        }
        return uid;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity detail(Intent intent) {
        Activity detail = open(TaskDetailActivity.class, intent);
        TestApp.until(() -> !text(detail, R.id.txtJob).isEmpty());
        return detail;
    }

    private static Activity detail(String newsId) {
        return detail(new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("newsId", newsId));
    }

    private static int heart(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.collectImg)).getDrawable()).getCreatedFromResId();
    }

    private static void toast(String text) {
        TestApp.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- 任务 tab ----

    /** MainActivity on its 任务 tab, reached through the home's 任务 shortcut, with the list loaded. */
    private static View taskTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(tab(main, 0), R.id.secondGridView);
        View tasks = tab(main, 1);
        TestApp.until(() -> tasks.isShown() && TestApp.find(tasks, "商场促销员") != null);
        return tasks;
    }

    /** Opens the filter popup under the header, picks the entry and returns the popup's entries. */
    private static List<String> pick(View tasks, int header, String entry) {
        press(tasks, header);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> entries = TestApp.texts(popup);
        tap(popup.findViewById(R.id.rcv_left), entry);
        return entries;
    }

    @Test
    public void filtersListTheTasksOfEveryNamePickedAndARowOpensIt() {
        View tasks = taskTab();
        RecyclerView list = tasks.findViewById(R.id.taskRecyclerView);
        assertEquals(List.of("全部任务", "日结兼职", "周结兼职", "长期兼职"), pick(tasks, R.id.firstPopup, "日结兼职"));
        waitForTitles(list, "商场促销员", "快递分拣员", "奶茶店店员", "展会礼仪");
        assertEquals(List.of("全部行业", "餐饮服务", "商超零售", "物流配送", "教育培训"), pick(tasks, R.id.secondPopup, "商超零售"));
        waitForTitles(list, "商场促销员", "展会礼仪");
        assertEquals(List.of("全部地区", "朝阳区", "海淀区", "东城区", "西城区"), pick(tasks, R.id.thirdPopup, "海淀区"));
        TestApp.until(() -> TestApp.texts(tasks).contains("暂无相关数据"));
        assertEquals(0, list.getAdapter().getItemCount());
        pick(tasks, R.id.firstPopup, "全部任务");
        waitForTitles(list, "超市理货员");
        pick(tasks, R.id.thirdPopup, "全部地区");
        waitForTitles(list, "商场促销员", "超市理货员", "展会礼仪");
        tap(list, "展会礼仪");
        assertEquals("展会礼仪", text(detail(shadowOf((Activity) tasks.getContext()).getNextStartedActivity()), R.id.txtJob));
    }

    // ---- task detail ----

    @Test
    public void favouriteTogglesAndTheCollectListFollows() throws Exception {
        login(newUser(false), "0");
        Activity detail = detail("7");
        assertEquals(R.mipmap.shoucangblue, heart(detail));
        press(detail, R.id.collect);
        toast("收藏成功");
        assertEquals(R.mipmap.shoucangred, heart(detail));
        assertEquals(R.mipmap.shoucangred, heart(detail("7")));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(tab(main, 0), R.id.fourthGridView);
        Intent collectIntent = shadowOf(main).getNextStartedActivity();
        Activity collect = open(CollectActivity.class, collectIntent);
        TestApp.shows(collect, "奶茶店店员");
        tap(collect.findViewById(R.id.collectRecyclerView), "奶茶店店员");
        assertEquals("7", shadowOf(collect).getNextStartedActivity().getStringExtra("newsId"));

        press(detail, R.id.collect);
        toast("取消收藏");
        assertEquals(R.mipmap.shoucangblue, heart(detail));
        TestApp.shows(open(CollectActivity.class, collectIntent), "暂无相关数据");
    }

    @Test
    public void signingUpOpensTheSuccessScreenAndASecondSignUpIsRefused() throws Exception {
        login(newUser(true), "1");
        Activity detail = detail("6");
        press(detail, R.id.signUp);
        TestApp.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).getNextStartedActivity();
        Activity success = open(SignUpSuccessActivity.class, started.intent);
        RecyclerView more = success.findViewById(R.id.taskRecyclerView);
        waitForTitles(more, "小学作业辅导", "超市理货员", "外卖配送员", "奶茶店店员", "展会礼仪");
        tap(more, "小学作业辅导");
        assertEquals("4", shadowOf(success).getNextStartedActivity().getStringExtra("newsId"));
        back(success);
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());

        RecyclerView tags = detail.findViewById(R.id.rcv_tag);
        Object loaded = tags.getAdapter();
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(success).getResultIntent());
        assertEquals("已报名", text(detail, R.id.txtSign));
        // The refetch this starts keeps the label: the server says baoming "1".
        TestApp.until(() -> tags.getAdapter() != loaded);
        assertEquals("已报名", text(detail, R.id.txtSign));
        press(detail, R.id.signUp);
        toast("您已报名该任务");
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void signUpAndFavouriteNeedALoginAndSignUpNeedsAVerifiedIdentity() throws Exception {
        Activity detail = detail("8");
        press(detail, R.id.signUp);
        assertEquals(LoginActivity.class.getName(), next(detail));
        press(detail, R.id.collect);
        assertEquals(LoginActivity.class.getName(), next(detail));

        String uid = newUser(false);
        login(uid, "0");
        detail = detail("8");
        press(detail, R.id.signUp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains("身份认证"));
        press(dialog.getWindow().getDecorView(), R.id.common_positive);
        assertEquals(IdentityAuthenticationActivity.class.getName(), next(detail));

        // The preferences say verified, the server knows better.
        login(uid, "1");
        detail = detail("8");
        press(detail, R.id.signUp);
        toast("请先完成实名认证");
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
