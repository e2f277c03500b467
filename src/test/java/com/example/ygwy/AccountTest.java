/*
 * Drives the account screens under Robolectric: each test opens an activity, types into its
 * fields, taps its views and checks the toasts, shared preferences and next activity that follow.
 * Screens are chained the way a user reaches them, each opened from the intent the previous one
 * started, as returned by next. The outcomes depend on the server's answers, such as PHONE being
 * registered already, so tests that register or reset a password use a number from freshPhone. A
 * MainActivity built by mine is kept in a field so that tearDown can destroy it after the test.
 */
package com.example.ygwy;

import static com.example.ygwy.TestApp.freshPhone;
import static com.example.ygwy.TestApp.logIn;
import static com.example.ygwy.TestApp.next;
import static com.example.ygwy.TestApp.open;
import static com.example.ygwy.TestApp.started;
import static com.example.ygwy.TestApp.tap;
import static com.example.ygwy.TestApp.text;
import static com.example.ygwy.TestApp.toast;
import static com.example.ygwy.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.ygwy.activity.AddBankCardActivity;
import com.example.ygwy.activity.IdentityAuthenticationActivity;
import com.example.ygwy.activity.LoginActivity;
import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.ModifyCodeActivity;
import com.example.ygwy.activity.RegisterActivity;
import com.example.ygwy.activity.SetBankPassActivity;
import com.example.ygwy.activity.SettingActivity;
import com.example.ygwy.activity.XieYiActivity;
import com.example.ygwy.dialog.CommonDialog;
import com.example.ygwy.http.HttpInterface;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The account jobs: register, log in, reset the password, read the agreement, log out, a login the server drops. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * PHONE and PWD are an existing account: registering PHONE is refused, and logging in with
     * them stores user_id 1 and every setup flag as 1.
     */
    private static final String PHONE = "13800138000", PWD = "abc12345";
    /**
     * The toast for a password that fails the strength rule; checkInputs triggers it with an
     * all-digit or all-letter password.
     */
    private static final String WEAK = "密码必须是8-16位的数字、字符组合(不能是纯数字)";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set only by mine, so it stays null in tests that never build MainActivity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestApp.server();
    }

    @After
    public void tearDown() {
        // PersonalFragment stays on the static EventBus until destroyed.
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login.findViewById(R.id.text_register));
        RegisterActivity reg = open(RegisterActivity.class, next(login));
        // Opening the register screen requests the member types and the agreement, each once so
        // far.
        TestApp.logged("getVipType", 1);
        TestApp.logged("getAgreementData", 1);

        tap(reg.findViewById(R.id.et_type));
        // The member-type picker is a PopupWindow; the main looper is idled briefly before its row
        // texts are read.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("学生", "宝妈", "上班族", "自由职业"), TestApp.texts(pop.getContentView()));
        // Picking a row closes the popup and copies its label into et_type; tapping the field
        // again must reopen it.
        TestApp.tapRow(pop.getContentView().findViewById(R.id.rcv_type), "宝妈");
        assertFalse(pop.isShowing());
        assertEquals("宝妈", text(reg, R.id.et_type));
        tap(reg.findViewById(R.id.et_type));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        String phone = freshPhone();
        type(reg, R.id.register_phone, phone);
        TextView getCode = reg.findViewById(R.id.get_code);
        // A sent code starts a countdown: the button's text ends in s后重试 and it takes no taps
        // until, after 61 seconds of looper time, it reads 重新获取 again.
        assertEquals("验证码已发送", toast(() -> tap(getCode)));
        assertTrue(getCode.getText().toString().endsWith("s后重试"));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The server accepts only the code it sent to this phone, which smsCode supplies.
        type(reg, R.id.register_code, TestApp.smsCode(phone));
        type(reg, R.id.register_password, PWD);
        // Finish first shows the agreement dialog, with the agreement's HTML tags stripped;
        // confirming before ticking cv_agreement is refused.
        tap(reg.findViewById(R.id.btn_finish));
        String dialog = String.join("\n", TestApp.texts(reg));
        assertTrue(dialog, dialog.contains("用户协议及隐私政策") && dialog.contains("注册即表示您同意本协议"));
        assertFalse(dialog.contains("<p>"));
        assertEquals("请勾选用户协议", toast(() -> tap(reg.findViewById(R.id.tv_sure))));
        assertTrue(TestApp.texts(reg).contains("我已阅读并同意用户协议"));
        tap(reg.findViewById(R.id.cv_agreement));
        assertEquals("注册成功", toast(() -> tap(reg.findViewById(R.id.tv_sure))));
        // Registering stores the new user_id but does not set is_login.
        assertTrue(reg.isFinishing());
        assertFalse((String) SPUtils.get(app, "user_id", ""), ((String) SPUtils.get(app, "user_id", "")).isEmpty());
        assertEquals(false, SPUtils.get(app, "is_login", false));

        // A new account has no verified identity: login goes on to the identity screen.
        assertEquals("登录成功", logIn(login, phone, PWD));
        assertEquals("0", SPUtils.get(app, "is_identity", ""));
        started(login, IdentityAuthenticationActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksInputsAndTheServerRefuses() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        TestApp.logged("getAgreementData", 1);
        // 12345678, all digits, stands in as the weak password here.
        checkInputs(reg, R.id.register_phone, R.id.register_code, R.id.register_password, R.id.btn_finish, "12345678");

        type(reg, R.id.register_phone, PHONE);
        // PHONE is already registered, so no code is sent and no countdown starts.
        assertEquals("该手机号已注册", toast(() -> tap(reg.findViewById(R.id.get_code))));
        assertEquals("获取验证码", text(reg, R.id.get_code));

        String phone = freshPhone();
        type(reg, R.id.register_phone, phone);
        assertEquals("验证码已发送", toast(() -> tap(reg.findViewById(R.id.get_code))));
        // Types whichever of 000000 and 111111 differs from the code that was sent.
        type(reg, R.id.register_code, TestApp.smsCode(phone).equals("000000") ? "111111" : "000000");
        type(reg, R.id.register_password, PWD);
        tap(reg.findViewById(R.id.btn_finish));
        tap(reg.findViewById(R.id.cv_agreement));
        assertEquals("验证码错误", toast(() -> tap(reg.findViewById(R.id.tv_sure))));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void registerBeforeTheAgreementArrivedAsksForItAgain() {
        RegisterActivity[] opened = new RegisterActivity[1];
        // The screen opens while offline, so its first agreement request fails.
        TestApp.offline(() -> {
            opened[0] = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
            TestApp.logged("getAgreementData", 1);
        });
        RegisterActivity reg = opened[0];
        type(reg, R.id.register_phone, freshPhone());
        type(reg, R.id.register_code, "123456");
        type(reg, R.id.register_password, PWD);
        // Without an agreement, finish shows the failure and no dialog but requests the agreement
        // again; once that second request is answered, the next tap shows the dialog.
        assertEquals("网络连接失败", toast(() -> tap(reg.findViewById(R.id.btn_finish))));
        assertFalse(TestApp.texts(reg).contains("我已阅读并同意用户协议"));
        TestApp.logged("getAgreementData", 2);
        tap(reg.findViewById(R.id.btn_finish));
        assertTrue(TestApp.texts(reg).contains("我已阅读并同意用户协议"));
    }

    @Test
    public void loginWhereNeededStoresTheFlagsAndRefreshesMine() {
        MainActivity home = mine();
        // Logged out, the 我的 tab shows 点击登录 and the wallet entry opens the login page.
        TestApp.shows(home, "点击登录");
        tap(home.findViewById(R.id.personal_wallet));
        LoginActivity login = open(LoginActivity.class, next(home));
        assertEquals("登录成功", logIn(login, PHONE, PWD));
        // Opened without isExit, a login whose account has every setup step done just closes the
        // page and starts no screen.
        assertTrue(login.isFinishing());
        assertNull(next(login));
        assertEquals(true, SPUtils.get(app, "is_login", false));
        // Each flag from the login answer is stored as a string.
        for (String[] kv : new String[][]{{"user_id", "1"}, {"is_identity", "1"}, {"is_bank", "1"}, {"is_password", "1"}}) {
            assertEquals(kv[0], kv[1], SPUtils.get(app, kv[0], ""));
        }
        // The tab now shows the account's data instead of 点击登录.
        TestApp.shows(home, "小灵");
    }

    @Test
    public void loginChecksInputsAndShowsTheServersRefusal() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // An empty phone fails two checks: logIn returns the format toast, while 手机号不能为空 was shown
        // too.
        assertEquals("手机号格式不正确", logIn(login, "", PWD));
        assertTrue(ShadowToast.showedToast("手机号不能为空"));
        assertEquals("手机号格式不正确", logIn(login, "1380013800", PWD));
        assertEquals("密码不能为空", logIn(login, PHONE, ""));
        assertEquals("该手机号未注册", logIn(login, freshPhone(), PWD));
        assertEquals("密码错误", logIn(login, PHONE, "abc12346"));
        // No refusal closes the page, starts a screen or stores a login.
        assertFalse(login.isFinishing());
        assertNull(next(login));
        assertEquals(false, SPUtils.get(app, "is_login", false));
    }

    @Test
    public void loginGoesOnToTheFirstStepLeft() throws Exception {
        String phone = freshPhone();
        String uid = TestApp.register(phone);
        HttpInterface http = HttpRequest.getHttpInstance();
        // The identity is saved straight through HttpInterface, so the login routes to the first
        // step still open, the bank card.
        TestApp.call(http.doSaveIdentityData("李四", "110101199202021234", "北京市", "upload/a.jpg", "upload/b.jpg", uid, uid));
        assertEquals(AddBankCardActivity.class.getName(), loginRoute(phone, null));
        // A step not yet done is stored as 0.
        assertEquals("0", SPUtils.get(app, "is_bank", ""));
        TestApp.call(http.doAddBankCard("李四", "工商银行", "6222020202020202", uid, uid));
        assertEquals(SetBankPassActivity.class.getName(), loginRoute(phone, null));
        assertEquals("0", SPUtils.get(app, "is_password", ""));
        TestApp.call(http.setCashPassword(uid, "123456", "123456", uid));
        // Only with all three steps done and isExit 1 does the login go on to MainActivity.
        assertEquals(MainActivity.class.getName(), loginRoute(phone, "1"));
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        String phone = freshPhone();
        TestApp.register(phone);
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login.findViewById(R.id.forget_password));
        ModifyCodeActivity modify = open(ModifyCodeActivity.class, next(login));
        type(modify, R.id.modify_phone, phone);
        assertEquals("验证码已发送", toast(() -> tap(modify.findViewById(R.id.get_code))));
        assertTrue(text(modify, R.id.get_code).endsWith("s后重试"));
        type(modify, R.id.modify_code, TestApp.smsCode(phone));
        type(modify, R.id.modify_password, "xyz98765");
        assertEquals("密码修改成功", toast(() -> tap(modify.findViewById(R.id.btn_confirm))));
        assertTrue(modify.isFinishing());

        // After the reset the old password is refused and the new one logs in.
        assertEquals("密码错误", logIn(login, phone, PWD));
        assertEquals("登录成功", logIn(login, phone, "xyz98765"));
    }

    @Test
    public void forgottenPasswordChecksInputsAndRefusesAStaleCode() throws Exception {
        ModifyCodeActivity modify = open(ModifyCodeActivity.class, new Intent(app, ModifyCodeActivity.class));
        // abcdefgh, all letters, is the weak password here.
        checkInputs(modify, R.id.modify_phone, R.id.modify_code, R.id.modify_password, R.id.btn_confirm, "abcdefgh");
        type(modify, R.id.modify_phone, freshPhone());
        // Resetting needs a registered phone, the reverse of registering.
        assertEquals("该手机号未注册", toast(() -> tap(modify.findViewById(R.id.get_code))));
        assertEquals("获取验证码", text(modify, R.id.get_code));

        String phone = freshPhone();
        TestApp.register(phone);
        type(modify, R.id.modify_phone, phone);
        assertEquals("验证码已发送", toast(() -> tap(modify.findViewById(R.id.get_code))));
        // Once a newer code has been sent after the 61-second wait, the earlier code is refused
        // and only the latest one resets the password.
        String stale = TestApp.smsCode(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("验证码已发送", toast(() -> tap(modify.findViewById(R.id.get_code))));
        type(modify, R.id.modify_password, "xyz98765");
        type(modify, R.id.modify_code, stale);
        assertEquals("验证码错误", toast(() -> tap(modify.findViewById(R.id.btn_confirm))));
        assertFalse(modify.isFinishing());
        type(modify, R.id.modify_code, TestApp.smsCode(phone));
        assertEquals("密码修改成功", toast(() -> tap(modify.findViewById(R.id.btn_confirm))));
    }

    @Test
    public void settingsOpenTheAgreement() {
        TestApp.login("1", "1", "1", "1");
        SettingActivity setting = settings(mine());
        tap(setting.findViewById(R.id.rel_xieyi));
        XieYiActivity agreement = open(XieYiActivity.class, next(setting));
        TestApp.shows(agreement, "注册即表示您同意本协议");
        String shown = text(agreement, R.id.tv_xieyi_msg);
        // The agreement is shown as plain text that starts with its title and keeps no HTML tags.
        assertTrue(shown, shown.startsWith("用户协议及隐私政策") && !shown.contains("<"));
        assertEquals("用户协议及隐私政策", agreement.baseTitle.getText().toString());
    }

    @Test
    public void logoutClearsTheLoginClosesScreensAndOpensLogin() {
        TestApp.login("1", "1", "1", "1");
        MainActivity home = mine();
        SettingActivity setting = settings(home);
        tap(setting.findViewById(R.id.exitAccount));
        // The confirm is a CommonDialog, whose buttons do not close it by themselves; the 取消
        // handler dismisses it and keeps the login.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains("是否退出登录"));
        tap(dialog.findViewById(R.id.common_negative));
        assertFalse(dialog.isShowing());
        assertEquals(true, SPUtils.get(app, "is_login", false));

        tap(setting.findViewById(R.id.exitAccount));
        // Confirming clears the preferences, finishes both the home screen and settings, and
        // starts the login page with isExit 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_positive));
        assertEquals(false, SPUtils.get(app, "is_login", false));
        assertEquals("", SPUtils.get(app, "user_id", ""));
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
        Intent intent = next(setting);
        assertEquals("1", intent.getStringExtra("isExit"));
        LoginActivity login = open(LoginActivity.class, intent);
        // With isExit 1 and every step done, the next login goes on to MainActivity.
        assertEquals("登录成功", logIn(login, PHONE, PWD));
        started(login, MainActivity.class);
    }

    @Test
    public void anAnswerThatTheLoginIsGoneLogsOut() {
        TestApp.login("1", "1", "1", "1");
        // 9999 is a user_id the server no longer accepts, so the settings screen's request is
        // answered as an expired login and the app logs out.
        SPUtils.put(app, "user_id", "9999");
        SettingActivity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        // The logout follows an asynchronous answer, so the test waits for the screen to finish.
        TestApp.until(setting::isFinishing);
        assertEquals(false, SPUtils.get(app, "is_login", false));
        assertEquals("", SPUtils.get(app, "user_id", ""));
        assertEquals("1", started(setting, LoginActivity.class).getStringExtra("isExit"));
    }

    /** Logs in on a login screen opened with the isExit extra and returns the screen it goes on to. */
    private String loginRoute(String phone, String isExit) {
        // A null isExit is read back as null, the same as a plain intent without the extra.
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("isExit", isExit));
        assertEquals("登录成功", logIn(login, phone, PWD));
        assertTrue(login.isFinishing());
        // The class of the intent the login page started is the screen it goes on to.
        return next(login).getComponent().getClassName();
    }

    /** The checks RegisterActivity and ModifyCodeActivity make before asking for a code and before sending. */
    private static void checkInputs(Activity activity, int phone, int code, int pwd, int send, String weak) {
        // The phone is checked before a code is asked for: empty first, then a ten-digit number.
        type(activity, phone, "");
        assertEquals("请输入手机号", toast(() -> tap(activity.findViewById(R.id.get_code))));
        type(activity, phone, "1380013800");
        assertEquals("请输入正确的手机号", toast(() -> tap(activity.findViewById(R.id.get_code))));
        // Each row is phone, code, password and the toast expected on send; the phone is checked
        // first, then the code, then the password and its strength.
        String[][] cases = {{"", "", "", "手机号不能为空"}, {"1380013800", "", "", "请输入正确的手机号码"},
                {PHONE, "", "", "验证码不能为空"}, {PHONE, "123456", "", "密码不能为空"}, {PHONE, "123456", weak, WEAK}};
        for (String[] c : cases) {
            type(activity, phone, c[0]);
            type(activity, code, c[1]);
            type(activity, pwd, c[2]);
            assertEquals(c[3], toast(() -> tap(activity.findViewById(send))));
        }
        // None of these inputs opens the agreement, starts a countdown or closes the screen.
        assertFalse(TestApp.texts(activity).contains("我已阅读并同意用户协议"));
        assertEquals("获取验证码", text(activity, R.id.get_code));
        assertFalse(activity.isFinishing());
    }

    /** MainActivity on its 我的 tab. */
    private MainActivity mine() {
        // The controller goes into main so tearDown can destroy it; index 3 selects the tab.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.tab(main.get(), 3);
        return main.get();
    }

    private SettingActivity settings(MainActivity home) {
        // On the 我的 tab, personal_rel opens the settings.
        tap(home.findViewById(R.id.personal_rel));
        return open(SettingActivity.class, next(home));
    }
}
