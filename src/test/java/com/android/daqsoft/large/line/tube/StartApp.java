/*
 * Walks the app from the splash through the area chooser and the login, printing each screen's
 * class name and visible texts so a run shows what a user would see. Unlike loginAs, it accepts
 * whatever screen starts next. It reads the account and password from system properties, with
 * defaults, and on a failed login prints the latest toast instead of failing.
 */
package com.android.daqsoft.large.line.tube;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.daqsoft.large.line.tube.login.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app from its launcher against the server stand-in, for the account given as
 * -Daccount and -Dpassword, printing each screen reached with its visible texts.
 */
public class StartApp extends JobTest {

    @Test
    public void start() {
        show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Advances the main looper's clock 1600 ms so delayed work posted by the splash runs
        // before next() polls for the started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity chooser = next();
        RecyclerView areas = chooser.findViewById(R.id.choose_area_recycler);
        // Waits for the area rows so show() prints them and clickRow has a row 0 to tap.
        waitFor(() -> areas.getAdapter().getItemCount() > 0);
        show(chooser);
        clickRow(areas, 0);
        Activity login = next();
        type(login, R.id.login_et_user, System.getProperty("account", "supervisor"));
        type(login, R.id.login_et_pwd, System.getProperty("password", "123456"));
        show(login);
        click(login, R.id.login_btn_login);
        // next() throws AssertionError after 20 seconds with no started screen; catching it turns
        // a rejected login into one printed line with the toast.
        try {
            Activity home = next();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(home);
        } catch (AssertionError e) {
            System.out.println("登录未成功: " + toast());
        }
    }

    private void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }
}
