/*
 * Robolectric tests that drive the home tab of MainActivity and every screen it opens, against the
 * server from TestApp.server(). openHome builds MainActivity before each test, takes tab 0 and
 * waits until the task list shows the five recommended titles, so each test starts from a loaded
 * home. A test taps a home view, reads the Intent that tap started through next(main), and often
 * opens that Intent's screen with open(...) to check it in turn. Offline cases run inside
 * TestApp.offline, and the pull gestures go through drag on each screen's refresh view.
 */
package com.example.ygwy;

import static com.example.ygwy.TestApp.drag;
import static com.example.ygwy.TestApp.next;
import static com.example.ygwy.TestApp.open;
import static com.example.ygwy.TestApp.tapRow;
import static com.example.ygwy.TestApp.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ygwy.activity.CollectActivity;
import com.example.ygwy.activity.InfoPublishActivity;
import com.example.ygwy.activity.LoginActivity;
import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.MoreTaskActivity;
import com.example.ygwy.activity.SearchActivity;
import com.example.ygwy.activity.ServiceCenterActivity;
import com.example.ygwy.activity.WalletActivity;
import com.example.ygwy.activity.WebViewActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The 首页 tab and what it opens: task detail, more tasks, search, news and web pages. A tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTest {
    /**
     * Set afresh before each test by openHome: home is the view of the pager's first tab and list
     * is its task list, which clickHome and the tests read.
     */
    private Activity main;
    private View home;
    private RecyclerView list;

    @Before
    public void openHome() {
        // Touches the server before MainActivity is built, so the home's first requests have
        // something to answer them.
        TestApp.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = TestApp.tab(main, 0);
        list = home.findViewById(R.id.taskRecyclerView);
        // Waiting for these titles is what marks the home as loaded; the tests below assume these
        // five rows are present.
        waitForTitles(list, "小学作业辅导", "超市理货员", "外卖配送员", "奶茶店店员", "展会礼仪");
    }

    /** Clicks the home view with the id and returns the intent it started. */
    private Intent clickHome(int id) {
        TestApp.tap(home.findViewById(id));
        // next returns null when the tap started no activity, which the second shortcut's check
        // relies on.
        return next(main);
    }

    /** The class name of the screen the home view with the id opened. */
    private String opens(int id) {
        return clickHome(id).getComponent().getClassName();
    }

    @Test
    public void homeShowsBannerGalleryAndListAndOpensATasksDetail() {
        Banner banner = home.findViewById(R.id.topBanner);
        // The banner's first child is its inner ViewPager, and its adapter holds exactly two
        // pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ViewPager gallery = home.findViewById(R.id.smallBanner);
        View page = TestApp.find(gallery, "商场促销员");
        while (page.getParent() != gallery) page = (View) page.getParent();
        assertEquals(List.of("商场促销员", "日结", "包午餐", "25元/时"), TestApp.texts(page));
        page.performClick();
        // A gallery page's click passes the task id in the newsId extra; the first gallery task
        // carries id 1.
        assertEquals("1", next(main).getStringExtra("newsId"));

        tapRow(list, "超市理货员");
        Activity detail = TestApp.detail(next(main));
        // containsAll ignores order and extra texts, so only these values must appear somewhere on
        // the detail screen.
        assertTrue(TestApp.texts(detail).containsAll(List.of("任务详情", "超市理货员", "20元/时", "招聘4人", "时长6小时",
                "海淀区", "2024-06-05", "北京惠民商贸有限公司", "超市货架整理", "补货、整理货架、检查日期。", "认真细致。",
                "周结", "男女不限", "立即报名")));
        // Compared after trim, so whitespace around the shown notice does not matter.
        assertEquals("工作时间8:00-14:00。", TestApp.text(detail, R.id.txtTaskNotice).trim());
    }

    @Test
    public void shortcutsOpenTheirScreensAndWalletAndCollectNeedALogin() {
        // The fifth shortcut opens the service centre without a login, while the third and fourth
        // lead to LoginActivity while logged out.
        assertEquals(ServiceCenterActivity.class.getName(), opens(R.id.fifthGridView));
        Intent toLogin = clickHome(R.id.thirdGridView);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), opens(R.id.fourthGridView));
        Intent novice = clickHome(R.id.firstGridView);
        // Link and title are joined with a space so one assert checks both extras.
        assertEquals("http://app.example/agreement_xq 新手专区", novice.getStringExtra("link") + " " + novice.getStringExtra("title"));
        // The second shortcut starts no activity; it switches the main pager to its second tab,
        // index 1.
        assertNull(clickHome(R.id.secondGridView));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        // The login counts at once on the same home.
        assertEquals("登录成功", TestApp.logIn(open(LoginActivity.class, toLogin), "13800138000", "abc12345"));
        // The same home is used, not rebuilt, so the third and fourth shortcuts must read the
        // login state on each tap.
        assertEquals(WalletActivity.class.getName(), opens(R.id.thirdGridView));
        assertEquals(CollectActivity.class.getName(), opens(R.id.fourthGridView));
    }

    @Test
    public void pullingTheHomeDownFetchesItAgain() {
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Dragging from y 10 down to 400 pulls the refresh view downward, the gesture that starts
        // a reload; 正在刷新 shows while it runs.
        drag(home.findViewById(R.id.refresh), 10, 400);
        assertTrue(TestApp.texts(home).contains("正在刷新"));
        // The reload is detected by the list getting a new adapter object, which is why the old
        // one was kept in before.
        TestApp.until(() -> list.getAdapter() != before);
        assertFalse(TestApp.texts(home).contains("正在刷新"));
        tapRow(list, "展会礼仪");
        // After the reload the row still opens its task with id 8, and the second next shows the
        // tap started exactly one activity.
        assertEquals("8", next(main).getStringExtra("newsId"));
        assertNull(next(main));
    }

    @Test
    public void swipingTheGalleryKeepsOnlyThePagesBesideTheShownOne() {
        ViewPager gallery = home.findViewById(R.id.smallBanner);
        for (int i = 0; i < 6; i++) {
            // Steps forward one page at a time without animation, idling after each so the pager
            // lays out and drops the pages it no longer keeps.
            gallery.setCurrentItem(gallery.getCurrentItem() + 1, false);
            TestApp.idle();
        }
        // After six steps the gallery holds three children: the shown page and one on each side.
        assertEquals(3, gallery.getChildCount());
    }

    @Test
    public void anAnswerThatArrivesAfterTheHomeIsGoneIsDropped() throws Exception {
        // Counts MainFragment's log entries beforehand, so the check below sees only entries added
        // by answers to this activity.
        int answers = ShadowLog.getLogsForTag("MainFragment").size();
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class);
        // The server answers nothing until the screen is gone.
        synchronized (TestApp.server()) {
            run.setup();
            run.pause().stop().destroy();
        }
        // The sleep lets the held-back answers arrive after destroy; idle then runs what they
        // posted, and an unchanged count shows none was handled.
        Thread.sleep(1000);
        TestApp.idle();
        assertEquals(answers, ShadowLog.getLogsForTag("MainFragment").size());
    }

    @Test
    public void moreTasksListEachColumnAndARowOpensIt() {
        // jx_more opens MoreTaskActivity for the 精选任务 column and tj_more for 推荐任务, each listing
        // its own column's tasks.
        Activity chosen = open(MoreTaskActivity.class, clickHome(R.id.jx_more));
        RecyclerView rows = chosen.findViewById(R.id.collectRecyclerView);
        waitForTitles(rows, "商场促销员", "餐厅服务员", "快递分拣员");
        assertTrue(TestApp.texts(chosen).contains("精选任务"));
        RecyclerView.Adapter<?> before = rows.getAdapter();
        drag(chosen.findViewById(R.id.refresh), 10, 400);
        // The pull's reload is again detected by a new adapter, after which the row taps as before
        // with id 2 and starts one activity.
        TestApp.until(() -> rows.getAdapter() != before);
        tapRow(rows, "餐厅服务员");
        assertEquals("2", next(chosen).getStringExtra("newsId"));
        assertNull(next(chosen));

        Activity recommended = open(MoreTaskActivity.class, clickHome(R.id.tj_more));
        waitForTitles(recommended.findViewById(R.id.collectRecyclerView), "小学作业辅导", "超市理货员", "外卖配送员", "奶茶店店员", "展会礼仪");
        assertTrue(TestApp.texts(recommended).contains("推荐任务"));
    }

    @Test
    public void searchListsTheTasksWhoseTitleHoldsTheText() {
        Activity search = open(SearchActivity.class, clickHome(R.id.search_view));
        RecyclerView rows = search.findViewById(R.id.searchRecyclerView);
        EditText text = search.findViewById(R.id.et_search);
        // The search runs only when 搜索 is clicked; 辅导 matches the single title that contains it.
        text.setText("辅导");
        TestApp.click(search, "搜索");
        waitForTitles(rows, "小学作业辅导");
        tapRow(rows, "小学作业辅导");
        assertEquals("4", next(search).getStringExtra("newsId"));
        assertNull(next(search));
        text.setText("保安");
        TestApp.click(search, "搜索");
        // waitForTitles with no titles expects an empty list, as no task title contains 保安.
        waitForTitles(rows);
    }

    @Test
    public void newsLoadsPageByPageAndARowOpensTheArticle() {
        Activity news = open(InfoPublishActivity.class, clickHome(R.id.iv_publish));
        RecyclerView rows = news.findViewById(R.id.rcv_info_publish);
        TestApp.shows(news, "灵活就业人员社保缴纳指南");
        // The first page holds ten rows, so the article on the next page is not shown yet.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertFalse(TestApp.texts(news).contains("提现到账时间说明"));

        // The next page's rows are reported as inserted after the first ten.
        List<String> inserted = new ArrayList<>();
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        // Dragging upward from 400 to 10 pulls the list's bottom, which loads the next page.
        drag(news.findViewById(R.id.refresh), 400, 10);
        TestApp.until(() -> TestApp.texts(rows).contains("提现到账时间说明"));
        // The next page arrives as one insert event of two rows at position 10, rather than as a
        // reload of the whole list.
        assertEquals(List.of("10+2"), inserted);
        assertTrue(TestApp.texts(rows).containsAll(List.of("灵活就业人员社保缴纳指南", "如何写一份兼职简历", "灵活用工市场持续增长")));
        // All twelve rows are laid out as children at once.
        assertEquals(12, rows.getChildCount());
        // A second upward pull finds no further page: 没有更多数据 shows and the count stays at twelve.
        drag(news.findViewById(R.id.refresh), 400, 10);
        TestApp.idle();
        assertTrue(TestApp.texts(news).contains("没有更多数据"));
        assertEquals(12, rows.getAdapter().getItemCount());

        tapRow(rows, "灵活用工市场持续增长");
        Intent article = TestApp.started(news, WebViewActivity.class);
        // The article's link carries the row's id as n_id=11, and the row's title is passed as the
        // page title.
        assertEquals("http://portal.example/hang_xq?n_id=11", article.getStringExtra("link"));
        assertEquals("灵活用工市场持续增长", article.getStringExtra("title"));
    }

    @Test
    public void webPageLoadsItsLinkAndBackStepsThroughItsHistory() {
        Activity page = open(WebViewActivity.class, clickHome(R.id.iv_introduce));
        WebView web = page.findViewById(R.id.webView);
        assertEquals("http://app.example/introduce", shadowOf(web).getLastLoadedUrl());
        assertTrue(TestApp.texts(page).contains("关于灵活通"));
        // Robolectric's WebView keeps the history entries that the host's engine would record.
        shadowOf(web).pushEntryToHistory("http://app.example/introduce");
        // The page's WebViewClient takes the link over: it returns true and loads the URL itself
        // in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/kefu"));
        assertEquals("http://app.example/kefu", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://app.example/kefu");

        // Back first steps to the previous history entry and keeps the page; only when no history
        // is left does back finish the activity.
        TestApp.back(page);
        assertEquals("http://app.example/introduce", web.getUrl());
        assertFalse(page.isFinishing());
        TestApp.back(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDownloadThatNoAppOpensLeavesThePageAsItIs() {
        Activity page = open(WebViewActivity.class, clickHome(R.id.iv_introduce));
        // Starting a screen that nothing installed handles fails, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The APK download asks for an activity to open it; with no handler installed the start
        // fails, and the page is left open.
        shadowOf((WebView) page.findViewById(R.id.webView)).getDownloadListener()
                .onDownloadStart("http://app.example/app.apk", "", "", "application/vnd.android.package-archive", 100);
        assertFalse(page.isFinishing());
    }

    @Test
    public void moreTasksAndFavouritesShowTheErrorOfflineAndReloadOnline() {
        // The Intent is taken while online, so only opening the screen happens offline.
        Intent toMore = clickHome(R.id.jx_more);
        // A one-element array, because the lambda can assign only to an array slot, not to a local
        // variable.
        Activity[] more = new Activity[1];
        TestApp.offline(() -> {
            more[0] = open(MoreTaskActivity.class, toMore);
            TestApp.shows(more[0], "网络连接失败");
        });
        // 重试 reloads online and fills the list with the column's three tasks.
        TestApp.click(more[0], "重试");
        waitForTitles(more[0].findViewById(R.id.collectRecyclerView), "商场促销员", "餐厅服务员", "快递分拣员");
        TestApp.offline(() -> {
            drag(more[0].findViewById(R.id.refresh), 10, 400);
            TestApp.shows(more[0], "网络连接失败");
        });
        // A failed pull ends like a successful one: the refresh indicator is gone.
        assertFalse(TestApp.texts(more[0]).contains("正在刷新"));

        Activity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // With nothing collected the screen shows 暂无相关数据; after the offline pull fails, 重试 brings
        // that empty state back.
        TestApp.shows(collect, "暂无相关数据");
        TestApp.offline(() -> {
            drag(collect.findViewById(R.id.refresh), 10, 400);
            TestApp.shows(collect, "网络连接失败");
        });
        assertFalse(TestApp.texts(collect).contains("正在刷新"));
        TestApp.click(collect, "重试");
        TestApp.shows(collect, "暂无相关数据");
    }
}
