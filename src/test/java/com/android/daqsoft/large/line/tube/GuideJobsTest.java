/*
 * Robolectric tests drive the guide's and the travel agency's screens end to end against the test
 * server inherited from JobTest, whose JSON tables the tests extend with seed() and read back with
 * last() or sign() after a screen submits. A typical test logs in, follows taps from screen to
 * screen through next(), and polls the laid-out texts from shown() with waitFor until the expected
 * rows appear. The tests switch between offline() and online() around a request to check failure
 * paths. slow() points the shared API service at a local socket that accepts requests and never
 * answers, so a test can make a response arrive late or fail after a screen has moved on.
 * leaveWhileLoading then checks that such a late failure raises no RxJava error. The field fixTime
 * is shared by successive locate() calls within one test.
 */
package com.android.daqsoft.large.line.tube;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.enforce.EnforceComplaintDetailActivity;
import com.android.daqsoft.large.line.tube.guide.EmergencyDetailActivity;
import com.android.daqsoft.large.line.tube.guide.EmergencyReportActivity;
import com.android.daqsoft.large.line.tube.guide.GuideChangeActivity;
import com.android.daqsoft.large.line.tube.guide.GuideCommentActivity;
import com.android.daqsoft.large.line.tube.guide.GuideComplaintActivity;
import com.android.daqsoft.large.line.tube.guide.GuideEmergencyActivity;
import com.android.daqsoft.large.line.tube.guide.GuideEnforceActivity;
import com.android.daqsoft.large.line.tube.guide.GuideMainActivity;
import com.android.daqsoft.large.line.tube.guide.GuideReportActivity;
import com.android.daqsoft.large.line.tube.guide.GuideSubmitReportActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.LookAllEvaluateActivity;
import com.android.daqsoft.large.line.tube.http.HttpApiService;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.travelagency.ComplaintManagerActivity;
import com.android.daqsoft.large.line.tube.travelagency.TravelTemplateDetailActivity;
import com.example.tomasyb.baselib.net.Api;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test begins from a login through loginAs, directly or through trips(), trip() or mine();
 * the server, waiting and input helpers used without a definition here come from JobTest.
 */
public class GuideJobsTest extends JobTest {
    /**
     * Elapsed-realtime stamp, in nanoseconds, of the last simulated fix; each locate() adds one
     * minute, so a test's first fix is stamped 60 s and its second 120 s, and a later fix is never
     * older than an earlier one.
     */
    private long fixTime;

