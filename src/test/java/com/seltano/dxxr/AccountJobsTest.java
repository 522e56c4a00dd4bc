/*
 * Tests account and settings flows end to end with Robolectric. Activities are built and their
 * views clicked, and results are checked both on screen and in the rows of the in-process
 * TestServer's Store. newUser puts a user and an open session straight into the Store. signIn then
 * copies that session into SpUtil as a real login would, so a test can start on a signed-in
 * screen. Work that finishes off the test thread is waited for with TestServer.await, through the
 * helpers awaitToast and awaitStarted. Each test uses its own phone number. The tests that change
 * the ShareSDK account or the appVersions table put them back in a finally block.
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.seltano.dxxr.activity.AboutActivity;
import com.seltano.dxxr.activity.CodeLoginActivity;
import com.seltano.dxxr.activity.EditUserInfoActivity;
import com.seltano.dxxr.activity.EnterInvitActivity;
import com.seltano.dxxr.activity.Feedback2Activity;
import com.seltano.dxxr.activity.FeedbackActivity;
import com.seltano.dxxr.activity.ForgetPasswordActivity;
import com.seltano.dxxr.activity.InvitationActivity;
import com.seltano.dxxr.activity.LoginActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.PerfectActivity;
import com.seltano.dxxr.activity.RealNameConfirmActivity;
import com.seltano.dxxr.activity.RegisterActivity;
import com.seltano.dxxr.activity.SetupActivity;
import com.seltano.dxxr.activity.ThreeCheckPhoneActivity;
import com.seltano.dxxr.activity.UserAgreementActivity;
import com.seltano.dxxr.activity.UserInfoActivity;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountStoreAccess;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and settings jobs, from the screens a user opens to the server stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Fetches the shared server before each test. Every helper below reaches the Store through
        // TestServer.get().
        TestServer.get();
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensMain() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_username, "13800000001");
        // The first attempt uses a wrong password and must be refused with the toast below. Only
        // the second attempt, with 123456, should log in.
        type(a, R.id.et_password, "654321");
        // Ticks the cb_login checkbox once. The later taps on tv_login reuse that ticked state.
        a.findViewById(R.id.cb_login).performClick();
        a.findViewById(R.id.tv_login).performClick();
        awaitToast("手机号或密码错误");
        type(a, R.id.et_password, "123456");
        a.findViewById(R.id.tv_login).performClick();
        assertStarted(MainActivity.class, awaitStarted(a));
        assertTrue(a.isFinishing() && SpUtil.getBoolean("is_login"));
        // The account for 13800000001 is expected to belong to user id 1 and, per the next line,
        // to be named 张三.
        assertEquals("1", sessionUser(SpUtil.getString("userToken")));
        assertEquals("张三", SpUtil.getString("real_name"));
    }

    @Test
    public void smsCodeLoginCountsDownAndChecksTheCode() {
        newUser("13900000702", "钱七");
        CodeLoginActivity a = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(a, R.id.et_phone, "13900000702");
        a.findViewById(R.id.cb_login).performClick();
        TextView getCode = a.findViewById(R.id.tv_code);
        getCode.performClick();
        // Waits until the button has switched to its countdown text. It must stay disabled for the
        // whole countdown.
        TestServer.await(() -> getCode.getText().toString().startsWith("重新发送"));
        assertFalse(getCode.isEnabled());
        // Moves the main looper 61 seconds forward, which lets the countdown run out without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        String code = smsCode("13900000702");
        // Chooses a code that surely differs from the one sent. If the real code is 000000, 111111
        // is used; otherwise 000000.
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.tv_login).performClick();
        awaitToast("验证码错误");
        type(a, R.id.et_code, code);
        a.findViewById(R.id.tv_login).performClick();
        assertStarted(MainActivity.class, awaitStarted(a));
        assertEquals("钱七", SpUtil.getString("real_name"));
        assertEquals(userId("13900000702"), sessionUser(SpUtil.getString("userToken")));
    }

    @Test
    public void thirdPartyLoginBindsAPhoneThenSignsInDirectly() {
        // Sets the account the QQ login reports. Its name and sex parts are what the test later
        // expects as 小明 and M on the stored user.
        ShareSDK.setAccount("qq-openid-703:小明:m");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.cb_login).performClick();
            login.findViewById(R.id.iv_qq).performClick();
            Intent check = awaitStarted(login);
            assertStarted(ThreeCheckPhoneActivity.class, check);
            ThreeCheckPhoneActivity phone = Robolectric.buildActivity(ThreeCheckPhoneActivity.class, check).setup().get();
            type(phone, R.id.et_phone, "13900000703");
            phone.findViewById(R.id.tv_right).performClick();
            Intent perfect = awaitStarted(phone);
            // reg_type 0 is what the app passes for a phone that has no account yet.
            // PerfectActivity then registers it.
            assertEquals("0", perfect.getStringExtra("reg_type"));
            PerfectActivity p = Robolectric.buildActivity(PerfectActivity.class, perfect).setup().get();
            // The phone number is shown with its middle four digits masked, and the name comes
            // from the QQ account.
            assertEquals("发送短信验证码至139****0703", text(p, R.id.tv_get_code_phone));
            assertEquals("小明", text(p, R.id.et_name));
            p.findViewById(R.id.tv_code).performClick();
            TestServer.await(() -> !p.findViewById(R.id.tv_code).isEnabled());
            type(p, R.id.et_password, "abc123");
            // Appending a digit makes the code wrong, so the first submit fails and the second one
            // with the real code succeeds.
            type(p, R.id.et_code, smsCode("13900000703") + "0"); // refused first; the retry still sends the platform's sex
            p.findViewById(R.id.tv_login).performClick();
            TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            type(p, R.id.et_code, smsCode("13900000703"));
            p.findViewById(R.id.tv_login).performClick();
            assertStarted(MainActivity.class, awaitStarted(p));
            String id = userId("13900000703");
            Map<String, Object> u = db().one("users", "userId", id);
            assertEquals("小明", u.get("realName"));
            assertEquals("M", u.get("gender"));
            assertEquals(id, SpUtil.getString("user_id"));

            // Clearing SpUtil signs the app out. The second QQ login must then go straight to
            // MainActivity, because the openid is already bound to the new user.
            SpUtil.clear();
            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            again.findViewById(R.id.cb_login).performClick();
            again.findViewById(R.id.iv_qq).performClick();
            assertStarted(MainActivity.class, awaitStarted(again));
            assertEquals(id, sessionUser(SpUtil.getString("userToken")));
        } finally {
            ShareSDK.setAccount(null);
        }
    }

    @Test
    public void registerThenResetThePasswordThenLogIn() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.et_phone, "13900000704");
        r.findViewById(R.id.cb_register).performClick();
        r.findViewById(R.id.tv_code).performClick();
        TestServer.await(() -> !r.findViewById(R.id.tv_code).isEnabled());
        type(r, R.id.et_code, smsCode("13900000704"));
        type(r, R.id.et_password, "first1");
        // The code must be entered before registering. smsCode reads the code the server recorded
        // for this phone.
        r.findViewById(R.id.tv_register).performClick();
        awaitToast("注册成功，请登录");
        assertTrue(r.isFinishing());

        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(f, R.id.et_phone, "13900000704");
        f.findViewById(R.id.tv_code).performClick();
        TestServer.await(() -> !f.findViewById(R.id.tv_code).isEnabled());
        type(f, R.id.et_code, smsCode("13900000704"));
        // The first tap on tv_ok checks the SMS code. The second tap, after both password fields
        // are filled, submits the new password.
        f.findViewById(R.id.tv_ok).performClick();
        type(f, R.id.et_password, "second2");
        type(f, R.id.et_password2, "second2");
        f.findViewById(R.id.tv_ok).performClick();
        awaitToast("密码已重置，请重新登录");
        assertTrue(f.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "13900000704");
        // Only the password set by the reset is used here. Success shows the reset replaced
        // first1.
        type(login, R.id.et_password, "second2");
        login.findViewById(R.id.cb_login).performClick();
        login.findViewById(R.id.tv_login).performClick();
        assertStarted(MainActivity.class, awaitStarted(login));
    }

    @Test
    public void agreementPageShowsTheArticleOfItsType() {
        // The type extra selects which article the page loads. This test expects the privacy
        // article's title and body.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class).putExtra("type", "APP_USER_PRIVACY");
        UserAgreementActivity a = Robolectric.buildActivity(UserAgreementActivity.class, i).setup().get();
        TestServer.await(() -> "隐私政策".equals(text(a, R.id.tv_title)));
        assertTrue(webData(a).contains("我们只在提供服务所需的范围内使用您的信息"));
    }

    @Test
    public void profileEditsNicknameSexAndAvatar() throws Exception {
        signIn(newUser("13900000706", "赵六"));
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("赵六", text(a, R.id.tv_nick_name));
        assertEquals("男", text(a, R.id.tv_sex));
        a.findViewById(R.id.rl_nick_name).performClick();
        // Taking the started intent from the shadow both checks that an edit screen was opened and
        // gives the intent that is passed back with the result.
        Intent edit = shadowOf(a).getNextStartedActivity();
        EditUserInfoActivity e = Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get();
        assertEquals("赵六", text(e, R.id.et_content));
        type(e, R.id.et_content, "赵小六");
        e.findViewById(R.id.tv_ok).performClick();
        // Robolectric does not return results between separately built activities, so the edit
        // screen's result is delivered by hand.
        shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        awaitToast("提交成功,等待后台审核");
        Map<String, Object> u = db().one("users", "phone", "13900000706");
        assertEquals("赵小六", u.get("realName"));
        assertEquals("赵小六", SpUtil.getString("real_name"));

        a.findViewById(R.id.rl_sex).performClick();
        // List item 1 of the sex dialog is expected to store F and show 女.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        TestServer.await(() -> "F".equals(SpUtil.getString("gender")));
        // u was read before the sex change. This assertion holds only if the server updates that
        // same stored map rather than replacing it.
        assertEquals("F", u.get("gender"));
        assertEquals("女", text(a, R.id.tv_sex));

        a.findViewById(R.id.rl_head_img).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // Writes a real 40x40 PNG so that the upload path has an image file to read.
        File png = new File(a.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(png.getPath());
        // Passes the chosen file back the way the picker would, as a selectItems string list.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        TestServer.await(() -> !SpUtil.getString("headImg").isEmpty());
        assertEquals(SpUtil.getString("headImg"), u.get("icon"));
        // The avatar view is expected to show a drawable once the uploaded image has loaded.
        TestServer.await(() -> ((android.widget.ImageView) a.findViewById(R.id.iv_heads)).getDrawable() != null);
    }

    @Test
    public void realNameCheckSubmitsAndThenShowsWaiting() {
        signIn(newUser("13900000707", "孙八"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.rl_real_name).performClick();
        // A fresh user from newUser has approve 3. That is expected to show the uncertified toast
        // and open the form.
        awaitToast("未认证");
        Intent open = shadowOf(info).getNextStartedActivity();
        assertStarted(RealNameConfirmActivity.class, open);
        RealNameConfirmActivity r = Robolectric.buildActivity(RealNameConfirmActivity.class, open).setup().get();
        type(r, R.id.et_name, "孙八");
        // The ID number ends in a lower-case x. The form later shows it upper-case, so the app
        // must normalise it before storing.
        type(r, R.id.et_id_card, "14092319900101123x");
        r.findViewById(R.id.tv_ok).performClick();
        awaitToast("提交成功，请等待审核");
        // After submitting, the stored user's approve is expected to become 1. The next click then
        // shows the waiting state with a read-only form.
        assertEquals("1", db().one("users", "phone", "13900000707").get("approve"));

        info.findViewById(R.id.rl_real_name).performClick();
        awaitToast("待认证");
        RealNameConfirmActivity shown = Robolectric.buildActivity(RealNameConfirmActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("已提交，等待审核", text(shown, R.id.tv_status));
        assertEquals("14092319900101123X", text(shown, R.id.et_id_card));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_ok).getVisibility());
    }

    @Test
    public void settingsStoreTextSizeShowVersionAndOpenLinks() {
        signIn(newUser("13900000708", "周九"));
        SetupActivity s = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("1.0", text(s, R.id.tv_version));
        s.findViewById(R.id.rl_text_size).performClick();
        // Item 3 of the text size dialog is the largest size. Its label is stored under
        // text_size_new and shown on the row.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
        assertEquals("特大", text(s, R.id.tv_size));
        assertEquals("特大", SpUtil.getString("text_size_new"));
        s.findViewById(R.id.rl_uodate).performClick();
        awaitToast("已是最新版本");

        s.findViewById(R.id.rl_protocol1).performClick();
        // Each link row opens a screen without waiting for the server, so the started intents are
        // taken directly in click order.
        assertEquals("APP_USER_AGREEMENT", shadowOf(s).getNextStartedActivity().getStringExtra("type"));
        s.findViewById(R.id.rl_about).performClick();
        assertStarted(AboutActivity.class, shadowOf(s).getNextStartedActivity());
        s.findViewById(R.id.tv_complaints).performClick();
        Intent dial = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getData().toString());
        s.findViewById(R.id.rl_email).performClick();
        ClipboardManager cm = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        // The email row copies the address to the clipboard and confirms with a toast.
        assertEquals("dxxr@example.com", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱已复制", ShadowToast.getTextOfLatestToast());

        // Logging out clears is_login, closes the settings screen and opens LoginActivity.
        s.findViewById(R.id.tv_login_out).performClick();
        assertFalse(SpUtil.getBoolean("is_login"));
        assertTrue(s.isFinishing());
        assertStarted(LoginActivity.class, shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void settingsShowAndClearTheCache() throws Exception {
        // 3072 zero bytes in the cache directory should show as 3.00KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin").toPath(), new byte[3072]);
        SetupActivity s = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("3.00KB", text(s, R.id.tv_cache));
        s.findViewById(R.id.rl_cache).performClick();
        // Confirming the dialog clears the cache. The row then shows the zero-size text, and a
        // further tap only reports that there is nothing to clear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "0.0Byte".equals(text(s, R.id.tv_cache)));
        s.findViewById(R.id.rl_cache).performClick();
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsStoredByTheServer() {
        signIn(newUser("13900000710", "吴十"));
        SetupActivity s = Robolectric.buildActivity(SetupActivity.class).setup().get();
        s.findViewById(R.id.rl_feed_back).performClick();
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        type(f, R.id.et_content, "希望增加夜间模式");
        type(f, R.id.et_phone, "13900000710");
        f.findViewById(R.id.tv_ok).performClick();
        awaitToast("感谢您的反馈");
        assertTrue(f.isFinishing());
        List<Map<String, Object>> all = db().list("feedbacks");
        // Feedback is appended to the table, so the newest row is the last one.
        Map<String, Object> last = all.get(all.size() - 1);
        assertEquals("希望增加夜间模式", last.get("content"));
        // Store.s turns the stored userId into a String, so it compares equal with userId(...).
        assertEquals(userId("13900000710"), Store.s(last.get("userId")));
    }

    @Test
    public void accountCancellationRemovesTheUserAndSignsOut() {
        signIn(newUser("13900000711", "郑一"));
        SetupActivity s = Robolectric.buildActivity(SetupActivity.class).setup().get();
        s.findViewById(R.id.rl_zhuxiao).performClick();
        Feedback2Activity f = Robolectric.buildActivity(Feedback2Activity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        type(f, R.id.et_content, "不再使用");
        f.findViewById(R.id.tv_ok).performClick();
        awaitToast("账号已注销");
        // Cancelling the account must delete the user row as well as sign out locally.
        assertStarted(LoginActivity.class, shadowOf(f).getNextStartedActivity());
        assertFalse(SpUtil.getBoolean("is_login"));
        assertNull(db().one("users", "phone", "13900000711"));
    }

    @Test
    public void aboutShowsTheFirstArticleOfNode641() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The About page is expected to load the first article under node 641, identified here by
        // a sentence of its text.
        TestServer.await(() -> webData(a).contains("代县融媒体客户端由代县融媒体中心主办"));
    }

    @Test
    public void inviteCodeIsEnteredOnceFromTheMyTab() {
        signIn(newUser("13900000712", "王甲"));
        InvitationActivity mine = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // Waits for the six-digit invite code to load before reading it.
        TestServer.await(() -> text(mine, R.id.tv_code).matches("\\d{6}"));
        assertEquals("已邀请 0 人", text(mine, R.id.tv_num));
        String code = text(mine, R.id.tv_code);

        signIn(newUser("13900000713", "王乙"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_tab_5 opens the My tab. Its entry row may only exist after that tab's content loads,
        // hence the wait.
        main.findViewById(R.id.ll_tab_5).performClick();
        TestServer.await(() -> main.findViewById(R.id.rl_edeit_yqm) != null);
        main.findViewById(R.id.rl_edeit_yqm).performClick();
        Intent enter = awaitStarted(main);
        assertStarted(EnterInvitActivity.class, enter);
        EnterInvitActivity e = Robolectric.buildActivity(EnterInvitActivity.class, enter).setup().get();
        type(e, R.id.et_input, code);
        e.findViewById(R.id.tv_ok).performClick();
        awaitToast("填写成功");
        // Submitting the same code again must be refused by the server. Opening the entry from the
        // My tab afterwards must also be refused, without starting a screen.
        e.findViewById(R.id.tv_ok).performClick();
        awaitToast("您已填写过邀请码，无需重复填写");
        // Clears the last toast so that the next wait cannot be satisfied by the identical toast
        // above.
        ShadowToast.reset();
        main.findViewById(R.id.rl_edeit_yqm).performClick();
        awaitToast("您已填写过邀请码，无需重复填写");
        assertNull(shadowOf(main).getNextStartedActivity());

        // Switches back to the inviter by reusing the session token newUser created for that user.
        signIn(db().one("sessions", "userId", userId("13900000712")).get("userToken").toString());
        InvitationActivity again = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        TestServer.await(() -> "已邀请 1 人".equals(text(again, R.id.tv_num)));
    }

    @Test
    public void startRefreshesTheProfileAndEndsAStaleSession() throws Exception {
        signIn(newUser("13900000714", "冯丙"));
        SpUtil.put("real_name", "旧名字");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> "冯丙".equals(SpUtil.getString("real_name")));
        // Gives background start-up work about 300 ms and repeated await passes, so that an update
        // dialog or forced logout would have time to appear before the next assertions.
        for (int i = 0; i < 30; i++) {
            TestServer.await(() -> true);
            Thread.sleep(10);
        }
        // With no newer version stored, start-up must show no update dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(SpUtil.getBoolean("is_login"));

        // A token with no session row makes signIn set only the token and is_login. Start-up must
        // then detect the dead session and sign out.
        signIn("no-such-session");
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitToast("登录已失效，请重新登录");
        assertFalse(SpUtil.getBoolean("is_login"));
    }

    @Test
    public void startOffersANewerVersionAndInstallsIt() throws Exception {
        byte[] apk = "new apk".getBytes();
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionCode", 2);
        v.put("versionName", "2.0");
        v.put("content", "修复已知问题");
        // The APK bytes are stored on the server, and the version row points at the resulting URL.
        v.put("url", AccountStoreAccess.upload(TestServer.get(), "dxxr-2.0.apk", apk));
        // Changes to the shared Store are made under the server's monitor, as the helpers below
        // do.
        synchronized (TestServer.get()) {
            db().add("appVersions", v);
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
            androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("修复已知问题", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Intent allow = awaitStarted(main);
            // Installing unknown apps first needs the settings permission screen. By the time it
            // opens, the APK must already be downloaded to dxxr.apk.
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
            File file = new File(Constant.destFileDir(main) + "dxxr.apk");
            assertEquals("new apk", new String(Files.readAllBytes(file.toPath())));
            // Returning RESULT_OK from the permission screen must start the installer. It uses a
            // content URI and the APK MIME type.
            shadowOf(main).receiveResult(allow, Activity.RESULT_OK, null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
        } finally {
            synchronized (TestServer.get()) {
                // Removes the added version so that other start-up tests see no update.
                db().list("appVersions").remove(v);
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // This security manager allows every permission but turns System.exit into a
        // SecurityException. A real exit would otherwise stop the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            assertEquals("再按退出", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            // Within the two seconds, the second back press should finish the activity and call
            // exit. That lands in the catch; a normal return fails the test.
            main.onBackPressed();
            throw new AssertionError("did not leave");
        } catch (SecurityException left) {
            assertTrue(main.isFinishing());
        } finally {
            // Restores the previous manager even if an assertion failed.
            System.setSecurityManager(before);
        }
    }

    // ---- helpers, shared with AccountRulesTest

    static Store db() {
        // Gives access to the server's Store, whose tables hold the rows the app reads and writes.
        return AccountStoreAccess.of(TestServer.get());
    }

    /** A stored user with password 123456 and an open session; returns the session's token. */
    static String newUser(String phone, String name) {
        // Holds the server's monitor so that allocating the next userId and adding the row happen
        // together.
        synchronized (TestServer.get()) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userId", db().nextId("users", "userId"));
            u.put("phone", phone);
            u.put("password", "123456");
            u.put("realName", name);
            u.put("icon", "");
            u.put("bio", "");
            u.put("comeFrom", "");
            u.put("gender", "M");
            // A new user starts uncertified (approve 3), male, with no avatar, and is signed in
            // through the session created below.
            u.put("approve", "3");
            u.put("volunteerStatus", false);
            db().add("users", u);
            return TestServer.get().createSession(phone);
        }
    }

    /** Stores the session and the user's profile in the app, as a login does. */
    static void signIn(String token) {
        // The token and is_login are written even when the token has no session. That lets a test
        // start the app with a dead login.
        SpUtil.put("userToken", token);
        SpUtil.put("is_login", true);
        Map<String, Object> s = db().one("sessions", "userToken", token);
        Map<String, Object> u = s == null ? null : db().one("users", "userId", Store.s(s.get("userId")));
        if (u != null) {
            SpUtil.put("user_id", Store.s(u.get("userId")));
            SpUtil.put("real_name", u.get("realName"));
            SpUtil.put("gender", u.get("gender"));
        }
    }

    static String userId(String phone) {
        return Store.s(db().one("users", "phone", phone).get("userId"));
    }

    static String sessionUser(String token) {
        return Store.s(db().one("sessions", "userToken", token).get("userId"));
    }

    /** The last code the SMS gateway's stand-in sent to the phone. */
    static String smsCode(String phone) {
        synchronized (TestServer.get()) {
            List<Map<String, Object>> sent = db().where("smsCodes", "phone", phone);
            // The newest code for the phone is the last matching row. The result is only as
            // current as the last send.
            return Store.s(sent.get(sent.size() - 1).get("code"));
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String webData(Activity a) {
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadDataWithBaseURL();
        // An empty string stands for a page that has not loaded yet, so contains checks simply
        // fail until it loads.
        return d == null ? "" : d.data;
    }

    static void awaitToast(String text) {
        // The comparison is against only the latest toast. An earlier toast with the same text
        // also satisfies it, unless the toasts are reset.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent awaitStarted(Activity a) {
        // A one-element array lets the lambda hand the intent out. Each poll consumes one started
        // intent from the shadow.
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    static void assertStarted(Class<?> type, Intent intent) {
        assertNotNull(intent);
        // Matches on the component's class name, so the intent must be explicit.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
