package com.example.ygwy;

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
import android.widget.EditText;
import android.widget.TextView;

import com.example.ygwy.activity.AddBankCardActivity;
import com.example.ygwy.activity.ApplyCashActivity;
import com.example.ygwy.activity.CashCenterActivity;
import com.example.ygwy.activity.IncomeDetailActivity;
import com.example.ygwy.activity.MainActivity;
import com.example.ygwy.activity.ModifyBankPassActivity;
import com.example.ygwy.activity.SetBankPassActivity;
import com.example.ygwy.activity.WalletActivity;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.ThreadLocalRandom;

/** The wallet: balance, bank card, pay password, withdrawal, withdrawal records and income. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** The preferences the login writes (the identity screen writes user_name). */
    private void login(String uid, String bank, String password, String name) {
        SPUtils.put(app, "is_login", true);
        SPUtils.put(app, "user_id", uid);
        SPUtils.put(app, "is_identity", "1");
        SPUtils.put(app, "is_bank", bank);
        SPUtils.put(app, "is_password", password);
        if (name != null) SPUtils.put(app, "user_name", name);
    }

    /** Registers a fresh phone through the server with the code it prints; logs it in without card or pay password. */
    private void newUser() throws Exception {
        String phone = "13" + String.format("%09d", ThreadLocalRandom.current().nextInt(1000000000));
        HttpRequest.getHttpInstance().doGetVerCode(phone, "1", "").toBlocking().first().string();
        String reg = HttpRequest.getHttpInstance()
                .doRegister(phone, TestApp.smsCode(phone), "abc12345", 0, "").toBlocking().first().string();
        login(new JSONObject(reg).getString("data"), "0", "0", "李四");
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void toast(String text) {
        TestApp.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Activity wallet() throws Exception {
        return open(new Intent(app, WalletActivity.class));
    }

    /** Taps the keys of the pay-password dialog that was shown last. */
    private static void pay(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (char digit : digits.toCharArray()) {
            TestApp.find(dialog.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Wallet → 添加银行卡 → the card form, filled and agreed to; returns the screen started next. */
    private Intent addCard(Activity wallet) throws Exception {
        TestApp.click(wallet, "添加银行卡");
        Activity add = open(next(wallet, AddBankCardActivity.class));
        assertEquals("李四", ((TextView) add.findViewById(R.id.card_user)).getText().toString());
        type(add, R.id.card_name, "招商银行");
        type(add, R.id.card_number, "6225880011223344");
        agreement(1);
        TestApp.click(add, "完成");
        TestApp.find(add, "我已阅读并同意银行卡协议");
        add.findViewById(R.id.cv_agreement).performClick();
        TestApp.click(add, "确定");
        toast("银行卡添加成功");
        assertEquals("1", SPUtils.get(app, "is_bank", ""));
        return next(add, SetBankPassActivity.class);
    }

    /** Taps 申请提现 on the withdrawal screen (its title shows the same text). */
    private static void apply(Activity apply) {
        apply.findViewById(R.id.btn_apply_crash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the card screen has the agreement its dialog shows (the n-th answer in this test). */
    private static void agreement(int n) {
        TestApp.until(() -> ShadowLog.getLogsForTag("getAgreementData").size() >= n);
    }

    private static void setPass(Activity set, String pass, String confirm) {
        type(set, R.id.et_pass, pass);
        type(set, R.id.et_confirm_pass, confirm);
        TestApp.click(set, "完成");
    }

    @Test
    public void walletShowsBalanceCardAndRecordsAndOpensIncome() throws Exception {
        login("1", "1", "1", "张三");
        Activity wallet = wallet();
        TestApp.shows(wallet, "6222 **** **** 3445");
        TestApp.shows(wallet, "中国工商银行");
        String balance = ((TextView) wallet.findViewById(R.id.wallet_price)).getText().toString();
        assertTrue(new BigDecimal(balance).signum() > 0);
        assertNull(TestApp.find(wallet.getWindow().getDecorView(), "添加银行卡"));
        TestApp.shows(wallet, "已到账");
        TestApp.shows(wallet, "100.00");

        TestApp.click(wallet, "收入明细");
        Activity income = open(next(wallet, IncomeDetailActivity.class));
        TestApp.shows(income, "快递分拣员");
        TestApp.shows(income, "240.00");
        Activity cash = open(new Intent(app, CashCenterActivity.class));
        TestApp.shows(cash, "已到账");

        TestApp.click(wallet, "申请提现");
        next(wallet, ApplyCashActivity.class);
    }

    @Test
    public void newUserSeesNoRowsIsAskedForACardAndAddsOne() throws Exception {
        newUser();
        Activity cash = open(new Intent(app, CashCenterActivity.class));
        TestApp.shows(cash, "暂无相关数据");
        Activity income = open(new Intent(app, IncomeDetailActivity.class));
        TestApp.shows(income, "暂无相关数据");

        Activity wallet = wallet();
        TestApp.click(wallet, "申请提现");
        toast("请添加银行卡");
        assertNull(shadowOf(wallet).getNextStartedActivity());

        addCard(wallet);
        Activity again = wallet();
        TestApp.shows(again, "6225 **** **** 3344");
        TestApp.shows(again, "招商银行");
    }

    @Test
    public void addBankCardChecksHolderFieldsAndAgreement() throws Exception {
        login("1", "1", "1", null);
        Activity add = open(new Intent(app, AddBankCardActivity.class));
        TestApp.click(add, "完成");
        assertEquals("持卡人姓名不能为空，请前往身份认证", ShadowToast.getTextOfLatestToast());

        SPUtils.put(app, "user_name", "张三");
        add = open(new Intent(app, AddBankCardActivity.class));
        TestApp.click(add, "完成");
        assertEquals("银行卡名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.card_name, "建设银行");
        TestApp.click(add, "完成");
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.card_number, "6217000011112222");
        agreement(2);
        TestApp.click(add, "完成");
        TestApp.click(add, "确定");
        assertEquals("请勾选银行卡协议", ShadowToast.getTextOfLatestToast());
        TestApp.find(add, "我已阅读并同意银行卡协议");
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void setPayPasswordNeedsSixDigitsTwiceTheSame() throws Exception {
        newUser();
        Activity set = open(addCard(wallet()));
        setPass(set, "12345", "12345");
        assertEquals("密码必须是6位数字", ShadowToast.getTextOfLatestToast());
        setPass(set, "123456", "654321");
        toast("两次输入的密码不一致");
        assertFalse(set.isFinishing());
        assertEquals("0", SPUtils.get(app, "is_password", ""));

        setPass(set, "135790", "135790");
        toast("支付密码设置成功");
        assertEquals("1", SPUtils.get(app, "is_password", ""));
        next(set, MainActivity.class);
    }

    @Test
    public void modifyPayPasswordFromTheWithdrawalDialog() throws Exception {
        newUser();
        Activity set = open(addCard(wallet()));
        setPass(set, "135790", "135790");
        toast("支付密码设置成功");

        Activity wallet = wallet();
        TestApp.shows(wallet, "招商银行");
        TestApp.click(wallet, "申请提现");
        Activity apply = open(next(wallet, ApplyCashActivity.class));
        TestApp.shows(apply, "(3344)");
        TestApp.click(apply, "全部提现");
        TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改提现密码").performClick();
        Activity modify = open(next(apply, ModifyBankPassActivity.class));

        type(modify, R.id.et_old_pass, "111111");
        type(modify, R.id.et_new_pass, "246802");
        type(modify, R.id.et_confirm_pass, "246802");
        TestApp.click(modify, "完成");
        toast("原支付密码错误");
        type(modify, R.id.et_old_pass, "135790");
        type(modify, R.id.et_confirm_pass, "246800");
        TestApp.click(modify, "完成");
        toast("两次输入的密码不一致");
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_confirm_pass, "246802");
        TestApp.click(modify, "完成");
        toast("支付密码修改成功");
        assertTrue(modify.isFinishing());

        // The balance is 0.00: the old password is refused; the new one passes, then the amount is refused.
        TestApp.click(wallet, "申请提现");
        apply = open(next(wallet, ApplyCashActivity.class));
        TestApp.shows(apply, "0.00,");
        TestApp.click(apply, "全部提现");
        pay("135790");
        toast("支付密码错误");
        TestApp.click(apply, "全部提现");
        pay("246802");
        toast("提现金额必须大于0");
        assertFalse(apply.isFinishing());
    }

    @Test
    public void withdrawTakesFromTheBalanceAndRecords() throws Exception {
        login("1", "1", "1", "张三");
        Activity wallet = wallet();
        TestApp.shows(wallet, "中国工商银行");
        BigDecimal balance = new BigDecimal(((TextView) wallet.findViewById(R.id.wallet_price)).getText().toString());
        TestApp.click(wallet, "申请提现");
        Intent applyIntent = next(wallet, ApplyCashActivity.class);
        Activity apply = open(applyIntent);
        Activity stale = open(applyIntent);
        TestApp.shows(apply, balance + ",");
        TestApp.shows(stale, balance + ",");
        TestApp.shows(apply, "(3445)");

        TestApp.click(apply, "全部提现");
        assertEquals(balance.toString(), ((EditText) apply.findViewById(R.id.editCash)).getText().toString());
        TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
        type(apply, R.id.editCash, "0.01");
        apply(apply);
        pay("123456");
        toast("提现申请已提交");
        assertTrue(apply.isFinishing());

        Activity after = wallet();
        TestApp.shows(after, "审核中");
        TestApp.until(() -> balance.subtract(new BigDecimal("0.01")).toString()
                .equals(((TextView) after.findViewById(R.id.wallet_price)).getText().toString()));

        // The second screen still shows the old balance: the server refuses it as over the balance.
        TestApp.click(stale, "全部提现");
        pay("123456");
        toast("提现金额不能大于钱包余额");
        assertFalse(stale.isFinishing());
    }

    @Test
    public void withdrawRefusesAmountOverBalanceAndWrongPayPassword() throws Exception {
        login("1", "1", "1", "张三");
        Activity apply = open(new Intent(app, ApplyCashActivity.class));
        TestApp.shows(apply, "(3445)");
        String shown = ((TextView) apply.findViewById(R.id.walletPrice)).getText().toString();
        BigDecimal balance = new BigDecimal(shown.substring(0, shown.length() - 1));

        type(apply, R.id.editCash, balance.add(new BigDecimal("0.01")).toString());
        apply(apply);
        assertEquals("体现金额不能大于钱包余额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(apply, R.id.editCash, "0.01");
        apply(apply);
        pay("000000");
        toast("支付密码错误");
        assertFalse(apply.isFinishing());
        Activity wallet = wallet();
        TestApp.shows(wallet, "中国工商银行");
        assertEquals(balance.toString(), ((TextView) wallet.findViewById(R.id.wallet_price)).getText().toString());
    }
}
