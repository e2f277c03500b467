/*
 * Robolectric tests that drive the wallet screens of the app (balance, bank card, pay password,
 * withdrawal, withdrawal records and income) against the server that TestApp.server() prepares
 * before each test. Each test first logs in, either as a seeded account or as a freshly registered
 * one, and then opens activities from intents. It taps views by their text or id and checks the
 * shown text, toasts, SPUtils values and the activity started next. State is shared across steps
 * through the app context's SPUtils keys, the latest dialog tracked by ShadowDialog and the logged
 * request counts that TestApp.logged checks.
 */
package com.example.ygwy;

import static com.example.ygwy.TestApp.drag;
import static com.example.ygwy.TestApp.next;
import static com.example.ygwy.TestApp.open;
import static com.example.ygwy.TestApp.started;
import static com.example.ygwy.TestApp.text;
import static com.example.ygwy.TestApp.toast;
import static com.example.ygwy.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ygwy.activity.AddBankCardActivity;
import com.example.ygwy.activity.ApplyCashActivity;
import com.example.ygwy.activity.CashCenterActivity;
import com.example.ygwy.activity.IncomeDetailActivity;
import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.ModifyBankPassActivity;
import com.example.ygwy.activity.SetBankPassActivity;
import com.example.ygwy.activity.WalletActivity;
import com.example.ygwy.http.HttpInterface;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The wallet: balance, bank card, pay password, withdrawal, withdrawal records and income. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The application context, used both to build intents and to read and write SPUtils keys that
     * the screens consult.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each test starts from the state TestApp.server() sets up.
     */
    @Before
    public void setUp() {
        TestApp.server();
    }

    /** The seeded account logged in, with the name the identity screen stores. */
    private void seeded() {
        TestApp.login("1", "1", "1", "1");
        // The add-card screen shows this name as the holder; without it, tapping 完成 is refused
        // with a prompt to do identity verification.
        SPUtils.put(app, "user_name", "张三");
    }

    /** A fresh account logged in as verified (name 李四) without card or pay password; returns its id. */
    private String newUser() throws Exception {
        // A new phone number gives an account with no withdrawals, no income, no card and no pay
        // password, which the first checks of the next test rely on.
        String uid = TestApp.register(TestApp.freshPhone());
        // Until a pay password is set, is_password reads back as 0 afterwards, matching the last
        // argument here.
        TestApp.login(uid, "1", "0", "0");
        SPUtils.put(app, "user_name", "李四");
        return uid;
    }

    private Activity wallet() {
        // A new WalletActivity on every call, so a test can reopen it to see state changed by
        // earlier steps.
        return open(WalletActivity.class, new Intent(app, WalletActivity.class));
    }

    /** Taps the keys of the pay-password dialog that was shown last. */
    private static void pay(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here with a clear assertion if no pay dialog is open, rather than inside find.
        assertTrue(dialog.isShowing());
        for (char digit : digits.toCharArray()) {
            // Each key is found by its digit text inside the dialog's own view tree, not the
            // activity's.
            TestApp.find(dialog.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        // Lets the work started by the last key finish before the caller reads the toast.
        TestApp.idle();
    }

    /** Taps 申请提现 on the withdrawal screen (its title shows the same text). */
    private static void apply(Activity apply) {
        TestApp.tap(apply.findViewById(R.id.btn_apply_crash));
    }

    private static void setPass(Activity set, String pass, String confirm) {
        type(set, R.id.et_pass, pass);
        type(set, R.id.et_confirm_pass, confirm);
        // Callers wrap this in toast(...) to capture the message the tap raises.
        TestApp.click(set, "完成");
    }

    @Test
    public void walletShowsBalanceCardAndRecordsAndOpensIncome() {
        seeded();
        Activity wallet = wallet();
        TestApp.shows(wallet, "6222 **** **** 3445");
        TestApp.shows(wallet, "中国工商银行");
        // Parsing as BigDecimal fails the test if the balance text is not a number; the seeded
        // account has a positive balance.
        assertTrue(new BigDecimal(text(wallet, R.id.wallet_price)).signum() > 0);
        // With a card on file, the wallet offers no add-card entry.
        assertNull(TestApp.find(wallet.getWindow().getDecorView(), "添加银行卡"));
        TestApp.shows(wallet, "已到账");
        TestApp.shows(wallet, "100.00");
        // Whichever of its two answers comes first, the wallet takes both without an error.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainFragment")) {
            assertFalse(item.msg, item.msg.startsWith("onError"));
        }

        TestApp.click(wallet, "收入明细");
        // next(wallet) gives the intent the wallet started, which open turns into the income
        // screen.
        Activity income = open(IncomeDetailActivity.class, next(wallet));
        TestApp.shows(income, "快递分拣员");
        TestApp.shows(income, "240.00");
        Activity cash = open(CashCenterActivity.class, new Intent(app, CashCenterActivity.class));
        TestApp.shows(cash, "已到账");

        TestApp.click(wallet, "申请提现");
        started(wallet, ApplyCashActivity.class);
    }

    @Test
    public void newUserSeesNoRowsAddsACardAndSetsAPayPassword() throws Exception {
        newUser();
        TestApp.shows(open(CashCenterActivity.class, new Intent(app, CashCenterActivity.class)), "暂无相关数据");
        TestApp.shows(open(IncomeDetailActivity.class, new Intent(app, IncomeDetailActivity.class)), "暂无相关数据");

        Activity wallet = wallet();
        assertEquals("请添加银行卡", toast(() -> TestApp.click(wallet, "申请提现")));
        // Refused without a card, so no activity is started.
        assertNull(next(wallet));

        TestApp.click(wallet, "添加银行卡");
        Activity add = open(AddBankCardActivity.class, next(wallet));
        assertEquals("李四", text(add, R.id.card_user));
        type(add, R.id.card_name, "招商银行");
        type(add, R.id.card_number, "6225880011223344");
        // The add-card screen has requested the agreement once on opening; tapping 完成 below shows
        // it without a further request.
        TestApp.logged("getAgreementData", 1);
        TestApp.click(add, "完成");
        TestApp.find(add, "我已阅读并同意银行卡协议");
        add.findViewById(R.id.cv_agreement).performClick();
        assertEquals("银行卡添加成功", toast(() -> TestApp.click(add, "确定")));
        // A card added successfully sets is_bank to 1 and leads on to setting a pay password.
        assertEquals("1", SPUtils.get(app, "is_bank", ""));

        Activity set = open(SetBankPassActivity.class, next(add));
        // Checks run in order: length must be six digits, then both entries must match; a failure
        // keeps the screen open and leaves is_password at 0.
        assertEquals("密码必须是6位数字", toast(() -> setPass(set, "12345", "12345")));
        assertEquals("两次输入的密码不一致", toast(() -> setPass(set, "123456", "654321")));
        assertFalse(set.isFinishing());
        assertEquals("0", SPUtils.get(app, "is_password", ""));
        assertEquals("支付密码设置成功", toast(() -> setPass(set, "135790", "135790")));
        assertEquals("1", SPUtils.get(app, "is_password", ""));
        started(set, MainActivity.class);

        Activity again = wallet();
        // The card number is shown masked to its first and last four digits: 6225880011223344
        // becomes 6225 **** **** 3344.
        TestApp.shows(again, "6225 **** **** 3344");
        TestApp.shows(again, "招商银行");
    }

    @Test
    public void addBankCardChecksHolderFieldsAndAgreement() {
        TestApp.login("1", "1", "1", "1");
        Activity noName = open(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        TestApp.click(noName, "完成");
        // Fields are checked in order: holder name, then card name, then card number, and only
        // then is the agreement step shown.
        assertEquals("持卡人姓名不能为空，请前往身份认证", ShadowToast.getTextOfLatestToast());

        SPUtils.put(app, "user_name", "张三");
        Activity add = open(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        TestApp.click(add, "完成");
        assertEquals("银行卡名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.card_name, "建设银行");
        TestApp.click(add, "完成");
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.card_number, "6217000011112222");
        // Two add-card screens were opened in this test, and each requested the agreement once, so
        // the count is 2.
        TestApp.logged("getAgreementData", 2);
        TestApp.click(add, "完成");
        TestApp.click(add, "确定");
        // Confirming without ticking the agreement box is refused and nothing is started.
        assertEquals("请勾选银行卡协议", ShadowToast.getTextOfLatestToast());
        TestApp.find(add, "我已阅读并同意银行卡协议");
        assertNull(next(add));
    }

    @Test
    public void cardAndAgreementMissedOfflineAreAskedForAgainAndAnAmountThatIsNoNumberIsTurnedDown() {
        seeded();
        // An array, because the lambda can only capture effectively final locals; the screens
        // opened offline are used after it.
        Activity[] opened = new Activity[2];
        TestApp.offline(() -> {
            opened[0] = open(ApplyCashActivity.class, new Intent(app, ApplyCashActivity.class));
            // The bank-card request was made once and failed, so this screen opens without a card.
            TestApp.logged("getBankInfo", 1);
            opened[1] = open(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
            TestApp.logged("getAgreementData", 1);
        });
        Activity apply = opened[0];
        // The tap reports the earlier failure and asks for the card again, after which the card's
        // last four digits appear.
        assertEquals("网络连接失败", toast(() -> TestApp.click(apply, "全部提现")));
        TestApp.shows(apply, "(3445)");
        type(apply, R.id.editCash, ".");
        // A lone dot is not an amount, so it is refused before any pay dialog opens.
        assertEquals("请输入正确的提现金额", toast(() -> apply(apply)));
        assertNull(ShadowDialog.getLatestDialog());

        Activity add = opened[1];
        type(add, R.id.card_name, "建设银行");
        type(add, R.id.card_number, "6217000011112222");
        // The first 完成 reports the failed agreement request and asks again (count 2); only the
        // second tap shows the agreement.
        assertEquals("网络连接失败", toast(() -> TestApp.click(add, "完成")));
        assertFalse(TestApp.texts(add).contains("我已阅读并同意银行卡协议"));
        TestApp.logged("getAgreementData", 2);
        TestApp.click(add, "完成");
        TestApp.find(add, "我已阅读并同意银行卡协议");
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void recordsAndIncomeLoadPageByPage() {
        // The second seeded account has 11 withdrawals and 11 incomes, newest first.
        TestApp.login("2", "1", "1", "1");
        // The first page holds 10 of the account's 11 withdrawals.
        Activity cash = open(CashCenterActivity.class, new Intent(app, CashCenterActivity.class));
        RecyclerView cashRows = cash.findViewById(R.id.cashRecycleView);
        TestApp.shows(cash, "2024-04-30 09:30");
        assertEquals(10, cashRows.getAdapter().getItemCount());
        // An upward drag on the refresh layout loads the next page; until waits for the eleventh
        // row to arrive.
        drag(cash.findViewById(R.id.refresh), 400, 10);
        TestApp.until(() -> cashRows.getAdapter().getItemCount() == 11);
        TestApp.shows(cash, "2024-04-20 09:30");
        // A further drag finds nothing more: the screen says so and the count stays at 11.
        drag(cash.findViewById(R.id.refresh), 400, 10);
        TestApp.shows(cash, "没有更多数据");
        assertEquals(11, cashRows.getAdapter().getItemCount());

        Activity income = open(IncomeDetailActivity.class, new Intent(app, IncomeDetailActivity.class));
        RecyclerView incomeRows = income.findViewById(R.id.incomeRecycleView);
        // Income pages the same way: 10 rows first, then the eleventh after one drag.
        TestApp.shows(income, "收入10");
        assertEquals(10, incomeRows.getAdapter().getItemCount());
        drag(income.findViewById(R.id.refresh), 400, 10);
        TestApp.shows(income, "收入11");
        assertEquals(11, incomeRows.getAdapter().getItemCount());
    }

    @Test
    public void modifyPayPasswordFromTheWithdrawalDialog() throws Exception {
        String uid = newUser();
        HttpInterface http = HttpRequest.getHttpInstance();
        // Card and pay password are set straight through the HTTP interface, and the following
        // login reports both as present.
        TestApp.call(http.doAddBankCard("李四", "招商银行", "6225880011223344", uid, uid));
        TestApp.call(http.setCashPassword(uid, "135790", "135790", uid));
        TestApp.login(uid, "1", "1", "1");

        Activity wallet = wallet();
        TestApp.shows(wallet, "招商银行");
        TestApp.click(wallet, "申请提现");
        Activity apply = open(ApplyCashActivity.class, next(wallet));
        TestApp.shows(apply, "(3344)");
        TestApp.click(apply, "全部提现");
        // The pay dialog opened by 全部提现 links to the modify-password screen.
        TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改提现密码").performClick();
        Activity modify = open(ModifyBankPassActivity.class, next(apply));

        type(modify, R.id.et_old_pass, "111111");
        type(modify, R.id.et_new_pass, "246802");
        type(modify, R.id.et_confirm_pass, "246802");
        // Checks run in order: old password first, then the match of the two new entries; each
        // failure keeps the screen open.
        assertEquals("原支付密码错误", toast(() -> TestApp.click(modify, "完成")));
        type(modify, R.id.et_old_pass, "135790");
        type(modify, R.id.et_confirm_pass, "246800");
        assertEquals("两次输入的密码不一致", toast(() -> TestApp.click(modify, "完成")));
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_confirm_pass, "246802");
        assertEquals("支付密码修改成功", toast(() -> TestApp.click(modify, "完成")));
        // Only a successful change closes the screen.
        assertTrue(modify.isFinishing());

        // The balance is 0.00: the old password is refused; the new one passes, then the amount is refused.
        TestApp.click(wallet, "申请提现");
        Activity again = open(ApplyCashActivity.class, next(wallet));
        // The balance is followed by a comma in the prompt text.
        TestApp.shows(again, "0.00,");
        TestApp.click(again, "全部提现");
        assertEquals("支付密码错误", toast(() -> pay("135790")));
        TestApp.click(again, "全部提现");
        assertEquals("提现金额必须大于0", toast(() -> pay("246802")));
        assertFalse(again.isFinishing());
    }

    @Test
    public void withdrawChecksTheAmountTakesFromTheBalanceAndRecords() {
        seeded();
        Activity wallet = wallet();
        TestApp.shows(wallet, "中国工商银行");
        // The balance as the wallet shows it; later steps derive amounts from it, so the test does
        // not depend on a fixed number.
        BigDecimal balance = new BigDecimal(text(wallet, R.id.wallet_price));
        TestApp.click(wallet, "申请提现");
        Intent applyIntent = next(wallet);
        Activity apply = open(ApplyCashActivity.class, applyIntent);
        // The same intent opened twice gives a second screen that keeps the balance from before
        // the withdrawal.
        Activity stale = open(ApplyCashActivity.class, applyIntent);
        TestApp.shows(apply, balance + ",");
        TestApp.shows(stale, balance + ",");
        TestApp.shows(apply, "(3445)");

        // One cent over the balance, e.g. 100.00 becomes 100.01, is refused before any pay dialog
        // opens.
        type(apply, R.id.editCash, balance.add(new BigDecimal("0.01")).toString());
        assertEquals("体现金额不能大于钱包余额", toast(() -> apply(apply)));
        assertNull(ShadowDialog.getLatestDialog());

        TestApp.click(apply, "全部提现");
        // 全部提现 puts the full balance into the field and opens the pay dialog, which is closed here
        // so a smaller amount can be typed.
        assertEquals(balance.toString(), ((EditText) apply.findViewById(R.id.editCash)).getText().toString());
        TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
        type(apply, R.id.editCash, "0.01");
        apply(apply);
        // The seeded account's pay password accepts the withdrawal, and the screen closes.
        assertEquals("提现申请已提交", toast(() -> pay("123456")));
        assertTrue(apply.isFinishing());

        Activity after = wallet();
        // The new withdrawal is listed as under review.
        TestApp.shows(after, "审核中");
        // Compared as text, so the scale must match: 100.00 minus 0.01 must show as 99.99.
        TestApp.until(() -> balance.subtract(new BigDecimal("0.01")).toString().equals(text(after, R.id.wallet_price)));

        // The second screen still shows the old balance: the server refuses it as over the balance.
        TestApp.click(stale, "全部提现");
        // The stale screen still asks for the full old balance, which is now 0.01 over the real
        // one.
        assertEquals("提现金额不能大于钱包余额", toast(() -> pay("123456")));
        assertFalse(stale.isFinishing());
    }
}
