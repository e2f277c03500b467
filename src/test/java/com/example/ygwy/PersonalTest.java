/*
 * Robolectric tests of the sign-up lists, the personal tab, settings, avatar and nickname editing,
 * identity verification and the service screens, against the server from TestApp.server(). Each
 * test logs in by writing preferences through login, as the seeded account USER or as a fresh
 * account from TestApp.register, then builds MainActivity or opens the screen whose Intent a tap
 * started. Server state is read back through HttpRequest calls, such as personal, to compare with
 * what the screens show. Pictures are supplied by pick, which writes a one-colour JPEG and returns
 * it as PictureSelector's result; is, shows and served compare that colour.
 */
package com.example.ygwy;

import static com.example.ygwy.TestApp.open;
import static com.example.ygwy.TestApp.started;
import static com.example.ygwy.TestApp.tab;
import static com.example.ygwy.TestApp.tap;
import static com.example.ygwy.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ygwy.activity.*;
import com.example.ygwy.event.EventMineInformation;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报名 (sign-ups), 我的 (the personal tab), settings, the avatar, the nickname, identity
 * verification, the message centre and the service centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /** The seeded account: verified, with a card, a pay password and sign-ups in each status. */
    private static final String USER = "1";
    /**
     * Indexed by sign-up tab: 1 待录取, 2 进行中, 3 已完成, 4 已结算. Index 0 is the all tab, so an empty
     * status text maps to 0 and fails the status > 0 check, and any unknown text gives -1.
     */
    private static final List<String> STATUS = Arrays.asList("", "待录取", "进行中", "已完成", "已结算");
    /**
     * The button text a row of each status shows, indexed like STATUS, so BUTTON[status] is the
     * expected text for a row's status.
     */
    private static final String[] BUTTON = {"", "提醒录取", "申请完成", "提醒结算", "已结算"};

    /** What the server's stand-in for the ID-card reading service reads from any card. */
    private static final List<String> OCR = Arrays.asList("李四", "110101199202022345", "北京市西城区金融街2号");

    /**
     * The application context, used to build Intents and to read and write preferences through
     * SPUtils.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Touches the server before each test, so requests from the screens and from direct
        // HttpRequest calls have something to answer them.
        TestApp.server();
    }

    /** Writes the preferences the login writes: the seeded account has everything, a new one nothing. */
    private static void login(String uid) {
        // The seeded account gets "1" for all three flags; any other uid gets "0" for all three.
        String has = uid.equals(USER) ? "1" : "0";
        TestApp.login(uid, has, has, has);
    }

    /** The server's personal answer for the user now. */
    private static JSONObject personal(String uid) throws Exception {
        // Reads the data object straight from the server, not from a screen, so tests compare what
        // is shown with the server's current values.
        return TestApp.call(HttpRequest.getHttpInstance().doGetPersonalData(uid)).getJSONObject("data");
    }

    /** Shows a sign-up pager's tab and returns its list once the answer arrived. */
    private static RecyclerView signUpList(ViewPager pager, int index) {
        // setCurrentItem makes the pager create the page; the wait ends only once the fragment has
        // a view and its list has laid out at least one row, so a tab with no rows never satisfies
        // it.
        pager.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestApp.until(() -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.rcv_base_client)).getChildCount() > 0);
        return page.getView().findViewById(R.id.rcv_base_client);
    }

    /** Scrolls to the task's row (a title over five characters shows five and "..."). */
    private static View row(RecyclerView list, String title) {
        // Walks every adapter position, bringing each row into view through rowAt; when
        // tv_ellipsize shows, the title is cut, so a prefix match is enough, otherwise the full
        // title must be equal. A title with no row ends in an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestApp.rowAt(list, i);
            String shown = text(row.findViewById(R.id.signTitle));
            if (row.findViewById(R.id.tv_ellipsize).isShown() ? title.startsWith(shown) : title.equals(shown)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the row's button and returns the texts of the dialog its answer opens. */
    private static List<String> remind(View row) {
        // The latest dialog before the tap is remembered; a different latest dialog shows that the
        // server's answer arrived. The texts come from the dialog's whole window.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(row.findViewById(R.id.pullDialog));
        TestApp.until(() -> ShadowDialog.getLatestDialog() != before);
        return TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void signUpTabRemindsOpensTheTaskAndTheReminderShowsInMessages() throws Exception {
        login(USER);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 of MainActivity holds a sign-up pager; its page 0 is the all list.
        View row = row(signUpList(tab(main, 2).findViewById(R.id.vp_order), 0), "超市理货员");
        assertEquals("20元/时", text(row.findViewById(R.id.signCost)));
        assertTrue(remind(row).contains("提醒录取成功"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(TestApp.find(dialog.getWindow().getDecorView(), "我知道了"));
        // 我知道了 closes the dialog, and a toast repeats the result.
        assertFalse(dialog.isShowing());
        assertEquals("提醒录取成功", ShadowToast.getTextOfLatestToast());
        // Tapping the row itself, not its button, opens TaskDetailActivity with the task's id 5.
        tap(row(signUpList(tab(main, 2).findViewById(R.id.vp_order), 0), "超市理货员"));
        assertEquals("5", started(main, TaskDetailActivity.class).getStringExtra("newsId"));

        tap(tab(main, 3).findViewById(R.id.personal_message));
        Activity messages = open(MessageCenterActivity.class, TestApp.next(main));
        RecyclerView list = messages.findViewById(R.id.message_rel);
        TestApp.until(() -> list.getChildCount() > 0);
        // The message centre lists as many entries as the server's message count, and the first,
        // newest entry is the reminder just sent.
        assertEquals(personal(USER).getInt("message"), list.getAdapter().getItemCount());
        List<String> first = TestApp.texts(list.getChildAt(0));
        assertEquals("提醒录取", first.get(0));
        assertTrue(first.contains("您已提醒商家录取任务：超市理货员"));
    }

    @Test
    public void eachTabListsOnlyItsStatusWithItsButton() throws Exception {
        login(USER);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_close on the personal tab opens SignUpActivity, which starts on tab 4.
        tap(tab(main, 3).findViewById(R.id.ll_close));
        Activity signUps = open(SignUpActivity.class, TestApp.next(main));
        ViewPager pager = signUps.findViewById(R.id.vp_order);
        assertEquals(4, pager.getCurrentItem());
        int total = 0;
        // Goes from tab 4 down to 0; every laid-out row must show a status from 1 to 4 and its
        // matching button, and on tabs 1 to 4 that status must be the tab's own.
        for (int tab = 4; tab >= 0; tab--) {
            RecyclerView list = signUpList(pager, tab);
            for (int i = 0; i < list.getChildCount(); i++) {
                int status = STATUS.indexOf(text(list.getChildAt(i).findViewById(R.id.status)));
                assertTrue(status > 0 && (tab == 0 || status == tab));
                assertEquals(BUTTON[status], text(list.getChildAt(i).findViewById(R.id.pullDialog)));
            }
            // Adds the item counts of tabs 1 to 4 and subtracts tab 0's, so a total of 0 means the
            // all tab holds as many rows as the four status tabs together.
            total += (tab == 0 ? -1 : 1) * list.getAdapter().getItemCount();
        }
        assertEquals(0, total);

        // On tab 3 (已完成) the button sends the settlement reminder, and its dialog contains 已申请结算.
        assertTrue(remind(row(signUpList(pager, 3), "餐厅服务员")).contains("已申请结算"));
        // A settled row's button sends nothing: no reminder reaches the user's messages.
        String messages = personal(USER).getString("message");
        tap(row(signUpList(pager, 4), "快递分拣员").findViewById(R.id.pullDialog));
        // The sleep gives any request time to reach the server before the message count is read
        // again.
        Thread.sleep(500);
        assertEquals(messages, personal(USER).getString("message"));
    }

    @Test
    public void aSignUpListThatFailsShowsTheErrorAndItsRetryAndAFailedPullEnds() {
        login(USER);
        Activity[] signUps = new Activity[1];
        TestApp.offline(() -> {
            // The extra id 1 picks the start tab, and the screen is opened offline so its first
            // load fails.
            signUps[0] = open(SignUpActivity.class, new Intent(app, SignUpActivity.class).putExtra("id", 1));
            TestApp.shows(signUps[0], "网络连接失败");
        });
        ViewPager pager = signUps[0].findViewById(R.id.vp_order);
        // Page 1's fragment view, kept across the retry and the later pull.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        tap(TestApp.find(page, "重试"));
        // signUpList returns only once rows are laid out, which shows the retry loaded the list.
        signUpList(pager, 1);
        TestApp.offline(() -> {
            // An offline pull must end: the error shows and the 正在刷新 indicator is gone afterward.
            TestApp.drag(page.findViewById(R.id.refresh), 10, 400);
            TestApp.until(() -> TestApp.texts(page).contains("网络连接失败"));
        });
        assertFalse(TestApp.texts(page).contains("正在刷新"));
    }

    /**
     * The short h400dp screen shows only some rows, so rowAt has to scroll and RecyclerView reuses
     * row views for other positions.
     */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void signUpRowsShowTheirOwnTagsWhenScrolled() throws Exception {
        // A fresh account is verified and signed up to eight tasks, which makes the list longer
        // than the screen.
        String uid = TestApp.register(TestApp.freshPhone());
        TestApp.call(HttpRequest.getHttpInstance().doSaveIdentityData("李四", "110101199202022345", "北京市西城区金融街2号",
                "a.jpg", "b.jpg", uid, uid));
        for (String id : new String[]{"1", "2", "3", "4", "5", "6", "7", "8"}) {
            TestApp.call(HttpRequest.getHttpInstance().doSignUp(id, uid));
        }
        // The server's own list gives each row's extra_param, the comma-joined tags expected in
        // that row's ll_tag.
        JSONArray rows = TestApp.call(HttpRequest.getHttpInstance().doGetSignUpData(uid, ""))
                .getJSONObject("data").getJSONArray("list");
        login(uid);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = signUpList(tab(main, 2).findViewById(R.id.vp_order), 0);
        // Rows are compared by position after scrolling, so a reused row still showing tags from
        // another row fails here.
        for (int i = 0; i < rows.length(); i++) {
            View row = TestApp.rowAt(list, i);
            assertEquals(rows.getJSONObject(i).getString("extra_param"), String.join(",", TestApp.texts(row.findViewById(R.id.ll_tag))));
        }
    }

    /** 我的's entries: the view, the screen it opens and the start tab it names (-1: none). */
    private static final Object[][] ENTRIES = {{R.id.ll_all, SignUpActivity.class, 0},
            {R.id.ll_signed, SignUpActivity.class, 1}, {R.id.ll_doing, SignUpActivity.class, 2},
            {R.id.ll_finish, SignUpActivity.class, 3}, {R.id.ll_close, SignUpActivity.class, 4},
            {R.id.personal_rel, SettingActivity.class, -1}, {R.id.personal_wallet, WalletActivity.class, -1},
            {R.id.personal_income, IncomeDetailActivity.class, -1}, {R.id.personal_cash, CashCenterActivity.class, -1},
            {R.id.personal_message, MessageCenterActivity.class, -1}, {R.id.personal_collect, CollectActivity.class, -1},
            {R.id.personal_service, ServiceCenterActivity.class, -1}};

    @Test
    public void personalAsksForLoginThenShowsTheServersFiguresAndOpensEachEntry() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = tab(main, 3);
        // Waits until personal_money has text, which shows the logged-out tab has its answer.
        TestApp.until(() -> text(mine.findViewById(R.id.personal_money)).length() > 0);
        assertEquals("点击登录", text(mine.findViewById(R.id.personalNickName)));
        // Logged out, the new task row and the four count badges stay hidden.
        for (int id : new int[]{R.id.personal_newtask, R.id.signedPoint, R.id.doingPoint, R.id.finishPoint, R.id.close_tv}) {
            assertFalse(mine.findViewById(id).isShown());
        }
        // Logged out, every entry but the service centre leads to LoginActivity.
        for (Object[] e : ENTRIES) {
            tap(mine.findViewById((Integer) e[0]));
            started(main, e[1] == ServiceCenterActivity.class ? ServiceCenterActivity.class : LoginActivity.class);
        }

        login(USER);
        // Posting EventMineInformation makes the already built personal tab load again under the
        // new login; the wait below ends when the server's nickname shows.
        EventBus.getDefault().post(new EventMineInformation());
        JSONObject data = personal(USER);
        String nickname = data.getString("member_list_nickname");
        TestApp.until(() -> TestApp.find(mine, nickname) != null);
        // Each pair names a view and the key of the server's data whose value it must show
        // exactly.
        Object[][] shown = {{R.id.personal_money, "yprice"}, {R.id.taskName, "news_title"}, {R.id.taskStatus,
                "news_status"}, {R.id.taskEndTime, "news_extra"}, {R.id.signedPoint, "zt"}, {R.id.doingPoint, "jx"},
                {R.id.finishPoint, "wc"}, {R.id.close_tv, "jie"}};
        for (Object[] s : shown) {
            assertTrue(mine.findViewById((Integer) s[0]).isShown());
            assertEquals(data.getString((String) s[1]), text(mine.findViewById((Integer) s[0])));
        }
        for (Object[] e : ENTRIES) {
            tap(mine.findViewById((Integer) e[0]));
            // Each entry must open its screen with the id extra from ENTRIES; an entry with -1
            // passes when the extra is absent, since -1 is also the default read.
            assertEquals(e[2], started(main, (Class<?>) e[1]).getIntExtra("id", -1));
        }
        tap(mine.findViewById(R.id.ll_newTask));
        // ll_newTask opens the task named by the profile's n_id.
        assertEquals(data.getString("n_id"), started(main, TaskDetailActivity.class).getStringExtra("newsId"));
    }

    @Test
    public void theNewTaskRowOpensNothingWhileTheProfileHasNotLoaded() {
        login(USER);
        // Offline, the profile never loads, so tapping the new task row starts nothing and next
        // returns null.
        TestApp.offline(() -> {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(tab(main, 3).findViewById(R.id.ll_newTask));
            assertNull(TestApp.next(main));
        });
    }

    @Test
    public void answersThatArriveAfterTheSignUpAndPersonalTabsAreGoneAreDropped() throws Exception {
        login(USER);
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class);
        // The server answers nothing until the screens are gone.
        synchronized (TestApp.server()) {
            run.setup();
            // Showing tabs 2 and 3 creates the sign-up and personal pages, so their requests are
            // sent while the server is held.
            tab(run.get(), 2);
            tab(run.get(), 3);
            run.pause().stop().destroy();
        }
        Thread.sleep(1000);
        TestApp.idle();
        // No log under the two request tags, and no MainFragment log carrying the profile's
        // nickname key, shows no answer reached the destroyed screens.
        assertEquals(List.of(), ShadowLog.getLogsForTag("doGetClientData4"));
        assertEquals(List.of(), ShadowLog.getLogsForTag("doGetClientData"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainFragment")) {
            assertFalse(item.msg, item.msg.contains("member_list_nickname"));
        }
    }

    @Test
    public void serviceCenterOpensEachTitlesPageAndDialsTheNumber() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(main, 3).findViewById(R.id.personal_service));
        Activity service = open(ServiceCenterActivity.class, TestApp.next(main));
        TestApp.shows(service, "投诉处理时效说明");
        // Each entry holds a view, the page id its web page gets and the title passed; layout_task
        // and rwFirst both lead to page 1.
        Object[][] opens = {{R.id.layout_task, "1", "任务问题"}, {R.id.rwFirst, "1", "任务问题"},
                {R.id.jsSecond, "4", "结算问题"}, {R.id.tsFirst, "7", "我要投诉"}};
        for (Object[] o : opens) {
            tap(service.findViewById((Integer) o[0]));
            Intent web = started(service, WebViewActivity.class);
            assertEquals("http://app.example/web?id=" + o[1], web.getStringExtra("link"));
            assertEquals(o[2], web.getStringExtra("title"));
        }
        // The phone button starts ACTION_DIAL, which opens the dialer with the number filled in
        // without placing the call.
        TestApp.click(service, "电话客服");
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void noviceWelfareAndOnlineServiceCloseWithTheirBack() {
        for (Class<? extends Activity> type : Arrays.asList(NoviceWelfareActivity.class, OnlineServiceActivity.class)) {
            Activity page = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type))
                    .setup().get();
            // Each screen shows its own title, and 返回 finishes it.
            TestApp.find(page, type == NoviceWelfareActivity.class ? "新手福利" : "在线客服");
            TestApp.click(page, "返回");
            assertTrue(page.isFinishing());
        }
    }

    /**
     * Taps a view that opens PictureSelector (after its 800 ms double-tap guard) and hands a JPEG
     * of one colour back as its result: the gallery and camera are the host's.
     */
    private static void pick(Activity activity, int view, int requestCode, int color) throws Exception {
        // The sleep lets more than 800 ms pass since any earlier tap, so the guard does not drop
        // this one.
        Thread.sleep(850);
        tap(activity.findViewById(view));
        IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // The request code tells which picker was opened: 1 and 2 for the card's two sides, 100
        // for the avatar.
        assertEquals(requestCode, opened.requestCode);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".jpg");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Path and cut path both point at the file, so a screen reading either gets the picture.
        media.setCutPath(file.getPath());
        List<LocalMedia> picked = new ArrayList<>(Arrays.asList(media));
        // putIntentResult packs the list as PictureSelector returns it, and receiveResult delivers
        // it to the activity's onActivityResult.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        TestApp.until(() -> true);
    }

    /** Whether the picture's centre has the colour (JPEG shifts each channel a little). */
    private static boolean is(Bitmap b, int color) {
        // OR-ing 0x3f3f3f sets the low six bits of red, green and blue, so channels that differ
        // only there compare equal; for example pure red 0xffff0000 and a JPEG red of 0xfffa0205
        // both become 0xffff3f3f.
        return (b.getPixel(b.getWidth() / 2, b.getHeight() / 2) | 0x3f3f3f) == (color | 0x3f3f3f);
    }

    private static boolean shows(View view, int color) {
        // False while the image holds no bitmap drawable, so a wait on it keeps going until the
        // picked picture is shown.
        return ((ImageView) view).getDrawable() instanceof BitmapDrawable
                && is(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap(), color);
    }

    /** Whether the picture the server serves at the path has the colour. */
    private static boolean served(String path, int color) throws Exception {
        // Fetches the saved file over HTTP from the server's base URL plus the path and compares
        // its centre colour.
        try (InputStream in = new URL(TestApp.server().baseUrl() + path).openStream()) {
            return is(BitmapFactory.decodeStream(in), color);
        }
    }

    /** The name, number and address the identity screen shows. */
    private static List<String> fields(Activity identity) {
        return Arrays.asList(text(identity.findViewById(R.id.identityName)),
                text(identity.findViewById(R.id.identityCard)), text(identity.findViewById(R.id.identityAddress)));
    }

    @Test
    public void settingsShowTheAccountAndAPickedAvatarOnceSaved() throws Exception {
        String uid = TestApp.register(TestApp.freshPhone());
        login(uid);
        JSONObject data = personal(uid);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = tab(main, 3);
        // Waits until the personal tab has stored the server's headpic under user_photo, so its
        // load has finished before settings opens.
        TestApp.until(() -> data.optString("member_list_headpic").equals(SPUtils.get(app, "user_photo", "")));
        tap(mine.findViewById(R.id.personal_rel));
        ActivityController<SettingActivity> run = Robolectric.buildActivity(SettingActivity.class,
                started(main, SettingActivity.class)).setup();
        SettingActivity setting = run.get();
        TestApp.shows(setting, "上传身份信息");
        assertEquals(data.getString("member_list_nickname"), text(setting.findViewById(R.id.setting_nickname)));
        assertEquals(data.getString("member_list_username"), text(setting.findViewById(R.id.setting_number)));

        tap(setting.findViewById(R.id.iconLayout));
        IntentForResult toPreview = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(data.getString("member_list_headpic"), toPreview.intent.getStringExtra("head_image"));
        // Settings is paused and stopped while the preview is in front, as it would be on a
        // device.
        run.pause().stop();
        Activity preview = open(PhotoPreviewActivity.class, toPreview.intent);
        tap(preview.findViewById(R.id.iv_filter));
        pick(preview, R.id.tv_file, 100, Color.RED);
        // Once a picture is picked, iv_filter is no longer shown.
        assertFalse(preview.findViewById(R.id.iv_filter).isShown());
        TestApp.click(preview, "保存");
        TestApp.until(preview::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // The preview's result Intent is kept to hand back to settings below.
        Intent result = shadowOf(preview).getResultIntent();

        // Restart, deliver the result, then resume: the platform's order when returning to an
        // activity that started another for a result.
        run.restart();
        shadowOf(setting).receiveResult(toPreview.intent, Activity.RESULT_OK, result);
        run.resume();
        // Both the settings icon and the personal tab's icon must end up showing the red picture.
        TestApp.until(() -> shows(setting.findViewById(R.id.userIcon), Color.RED));
        TestApp.until(() -> shows(mine.findViewById(R.id.user_icon), Color.RED));
    }

    @Test
    public void settingsLeftBeforeTheirAnswerTakeNone() throws Exception {
        login(USER);
        // Only created and started, then stopped and destroyed before it resumes, while its
        // request is still out.
        ActivityController<SettingActivity> run = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).create().start();
        run.stop().destroy();
        Thread.sleep(1000);
        TestApp.idle();
        // An answer that reached the gone screen would fail in its Glide load ("destroyed activity").
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainFragment")) {
            assertFalse(item.msg, item.msg.startsWith("onError"));
        }
    }

    @Test
    public void nicknameIsChangedFromSettingsButNotToEmpty() throws Exception {
        String uid = TestApp.register(TestApp.freshPhone());
        login(uid);
        Activity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        TestApp.shows(setting, "上传身份信息");
        tap(setting.findViewById(R.id.setting_nickname));
        IntentForResult toEdit = shadowOf(setting).getNextStartedActivityForResult();
        Activity edit = open(EditTextActivity.class, toEdit.intent);
        // Saving an empty nickname only shows a toast and keeps the editor open.
        TestApp.click(edit, "保存");
        assertEquals("用户昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((TextView) edit.findViewById(R.id.nick_edit)).setText("小明");
        TestApp.click(edit, "保存");
        TestApp.until(edit::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        // The editor's result goes back to settings, which shows the new name; the server's
        // profile holds it too.
        shadowOf(setting).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("小明", text(setting.findViewById(R.id.setting_nickname)));
        assertEquals("小明", personal(uid).getString("member_list_nickname"));
    }

    @Test
    public void identityIsReadFromTheCardSavedAndShownAgain() throws Exception {
        String uid = TestApp.register(TestApp.freshPhone());
        login(uid);
        ActivityController<SettingActivity> run = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup();
        TestApp.shows(run.get(), "上传身份信息");
        tap(run.get().findViewById(R.id.rel_identity));
        Intent toIdentity = started(run.get(), IdentityAuthenticationActivity.class);
        // Settings is paused and stopped while the identity screen is in front.
        run.pause().stop();
        Activity identity = open(IdentityAuthenticationActivity.class, toIdentity);
        // Picking the front side with request code 1 makes the server read the card, which fills
        // the three fields with OCR.
        pick(identity, R.id.card_positive, 1, Color.RED);
        TestApp.until(() -> fields(identity).equals(OCR));
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
        pick(identity, R.id.card_negative, 2, Color.BLUE);

        TestApp.click(identity, "完成");
        TestApp.until(identity::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // With no bank card on the fresh account, a finished verification goes on to
        // AddBankCardActivity.
        started(identity, AddBankCardActivity.class);
        assertEquals("1", SPUtils.get(app, "is_identity", ""));
        assertEquals("李四", SPUtils.get(app, "user_name", ""));
        // toBlocking().single() waits for the one response; both saved pictures are then fetched,
        // red for the front and blue for the back.
        JSONObject saved = new JSONObject(HttpRequest.getHttpInstance().doGetIdentityData(uid, uid)
                .toBlocking().single().string()).getJSONObject("data");
        assertTrue(served(saved.getString("identity_img"), Color.RED));
        assertTrue(served(saved.getString("identity_imgs"), Color.BLUE));

        // Resumed settings shows 已上传, and the identity screen opened again loads the saved fields.
        run.restart().resume();
        TestApp.shows(run.get(), "已上传");
        Activity again = open(IdentityAuthenticationActivity.class, toIdentity);
        TestApp.until(() -> fields(again).equals(OCR));
    }

    @Test
    public void identityNeedsBothPhotosAndEachFieldThenGoesOnByWhatIsMissing() throws Exception {
        login(TestApp.register(TestApp.freshPhone()));
        // Marking a bank card as present sends the finished verification to SetBankPassActivity
        // instead of AddBankCardActivity.
        SPUtils.put(app, "is_bank", "1");
        Intent intent = new Intent(app, IdentityAuthenticationActivity.class);
        Activity identity = open(IdentityAuthenticationActivity.class, intent);
        // The checks run in order: front photo, back photo, then each field.
        TestApp.click(identity, "完成");
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        pick(identity, R.id.card_positive, 1, Color.RED);
        TestApp.until(() -> fields(identity).equals(OCR));
        TestApp.click(identity, "完成");
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        pick(identity, R.id.card_negative, 2, Color.BLUE);
        Object[][] fields = {{R.id.identityName, "请输入身份证姓名"}, {R.id.identityCard, "请输入身份证号码"},
                {R.id.identityAddress, "请输入身份证地址"}};
        for (Object[] f : fields) {
            TextView field = identity.findViewById((Integer) f[0]);
            CharSequence kept = field.getText();
            // A single space gives the field's error, so blank text counts as empty; the kept text
            // is put back before the next field is tried.
            field.setText(" ");
            TestApp.click(identity, "完成");
            assertEquals(f[1], ShadowToast.getTextOfLatestToast());
            field.setText(kept);
        }
        // None of the failed attempts finished the screen; the final 完成 with all fields filled
        // does.
        assertFalse(identity.isFinishing());
        TestApp.click(identity, "完成");
        TestApp.until(identity::isFinishing);
        started(identity, SetBankPassActivity.class);
    }
}
