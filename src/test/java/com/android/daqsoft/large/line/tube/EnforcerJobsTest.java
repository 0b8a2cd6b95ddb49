/*
 * Drives the enforcer's screens end to end under Robolectric. The flows cover the home tabs with
 * the team list, filters, search and QR scans, the enforcement form with its exception-type
 * picker, and the messages, complaints, guide reports and the enforcer's own lists. Each test
 * reaches home() through the inherited JobTest login, then clicks views, waits for lists to fill,
 * and checks shown text, launched intents, toasts and the records stored in the test server's
 * data. Only e5 subscribes this instance to the static default EventBus, and stopListening removes
 * it after every test. The private helpers at the end open common starting screens, read label
 * selection, and write QR images for the scanner to read.
 */
package com.android.daqsoft.large.line.tube;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.daqsoft.large.line.tube.enforce.EnforceAddActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceAddNextActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceComplaintActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceComplaintDetailActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceErrorLabelActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceGuideDetailActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceGuideReportActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMineActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMineCreateActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMineCreateDetailsActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceReportDetailsActivity;
import com.android.daqsoft.large.line.tube.enforce.HandleGuideReportActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.agora.yzxing.ActivityScanerCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnforcerJobsTest extends JobTest {
    /**
     * Holds the message of each MessageEvent delivered while this instance is registered, in
     * arrival order. JUnit 4 builds a new instance for each test method, so the list starts empty
     * in every test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Reached through EventBus only after register(this), which only e5 calls. It feeds the final
     * assertion of e5.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    /**
     * Runs after every test. The default bus is static and outlives the test instance, so a
     * subscriber left registered would keep receiving later tests' events. The isRegistered check
     * limits the unregister call to the test that registered.
     */
    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Walks the three home tabs: the team list, type and filter labels, the messages title, the
     * counts on the mine tab, and the back-key toast.
     */
    @Test
    public void e1_homeShowsTeamsMessagesAndMine() {
        EnforceMainActivity home = home();
        // Waits until the last seeded team is shown before the labels around the list are read.
        rows(home.findViewById(R.id.enforce_index_list), "成都-稻城亚丁7日游");
        assertEquals("全部|国内游|出境游|", texts(home.findViewById(R.id.rg_type)));
        assertEquals("全部类型|全部状态|全部年份|全部|", texts(home.findViewById(R.id.enforce_index_filter)));
        // lawResultList is static on the activity, so this reads the result options home loaded.
        // Index 1 is the abnormal result, the one e5 picks with choose(1).
        assertEquals("异常", EnforceMainActivity.lawResultList.get(1).getName());
        click(home, R.id.rbtn_enforce_notice);
        assertTrue(texts(home.findViewById(R.id.enforce_notice_title)).contains("消息"));
        click(home, R.id.rbtn_enforce_mine);
        // The mine counts arrive after the tab opens, so only the first is polled. The other two
        // are read straight after it.
        waitFor(() -> "2".equals(text(home, R.id.manger_mine_enforce_mine_create)));
        assertEquals("3", text(home, R.id.manager_mine_enforce_guide_report));
        assertEquals("2", text(home, R.id.manger_mine_enforce_mine));
        // A single key-down of back is expected to leave the screen open and show the
        // press-again-to-exit toast.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("再按一次退出", toast());
    }

    /**
     * Exercises the home team list: keyword search, the status filter, the type buttons, the
     * ended-trip guard and paging.
     */
    @Test
    public void e2_filtersSearchesAndOpensTeams() {
        EnforceMainActivity home = home();
        RecyclerView list = home.findViewById(R.id.enforce_index_list);
        String teams = rows(list, "成都-稻城亚丁7日游");
        // Each team contributes its title, the team-number label and value, and the agency label
        // and value. After these come either the enforce action or its tags and status. Only the
        // first and last teams are matched exactly.
        assertTrue(teams, teams.startsWith("成都-香港-澳门4日游|团号：|CQ2026122004|旅行社：|重庆环球旅行社-小李|执法|成都-九寨沟-黄龙5日游|")
                && teams.endsWith("|正常|已执法|成都-稻城亚丁7日游|团号：|CD2026110203|旅行社：|成都青年旅行社-小陈|导游未佩戴导游证|强制购物|已执法|"));
        click(home, R.id.enforce_title_search);
        type(home, R.id.enforce_search, "九寨沟");
        // The search runs on Enter key-up, not while typing. It narrows the list to the one
        // matching team.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.item_enforce_title_rl).performClick();
        // Tapping the title opens the team details with the team's id passed as tourteamId.
        assertEquals("1001", next(GuideTeamTravelDetailsActivity.class).getIntent().getStringExtra("tourteamId"));
        click(home, R.id.enforce_search_cancel);
        // Cancelling the search brings back all four seeded teams.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        click(home, R.id.enforce_index_status);
        // Status option 2 keeps the two enforced teams; option 1 below keeps the unenforced ones.
        choose(2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        rows(list, "强制购物");
        // the teams not enforced, in the rows that showed the tags
        click(home, R.id.enforce_index_status);
        choose(1);
        // Polls on each layout until no enforced label is left. The texts must then also lack the
        // normal and forced-shopping tags that those same rows showed before.
        waitFor(() -> !texts(layout(list)).contains("已执法"));
        String unenforced = texts(list);
        assertFalse(unenforced, unenforced.contains("正常") || unenforced.contains("强制购物"));
        ((RadioButton) ((ViewGroup) home.findViewById(R.id.rg_type)).getChildAt(2)).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Row text begins title, label, number, so split index 2 is the team number.
        assertEquals("CQ2026122004", rows(list, "执法").split("\\|")[2]);
        row(list, 0).findViewById(R.id.item_enforce_index_list_ll).performClick();
        idle();
        // Tapping enforce on this team gives the trip-has-ended toast instead of opening the form.
        assertEquals("该行程已结束，不能执法", toast());
        // more than a page of teams: a later page that comes back empty keeps the rows shown
        List<JsonObject> more = copies("teams", record("teams", "id", "1001"), 9, "id");
        ((RadioButton) ((ViewGroup) home.findViewById(R.id.rg_type)).getChildAt(0)).performClick();
        // Resets the type filter to all before checking that an empty later page leaves the rows
        // in place.
        emptyNextPage(list, "teams", more);
    }

    /**
     * Each scan writes a QR image and runs the scanner. A guide-card code and a query-string code
     * each open team details. Plain text and a short link each give the unrecognised-code toast.
     */
    @Test
    public void e3_scansAGuideCardAndATripCode() throws Exception {
        EnforceMainActivity home = home();
        scan(home, "http://tgauth.12301.cn/public/guide/qr#D-5101-2018-0002");
        assertEquals("1001", next(GuideTeamTravelDetailsActivity.class).getIntent().getStringExtra("tourteamId"));
        scan(home, "tourteamId=1002&teamNo=CD2026120502");
        Intent trip = next(GuideTeamTravelDetailsActivity.class).getIntent();
        // Joining the three extras lets one assertion show every mismatch at once. getIntExtra
        // falls back to 0, so 1 proves TravelType was set.
        assertEquals("1002 CD2026120502 1", trip.getStringExtra("tourteamId") + " " + trip.getStringExtra("teamNo") + " " + trip.getIntExtra("TravelType", 0));
        scan(home, "只有一段文字");
        // Plain text is rejected at once, so the toast is read without waiting.
        assertEquals("无法识别的二维码", toast());
        // a short-link card code finds no guide's page
        ShadowToast.reset();
        // The earlier toast was cleared just above, so the poll below can only pass on a toast
        // raised by this scan.
        scan(home, "http://t.cn/A6x8fZ2q");
        waitFor(() -> "无法识别的二维码".equals(toast()));
    }

    /**
     * Fills the add form for a team not in the list, checks the last field's validation, then
     * submits a normal result from the next screen.
     */
    @Test
    public void e4_startsAnEnforcementForAnUnlistedTeam() {
        EnforceMainActivity home = home();
        click(home, R.id.enforce_title_add);
        EnforceAddActivity add = next(EnforceAddActivity.class);
        int[] ids = {R.id.enforce_add_code, R.id.enforce_add_line_name, R.id.enforce_add_day, R.id.enforce_add_people,
                R.id.enforce_add_travel, R.id.enforce_add_guide_name, R.id.enforce_add_guide_code};
        String[] values = {"SC2026122901", "成都-青城山1日游", "1", "25", "四川康辉国际旅行社", "钱导游", "D-5101-2020-0009"};
        // Only the first six fields are typed. The guide card number, last in the arrays, is held
        // back so the first Next raises its toast.
        for (int i = 0; i < 6; i++) {
            type(add, ids[i], values[i]);
        }
        click(add, R.id.enforce_add_next);
        assertEquals("请输入导游证号", toast());
        type(add, ids[6], values[6]);
        click(add, R.id.enforce_add_next);
        EnforceAddNextActivity form = next(EnforceAddNextActivity.class);
        click(form, R.id.enforce_add_next_result_ll);
        // Option 0 is the normal result, stored as resultName in the check below.
        choose(0);
        click(form, R.id.enforce_add_next_submit);
        // Submitting the second screen also finishes the first, so the wait is on add rather than
        // form.
        waitFor(add::isFinishing);
        JsonObject law = last("laws");
        // A team entered by hand is stored with teamId 0, with every typed field kept as given.
        assertEquals("0 SC2026122901 成都-青城山1日游 1 25 四川康辉国际旅行社 钱导游 D-5101-2020-0009 正常",
                String.join(" ", law.get("teamId").getAsString(), law.get("teamNo").getAsString(), law.get("lineName").getAsString(),
                        law.get("days").getAsString(), law.get("people").getAsString(), law.get("travelAgency").getAsString(),
                        law.get("guideName").getAsString(), law.get("guideNo").getAsString(), law.get("resultName").getAsString()));
    }

    /**
     * Records an abnormal enforcement for team 1001 with two exception types, a note and a
     * picture, then checks the stored record and the posted events.
     */
    @Test
    public void e5_recordsAnEnforcement() throws Exception {
        EnforceAddNextActivity form = formForTeam1001();
        // Registers before any submit, so every event posted during submission is collected.
        EventBus.getDefault().register(this);
        click(form, R.id.enforce_add_next_submit);
        // Submitting before a result is picked only raises the toast; the form stays open.
        assertEquals("请选择执法结果", toast());
        click(form, R.id.enforce_add_next_result_ll);
        choose(1);
        click(form, R.id.enforce_add_next_error_ll);
        // started returns the intent the form launched without running the picker. receiveResult
        // then hands back result code 1, the code the picker itself sets in e6.
        Intent labels = started(EnforceErrorLabelActivity.class);
        // Type n is row n-1 in the picker list shown in e6. So types 2 and 4 are the
        // itinerary-breach and vehicle-qualification labels, named in that order in the stored
        // record.
        shadowOf(form).receiveResult(labels, 1, new Intent().putExtra("exceptionType", "exceptionType_2,exceptionType_4").putExtra("num", 2));
        type(form, R.id.enforce_add_next_info, "行程与合同不符，车辆无营运资质");
        attach(form, R.id.enforce_add_next_picture_list, "voucher.png");
        click(form, R.id.enforce_add_next_submit);
        waitFor(form::isFinishing);
        assertEquals("执法信息提交成功", toast());
        JsonObject law = last("laws");
        // Result option 1 is stored as teamLawResult2, and the exception names are joined with a
        // comma.
        assertEquals("1001 teamLawResult2 未按合同约定行程,车辆资质不符 行程与合同不符，车辆无营运资质", String.join(" ", law.get("teamId").getAsString(),
                law.get("result").getAsString(), law.get("exceptionTypeName").getAsString(), law.get("explain").getAsString()));
        // The attached picture is stored as a path under /file/.
        assertTrue(law.get("voucher").getAsString(), law.get("voucher").getAsString().contains("/file/"));
        // Both the "0" and "1" messages must arrive; their order is not checked.
        assertTrue(events.toString(), events.contains("0") && events.contains("1"));
    }

    /**
     * Picks two labels in the exception picker, saves, and checks the form's count and the
     * selection kept on reopening.
     */
    @Test
    public void e6_picksExceptionTypes() {
        EnforceAddNextActivity form = formForTeam1001();
        click(form, R.id.enforce_add_next_result_ll);
        choose(1);
        click(form, R.id.enforce_add_next_error_ll);
        EnforceErrorLabelActivity labels = next(EnforceErrorLabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.enforce_error_label_list);
        assertEquals("导游未佩戴导游证|未按合同约定行程|强制购物|车辆资质不符|", rows(list, "车辆资质不符"));
        // Rows 0 and 2 are tapped, the guide-card and forced-shopping labels.
        row(list, 0).findViewById(R.id.item_enforce_error_label_name).performClick();
        row(list, 2).findViewById(R.id.item_enforce_error_label_name).performClick();
        row(list, 0);
        // Save is found by its text inside the picker's title bar.
        tap(withText(labels.findViewById(R.id.enforce_add_title), "保存"));
        assertEquals(1, shadowOf(labels).getResultCode());
        // Hands the picker's own result intent back to the form, as the system would on return.
        shadowOf(form).receiveResult(labels.getIntent(), 1, shadowOf(labels).getResultIntent());
        // The form shows a count of two selected rather than the label names.
        assertEquals("已选择2项", text(form, R.id.enforce_add_next_error));
        click(form, R.id.enforce_add_next_error_ll);
        labels = next(EnforceErrorLabelActivity.class);
        RecyclerView again = labels.findViewById(R.id.enforce_error_label_list);
        rows(again, "车辆资质不符");
        // On reopening, the picker gets the earlier picks back, so rows 0 and 2 come up selected
        // and rows 1 and 3 do not.
        assertEquals("true false true false", selected(again, 0) + " " + selected(again, 1) + " " + selected(again, 2) + " " + selected(again, 3));
    }

    /**
     * Row 3 is the last seeded team, the enforced one with two tags. Opening it shows its
     * enforcement record.
     */
    @Test
    public void e7_showsAnEnforcementRecord() {
        EnforceMainActivity home = home();
        RecyclerView list = home.findViewById(R.id.enforce_index_list);
        rows(list, "成都-稻城亚丁7日游");
        row(list, 3).findViewById(R.id.item_enforce_index_list_ll).performClick();
        EnforceReportDetailsActivity record = next(EnforceReportDetailsActivity.class);
        // The record's fields fill after the screen opens, so the enforcer's name is polled first.
        waitFor(() -> "张执法".equals(text(record, R.id.tv_enforce_people)));
        assertEquals("导游未佩戴导游证,强制购物", text(record, R.id.tv_enforce_type));
        assertEquals("异常", text(record, R.id.tv_enforce_result));
        assertEquals("康定市炉城镇", text(record, R.id.tv_enforce_adress));
        // The record's list holds two entries.
        assertEquals(2, ((RecyclerView) record.findViewById(R.id.tv_enforce_rv)).getAdapter().getItemCount());
    }

    /**
     * Moves through the messages tab: enforcement notices, then complaints by segment, then guide
     * reports by segment, and finally paging.
     */
    @Test
    public void e8_readsTheMessages() {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_notice);
        RecyclerView list = home.findViewById(R.id.enforce_notice_list);
        // Waits for the enforcement notice list, which holds one notice.
        assertEquals("成都-稻城亚丁7日游|团号：|CD2026110203|旅行社：|张执法|查看详情|", rows(list, "成都-稻城亚丁7日游"));
        row(list, 0).findViewById(R.id.item_enforce_notice_report_details).performClick();
        assertEquals("1003", next(GuideTeamTravelDetailsActivity.class).getIntent().getStringExtra("tourteamId"));
        click(home, R.id.enforce_notice_complain_ll);
        assertEquals("导游擅自取消澳门半日游|2026-12-21 08:30|导游在购物店停留时间过长，变相强迫购物|2026-12-09 21:00|", rows(list, "导游擅自取消澳门半日游"));
        // Segment 2 of complaints lists closed complaints, each with its handling opinion.
        tab(home, R.id.segment_enforce_notice, 2);
        assertEquals("住宿标准低于合同约定|处理意见：旅行社已向游客道歉并退还差价|2026-12-09 16:00|", rows(list, "处理意见"));
        click(home, R.id.enforce_notice_guide_report_ll);
        String reports = rows(list, "送机车辆存在超载隐患");
        assertTrue(reports, reports.startsWith("送机车辆存在超载隐患|未处理|") && reports.contains("|地接社临时更改住宿酒店|未处理|"));
        // Segment 1 of reports lists handled reports, of which there is only one.
        tab(home, R.id.segment_enforce_notice, 1);
        assertTrue(rows(list, "景区门口存在非法揽客").startsWith("景区门口存在非法揽客|已处理|"));
        assertEquals(1, list.getAdapter().getItemCount());
        // more than a page of reports to handle: scrolling down loads the rest
        copies("reports", record("reports", "id", "1"), 10, "content");
        // Segment 0 lists reports still to handle. With the ten copies there are 12, so the first
        // page shows 10. Laying out the list reaches its end and loads the last 2.
        tab(home, R.id.segment_enforce_notice, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /**
     * Opens a closed complaint from segment 2 and checks every labelled pair on its detail page.
     */
    @Test
    public void e9_showsAComplaint() {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_notice);
        RecyclerView list = home.findViewById(R.id.enforce_notice_list);
        rows(list, "成都-稻城亚丁7日游");
        click(home, R.id.enforce_notice_complain_ll);
        rows(list, "导游擅自取消澳门半日游");
        tab(home, R.id.segment_enforce_notice, 2);
        rows(list, "住宿标准低于合同约定");
        // Complaint rows open on a tap of the whole row, not an inner view.
        row(list, 0).performClick();
        EnforceComplaintDetailActivity complaint = next(EnforceComplaintDetailActivity.class);
        waitFor(() -> "冯游客".equals(text(complaint, R.id.tv_enforce_people)));
        String shown = texts(complaint.findViewById(android.R.id.content));
        // Labels and values alternate in the joined text, so each check pins a value to its label.
        assertTrue(shown, shown.contains("|投诉人|冯游客|性别|男|联系电话|13911110011|被投诉单位|成都青年旅行社|")
                && shown.contains("|投诉原因|住宿标准低于合同约定|") && shown.endsWith("|处理状态|已结案|赔偿金额|300元|处理凭证|"));
    }

    /**
     * The complaint list on the mine tab shows the same two complaints as the messages tab.
     */
    @Test
    public void e10_listsTouristComplaints() {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_mine);
        click(home, R.id.manager_mine_enforce_complaint_ll);
        EnforceComplaintActivity complaints = next(EnforceComplaintActivity.class);
        assertEquals("导游擅自取消澳门半日游|2026-12-21 08:30|导游在购物店停留时间过长，变相强迫购物|2026-12-09 21:00|",
                rows(complaints.findViewById(R.id.enforce_compliant_list), "导游擅自取消澳门半日游"));
    }

    /**
     * The guide report list on the mine tab shows both unhandled reports and the handled one with
     * its reporter details.
     */
    @Test
    public void e11_listsGuideReportsToHandle() {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_mine);
        click(home, R.id.manager_mine_enforce_guide_report_ll);
        EnforceGuideReportActivity reports = next(EnforceGuideReportActivity.class);
        String shown = rows(reports.findViewById(R.id.enforce_compliant_list), "景区门口存在非法揽客");
        assertTrue(shown, shown.startsWith("送机车辆存在超载隐患|未处理|") && shown.contains("|地接社临时更改住宿酒店|未处理|")
                && shown.contains("|景区门口存在非法揽客|已处理|举报人：|赵导游|联系电话：|13800000006|举报时间：|2026-11-04 09:30:00|"));
    }

    /**
     * Opens the handled report and checks that its result is shown and the handle button is
     * hidden.
     */
    @Test
    public void e12_showsAGuideReport() {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_mine);
        click(home, R.id.manager_mine_enforce_guide_report_ll);
        EnforceGuideReportActivity reports = next(EnforceGuideReportActivity.class);
        RecyclerView list = reports.findViewById(R.id.enforce_compliant_list);
        rows(list, "景区门口存在非法揽客");
        row(list, 2).findViewById(R.id.item_enforce_notice_guide_report_details).performClick();
        EnforceGuideDetailActivity report = next(EnforceGuideDetailActivity.class);
        // Details fill in after opening, so the reporter's name is polled before reading the page.
        waitFor(() -> "赵导游".equals(text(report, R.id.tv_guide_people)));
        String shown = texts(report.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("|团号|CD2026110203|线路名称|成都-稻城亚丁7日游|地点|四川省甘孜州稻城县亚丁景区游客中心|举报内容|景区门口存在非法揽客|")
                && shown.endsWith("|处理结果|已会同景区管理处依法查处，无资质车辆已被扣留|处理凭证|"));
        assertEquals(View.GONE, report.findViewById(R.id.tv_guide_handle).getVisibility());
    }

    /**
     * Handles an unhandled report: the empty-result check, then a result with a picture, then the
     * stored fields and the reload of the messages list.
     */
    @Test
    public void e13_handlesAGuideReport() throws Exception {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_notice);
        RecyclerView list = home.findViewById(R.id.enforce_notice_list);
        rows(list, "成都-稻城亚丁7日游");
        click(home, R.id.enforce_notice_guide_report_ll);
        rows(list, "地接社临时更改住宿酒店");
        row(list, 1).findViewById(R.id.item_enforce_notice_guide_report_details).performClick();
        EnforceGuideDetailActivity report = next(EnforceGuideDetailActivity.class);
        // The handle button turns visible only after an unhandled report's details load.
        waitFor(() -> report.findViewById(R.id.tv_guide_handle).getVisibility() == View.VISIBLE);
        click(report, R.id.tv_guide_handle);
        HandleGuideReportActivity handle = next(HandleGuideReportActivity.class);
        click(handle, R.id.handle_guide_report_submit);
        assertEquals("请输入处理结果", toast());
        type(handle, R.id.handle_guide_report_result, "已约谈地接社，责令按合同标准安排住宿");
        attach(handle, R.id.handle_guide_report_picture_list, "voucher.png");
        click(handle, R.id.handle_guide_report_submit);
        waitFor(handle::isFinishing);
        assertEquals("处理成功", toast());
        // server comes from JobTest. Index 0 of reports is the report just handled.
        JsonObject stored = server.data().getAsJsonArray("reports").get(0).getAsJsonObject();
        // isHandle becomes "1" once a report is handled.
        assertEquals("1 已约谈地接社，责令按合同标准安排住宿", stored.get("isHandle").getAsString() + " " + stored.get("handleResult").getAsString());
        assertTrue(stored.get("handleVoucher").getAsString().contains("/file/"));
        // the messages tab reloads on the screen's event: one report left to handle
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * Lists the teams this enforcer has enforced, then opens a record, searches, and pages.
     */
    @Test
    public void e14_listsMyEnforcementTeams() {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_mine);
        click(home, R.id.manger_mine_enforce_mine_ll);
        EnforceMineActivity mine = next(EnforceMineActivity.class);
        RecyclerView list = mine.findViewById(R.id.enforce_index_list);
        assertEquals("成都-峨眉山-乐山大佛3日游|团号：|CD2026120502|旅行社：|成都青年旅行社-小陈|正常|已执法|"
                + "成都-稻城亚丁7日游|团号：|CD2026110203|旅行社：|成都青年旅行社-小陈|导游未佩戴导游证|强制购物|已执法|", rows(list, "成都-稻城亚丁7日游"));
        // This screen reuses the home list layout but hides the status filter.
        assertEquals(View.GONE, mine.findViewById(R.id.enforce_index_status).getVisibility());
        row(list, 0).findViewById(R.id.item_enforce_index_list_ll).performClick();
        // Rows here open the enforcement record by its id (1), not by the team id.
        assertEquals("1", next(EnforceReportDetailsActivity.class).getIntent().getStringExtra("id"));
        click(mine, R.id.enforce_title_search);
        type(mine, R.id.enforce_search, "稻城");
        mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list, "稻城").startsWith("成都-稻城亚丁7日游|团号：|CD2026110203|"));
        // a pull that finds nothing stops spinning
        type(mine, R.id.enforce_search, "不存在的线路");
        mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // An empty result shows the no-data frame before the pull.
        waitFor(() -> mine.findViewById(R.id.frame_no_data).getVisibility() == View.VISIBLE);
        pull(mine.findViewById(R.id.swipe_enforce_index), mine);
        // more than a page of my teams: a later page that comes back empty keeps the rows shown
        List<JsonObject> more = copies("teams", record("teams", "id", "1002"), 9, "id");
        List<JsonObject> laws = copies("laws", record("laws", "id", "1"), 9, "id");
        // Links each law copy to the team copy at the same index, so each added team has a record
        // of its own.
        for (int i = 0; i < 9; i++) {
            laws.get(i).add("teamId", more.get(i).get("id"));
        }
        click(mine, R.id.enforce_search_cancel);
        // Search is cleared first, so paging runs over the whole list.
        emptyNextPage(list, "teams", more);
    }

    /**
     * Lists the enforcements this enforcer created, then searches and pages them.
     */
    @Test
    public void e15_searchesEnforcementsICreated() {
        EnforceMineCreateActivity created = myCreated();
        RecyclerView list = created.findViewById(R.id.enforce_index_list);
        // These rows put the enforced status after the title and show only the agency name, with
        // the result under its own label.
        assertEquals("成都-峨眉山-乐山大佛3日游|已执法|团号：|CD2026120502|旅行社：|成都青年旅行社|执法结果：|正常|"
                + "成都-稻城亚丁7日游|已执法|团号：|CD2026110203|旅行社：|成都青年旅行社|执法结果：|异常|", rows(list, "成都-稻城亚丁7日游"));
        click(created, R.id.enforce_title_search);
        type(created, R.id.enforce_search, "稻城");
        created.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("成都-稻城亚丁7日游|已执法|团号：|CD2026110203|旅行社：|成都青年旅行社|执法结果：|异常|", rows(list, "稻城"));
        // a pull that finds nothing stops spinning
        type(created, R.id.enforce_search, "不存在的线路");
        created.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> created.findViewById(R.id.frame_no_data).getVisibility() == View.VISIBLE);
        pull(created.findViewById(R.id.swipe_enforce_index), created);
        // more than a page of my enforcements: a later page that comes back empty keeps the rows shown
        List<JsonObject> more = copies("laws", record("laws", "id", "1"), 9, "id");
        click(created, R.id.enforce_search_cancel);
        emptyNextPage(list, "laws", more);
    }

    /**
     * Tapping a created enforcement's name opens its team details.
     */
    @Test
    public void e16_showsTheTeamOfACreatedEnforcement() {
        EnforceMineCreateActivity created = myCreated();
        RecyclerView list = created.findViewById(R.id.enforce_index_list);
        rows(list, "成都-稻城亚丁7日游");
        row(list, 0).findViewById(R.id.item_enforce_index_name).performClick();
        EnforceMineCreateDetailsActivity team = next(EnforceMineCreateDetailsActivity.class);
        // Team details alternate labels and values, ending with the guide card number.
        assertEquals("团号|CD2026120502|线路名称|成都-峨眉山-乐山大佛3日游|人数|30|行程天数|3|组团社|成都青年旅行社|导游姓名|赵导游|导游证号|D-5101-2016-0001|",
                rows(team.findViewById(R.id.rv_team), "导游证号"));
    }

    /** The enforcer's home; the permission request it started is left unanswered. */
    private EnforceMainActivity home() {
        // loginAs returns the screen as a plain activity, so it is cast to the enforcer home.
        return (EnforceMainActivity) loginAs("enforcer", EnforceMainActivity.class);
    }

    /**
     * Row 1 of the home list is team 1001, still unenforced, so tapping it opens the form. The
     * extra is checked so tests building on it act on a known team.
     */
    private EnforceAddNextActivity formForTeam1001() {
        EnforceMainActivity home = home();
        RecyclerView list = home.findViewById(R.id.enforce_index_list);
        rows(list, "成都-稻城亚丁7日游");
        row(list, 1).findViewById(R.id.item_enforce_index_list_ll).performClick();
        EnforceAddNextActivity form = next(EnforceAddNextActivity.class);
        assertEquals("1001", form.getIntent().getStringExtra("teamId"));
        return form;
    }

    /**
     * Opens the created-enforcements screen from the mine tab.
     */
    private EnforceMineCreateActivity myCreated() {
        EnforceMainActivity home = home();
        click(home, R.id.rbtn_enforce_mine);
        click(home, R.id.manger_mine_enforce_mine_create_ll);
        return next(EnforceMineCreateActivity.class);
    }
    /**
     * A label's selection shows as the selected state of its name view, which e6 sets by tapping.
     */
    private boolean selected(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.item_enforce_error_label_name).isSelected();
    }
    /** Puts the code in the Pictures folder, where the scanner reads it, and scans. */
    private void scan(Activity home, String code) throws Exception {
        // UTF-8 is set as the character set so codes with Chinese text encode intact. The matrix
        // is 300 by 300 modules.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[300 * 300];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are laid out row by row. Index i sits at x = i % 300, y = i / 300, so i = 301
            // is (1, 1).
            pixels[i] = matrix.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Earlier images are removed so the folder holds only this code when the scanner reads it.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        // The file name comes from the code's hash.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "code" + code.hashCode() + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the pixels.
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The code button opens the scanner screen; next returns it once it has started.
        click(home, R.id.enforce_title_code);
        next(ActivityScanerCode.class);
    }
}
