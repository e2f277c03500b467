/*
 * Exercises the task screens against the replacement server: the 任务 tab's three filter popups, the
 * detail's favourite and sign-up buttons, the collect list and the sign-up success screen. Answers
 * arrive from another thread, so most checks wait with TestApp.until, which idles the main looper
 * until the views show what the server's data should give. Logins are faked by writing preferences
 * with TestApp.login, or made real through LoginActivity. Each account is registered under a
 * random phone number, so tests don't share favourites or sign-ups.
 */
package com.example.ygwy;

import static com.example.ygwy.TestApp.next;
import static com.example.ygwy.TestApp.open;
import static com.example.ygwy.TestApp.started;
import static com.example.ygwy.TestApp.tab;
import static com.example.ygwy.TestApp.tap;
import static com.example.ygwy.TestApp.tapRow;
import static com.example.ygwy.TestApp.text;
import static com.example.ygwy.TestApp.toast;
import static com.example.ygwy.TestApp.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ygwy.activity.CollectActivity;
import com.example.ygwy.activity.IdentityAuthenticationActivity;
import com.example.ygwy.activity.LoginActivity;
import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.SignUpSuccessActivity;
import com.example.ygwy.activity.TaskDetailActivity;
import com.example.ygwy.http.HttpRequest;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The 任务 tab's filters, the task detail, its favourite and its sign-up. A tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskTest {
    @Before
    public void setUp() {
        TestApp.server();
    }

    private static Activity detail(String newsId) {
        return TestApp.detail(new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("newsId", newsId));
    }

    /**
     * Reads the resource the favourite icon was created from: shoucangblue before collecting and
     * shoucangred after, as the tests below assert.
     */
    private static int heart(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.collectImg)).getDrawable()).getCreatedFromResId();
    }

    // ---- 任务 tab ----

    /** MainActivity on its 任务 tab, reached through the home's 任务 shortcut, with the list loaded. */
    private static Activity taskTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the home tab's second grid entry switches to the 任务 tab; waiting for one known
        // title makes sure the first list answer has landed before any filter is picked.
        tap(tab(main, 0).findViewById(R.id.secondGridView));
        TestApp.until(() -> TestApp.find(tab(main, 1), "商场促销员") != null);
        return main;
    }

    /** The 任务 tab's list as it is now (the pager may have built the tab's view again). */
    private static RecyclerView list(Activity main) {
        return tab(main, 1).findViewById(R.id.taskRecyclerView);
    }

    /** Opens the filter popup under the header, picks the entry and returns the popup's entries. */
    private static List<String> pick(Activity main, int header, String entry) {
        tap(tab(main, 1).findViewById(header));
        // The filter list is the latest PopupWindow the application shows; its entries are read
        // before the pick, while it is still shown, because texts returns nothing for hidden
        // views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> entries = TestApp.texts(popup);
        tapRow(popup.findViewById(R.id.rcv_left), entry);
        return entries;
    }

    private static void showsTitles(Activity main, String... titles) {
        // titles reads only laid-out rows, so on this tall screen every row must fit; list(main)
        // is fetched anew on each check because the tab's view may be rebuilt.
        TestApp.until(() -> list(main).getAdapter() != null && TestApp.titles(list(main)).equals(List.of(titles)));
    }

    @Test
    public void filtersListTheTasksOfEveryNamePickedAndARowOpensIt() {
        Activity main = taskTab();
        // Filters narrow the list step by step: 日结兼职 gives four tasks, adding 商超零售 leaves two, and
        // adding 海淀区 leaves none, so the tab shows its empty text and the adapter has no items.
        assertEquals(List.of("全部任务", "日结兼职", "周结兼职", "长期兼职"), pick(main, R.id.firstPopup, "日结兼职"));
        showsTitles(main, "商场促销员", "快递分拣员", "奶茶店店员", "展会礼仪");
        assertEquals(List.of("全部行业", "餐饮服务", "商超零售", "物流配送", "教育培训"), pick(main, R.id.secondPopup, "商超零售"));
        showsTitles(main, "商场促销员", "展会礼仪");
        assertEquals(List.of("全部地区", "朝阳区", "海淀区", "东城区", "西城区"), pick(main, R.id.thirdPopup, "海淀区"));
        TestApp.until(() -> TestApp.texts(tab(main, 1)).contains("暂无相关数据"));
        assertEquals(0, list(main).getAdapter().getItemCount());
        // Filters combine: resetting the type while 商超零售 and 海淀区 stay leaves only 超市理货员; resetting
        // the area then gives the three 商超零售 tasks.
        pick(main, R.id.firstPopup, "全部任务");
        showsTitles(main, "超市理货员");
        pick(main, R.id.thirdPopup, "全部地区");
        showsTitles(main, "商场促销员", "超市理货员", "展会礼仪");
        List<String> tags = new ArrayList<>();
        // Each row's tag container holds one TextView per tag, so joining their texts with commas
        // gives, for the first row, 日结,包午餐.
        for (int i = 0; i < 3; i++) tags.add(String.join(",", TestApp.texts(list(main).getChildAt(i).findViewById(R.id.ll_tag))));
        assertEquals(List.of("日结,包午餐", "周结,男女不限", "日结,形象好"), tags);
        // The intent the tapped row starts is opened as a detail to confirm it names that task.
        tapRow(list(main), "展会礼仪");
        assertEquals("展会礼仪", text(TestApp.detail(next(main)), R.id.txtJob));
    }

    // ---- task detail ----

    @Test
    public void favouriteTogglesAndTheCollectListFollows() throws Exception {
        // A freshly registered user with every flag "0" has no favourites, so the heart starts
        // blue.
        TestApp.login(TestApp.register(TestApp.freshPhone()), "0", "0", "0");
        Activity detail = detail("7");
        assertEquals(R.mipmap.shoucangblue, heart(detail));
        assertEquals("收藏成功", toast(() -> tap(detail.findViewById(R.id.collect))));
        assertEquals(R.mipmap.shoucangred, heart(detail));
        // A second detail for the same id also shows red, so the state is read back from the
        // server on open.
        assertEquals(R.mipmap.shoucangred, heart(detail("7")));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's fourth grid entry starts the collect screen; its intent is kept so the
        // list can be reopened after un-collecting.
        tap(tab(main, 0).findViewById(R.id.fourthGridView));
        Intent collectIntent = next(main);
        Activity collect = open(CollectActivity.class, collectIntent);
        TestApp.shows(collect, "奶茶店店员");
        tapRow(collect.findViewById(R.id.collectRecyclerView), "奶茶店店员");
        // The collect row for 奶茶店店员 reopens task 7.
        assertEquals("7", next(collect).getStringExtra("newsId"));

        // Tapping again on the first detail removes the favourite, and reopening the collect
        // screen with the same intent shows the empty text.
        assertEquals("取消收藏", toast(() -> tap(detail.findViewById(R.id.collect))));
        assertEquals(R.mipmap.shoucangblue, heart(detail));
        TestApp.shows(open(CollectActivity.class, collectIntent), "暂无相关数据");
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void collectedRowsShowTheirOwnTagsWhenScrolled() throws Exception {
        // The short screen forces the eight collected rows to be recycled while scrolling, so each
        // row's tags must come from its own item and not from a reused view.
        String uid = TestApp.register(TestApp.freshPhone());
        for (String id : new String[]{"1", "2", "3", "4", "5", "6", "7", "8"}) {
            TestApp.call(HttpRequest.getHttpInstance().doCollect(uid, id));
        }
        // The server's own collect list gives, for each position, the expected news_key in the
        // order the app shows the rows.
        JSONArray rows = TestApp.call(HttpRequest.getHttpInstance().doGetCollectData("", "", uid))
                .getJSONObject("data").getJSONArray("list");
        TestApp.login(uid, "0", "0", "0");
        Activity collect = open(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        RecyclerView list = collect.findViewById(R.id.collectRecyclerView);
        TestApp.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        for (int i = 0; i < rows.length(); i++) {
            // rowAt scrolls until the position has a view holder, since at this height most rows
            // are off screen.
            View row = TestApp.rowAt(list, i);
            assertEquals(rows.getJSONObject(i).getString("news_key"), String.join(",", TestApp.texts(row.findViewById(R.id.ll_tag))));
        }
    }

    @Test
    public void aDetailLeftBeforeItsAnswerIsLeftAlone() {
        TextView title;
        // The server answers under its own lock: holding it keeps the answer back until the detail is left.
        synchronized (TestApp.server()) {
            // The detail is set up and destroyed while the server is held, so its request is still
            // unanswered when it is destroyed.
            ActivityController<TaskDetailActivity> left = Robolectric.buildActivity(TaskDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("newsId", "7")).setup();
            // The title view is kept so that, after the destroy, the test can check the late
            // answer wrote nothing into it.
            title = left.get().findViewById(R.id.txtJob);
            left.pause().stop().destroy();
        }
        // A detail opened after it has its answer: by then the left one's has come too.
        detail("8");
        // Idling after the second detail lets any delivery queued for the destroyed one run before
        // the check; its title must still be empty.
        TestApp.idle();
        assertEquals("", title.getText().toString());
    }

    @Test
    public void signingUpOpensTheSuccessScreenAndASecondSignUpIsRefused() throws Exception {
        String uid = TestApp.register(TestApp.freshPhone());
        // Identity data is saved on the server and the preferences say verified, so sign-up passes
        // both checks.
        TestApp.call(HttpRequest.getHttpInstance().doSaveIdentityData("李四", "110101199202022345", "北京市西城区金融街2号",
                "a.jpg", "b.jpg", uid, uid));
        TestApp.login(uid, "1", "0", "0");
        Activity detail = detail("6");
        assertEquals("报名成功", toast(() -> tap(detail.findViewById(R.id.signUp))));
        // The success screen is started for a result, so the test waits for it and keeps the
        // request to answer later; next(detail) drains the same start from the plain list, so the
        // final null check sees only new starts.
        TestApp.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        next(detail);
        Activity success = open(SignUpSuccessActivity.class, forResult.intent);
        RecyclerView more = success.findViewById(R.id.taskRecyclerView);
        // The success screen lists other tasks, and tapping 小学作业辅导 opens task 4.
        waitForTitles(more, "小学作业辅导", "超市理货员", "外卖配送员", "奶茶店店员", "展会礼仪");
        tapRow(more, "小学作业辅导");
        assertEquals("4", next(success).getStringExtra("newsId"));
        // Its back button finishes with RESULT_OK, which is then handed to the detail as the
        // answer to its request.
        tap(success.findViewById(R.id.base_back));
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());

        RecyclerView tags = detail.findViewById(R.id.rcv_tag);
        // The current tag adapter is kept so the wait below can tell when the refetch has replaced
        // it.
        Object loaded = tags.getAdapter();
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(success).getResultIntent());
        // The result alone switches the label to 已报名, before any refetch.
        assertEquals("已报名", text(detail, R.id.txtSign));
        // The refetch this starts keeps the label: the server says baoming "1".
        TestApp.until(() -> tags.getAdapter() != loaded);
        assertEquals("已报名", text(detail, R.id.txtSign));
        // A second tap is refused with a toast and starts nothing.
        assertEquals("您已报名该任务", toast(() -> tap(detail.findViewById(R.id.signUp))));
        assertNull(next(detail));
    }

    @Test
    public void signUpAndFavouriteNeedALoginAndSignUpNeedsAVerifiedIdentity() throws Exception {
        // No login preferences are written in this test, so both buttons send to LoginActivity.
        Activity detail = detail("8");
        tap(detail.findViewById(R.id.signUp));
        started(detail, LoginActivity.class);
        tap(detail.findViewById(R.id.collect));
        // The favourite's login intent is kept and opened, so the login happens on the screen this
        // detail started.
        Intent toLogin = started(detail, LoginActivity.class);

        // The login counts at once on the same detail: the favourite toggles, sign-up asks for the identity.
        String phone = TestApp.freshPhone();
        String uid = TestApp.register(phone);
        Activity login = open(LoginActivity.class, toLogin);
        // Logging in with the registered password toasts success, and the login screen then starts
        // IdentityAuthenticationActivity.
        assertEquals("登录成功", TestApp.logIn(login, phone, "abc12345"));
        started(login, IdentityAuthenticationActivity.class);
        assertEquals("收藏成功", toast(() -> tap(detail.findViewById(R.id.collect))));
        tap(detail.findViewById(R.id.signUp));
        // With a login but no identity, sign-up shows a dialog mentioning 身份认证 instead; its
        // positive button starts identity authentication.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains("身份认证"));
        tap(dialog.findViewById(R.id.common_positive));
        started(detail, IdentityAuthenticationActivity.class);

        // The preferences say verified, the server knows better.
        TestApp.login(uid, "1", "0", "0");
        Activity refused = detail("8");
        // The refusal comes back as a toast, and no screen is started.
        assertEquals("请先完成实名认证", toast(() -> tap(refused.findViewById(R.id.signUp))));
        assertNull(next(refused));
    }
}
