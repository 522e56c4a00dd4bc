/*
 * Drives the account screens under Robolectric and checks that each local validation shows its own
 * toast and goes no further. It fills fields with the shared helpers from AccountJobsTest and taps
 * buttons. "No further" means no screen is started, no user is stored and no password is changed.
 * Each test builds its activities fresh, and setUp starts the server so that input which passes
 * the local checks reaches it. Several tests fix one field at a time on the same screen, so they
 * depend on the order in which the activity runs its checks, because only the latest toast is
 * compared.
 */
package com.seltano.dxxr;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.seltano.dxxr.activity.CodeLoginActivity;
import com.seltano.dxxr.activity.EnterInvitActivity;
import com.seltano.dxxr.activity.FeedbackActivity;
import com.seltano.dxxr.activity.ForgetPasswordActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.PerfectActivity;
import com.seltano.dxxr.activity.RealNameConfirmActivity;
import com.seltano.dxxr.activity.RegisterActivity;
import com.seltano.dxxr.activity.ThreeCheckPhoneActivity;
import com.seltano.dxxr.activity.UserInfoActivity;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.seltano.dxxr.AccountJobsTest.awaitStarted;
import static com.seltano.dxxr.AccountJobsTest.awaitToast;
import static com.seltano.dxxr.AccountJobsTest.db;
import static com.seltano.dxxr.AccountJobsTest.newUser;
import static com.seltano.dxxr.AccountJobsTest.signIn;
import static com.seltano.dxxr.AccountJobsTest.text;
import static com.seltano.dxxr.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The checks the account jobs rest on: each shows its message and stops. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * The agreement prompt that several screens show while the agreement checkbox is unticked; one
     * constant keeps every comparison on the same text.
     */
    private static final String AGREE = "请阅读并同意《用户协议》和《隐私政策》";

    @Before
    public void setUp() {
        // Called only so the server is running before any activity is built; the returned instance
        // is not used.
        TestServer.get();
    }

    @Test
    public void passwordLoginChecksRunInOrder() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds phone, password and the expected toast. Each row repairs exactly the
        // field the row before it broke: empty phone, then a ten-digit phone, then a
        // five-character password, and finally valid input that still stops at the unticked
        // agreement. The four rows therefore pin the order of the checks.
        String[][] steps = {{"", "123456", "请输入手机号"}, {"1380000000", "123456", "请输入正确的手机号码"},
                {"13800000001", "12345", "密码最短为 6 个字符"}, {"13800000001", "123456", AGREE}};
        for (String[] s : steps) {
            type(a, R.id.et_username, s[0]);
            type(a, R.id.et_password, s[1]);
            a.findViewById(R.id.tv_login).performClick();
            // Only the latest toast is read, so a row passes only if its tap raised the expected
            // message after the previous row's one.
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void smsCodeNeedsPhoneAgreementAndASentCode() {
        CodeLoginActivity a = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits but a leading 2, so the emptiness check passes and the format check is
        // what must reject it.
        type(a, R.id.et_phone, "23800000001");
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13800000001");
        a.findViewById(R.id.tv_code).performClick();
        // A valid phone still stops at the agreement, because the checkbox on this screen is never
        // ticked.
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        // Login is tapped without ever having a code sent, which must stop with the request to get
        // a code first.
        a.findViewById(R.id.tv_login).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartySignInNeedsTheAgreementAndAnAccount() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.iv_weibo).performClick();
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        // The third-party account is cleared before the agreement is ticked, so the WeChat tap
        // passes the agreement check but has no account to sign in with.
        ShareSDK.setAccount(null);
        a.findViewById(R.id.cb_login).performClick();
        a.findViewById(R.id.iv_wei_char).performClick();
        // A wait on a condition that is already true, run before checking that the tap started no
        // screen.
        TestServer.await(() -> true);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bindingChecksPhoneNameNewPasswordAndCode() {
        // These extras describe a third-party binding with an empty name. The same intent is
        // copied below as the base for PerfectActivity.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ThreeCheckPhoneActivity.class)
                .putExtra("type", "1").putExtra("openid", "wx-openid-721").putExtra("name", "").putExtra("sex", "f");
        ThreeCheckPhoneActivity check = Robolectric.buildActivity(ThreeCheckPhoneActivity.class, i).setup().get();
        // Ten digits, which must fail the phone format check before anything is sent.
        type(check, R.id.et_phone, "1390000072");
        check.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_phone, "13800000001");
        check.findViewById(R.id.tv_right).performClick();
        // The phone 13800000001 belongs to an existing account (its stored password is checked as
        // 123456 at the end of the next test), so the screen is expected to go on with reg_type
        // "1".
        Intent known = awaitStarted(check);
        assertEquals("1", known.getStringExtra("reg_type"));
        PerfectActivity existing = Robolectric.buildActivity(PerfectActivity.class, known).setup().get();
        // For an existing account the password field is hidden, since no new password is needed.
        assertEquals(View.GONE, existing.findViewById(R.id.et_password).getVisibility());

        // new Intent(i) copies the binding extras and adds an unknown phone with reg_type "0", the
        // new-account case in which name, password and code are all checked.
        PerfectActivity p = Robolectric.buildActivity(PerfectActivity.class,
                new Intent(i).putExtra("phone", "13900000721").putExtra("reg_type", "0")).setup().get();
        p.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_name, "小红");
        // "ab 12" contains a space and has only five characters; after the rejection the field
        // must be cleared, as the next assertion checks.
        type(p, R.id.et_password, "ab 12");
        p.findViewById(R.id.tv_login).performClick();
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(p, R.id.et_password));
        type(p, R.id.et_password, "abc123");
        p.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_code, "123456");
        p.findViewById(R.id.tv_login).performClick();
        // All local checks pass here, so the server judges the code; it rejects it, and no user
        // row may be created for the phone.
        awaitToast("验证码错误");
        assertNull(db().one("users", "phone", "13900000721"));
    }

    @Test
    public void registerAndResetCheckTheirFields() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.et_phone, "13800000001");
        r.findViewById(R.id.tv_register).performClick();
        // Even with a phone typed, the agreement check comes before the code check on the register
        // screen.
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        r.findViewById(R.id.cb_register).performClick();
        r.findViewById(R.id.tv_register).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(f, R.id.et_phone, "13800000001");
        f.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // A code is requested and the test waits until the code button is disabled, which shows
        // the request was accepted.
        f.findViewById(R.id.tv_code).performClick();
        TestServer.await(() -> !f.findViewById(R.id.tv_code).isEnabled());
        // The typed code always differs from the one sent: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        type(f, R.id.et_code, AccountJobsTest.smsCode("13800000001").equals("000000") ? "111111" : "000000");
        // This tap happens with the passwords still empty; its toast is not checked and is
        // overwritten by the next one.
        f.findViewById(R.id.tv_ok).performClick();
        type(f, R.id.et_password, "abcdef");
        type(f, R.id.et_password2, "abcdeg");
        f.findViewById(R.id.tv_ok).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_password2, "abcdef");
        // With matching passwords the request reaches the server, which rejects the wrong code, so
        // the stored password must still be 123456.
        f.findViewById(R.id.tv_ok).performClick();
        awaitToast("验证码错误");
        assertEquals("123456", db().one("users", "phone", "13800000001").get("password"));
    }

    @Test
    public void eachCardStatusLeadsWhereTheCodeSays() {
        signIn(newUser("13900000722", "陈丁"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Each row holds the approve value, the toast expected when the real-name entry is tapped,
        // and the status text on the confirm screen. A null toast means none: with status "0" the
        // screen opens silently, and with "2" a failure toast comes first.
        String[][] cases = {{"0", null, "已通过实名认证"}, {"2", "认证未通过", "认证未通过，请核对后重新提交"}};
        for (String[] c : cases) {
            // The toast from the previous row is cleared so that the null expectation for status
            // "0" can hold.
            ShadowToast.reset();
            // The stored user is changed directly while the same info screen stays open, so the
            // status must be read anew at each tap.
            db().one("users", "phone", "13900000722").put("approve", c[0]);
            info.findViewById(R.id.rl_real_name).performClick();
            Intent open = awaitStarted(info);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            RealNameConfirmActivity r = Robolectric.buildActivity(RealNameConfirmActivity.class, open).setup().get();
            assertEquals(c[2], text(r, R.id.tv_status));
            // The resubmit button is shown only for the failed status "2".
            assertEquals(c[0].equals("2") ? View.VISIBLE : View.GONE, r.findViewById(R.id.tv_ok).getVisibility());
        }
    }

    @Test
    public void feedbackAndInviteCodesNeedText() {
        signIn(newUser("13900000723", "褚戊"));
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        f.findViewById(R.id.tv_ok).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        EnterInvitActivity e = Robolectric.buildActivity(EnterInvitActivity.class).setup().get();
        e.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_input)).setText("no-code");
        e.findViewById(R.id.tv_ok).performClick();
        awaitToast("邀请码不存在");
    }
}
