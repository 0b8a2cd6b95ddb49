package com.android.daqsoft.large.line.tube;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.guide.GuideMainActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideJobsTest extends JobTest {
    private long fixTime;

    @Test
    public void g1_guideHomeShowsOnlyTheTeamTile() {
        GuideMainActivity home = (GuideMainActivity) loginAs("guide", GuideMainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_team_travel).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.img_tou).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rbtn_guide_notice).getVisibility());
    }

    @Test
    public void g2_listsMyTeamTripsByStateAndSearch() {
        GuideTeamTravelActivity trips = trips();
        waitFor(() -> shown(trips).contains("CD2026120801"));
        assertTrue(shown(trips).contains("CD2026120502"));
        assertFalse(shown(trips).contains("CD2026110203"));
        tab(trips, R.id.segment_guide_team_travel, 4);
        waitFor(() -> !shown(trips).contains("CD2026120801"));
        assertTrue(shown(trips).contains("稻城亚丁7日游20261102团|已结束"));
        tab(trips, R.id.segment_guide_team_travel, 0);
        type(trips, R.id.guide_team_travel_search, "峨眉");
        click(trips, R.id.guide_team_travel_search_btn);
        waitFor(() -> !shown(trips).contains("CD2026120801"));
        assertTrue(shown(trips).contains("CD2026120502"));
    }

    @Test
    public void g3_signsInAndOutAtAStation() {
        GuideTeamTravelDetailsActivity trip = trip(0);
        waitFor(() -> shown(trip).contains("陈麻婆豆腐(青华路店)"));
        assertTrue(shown(trip).contains("游客信息("));
        locate(30.6665, 104.0410);
        tapInRow(trip, "陈麻婆豆腐(青华路店)", R.id.img_sign);
        waitFor(() -> i(sign(3), "isSign") == 1);
        assertEquals(0, i(sign(3), "isDeviate"));
        assertTrue(texts(dialog()).contains("签到成功"));
        waitFor(() -> shown(trip).contains("已签到"));
        locate(30.70, 104.10);
        tapInRow(trip, "陈麻婆豆腐(青华路店)", R.id.img_out);
        assertTrue(texts(dialog()).contains("偏离路线"));
        dialog().findViewById(R.id.version_sure).performClick();
        waitFor(() -> i(sign(4), "isSign") == 1);
        assertEquals(1, i(sign(4), "isDeviate"));
        waitFor(() -> texts(dialog()).contains("签退成功"));
        tapInRow(trip, "九寨沟藏式工艺品店", R.id.img_sign);
        assertEquals("该站点无经纬度!", toast());
    }

    @Test
    public void g20_showsTheTripQrCodes() {
        GuideTeamTravelDetailsActivity trip = trip(0);
        withText(trip.getWindow().getDecorView(), "二维码").performClick();
        waitFor(() -> popup() != null);
        View window = popup().getContentView();
        ImageView code = window.findViewById(R.id.iv_window_code);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        tab(window, R.id.segment_window_code, 1);
        assertEquals("扫描二维码，评价行程单", ((TextView) window.findViewById(R.id.tv_info_window_code)).getText().toString());
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    /** The guide's team trips, from the home tile, with the device's location on. */
    private GuideTeamTravelActivity trips() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GuideMainActivity home = (GuideMainActivity) loginAs("guide", GuideMainActivity.class);
        click(home, R.id.img_team_travel);
        return next(GuideTeamTravelActivity.class);
    }

    /** One of the trips now setting out, by row. */
    private GuideTeamTravelDetailsActivity trip(int row) {
        GuideTeamTravelActivity trips = trips();
        clickRow(trips.findViewById(R.id.guide_rv), row);
        return next(GuideTeamTravelDetailsActivity.class);
    }

    /** The device reports a position, a minute after the one before. */
    private void locate(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(fixTime += 60_000_000_000L);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    private JsonObject sign(int id) {
        for (JsonElement team : server.data().getAsJsonArray("teams")) {
            for (JsonElement day : team.getAsJsonObject().getAsJsonArray("tripTypeInfoList")) {
                for (JsonElement site : day.getAsJsonObject().getAsJsonArray("datas")) {
                    for (JsonElement station : site.getAsJsonObject().getAsJsonArray("tripTypes")) {
                        for (JsonElement sign : station.getAsJsonObject().getAsJsonArray("signs")) {
                            if (sign.getAsJsonObject().get("id").getAsInt() == id) {
                                return sign.getAsJsonObject();
                            }
                        }
                    }
                }
            }
        }
        throw new AssertionError("no sign " + id);
    }

    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Lays the screen out at phone size (every row of a list in a scroll view) and gives its texts. */
    protected String shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(decor);
    }

    protected void tab(Activity activity, int id, int position) {
        tab(activity.getWindow().getDecorView(), id, position);
    }

    protected void tab(View root, int id, int position) {
        ((ViewGroup) root.findViewById(id)).getChildAt(position).performClick();
        idle();
    }

    /** Taps a view of the list row that shows the text. */
    protected void tapInRow(Activity activity, String text, int id) {
        shown(activity);
        View row = withText(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        idle();
    }

    protected View withText(View view, String text) {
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
}