    @Test
    public void g1_guideHomeShowsOnlyTheTeamTile() {
        // The guide role sees the team-trip tile while the complaint tile and the notice tab stay
        // hidden; g17 checks the agency role on the same home screen.
        GuideMainActivity home = (GuideMainActivity) loginAs("guide", GuideMainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_team_travel).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.img_tou).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rbtn_guide_notice).getVisibility());
    }

    @Test
    public void g2_listsMyTeamTripsByStateAndSearchInPages() throws IOException {
        // Ten copies of team row 0 with ids 3011 to 3020 and team numbers CD20261011 to
        // CD20261020, so the default tab holds more trips than one page; for n = 11 the row gets
        // id 3011 and departure date 2026-10-11.
        for (int n = 11; n <= 20; n++) {
            seed("teams", 0, "id", 3000 + n, "teamNo", "CD202610" + n, "departureDate", "2026-10-" + n);
        }
        GuideTeamTravelActivity trips = trips();
        waitFor(() -> shown(trips).contains("CD2026120801"));
        assertTrue(shown(trips).contains("CD2026120502"));
        RecyclerView list = trips.findViewById(R.id.guide_rv);
        // The first page stops at 10 rows; scrolling to row 9 and laying the screen out binds the
        // last row, which asks for page two, and the list then grows to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        shown(trips);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        assertTrue(shown(trips).contains("CD20261011"));
        // A trip that has ended is kept out of the default tab and shows only under tab 4, as the
        // next steps check.
        assertFalse(shown(trips).contains("CD2026110203"));
        tab(trips, R.id.segment_guide_team_travel, 4);
        waitFor(() -> !shown(trips).contains("CD2026120801"));
        assertTrue(shown(trips).contains("稻城亚丁7日游20261102团|已结束"));
        tab(trips, R.id.segment_guide_team_travel, 0);
        waitFor(() -> shown(trips).contains("CD2026120801"));
        // The search keeps only trips matching the typed place, so CD2026120801 drops out while
        // CD2026120502 stays.
        type(trips, R.id.guide_team_travel_search, "峨眉");
        click(trips, R.id.guide_team_travel_search_btn);
        waitFor(() -> !shown(trips).contains("CD2026120801"));
        assertTrue(shown(trips).contains("CD2026120502"));
        // a next page that does not load leaves the rows shown
        type(trips, R.id.guide_team_travel_search, "");
        click(trips, R.id.guide_team_travel_search_btn);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        offline();
        loadMore(trips, list, 9);
        // CD20261014 is a row from the first page, still shown after the failed request for page
        // two.
        assertTrue(shown(trips).contains("CD20261014"));
        online();
        // A fresh screen from the same intent, left unset so that leaveWhileLoading runs its setup
        // and its first request reaches the silent socket.
        ActivityController<GuideTeamTravelActivity> again = Robolectric.buildActivity(GuideTeamTravelActivity.class, trips.getIntent());
        leaveWhileLoading(again, again::setup);
    }

    @Test
    public void g3_signsInAndOutAtAStation() {
        // The first trip under tab 3, whose stations carry the sign records 3 and 4 read below.
        GuideTeamTravelDetailsActivity trip = trip(3);
        waitFor(() -> shown(trip).contains("陈麻婆豆腐(青华路店)"));
        assertTrue(shown(trip).contains("游客信息("));
        // Before any fix has been simulated, signing in only shows a toast and sends nothing.
        tapInRow(trip, "陈麻婆豆腐(青华路店)", R.id.img_sign);
        assertEquals("未获取到当前位置!", toast());
        // A fix close to the station: the server's sign record 3 is marked signed and not
        // deviating.
        locate(30.6665, 104.0410);
        tapInRow(trip, "陈麻婆豆腐(青华路店)", R.id.img_sign);
        waitFor(() -> dialogText().contains("签到成功"));
        assertEquals(1, intOf(sign(3), "isSign"));
        assertEquals(0, intOf(sign(3), "isDeviate"));
        waitFor(() -> shown(trip).contains("已签到"));
        // A fix farther away makes signing out ask whether to go on despite leaving the route;
        // confirming with version_sure stores sign record 4 as signed and deviating.
        locate(30.70, 104.10);
        tapInRow(trip, "陈麻婆豆腐(青华路店)", R.id.img_out);
        assertTrue(dialogText().contains("偏离路线"));
        ShadowDialog.getLatestDialog().findViewById(R.id.version_sure).performClick();
        waitFor(() -> dialogText().contains("签退成功"));
        assertEquals(1, intOf(sign(4), "isSign"));
        assertEquals(1, intOf(sign(4), "isDeviate"));
        // A station with no coordinates is refused with a toast before any position check.
        tapInRow(trip, "九寨沟藏式工艺品店", R.id.img_sign);
        assertEquals("该站点无经纬度!", toast());
    }

    @Test
    public void g4_listsTheTeamsEnforcements() throws IOException {
        // A copy of law row 1 with id 3 and another officer; the loop adds ids 10 to 19 with times
        // "2026-11-01 00:00:00" to "09:00:00", since "0" + n gives two digits only while n stays
        // below 10.
        seed("laws", 1, "id", 3, "result", "teamLawResult1", "createName", "刘执法");
        for (int n = 0; n < 10; n++) {
            seed("laws", 1, "id", 10 + n, "creatTime", "2026-11-01 0" + n + ":00:00", "createName", "王执法" + n);
        }
        GuideTeamTravelDetailsActivity trip = trip(4);
        tab(trip, R.id.segment_guide_team_travel_details, 1);
        waitFor(() -> shown(trip).contains("执法人员:刘执法"));
        // Adjacent texts of one row appear joined by '|', so this checks the officer, the result,
        // the agency and the place of one record in order.
        assertTrue(shown(trip).contains("执法人员:张执法|异常|执法机构：|成都市文化市场综合行政执法总队|执法地点：|康定市炉城镇"));
        assertTrue(shown(trip).contains("执法人员:刘执法|正常"));
        // Page two fails offline, but the first page's rows, such as the one for officer 2, stay
        // listed.
        offline();
        loadMore(trip, trip.findViewById(R.id.guide_rv), 9);
        assertTrue(shown(trip).contains("执法人员:王执法2"));
        online();
        // Opens tab 1 again on a fresh copy of the trip and leaves before its answer, which must
        // raise no error.
        leaveTripWhileLoading(trip, 1);
    }

    @Test
    public void g5_listsTheTeamsGuideReports() throws IOException {
        // One report with its own content and a later time, then ten more stamped 00:00 to 09:00
        // on the first of the month, so the tab spans more than one page.
        seed("reports", 0, "id", 4, "content", "购物店强制消费", "createTime", "2026-12-09 10:00:00");
        for (int n = 0; n < 10; n++) {
            seed("reports", 0, "id", 10 + n, "createTime", "2026-12-01 0" + n + ":00:00");
        }
        GuideTeamTravelDetailsActivity trip = trip(3);
        tab(trip, R.id.segment_guide_team_travel_details, 2);
        waitFor(() -> shown(trip).contains("购物店强制消费"));
        assertTrue(shown(trip).contains("地接社临时更改住宿酒店|举报人：|赵导游|联系电话：|13800000006|举报时间：|2026-12-08 20:15:00"));
        offline();
        loadMore(trip, trip.findViewById(R.id.guide_rv), 9);
        // The row stamped 02:00 belongs to the first page and survives the failed request for page
        // two.
        assertTrue(shown(trip).contains("2026-12-01 02:00:00"));
        online();
        leaveTripWhileLoading(trip, 2);
    }

    @Test
    public void g6_listsTheTeamsComplaints() throws IOException {
        // A copy of complaint row 0 with another query code and reason, listed under the trip's
        // complaint tab beside the original.
        seed("complaints", 0, "querycode", "TS20261210005", "reasonDetail", "酒店卫生条件差");
        GuideTeamTravelDetailsActivity trip = trip(3);
        tab(trip, R.id.segment_guide_team_travel_details, 3);
        waitFor(() -> shown(trip).contains("酒店卫生条件差"));
        assertTrue(shown(trip).contains("导游在购物店停留时间过长，变相强迫购物"));
        leaveTripWhileLoading(trip, 3);
    }

    @Test
    public void g7_listsTheTeamsEvaluationsByGrade() throws IOException {
        GuideTeamTravelDetailsActivity trip = trip(3);
        tab(trip, R.id.segment_guide_team_travel_details, 4);
        // The grade filters carry their counts in their labels: three reviews in all, one of them
        // bad.
        waitFor(() -> shown(trip).contains("全部(3)"));
        assertTrue(shown(trip).contains("孙游客") && shown(trip).contains("周游客"));
        assertTrue(shown(trip).contains("差评(1)"));
        // Filters are found by their label text, as they have no ids here; the bad filter hides
        // the good review of 孙游客.
        withText(trip.getWindow().getDecorView(), "差评(1)").performClick();
        waitFor(() -> !shown(trip).contains("孙游客"));
        assertTrue(shown(trip).contains("139****0003"));
        // a review without pictures shows none in a row that showed another review's pictures
        withText(trip.getWindow().getDecorView(), "好评(1)").performClick();
        waitFor(() -> shown(trip).contains("孙游客"));
        withText(trip.getWindow().getDecorView(), "差评(1)").performClick();
        waitFor(() -> !shown(trip).contains("孙游客"));
        // The bad review has no pictures, yet its row was just used for a review with pictures;
        // the picture list must be emptied, not left with the old images.
        assertEquals(0, ((ViewGroup) row(trip, "139****0003").findViewById(R.id.rv_img)).getChildCount());
        // Tab 4 opened again on a fresh screen and left while it loads.
        leaveTripWhileLoading(trip, 4);
    }

    @Test
    public void g8_showsOneTouristsWholeEvaluation() {
        GuideTeamTravelDetailsActivity trip = trip(3);
        tab(trip, R.id.segment_guide_team_travel_details, 4);
        waitFor(() -> shown(trip).contains("孙游客"));
        // The row's "look all" area opens the tourist's full evaluation, which holds the guide,
        // scenery and hotel parts.
        tapInRow(trip, "孙游客", R.id.ll_lookall);
        LookAllEvaluateActivity all = next(LookAllEvaluateActivity.class);
        waitFor(() -> shown(all).contains("景色很美"));
        assertTrue(shown(all).contains("导游讲解细致，服务热情，行程安排合理"));
        assertTrue(shown(all).contains("都江堰皇冠假日酒店"));
    }

    @Test
    public void g9_asksForAGuideChangeWithPhotos() throws IOException {
        GuideTeamTravelDetailsActivity trip = trip(3);
        waitFor(() -> shown(trip).contains("陈麻婆豆腐(青华路店)"));
        // The change form opens only once the trip details have loaded and shows the trip's guide
        // name and phone.
        click(trip, R.id.tv_change_report);
        GuideChangeActivity change = next(GuideChangeActivity.class);
        assertTrue(shown(change).contains("赵导游") && shown(change).contains("13800000006"));
        // Submitting without a reason stops at a toast before anything is uploaded.
        click(change, R.id.guide_change_submit);
        assertEquals("请填写更换的原因", toast());
        type(change, R.id.emergency_report_info, "导游身体不适，无法继续带团");
        attach(change, R.id.guide_change_certificate_list, "a.png", "b.png");
        // Offline the submit fails with the network toast and the button is enabled again, so the
        // user can retry.
        offline();
        click(change, R.id.guide_change_submit);
        waitFor(() -> "网络异常，请稍后重试".equals(toast()));
        assertTrue(change.findViewById(R.id.guide_change_submit).isEnabled());
        online();
        click(change, R.id.guide_change_submit);
        waitFor(() -> "导游更换提交成功".equals(toast()));
        // The saved change holds the trip id "1001", the reason and the two photos as one
        // comma-joined address list.
        JsonObject saved = last("guideChanges");
        assertEquals("1001", saved.get("teamId").getAsString());
        assertEquals("导游身体不适，无法继续带团", saved.get("reason").getAsString());
        assertUploaded(saved.get("photoVoucher").getAsString(), 2);
        assertTrue(change.isFinishing());
        // a trip whose details did not load offers no change or emergency report yet
        offline();
        GuideTeamTravelDetailsActivity unloaded = Robolectric.buildActivity(GuideTeamTravelDetailsActivity.class, trip.getIntent()).setup().get();
        click(unloaded, R.id.tv_change_report);
        click(unloaded, R.id.tv_yiji_report);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void g10_reportsWithPlaceAndPhotos() throws IOException {
        GuideTeamTravelDetailsActivity trip = trip(3);
        waitFor(() -> shown(trip).contains("陈麻婆豆腐(青华路店)"));
        click(trip, R.id.tv_report);
        GuideSubmitReportActivity report = next(GuideSubmitReportActivity.class);
        // Sets the first number picker of the address dialog to 1; the saved report later shows
        // address "四川省" and region "510000".
        pickProvince(report, R.id.guide_report_city);
        type(report, R.id.guide_report_address, "漳扎镇沟口");
        type(report, R.id.guide_report_reason, "地接社擅自更换酒店");
        type(report, R.id.guide_report_info, "游客不同意降低标准");
        attach(report, R.id.guide_report_certificate_list, "c.png");
        // the camera's picture reaches the screen that Android made anew meanwhile
        RecyclerView grid = report.findViewById(R.id.guide_report_certificate_list);
        clickRow(grid, 1);
        tap(((ViewGroup) popup().getContentView()).getChildAt(0));
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bundle state = new Bundle();
        // Saving state and building a new screen from it mimics Android recreating the activity
        // while the camera runs; the result is then delivered to the new screen only.
        new Instrumentation().callActivityOnSaveInstanceState(report, state);
        GuideSubmitReportActivity remade = Robolectric.buildActivity(GuideSubmitReportActivity.class, report.getIntent()).setup(state).get();
        shadowOf(remade).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The new screen's list holds two items once the camera result arrives, so the result is
        // not dropped after the screen was remade.
        assertEquals(2, ((RecyclerView) remade.findViewById(R.id.guide_report_certificate_list)).getAdapter().getItemCount());
        offline();
        // Submitting goes on from the original screen, which still holds the typed fields and the
        // attached picture.
        click(report, R.id.guide_report_submit);
        waitFor(() -> "网络异常，请稍后重试".equals(toast()));
        assertTrue(report.findViewById(R.id.guide_report_submit).isEnabled());
        online();
        click(report, R.id.guide_report_submit);
        waitFor(() -> "导游举报成功".equals(toast()));
        JsonObject saved = last("reports");
        assertEquals("1001", saved.get("teamId").getAsString());
        // The picker's province name goes into address, its code into region, and the typed fields
        // into detaileAddress, content and remark.
        assertEquals("四川省", saved.get("address").getAsString());
        assertEquals("510000", saved.get("region").getAsString());
        assertEquals("漳扎镇沟口", saved.get("detaileAddress").getAsString());
        assertEquals("地接社擅自更换酒店", saved.get("content").getAsString());
        assertEquals("游客不同意降低标准", saved.get("remark").getAsString());
        assertUploaded(saved.get("pictureVoucher").getAsString(), 1);
    }

    @Test
    public void g11_reportsAnEmergencyWithPhotosAddedTwice() throws IOException {
        GuideTeamTravelDetailsActivity trip = trip(3);
        waitFor(() -> shown(trip).contains("陈麻婆豆腐(青华路店)"));
        click(trip, R.id.tv_yiji_report);
        EmergencyReportActivity report = next(EmergencyReportActivity.class);
        // Accepting the time dialog as it opens keeps its preset time, which is why eventDate is
        // only checked to be non-empty.
        click(report, R.id.emergency_report_time);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        pickProvince(report, R.id.emergency_report_city);
        type(report, R.id.emergency_report_address, "九寨沟景区长海");
        // The chosen type's label is sent as the code "emergencyType_2" rather than as its text.
        choose(report, R.id.emergency_report_type, "游客受伤");
        type(report, R.id.emergency_report_info, "游客高原反应");
        attach(report, R.id.emergency_report_certificate_list, "d.png");
        // A second attach adds to the first rather than replacing it: one picture plus two gives
        // the three uploads checked below.
        attach(report, R.id.emergency_report_certificate_list, "e.png", "f.png");
        offline();
        click(report, R.id.emergency_report_submit);
        waitFor(() -> "网络异常，请稍后重试".equals(toast()));
        assertTrue(report.findViewById(R.id.emergency_report_submit).isEnabled());
        online();
        click(report, R.id.emergency_report_submit);
        waitFor(() -> "应急事件上报成功".equals(toast()));
        JsonObject saved = last("emergencies");
        // Unlike the change and report forms, which send the id "1001", this form sends the trip's
        // team number as teamId.
        assertEquals("CD2026120801", saved.get("teamId").getAsString());
        assertEquals("成都-九寨沟-黄龙5日游", saved.get("teamName").getAsString());
        assertEquals("emergencyType_2", saved.get("type").getAsString());
        assertEquals("510000", saved.get("region").getAsString());
        assertEquals("九寨沟景区长海", saved.get("address").getAsString());
        assertEquals("赵导游", saved.get("reporter").getAsString());
        assertFalse(saved.get("eventDate").getAsString().isEmpty());
        assertUploaded(saved.get("images").getAsString(), 3);
    }

    @Test
    public void g12_listsMyEmergenciesAndOpensOne() {
        // A copy of emergency row 1, so the second tab lists both it and the original.
        seed("emergencies", 1, "id", 4, "content", "游客高原反应，已送医");
        GuideMainActivity home = mine();
        click(home, R.id.manager_mine_enforce_guide_emergency_ll);
        GuideEmergencyActivity list = next(GuideEmergencyActivity.class);
        waitFor(() -> shown(list).contains("一名游客在栈道滑倒扭伤脚踝，已送景区医务室处理"));
        assertFalse(shown(list).contains("因山体落石道路中断，旅游车辆滞留"));
        tab(list, R.id.segment_guide_complaint_notice, 1);
        waitFor(() -> shown(list).contains("游客高原反应，已送医"));
        assertTrue(shown(list).contains("因山体落石道路中断，旅游车辆滞留"));
        // Tapping a row's container opens the detail screen, which loads the handling result, the
        // type and the place.
        tapInRow(list, "因山体落石道路中断，旅游车辆滞留", R.id.item_emergency_ll);
        EmergencyDetailActivity detail = next(EmergencyDetailActivity.class);
        waitFor(() -> shown(detail).contains("已协调当地交通部门，游客改住雅江县城，行程顺延一天"));
        assertTrue(shown(detail).contains("自然灾害"));
        assertTrue(shown(detail).contains("四川省甘孜藏族自治州雅江县"));
    }

    @Test
    public void g13_listsComplaintsAgainstMe() {
        // A copy of complaint row 0; the first tab lists it beside the original, the second tab
        // neither.
        seed("complaints", 0, "querycode", "TS20261210005", "reasonDetail", "导游辱骂游客");
        GuideMainActivity home = mine();
        click(home, R.id.manager_mine_guide_complaint_ll);
        GuideComplaintActivity list = next(GuideComplaintActivity.class);
        waitFor(() -> shown(list).contains("导游辱骂游客"));
        assertTrue(shown(list).contains("导游在购物店停留时间过长，变相强迫购物"));
        tab(list, R.id.segment_guide_complaint_notice, 1);
        waitFor(() -> shown(list).contains("导游未按约定讲解，态度冷淡"));
        assertFalse(shown(list).contains("导游辱骂游客"));
    }

    @Test
    public void g14_listsReportsIFiled() {
        // A copy of report row 0 with new content, listed under the first tab but not the second.
        seed("reports", 0, "id", 4, "content", "购物店强制消费");
        GuideMainActivity home = mine();
        click(home, R.id.manager_mine_guide_report_ll);
        GuideReportActivity list = next(GuideReportActivity.class);
        waitFor(() -> shown(list).contains("购物店强制消费"));
        assertTrue(shown(list).contains("地接社临时更改住宿酒店"));
        assertFalse(shown(list).contains("送机车辆存在超载隐患"));
        tab(list, R.id.segment_guide_complaint_notice, 1);
        waitFor(() -> shown(list).contains("景区门口存在非法揽客"));
        assertFalse(shown(list).contains("购物店强制消费"));
    }

    @Test
    public void g15_listsTouristsCommentsOnMeByGrade() {
        // A copy of evaluation row 0 with empty name and phone, which the list shows as "未知" under
        // the good filter.
        seed("evaluations", 0, "id", 5, "touristName", "", "phone", "", "time", "2026-12-12 08:00");
        GuideMainActivity home = mine();
        click(home, R.id.mine_guide_comment_all);
        GuideCommentActivity comments = next(GuideCommentActivity.class);
        waitFor(() -> shown(comments).contains("冯游客"));
        assertTrue(shown(comments).contains("孙游客") && shown(comments).contains("139****0003"));
        // The good filter keeps 孙游客 and the added review and drops the review of 周游客.
        click(comments, R.id.rbtn_comment_good);
        waitFor(() -> !shown(comments).contains("周游客"));
        assertTrue(shown(comments).contains("孙游客") && shown(comments).contains("冯游客"));
        // a comment with neither name nor phone is nobody's
        assertTrue(shown(comments).contains("未知"));
    }

    @Test
    public void g16_listsTeamsWhereIWasInspectedAndMyDeviations() {
        // The inspected list shows trips marked as enforced and excludes CD2026120801.
        GuideMainActivity home = mine();
        click(home, R.id.manager_mine_guide_enforce_ll);
        GuideEnforceActivity inspected = next(GuideEnforceActivity.class);
        waitFor(() -> shown(inspected).contains("CD2026110203"));
        assertTrue(shown(inspected).contains("CD2026120502"));
        assertFalse(shown(inspected).contains("CD2026120801"));
        assertTrue(shown(inspected).contains("已执法"));
        // The deviation entry opens the same list class with other data: only CD2026110203 is
        // listed.
        click(home, R.id.manager_mine_enforce_guide_deviation_route_ll);
        GuideEnforceActivity deviated = next(GuideEnforceActivity.class);
        waitFor(() -> shown(deviated).contains("CD2026110203"));
        assertFalse(shown(deviated).contains("CD2026120502"));
        assertTrue(shown(deviated).contains("偏离路线"));
        // Row 0 opens that trip's details, which load its stations.
        clickRow(deviated.findViewById(R.id.guide_enforce_index_list), 0);
        GuideTeamTravelDetailsActivity trip = next(GuideTeamTravelDetailsActivity.class);
        waitFor(() -> shown(trip).contains("新都桥观景台"));
    }

    // The travel agency (ROLE_QNTRAVEL) shares the guide's home.

    @Test
    public void g17_listsTheAgencysTeamTripsAndTemplates() {
        // Ten more outbound copies of team row 0, CD20261011 to CD20261020, so the agency's first
        // tab spans two pages.
        for (int n = 11; n <= 20; n++) {
            seed("teams", 0, "id", 3000 + n, "teamNo", "CD202610" + n, "departureDate", "2026-10-" + n, "mType", "outbound", "teamType", "teamType_5");
        }
        // The agency role also lands on the guide's home, but with the notice tab shown.
        GuideMainActivity home = (GuideMainActivity) loginAs("travel", GuideMainActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rbtn_guide_notice).getVisibility());
        // This tile only shows a toast.
        click(home, R.id.img_dianz);
        assertEquals("待开发", toast());
        click(home, R.id.img_team_travel);
        // The agency's trips open in the same list screen used for enforcement.
        GuideEnforceActivity teams = next(GuideEnforceActivity.class);
        // the filters are built when the page's conditions arrive
        waitFor(() -> ((ViewGroup) teams.findViewById(R.id.rg_type)).getChildCount() > 0);
        // the first page is asked for on resume and again with the filters: both answer before the rows are
        // laid out, as laying out the last row asks for the next page
        settle();
        assertTrue(shown(teams).contains("CD2026110203") && shown(teams).contains("团队行程"));
        assertTrue(shown(teams).contains("CD2026120801|旅行社：|成都青年旅行社-小陈|已出团"));
        assertFalse(shown(teams).contains("CQ2026122004"));
        // a next page that does not load is asked for again when the user scrolls up and back down
        RecyclerView list = teams.findViewById(R.id.guide_enforce_index_list);
        // Offline, the request for page two fails and the list stays at its first page.
        offline();
        loadMore(teams, list, 9);
        online();
        // Scrolling up to row 0 and back down to row 9 binds the last row again, which repeats the
        // request for page two; it now succeeds and the list reaches 13 rows.
        for (int n = 9; n >= 0; n--) {
            list.scrollToPosition(n);
            idle();
        }
        for (int n = 0; n <= 9; n++) {
            list.scrollToPosition(n);
            idle();
        }
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        // another tab or filter lists from its first page
        tab(teams, R.id.rg_type, 1);
        waitFor(() -> shown(teams).contains("CD2026120801"));
        assertFalse(shown(teams).contains("CD20261020"));
        // Back on tab 0 the list starts again from page one; loading one more page gives 13 again,
        // the same count as before, so pages are not appended twice.
        tab(teams, R.id.rg_type, 0);
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        loadMore(teams, list, 9);
        assertEquals(13, list.getAdapter().getItemCount());
        // The status filter "已执法" drops CD2026120801 and keeps the two enforced trips.
        choose(teams, R.id.enforce_index_status, "已执法");
        waitFor(() -> !shown(teams).contains("CD2026120801"));
        assertTrue(shown(teams).contains("CD2026120502") && shown(teams).contains("CD2026110203"));
        // Adding the label "未提交" leaves no trip, and the empty frame is shown instead of rows.
        choose(teams, R.id.enforce_index_label, "未提交");
        waitFor(() -> teams.findViewById(R.id.frame_no_data).getVisibility() == View.VISIBLE);
        // The template tile opens the same list screen showing templates with their own filters.
        click(home, R.id.img_team);
        GuideEnforceActivity templates = next(GuideEnforceActivity.class);
        waitFor(() -> shown(templates).contains("港澳7日游模板") && ((ViewGroup) templates.findViewById(R.id.rg_type)).getChildCount() > 0);
        assertTrue(shown(templates).contains("九寨沟经典5日游模板|行程天数  5  出发成都市  成都市"));
        // The day-count filter "3天" keeps only the three-day template.
        choose(templates, R.id.enforce_index_label, "3天");
        waitFor(() -> !shown(templates).contains("港澳7日游模板"));
        assertTrue(shown(templates).contains("峨眉乐山3日游模板"));
    }

    @Test
    public void g18_showsATripTemplate() {
        // The agency opens a template from the list; its detail shows the kind of group and the
        // route name, and the route tab lists the first day's stop.
        GuideMainActivity home = (GuideMainActivity) loginAs("travel", GuideMainActivity.class);
        click(home, R.id.img_team);
        GuideEnforceActivity templates = next(GuideEnforceActivity.class);
        waitFor(() -> shown(templates).contains("九寨沟经典5日游模板"));
        row(templates, "九寨沟经典5日游模板").performClick();
        TravelTemplateDetailActivity template = next(TravelTemplateDetailActivity.class);
        waitFor(() -> shown(template).contains("含景区门票及观光车"));
        assertTrue(shown(template).contains("商务团") && shown(template).contains("成都-九寨沟-黄龙5日游"));
        click(template, R.id.tours_rute);
        assertTrue(shown(template).contains("第1天|第1站点|都江堰|成都出发，途经都江堰|景区名称|都江堰景区"));
    }

    @Test
    public void g19_listsTheAgencysComplaints() throws IOException {
        // A copy of complaint row 0 with another reason, shown under the first tab and not under
        // the third.
        seed("complaints", 0, "querycode", "TS20261210005", "reasonDetail", "旅行社未按合同安排餐饮");
        GuideMainActivity home = (GuideMainActivity) loginAs("travel", GuideMainActivity.class);
        click(home, R.id.img_tou);
        ComplaintManagerActivity complaints = next(ComplaintManagerActivity.class);
        waitFor(() -> shown(complaints).contains("旅行社未按合同安排餐饮"));
        assertTrue(shown(complaints).contains("导游在购物店停留时间过长，变相强迫购物"));
        tab(complaints, R.id.tab_top, 2);
        waitFor(() -> shown(complaints).contains("住宿标准低于合同约定"));
        assertFalse(shown(complaints).contains("旅行社未按合同安排餐饮"));
        // the late answer of a tab passed by quickly does not replace the list of the tab chosen
        try (ServerSocket slow = slow()) {
            ((ViewGroup) complaints.findViewById(R.id.tab_top)).getChildAt(1).performClick();
            // Tab 1's request is held open on the silent socket; the network is restored while it
            // hangs, and tab 2 is then chosen and loads normally.
            try (Socket late = slow.accept()) {
                online();
                ((ViewGroup) complaints.findViewById(R.id.tab_top)).getChildAt(2).performClick();
                // Leaving the try blocks closes both sockets, so tab 1's pending request fails
                // only after tab 2 has finished refreshing.
                waitFor(() -> !((SwipeRefreshLayout) complaints.findViewById(R.id.swipe_enforce_complaint)).isRefreshing());
            }
        }
        // After the late failure arrives, the list still shows tab 2's rows, and opening one of
        // them loads its detail.
        settle();
        assertTrue(shown(complaints).contains("住宿标准低于合同约定"));
        row(complaints, "住宿标准低于合同约定").performClick();
        EnforceComplaintDetailActivity detail = next(EnforceComplaintDetailActivity.class);
        waitFor(() -> shown(detail).contains("旅行社已向游客道歉并退还差价"));
    }

    @Test
    public void g20_showsTheTripQrCodes() throws Exception {
        // The QR button is found by text; the popup's first code encodes the trip id and number,
        // and its second tab encodes the rating page on the test server.
        GuideTeamTravelDetailsActivity trip = trip(3);
        withText(trip.getWindow().getDecorView(), "二维码").performClick();
        waitFor(() -> popup() != null);
        View window = popup().getContentView();
        ImageView code = window.findViewById(R.id.iv_window_code);
        assertEquals("tourteamId=1001&teamNo=CD2026120801", decode(code));
        tab(window, R.id.segment_window_code, 1);
        assertEquals("扫描二维码，评价行程单", ((TextView) window.findViewById(R.id.tv_info_window_code)).getText().toString());
        assertEquals(server.url() + "/h5/teamTravel/travel-rate.html?teamId=1001", decode(code));
    }

    /** A server that takes the app's requests and answers none: a request fails when its connection closes. */
    private ServerSocket slow() throws IOException {
        // Port 0 takes a free port on the loopback address with a backlog of one; the 20 s accept
        // timeout makes accept() throw SocketTimeoutException instead of hanging when no request
        // comes.
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        slow.setSoTimeout(20000);
        // All later requests go to this socket until the route changes again.
        route("http://127.0.0.1:" + slow.getLocalPort());
        return slow;
    }

    private void route(String url) {
        // Replaces the static service in RetrofitHelper, so every screen built afterwards or still
        // running sends to the new base address.
        RetrofitHelper.httpApiService = Api.getApiService(HttpApiService.class, url, HttpApiService.REQUESTMAP);
    }

    /** Scrolls the list to its last row, which asks for the next page, and waits for the answer. */
    private void loadMore(Activity activity, RecyclerView list, int last) {
        // Laying out after the scroll binds the row at last, which triggers the next-page request;
        // idle and settle then let the answer, or the failure, reach the list.
        list.scrollToPosition(last);
        shown(activity);
        idle();
        settle();
    }

    /** Takes the step, whose request gets no answer, and leaves the screen: the late failure must not reach it. */
    private void leaveWhileLoading(ActivityController<?> screen, Runnable step) throws IOException {
        // The handler is set before the step so that any error RxJava cannot deliver to a
        // subscriber lands in crashes instead of being thrown.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try (ServerSocket slow = slow()) {
            step.run();
            // Waiting for the request to arrive ensures it is in flight when the screen is paused,
            // stopped and destroyed.
            try (Socket request = slow.accept()) {
                screen.pause().stop().destroy();
            }
        }
        // Closing the sockets fails the request after the screen is gone; settle lets that failure
        // run, and the list of errors must stay empty.
        online();
        settle();
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** Opens the trip again and leaves it while the tab loads. */
    private void leaveTripWhileLoading(GuideTeamTravelDetailsActivity trip, int tab) throws IOException {
        // The fresh trip is set up and settled first, so its details have loaded before the tab's
        // own request hits the silent socket.
        ActivityController<GuideTeamTravelDetailsActivity> again = Robolectric.buildActivity(GuideTeamTravelDetailsActivity.class, trip.getIntent()).setup();
        settle();
        leaveWhileLoading(again, () -> tab(again.get(), R.id.segment_guide_team_travel_details, tab));
    }

    /** The guide's team trips, from the home tile. */
    private GuideTeamTravelActivity trips() {
        // Every trip test starts from the guide's home and its team-trip tile.
        GuideMainActivity home = (GuideMainActivity) loginAs("guide", GuideMainActivity.class);
        click(home, R.id.img_team_travel);
        return next(GuideTeamTravelActivity.class);
    }

    /** The first trip under a state tab (3 已出团, 4 已结束). */
    private GuideTeamTravelDetailsActivity trip(int tab) {
        GuideTeamTravelActivity trips = trips();
        // a user taps a tab once the first list has shown
        waitFor(() -> shown(trips).contains("CD2026120801"));
        // Tab 3 is the one shown first, so only other tabs are chosen; the test data puts exactly
        // one trip under them, which is what the wait expects.
        if (tab != 3) {
            tab(trips, R.id.segment_guide_team_travel, tab);
            waitFor(() -> ((RecyclerView) trips.findViewById(R.id.guide_rv)).getAdapter().getItemCount() == 1);
        }
        // Row 0 is the first trip of the chosen tab; its details screen is returned.
        clickRow(trips.findViewById(R.id.guide_rv), 0);
        return next(GuideTeamTravelDetailsActivity.class);
    }

    /** The text of the QR code drawn in the view. */
    private String decode(ImageView view) throws Exception {
        // The view must hold a BitmapDrawable; its pixels are read row by row as ARGB ints, which
        // RGBLuminanceSource turns into grey levels.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the grey levels into black and white for the reader; decode throws
        // if no QR code is found, so a blank image fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The home's 我的 tab. */
    private GuideMainActivity mine() {
        // The "mine" tab of the guide's home, which holds the entries for emergencies, complaints,
        // reports, comments and enforcement.
        GuideMainActivity home = (GuideMainActivity) loginAs("guide", GuideMainActivity.class);
        click(home, R.id.rbtn_guide_mine);
        return home;
    }

    /** Adds a copy of a seed row with some values changed. */
    private void seed(String table, int index, Object... values) {
        // deepCopy keeps the new row separate from row index, so changing it leaves the original
        // as it was; values alternate key and value, and an odd count fails at values[n + 1].
        JsonObject row = server.data().getAsJsonArray(table).get(index).getAsJsonObject().deepCopy();
        for (int n = 0; n < values.length; n += 2) {
            // Gson turns an Integer into a JSON number and a String into a JSON string; a key
            // already in the row is replaced.
            row.add((String) values[n], new Gson().toJsonTree(values[n + 1]));
        }
        // The copy goes to the end of the table, after all existing rows.
        server.data().getAsJsonArray(table).add(row);
    }

    /** Opens a list window and picks an entry. */
    private void choose(Activity activity, int id, String entry) {
        // Waits until the popup shows, then measures its content 1080 px wide and at most 1920 px
        // tall and lays it out, so the entries exist as views before one is found by text.
        click(activity, id);
        waitFor(() -> popup() != null && popup().isShowing());
        View list = popup().getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        withText(list, entry).performClick();
        idle();
    }
    /** The server keeps the pictures: their addresses, comma-joined, each one serving a PNG. */
    private void assertUploaded(String urls, int count) throws IOException {
        // The count is the number of comma-separated parts; an empty string still counts as one
        // part, so a missing upload fails here only through the address check.
        assertEquals(count, urls.split(",").length);
        for (String url : urls.split(",")) {
            assertTrue(url, url.startsWith(server.url() + "/file/"));
            // Each address must answer with a body whose first byte is 0x89, the first byte of the
            // PNG signature.
            try (InputStream in = new URL(url).openStream()) {
                assertEquals(0x89, in.read());
            }
        }
    }

    /** Picks the first province in the address picker. */
    private void pickProvince(Activity activity, int id) {
        // The first NumberPicker found in the dialog is set to 1 before the sure button is
        // pressed.
        click(activity, id);
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        picker.findViewById(R.id.choose_date_sure).performClick();
        idle();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null when no view of the type is found.
     */
    private <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits inside the loop condition, so a plain view ends the loop at
        // once and the method returns null.
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            T found = find(((ViewGroup) view).getChildAt(n), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The device reports a position, a minute after the one before. */
    private void locate(double lat, double lon) {
        // The fix carries both a wall-clock time and an elapsed time one minute after the previous
        // fix.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(fixTime += 60_000_000_000L);
        ShadowLocationManager manager = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is enabled before the location is simulated.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.simulateLocation(location);
        idle();
    }

    /**
     * Walks teams, days, sites and stations down to their sign records and returns the first with
     * the given id; each level must hold its array, and an id found nowhere raises AssertionError.
     */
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

    private static int intOf(JsonObject row, String key) {
        // Throws if the key is absent, as get returns null.
        return row.get(key).getAsInt();
    }

    /** The texts of the dialog shown last. */
    private String dialogText() {
        // With no dialog shown yet this gives "", so a contains check simply fails instead of
        // throwing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Lays the screen out at phone size (every row of a list in a scroll view) and gives its texts. */
    private String shown(Activity activity) {
        // An exact 1080 by 1920 size lays the whole screen out, so list rows are bound and their
        // texts can be read before searching them.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(decor);
    }

    /** Taps a view of the list row that shows the text. */
    private void tapInRow(Activity activity, String text, int id) {
        // The view with the id is looked up inside the row that shows the text, not in the whole
        // screen, so same-id views in other rows are never tapped.
        tap(row(activity, text).findViewById(id));
    }

    /** The list row that shows the text. */
    private View row(Activity activity, String text) {
        // The screen is laid out first, so the row's text view exists.
        shown(activity);
        View row = withText(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the child of the RecyclerView that holds it; the text must
        // sit inside a list row, or the climb runs past the top of the view tree.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
