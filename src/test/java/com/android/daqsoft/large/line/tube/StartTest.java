/*
 * Covers login from the launcher: the toasts for empty fields and a wrong password, each role's
 * account reaching its own home, and what the app does when the server stops answering. After each
 * home the login screen is built again to check the stored area address and the remembered
 * account.
 */
package com.android.daqsoft.large.line.tube;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.area.ChooseProjectAreaActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.guide.GuideMainActivity;
import com.android.daqsoft.large.line.tube.login.LoginActivity;
import com.android.daqsoft.large.line.tube.login.SplashActivity;
import com.android.daqsoft.large.line.tube.manager.MainActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.SurveyMainActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends JobTest {

    @Test
    public void s3_everyRoleLogsInToItsHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        clickRow(next(ChooseProjectAreaActivity.class).findViewById(R.id.choose_area_recycler), 0);
        LoginActivity login = next(LoginActivity.class);
        // With both fields empty the user check fires first; filling only the user then gives the
        // password prompt, so the user is validated before the password.
        click(login, R.id.login_btn_login);
        assertEquals("请输入正确的用户名", toast());
        type(login, R.id.login_et_user, "supervisor");
        click(login, R.id.login_btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.login_et_pwd, "654321");
        click(login, R.id.login_btn_login);
        // waitFor rather than assertEquals, because this toast comes only after the server's
        // answer arrives from another thread.
        waitFor(() -> "用户名或密码错误".equals(toast()));

        // every role reaches its home; the next account logs in on the login screen that logging out opens
        Object[][] accounts = {{"supervisor", MainActivity.class}, {"investigator", SurveyMainActivity.class},
                {"enforcer", EnforceMainActivity.class}, {"guide", GuideMainActivity.class}, {"travel", GuideMainActivity.class}};
        // The first pass uses the login reached from the chooser; each later pass uses the
        // LoginActivity built at the end of the previous pass.
        for (Object[] account : accounts) {
            type(login, R.id.login_et_user, (String) account[0]);
            type(login, R.id.login_et_pwd, "123456");
            click(login, R.id.login_btn_login);
            @SuppressWarnings("unchecked")
            Activity home = next((Class<? extends Activity>) account[1]);
            // A successful login must finish the login screen so that back does not return to it.
            assertTrue(login.isFinishing());
            if (home instanceof GuideMainActivity) {
                // The guide and travel accounts both land on GuideMainActivity; the mPageType
                // extra tells them apart, 1 for travel and 0 for guide, and -1 would mean the
                // extra is missing.
                assertEquals("travel".equals(account[0]) ? 1 : 0, home.getIntent().getIntExtra("mPageType", -1));
            }
            // The chosen area's address must be saved under baseUrl for later starts.
            assertEquals(server.url(), SPUtils.getInstance().getString("baseUrl"));
            // Builds a new login screen for the next pass; its user field must already hold the
            // account just used.
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(account[0], ((TextView) login.findViewById(R.id.login_et_user)).getText().toString());
        }
    }

    @Test
    public void s3_networkFailuresAreTold() {
        loginAs("supervisor", MainActivity.class);
        // Once the server is stopped, requests fail; the MainActivity built next must toast the
        // network error and close its loading dialog.
        server.stop();
        // a request through the base library tells the failure and closes its loading dialog
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "网络异常，请稍后重试".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the login screen closes when the area's server does not answer
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_pwd, "123456");
        click(login, R.id.login_btn_login);
        // Both a finishing login screen and the toast are required, since a failed area request
        // must close the screen rather than leave it waiting.
        waitFor(() -> login.isFinishing() && "网络异常，请稍后重试".equals(toast()));
    }
}
