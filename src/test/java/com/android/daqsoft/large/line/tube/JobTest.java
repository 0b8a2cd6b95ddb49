package com.android.daqsoft.large.line.tube;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.area.ChooseProjectAreaActivity;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.http.HttpApiService;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.LoginActivity;
import com.android.daqsoft.large.line.tube.login.SplashActivity;
import com.example.tomasyb.baselib.net.Api;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import io.reactivex.plugins.RxJavaPlugins;
import server.AreaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher against the server stand-in, driven as a user drives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /**
     * Started fresh for every test in startServer and stopped in stopServer; tests edit
     * server.data() to shape what the app is answered.
     */
    protected AreaServer server;
    /** The app's Rx tasks (requests and their answers on the main thread) that have not run yet. */
    private final AtomicInteger pending = new AtomicInteger();
    /** What an Rx task of the app threw: with no error handler set, Android would stop the app there. */
    private volatile Throwable crash;
    /** The controllers of the screens that next() started, to take them through their life as Android would. */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void startServer() {
        // Counts every task handed to an Rx scheduler from the moment it is scheduled, so settle()
        // can wait until the app's requests and the answers they post are all done.
        RxJavaPlugins.setScheduleHandler(run -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } catch (RuntimeException | Error e) {
                    // Kept before rethrowing because the task may fail on a server or Rx thread,
                    // where the test would not see it; idleFor() turns it into a failure.
                    crash = e;
                    throw e;
                } finally {
                    // Counted down in finally so that a task that throws does not leave settle()
                    // waiting until it times out.
                    pending.decrementAndGet();
                }
            };
        });
        // the user grants what the homes ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR,
                Manifest.permission.RECORD_AUDIO);
        // The URL constants below need the server's port, so the server has to be started first.
        server = AreaServer.start();
        server.data().getAsJsonObject("version").addProperty("versionCode", 1);
        URLConstants.AREA_LIST_URL = server.url();
        URLConstants.VERSION_URL = server.url() + "/appserives/Services.aspx";
        URLConstants.GUIDE_CARD_URL = server.url();
        // a new process builds its services from the restored area
        online();
    }

    /**
     * Rebuilds the service from URLConstants.BASE_URL; call it again after the base URL changes,
     * or requests keep the old one.
     */
    protected void online() {
        RetrofitHelper.httpApiService = Api.getApiService(HttpApiService.class, URLConstants.BASE_URL, HttpApiService.REQUESTMAP);
    }

    /** The phone loses its connection: every request of the app fails. */
    protected void offline() {
        // Nothing listens on port 1 of the loopback address, so each request fails.
        RetrofitHelper.httpApiService = Api.getApiService(HttpApiService.class, "http://127.0.0.1:1", HttpApiService.REQUESTMAP);
    }

    @After
    public void stopServer() {
        server.stop();
        // Removes the counting handler so it does not carry over into the next test.
        RxJavaPlugins.reset();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected void waitFor(BooleanSupplier condition) {
        // A 20 s wall-clock deadline rather than a looper deadline, because the answers are
        // produced on real threads.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return;
            }
            // Advances the main looper by 10 ms, running what has become due, and checks for a
            // crash. The 5 ms sleep then gives the server threads real time.
            idleFor(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    protected void idle() {
        // Runs 100 ms of main-looper time.
        idleFor(100);
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Checked after each pass of the looper, so a crash fails the step that caused it.
        if (crash != null) {
            throw new AssertionError("the app crashed", crash);
        }
    }

    /** Starts the screen that the app asked for last, as Android would. */
    protected <T extends Activity> T next(Class<T> expected) {
        Activity activity = next();
        assertEquals(expected, activity.getClass());
        return expected.cast(activity);
    }

    protected Activity next() {
        // A one-slot array lets the lambda below keep the intent it took off the queue.
        final Intent[] intent = new Intent[1];
        // a permission request names no screen: Android answers it, no screen of the app starts
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && intent[0].getComponent() != null);
        try {
            Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume. The controller is kept so
            // that tests can later recreate, pause or resume this screen through controller().
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent[0]).setup();
            controllers.put(controller.get(), controller);
            // Lets the new screen's first posted work run before it is handed back.
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher: the area list, the login, and the role's home. */
    protected Activity loginAs(String account, Class<? extends Activity> home) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the looper past the splash's delayed step, so that the chooser has been asked
        // for before next() looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ChooseProjectAreaActivity chooser = next(ChooseProjectAreaActivity.class);
        RecyclerView areas = chooser.findViewById(R.id.choose_area_recycler);
        clickRow(areas, 0);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_et_user, account);
        // Every account in these tests has this password.
        type(login, R.id.login_et_pwd, "123456");
        click(login, R.id.login_btn_login);
        return next(home);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        tap(view);
    }

    /** Taps the view once the screen has settled. */
    protected void tap(View view) {
        // Settles first so that the tap lands on a screen that already shows every answer.
        settle();
        view.performClick();
        idle();
    }

    /** Touches the view as a finger does: a disabled view ignores it. */
    protected void touch(View view) {
        settle();
        long now = SystemClock.uptimeMillis();
        // Dispatches real down and up events at (1, 1) inside the view. Unlike performClick(),
        // this goes through the touch path, which honours the enabled state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Pulls the list down to refresh it: once the answer is in, the spinner stops. */
    protected void pull(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener screen) {
        settle();
        // Calling setRefreshing(true) does not notify the listener, so the refresh is started by
        // calling onRefresh() directly.
        swipe.setRefreshing(true);
        screen.onRefresh();
        idle();
        // The second settle waits for the refresh's answer; only after that must the spinner be
        // off.
        settle();
        assertFalse(swipe.isRefreshing());
    }

    /** Waits, without showing it, until an answer has come back to the main thread. */
    protected void answered() {
        long end = System.currentTimeMillis() + 20000;
        // Waits until something has been posted to the main looper but does not run it, so the
        // caller can act before the answer reaches its views. The deadline is 20 s of wall-clock
        // time.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every request is answered and its answer shown. */
    protected void settle() {
        // Only tasks that went through the handler installed in startServer are counted.
        waitFor(() -> pending.get() == 0);
    }

    protected ActivityController<? extends Activity> controller(Activity activity) {
        // Null for a screen that was not started through next().
        return controllers.get(activity);
    }

    /** Taps the tab at the position of a tab bar. */
    protected void tab(Activity activity, int id, int position) {
        tab(activity.getWindow().getDecorView(), id, position);
    }

    protected void tab(View root, int id, int position) {
        // The position counts the child views of the bar, not its tabs as the app numbers them.
        tap(((ViewGroup) root.findViewById(id)).getChildAt(position));
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the view out at phone width, tall enough for every row of a list. */
    protected <T extends View> T layout(T view) {
        // Exactly 1080 × 4000 px. The height lets a list bind every row up to 4000 px, so that
        // findViewHolderForAdapterPosition finds them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** Taps a list row once the list has shown it. */
    protected void clickRow(RecyclerView list, int position) {
        // Waits until the adapter holds at least position + 1 rows; row() then asserts that the
        // row has a holder.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        tap(row(list, position));
    }

    /** Taps a view inside a list row, once the list has shown the row. */
    protected void clickIn(RecyclerView list, int position, int id) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        tap(row(list, position).findViewById(id));
    }

    protected View row(RecyclerView list, int position) {
        // Laid out first, because a row only gets a view holder once the list has been laid out.
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** The texts of the list's rows once they show the expected text. */
    protected String rows(RecyclerView list, String expected) {
        String[] seen = {""};
        // Lays the list out again on every try, so that rows that arrive late are bound before
        // their text is read.
        waitFor(() -> (seen[0] = texts(layout(list))).contains(expected));
        return seen[0];
    }

    /** The view under the root that shows the text. */
    protected View withText(View view, String text) {
        // Depth-first search that matches the whole text exactly; it returns the first match, or
        // null if none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                View found = withText(((ViewGroup) view).getChildAt(n), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected PopupWindow popup() {
        // The latest popup window that was created, which may already have been dismissed; null
        // when none was created.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list of the choice window (WindowUtils.ListChooseWindow). */
    protected RecyclerView popupList() {
        return popup().getContentView().findViewById(R.id.window_list_choose_recycler);
    }

    /** Picks a row of the choice window that drops down. */
    protected void choose(int position) {
        waitFor(() -> popup() != null && popup().isShowing());
        clickIn(popupList(), position, R.id.item_window_list_choose_name);
    }

    /** The intent of the screen the app asked for last, not started. */
    protected Intent started(Class<?> expected) {
        Intent[] intent = new Intent[1];
        // Takes the intent off the queue without starting it, so a later next() will not see it.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** Attaches small pictures to a photo grid through the album, as MultiImageSelectorActivity answers; gives the album's intent. */
    protected Intent attach(Activity activity, int grid, String... names) throws IOException {
        RecyclerView list = activity.findViewById(grid);
        // The grid's last row opens a popup, and that popup's second child leads to the album.
        clickRow(list, list.getAdapter().getItemCount() - 1);
        tap(((ViewGroup) popup().getContentView()).getChildAt(1));
        Intent album = started(MultiImageSelectorActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name);
            // Writes a real 4×4 PNG into the cache directory, so the returned paths point to files
            // that can be read.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
            paths.add(file.getPath());
        }
        // Answers the album's request as a pick, with the paths under "select_result".
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle();
        return album;
    }

    /** Adds copies of a row to a table, each with its own value under the key (the row's value and 1, 2, ...). */
    protected List<JsonObject> copies(String table, JsonObject row, int count, String key) {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            JsonObject copy = row.deepCopy();
            // For example, a value "WJ1" with a count of 2 gives "WJ11" and "WJ12". A row without
            // the key fails here.
            copy.addProperty(key, row.get(key).getAsString() + i);
            server.data().getAsJsonArray(table).add(copy);
            added.add(copy);
        }
        return added;
    }

    /**
     * Scrolls to the end of a list that shows its first page of ten, once the rows of the next page are gone from the
     * server: the next page comes back empty, and the rows shown stay.
     */
    protected void emptyNextPage(RecyclerView list, String table, List<JsonObject> added) {
        // Assumes a page size of ten.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle();
        // Each copy differs under its key, so every removal takes out just that copy.
        added.forEach(server.data().getAsJsonArray(table)::remove);
        // Laying out all ten rows brings the list to its end, which asks the server for the next
        // page.
        layout(list);
        idle();
        settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The row that the server stored last in a table. */
    protected JsonObject last(String table) {
        JsonArray rows = server.data().getAsJsonArray(table);
        // Fails on an empty table.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** The last row of a table that the server holds with the value under the key. */
    protected JsonObject record(String table, String key, String value) {
        JsonObject found = null;
        for (JsonElement row : server.data().getAsJsonArray(table)) {
            // Keeps scanning the table, so the last matching row wins. A row that lacks the key
            // fails here.
            if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
                found = row.getAsJsonObject();
            }
        }
        // The failure message is the value that was searched for.
        assertNotNull(value, found);
        return found;
    }

    /** The visible texts under a view, joined by "|". */
    protected String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private void collect(View view, StringBuilder builder) {
        // A view that is not VISIBLE is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Empty texts are left out, and each text ends with "|"; a tab bar, for example, gives
            // "首页|我的|".
            builder.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }

    protected String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }
}
