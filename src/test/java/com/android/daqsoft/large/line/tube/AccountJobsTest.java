/*
 * Robolectric tests that drive the account screens end to end against a test server and saved
 * preferences. They cover start routing by saved state, choosing the project area, the mine tab
 * with logout and area unbinding, the profile, rebinding the phone, setting a password and the
 * update offer. Screens are driven through inherited helpers such as loginAs, next, click, type,
 * waitFor and settle. Server records are edited in place between steps. Several steps destroy a
 * screen while a request is pending and pass only if later main-looper work does not throw.
 */
package com.android.daqsoft.large.line.tube;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.area.ChooseProjectAreaActivity;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.guide.GuideMainActivity;
import com.android.daqsoft.large.line.tube.http.HttpApiService;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.LoginActivity;
import com.android.daqsoft.large.line.tube.login.SplashActivity;
import com.android.daqsoft.large.line.tube.manager.MainActivity;
import com.android.daqsoft.large.line.tube.manager.fragment.MineFragment;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.BindPhoneActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.PwdSettingActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.QestionMineInfoActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.SaveBindPhoneActivity;
import com.example.tomasyb.baselib.net.Api;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTest {

    @Test
    public void s1_startRoutesBySavedAreaAccountAndRole() {
        // no saved area: the launcher opens the area chooser (loginAs goes that way)
        loginAs("travel", GuideMainActivity.class);
        // The token is cleared while the account stays saved; the asserts below check that the
        // restart reached the guide home with page type 1 and stored a fresh token.
        SPUtils.getInstance().put("token", "");
        restart();
        assertEquals(1, next(GuideMainActivity.class).getIntent().getIntExtra("mPageType", -1));
        assertTrue(SPUtils.getInstance().getString("token").length() > 0);
        // the password was changed elsewhere: the login screen takes the place of the start
        record("users", "account", "travel").addProperty("password", "654321");
        SplashActivity splash = restart();
        next(LoginActivity.class);
        // The launcher finishes itself after handing over to login.
        assertTrue(splash.isFinishing());
        // Restores the password so the offline restart below uses the original account.
        record("users", "account", "travel").addProperty("password", "123456");

        // Reports the active network as a disconnected Wi-Fi network, so connectivity checks see
        // no connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SPUtils.getInstance().put("token", "");
        restart();
        // Offline, the start still reaches the guide home from saved state, gets no token and
        // keeps the saved role code.
        assertEquals(1, next(GuideMainActivity.class).getIntent().getIntExtra("mPageType", -1));
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("ROLE_QNTRAVEL", SPUtils.getInstance().getString("code"));
    }

    @Test
    public void s2_choosesTheProjectArea() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ChooseProjectAreaActivity chooser = next(ChooseProjectAreaActivity.class);
        RecyclerView areas = chooser.findViewById(R.id.choose_area_recycler);
        // Picks the second row; the rows are then read as texts joined by bars to check that both
        // platform entries are listed.
        clickRow(areas, 1);
        String rows = texts(areas);
        assertTrue(rows, rows.contains("成都市旅游监管平台|四川省成都市|") && rows.contains("四川省旅游监管平台|四川省|"));
        // Choosing a row points the app's base URL at the test server, and the login screen
        // follows.
        assertEquals(server.url(), URLConstants.BASE_URL);
        next(LoginActivity.class);
    }

    @Test
    public void s4_mineTabShowsCountersAndLogsOutAndUnbinds() {
        GuideMainActivity guide = (GuideMainActivity) loginAs("guide", GuideMainActivity.class);
        click(guide, R.id.rbtn_guide_mine);
        // The counters load after the tab opens, so the test waits until the all-comments label
        // gains its count before reading.
        waitFor(() -> text(guide, R.id.mine_guide_comment_all).startsWith("全部评价("));
        settle();
        assertEquals("赵导游", text(guide, R.id.question_mine_name));
        assertEquals(R.mipmap.dcy_zh_boy, shadowOf(((ImageView) guide.findViewById(R.id.question_mine_sex_icon)).getDrawable()).getCreatedFromResId());
        // The phone shows with its middle four digits masked.
        assertEquals("138****0006", text(guide, R.id.manger_mine_phone));
        // The comment counts must add up: 2 good, 1 middling and 1 bad give the total of 4.
        assertEquals("全部评价(4)|好评(2)|中评(1)|差评(1)", text(guide, R.id.mine_guide_comment_all) + "|"
                + text(guide, R.id.mine_guide_comment_good) + "|" + text(guide, R.id.mine_guide_comment_middling) + "|"
                + text(guide, R.id.mine_guide_comment_bad));
        assertEquals("2|2|2|1|2|3.3分", text(guide, R.id.manager_mine_guide_enforce) + "|" + text(guide, R.id.manager_mine_guide_complaint) + "|"
                + text(guide, R.id.manager_mine_guide_report) + "|" + text(guide, R.id.manager_mine_enforce_guide_deviation_route) + "|"
                + text(guide, R.id.manager_mine_enforce_guide_emergency) + "|" + text(guide, R.id.mine_guide_score));

        click(guide, R.id.question_mine_exit);
        confirm("退出登录");
        LoginActivity login = next(LoginActivity.class);
        // Logging out clears the saved account.
        assertEquals("", SPUtils.getInstance().getString("account"));
        // An enforcer with no phone in the server record must show an empty phone field.
        record("users", "account", "enforcer").remove("phone");
        type(login, R.id.login_et_user, "enforcer");
        type(login, R.id.login_et_pwd, "123456");
        click(login, R.id.login_btn_login);
        EnforceMainActivity enforcer = next(EnforceMainActivity.class);
        click(enforcer, R.id.rbtn_enforce_mine);
        waitFor(() -> !text(enforcer, R.id.manger_mine_enforce_mine_create).isEmpty());
        assertEquals("张执法", text(enforcer, R.id.question_mine_name));
        assertEquals(R.mipmap.dcy_zh_boy, shadowOf(((ImageView) enforcer.findViewById(R.id.question_mine_sex_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("", text(enforcer, R.id.manger_mine_phone));
        assertEquals("3|2|2", text(enforcer, R.id.manager_mine_enforce_guide_report) + "|"
                + text(enforcer, R.id.manger_mine_enforce_mine) + "|" + text(enforcer, R.id.manger_mine_enforce_mine_create));

        click(enforcer, R.id.manager_mine_project_address);
        // Unbinding the area clears both the in-memory base URL and the saved one before the
        // chooser opens.
        confirm("解绑归属地");
        next(ChooseProjectAreaActivity.class);
        assertEquals("", URLConstants.BASE_URL);
        assertEquals("", SPUtils.getInstance().getString("baseUrl"));
    }

    @Test
    public void s4_theHomeClosesWhileTheMineTabLoads() {
        loginAs("enforcer", EnforceMainActivity.class);
        // A second home instance under the test's own controller, so it can be taken through
        // pause, stop and destroy.
        ActivityController<EnforceMainActivity> home = Robolectric.buildActivity(EnforceMainActivity.class).setup();
        click(home.get(), R.id.rbtn_enforce_mine);
        settle();
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                ((MineFragment) fragment).onRefresh();
            }
        }
        // an answer has come back to the screen: the home closes before it is shown
        answered();
        // The answer reaches the screen only in the idle below, after destroy; the test fails if
        // that delivery throws.
        home.pause().stop().destroy();
        idle();
        assertTrue(home.get().isDestroyed());
    }

    @Test
    public void s5_showsTheProfile() {
        MainActivity home = mine(loginAs("supervisor", MainActivity.class));
        click(home, R.id.question_mine_edit);
        QestionMineInfoActivity info = next(QestionMineInfoActivity.class);
        // All visible texts of the screen joined with bars; wrapping each expected value in bars
        // stops it matching inside a longer one.
        String shown = texts(info.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("个人资料|") && shown.contains("|李督导|") && shown.contains("|supervisor|")
                && shown.contains("|男|") && shown.contains("|510104198001010011|") && shown.contains("|督导员|")
                && shown.contains("|成都市文化广电旅游局|"));
    }

    @Test
    public void s6_changesTheBoundPhone() {
        MainActivity home = mine(loginAs("supervisor", MainActivity.class));
        click(home, R.id.manger_mine_bind_phone);
        // the screen left before its code is sent
        BindPhoneActivity left = next(BindPhoneActivity.class);
        // Clicked directly, then the screen is destroyed before the send completes; settle must
        // finish without a crash.
        left.findViewById(R.id.bind_phone_code_avail).performClick();
        controller(left).pause().stop().destroy();
        settle();
        click(home, R.id.manger_mine_bind_phone);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertEquals("138****0001", text(bind, R.id.bind_phone_phone));
        type(bind, R.id.bind_phone_code, "12345");
        click(bind, R.id.bind_phone_next);
        // A five-digit code is refused locally with a toast.
        assertEquals("请输入6位验证码", toast());
        // a code that could not be sent can be asked for again
        offline();
        touch(bind.findViewById(R.id.bind_phone_code_avail));
        settle();
        // This text matches DefaultObserver's default onFail toast.
        assertEquals("网络异常，请稍后重试", toast());
        online();
        touch(bind.findViewById(R.id.bind_phone_code_avail));
        // The send button's label ends in s once its countdown runs, which marks the code as sent.
        waitFor(() -> text(bind, R.id.bind_phone_code_avail).endsWith("s"));
        type(bind, R.id.bind_phone_code, server.lastCode("13800000001"));
        click(bind, R.id.bind_phone_next);
        // the next screen left before its code is sent
        SaveBindPhoneActivity leftSave = next(SaveBindPhoneActivity.class);
        leftSave.findViewById(R.id.save_bind_phone_code).performClick();
        controller(leftSave).pause().stop().destroy();
        settle();
        // The first bind screen is still open, so the code is entered there again to reach a fresh
        // save screen.
        type(bind, R.id.bind_phone_code, server.lastCode("13800000001"));
        click(bind, R.id.bind_phone_next);
        SaveBindPhoneActivity save = next(SaveBindPhoneActivity.class);
        click(save, R.id.save_bind_phone_code);
        waitFor(() -> text(save, R.id.save_bind_phone_code).endsWith("s"));
        // touched again during the countdown, it sends no new code
        String sent = server.lastCode("13800000001");
        touch(save.findViewById(R.id.save_bind_phone_code));
        settle();
        // assertSame compares the String object itself, so even an equal newly sent code would
        // fail the check.
        assertSame(sent, server.lastCode("13800000001"));
        type(save, R.id.save_bind_phone, "13900000009");
        type(save, R.id.save_bind_phone_code_content, server.lastCode("13800000001"));
        click(save, R.id.save_bind_phone_upload);
        waitFor(save::isFinishing);
        assertEquals("修改绑定手机号成功", toast());
        // The new phone must reach both the server record and the saved preferences.
        assertEquals("13900000009", record("users", "account", "supervisor").get("phone").getAsString());
        assertEquals("13900000009", SPUtils.getInstance().getString("phone"));
        // Delivers result code 1 to the bind screen, which must then finish itself.
        shadowOf(bind).receiveResult(new Intent(bind, SaveBindPhoneActivity.class), 1, null);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void s7_setsANewPassword() {
        MainActivity home = mine(loginAs("supervisor", MainActivity.class));
        click(home, R.id.manager_mine_pwd);
        // the screen left before the code is sent
        PwdSettingActivity left = next(PwdSettingActivity.class);
        left.findViewById(R.id.pwd_setting_avail).performClick();
        controller(left).pause().stop().destroy();
        settle();
        click(home, R.id.manager_mine_pwd);
        PwdSettingActivity pwd = next(PwdSettingActivity.class);
        // This screen shows the full number, unlike the masked one on the mine tab.
        assertEquals("13800000001", text(pwd, R.id.pwd_setting_phone));
        // a code that could not be sent can be asked for again
        offline();
        touch(pwd.findViewById(R.id.pwd_setting_avail));
        settle();
        assertEquals("网络异常，请稍后重试", toast());
        online();
        touch(pwd.findViewById(R.id.pwd_setting_avail));
        waitFor(() -> text(pwd, R.id.pwd_setting_avail).endsWith("s"));
        type(pwd, R.id.pwd_setting_code, server.lastCode("13800000001"));
        type(pwd, R.id.pwd_setting_pwd, "1234");
        click(pwd, R.id.pwd_setting_save);
        // A four-character password is refused locally by the 6 to 12 length rule.
        assertEquals("请输入6-12位新密码", toast());
        type(pwd, R.id.pwd_setting_pwd, "abc654321");
        click(pwd, R.id.pwd_setting_save);
        LoginActivity login = next(LoginActivity.class);
        assertEquals("新密码设置成功", toast());
        assertEquals("abc654321", record("users", "account", "supervisor").get("password").getAsString());
        // Only the password is typed, so the login screen is expected to have the account filled
        // in already.
        type(login, R.id.login_et_pwd, "abc654321");
        click(login, R.id.login_btn_login);
        next(MainActivity.class);
    }

    @Test
    public void s8_offersAndDownloadsANewerVersion() {
        // Raises the version code the test server offers, which makes the update dialog appear
        // after login.
        server.data().getAsJsonObject("version").addProperty("versionCode", 2);
        loginAs("enforcer", EnforceMainActivity.class);
        Dialog offer = confirmDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) offer.findViewById(R.id.version_title)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.version_content)).getText().toString().startsWith("更新说明："));
        offer.findViewById(R.id.version_sure).performClick();
        idle();
        assertEquals("正在下载新版本", toast());
        Intent[] install = new Intent[1];
        // The install intent is taken from the application's queue of started activities; the
        // one-element array lets the lambda store it.
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals("tube-1.1.0.apk", apk.getName());
        // The downloaded file must exist, have content and carry the expected name.
        assertTrue(apk.length() > 0);
    }

    /** A new process: the launcher again, with the saved state. */
    private SplashActivity restart() {
        // The static service is rebuilt from URLConstants.BASE_URL as it now stands, so an address
        // chosen in an earlier step takes effect.
        RetrofitHelper.httpApiService = Api.getApiService(HttpApiService.class, URLConstants.BASE_URL, HttpApiService.REQUESTMAP);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by 1.6 seconds before the caller checks which screen the
        // launcher opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return splash;
    }

    /** The supervisor's home on its mine tab. */
    private MainActivity mine(Activity home) {
        ((ViewGroup) home.findViewById(R.id.frame_manager_tab)).getChildAt(1).performClick();
        // Lets the tab switch run on the main looper before the screen is returned.
        idle();
        return (MainActivity) home;
    }

    /** The reminder dialog that is showing (WindowUtils.kindlyReminderWindow). */
    private Dialog confirmDialog() {
        Dialog[] dialog = new Dialog[1];
        waitFor(() -> {
            // Scans every dialog shown so far and keeps only one still showing with the confirm
            // button; if several match, the last one wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.version_sure) != null) {
                    dialog[0] = d;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    private void confirm(String title) {
        Dialog dialog = confirmDialog();
        // Checks the title first, so a different dialog that happens to be showing fails the step
        // instead of being confirmed.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.version_title)).getText().toString());
        dialog.findViewById(R.id.version_sure).performClick();
        idle();
    }
}
