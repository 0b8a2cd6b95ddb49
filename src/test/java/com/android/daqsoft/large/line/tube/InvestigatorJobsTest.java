/*
 * Robolectric tests walk the investigator through each job: the home screen and its caches, the
 * plan list, choosing an address, filling in the questionnaire under its rules, uploading with
 * photos and a recording, drafts, returned questionnaires, tasks, the submitted list and the
 * account screen. Every test logs in as "investigator" on SurveyMainActivity, and several first
 * change the test server's seeded plans, planAddresses or answers to build the case they check.
 * State is shared across screens and steps: SurveyActivity.resultMap and questionDataList are
 * static, and SPUtils keys cache regions, patterns, plans and questionnaires. The helpers chain
 * openPlan, then startSurvey, then answerHotel, and next(survey, warning) checks whether a page
 * turn was accepted or refused.
 */
package com.android.daqsoft.large.line.tube;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.area.ChooseProjectAreaActivity;
import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.DBUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.SurveyMainActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.back.BackListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.AudioRecordManager;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.QuestionListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyChooseAddressActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyCompleteActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.QuestionMineActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.SurveyListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.save.SaveListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.task.TaskActivity;
import com.android.daqsoft.large.line.tube.web.WebActivity;
import com.example.tomasyb.baselib.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The investigator's jobs Q1 to Q10: plans, the questionnaire with its rules, upload, drafts, returned ones.
 */
public class InvestigatorJobsTest extends JobTest {
    /**
     * The two seeded plan titles, matched inside list rows and on the finish screen.
     */
    private static final String TOURIST_PLAN = "2026年成都市A级景区游客满意度调查";
    private static final String HOTEL_PLAN = "2026年成都市星级酒店服务质量调查";

    @Test
    public void q1_homeCachesRegionsAndPatternsAndOpensTheTiles() {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        // Polled rather than read at once because the caches fill after login: the test expects
        // eight input patterns and two top-level regions.
        waitFor(() -> MyApplication.getInstance().patternMap.size() == 8 && MyApplication.getInstance().regionList.size() == 2);
        // The phone pattern requires exactly eleven digits starting 13 to 19, so the seven-digit
        // 1391234 in q4 fails and 13912345678 passes.
        assertEquals("^1[3-9]\\d{9}$", MyApplication.getInstance().patternMap.get("phone").getPattern());
        assertEquals("四川省", MyApplication.getInstance().regionList.get(0).getName());
        // The same data is also persisted in SPUtils under "region" and "pattern", so it survives
        // for offline use.
        assertTrue(SPUtils.getInstance().getString("region").contains("锦江区"));
        assertTrue(SPUtils.getInstance().getString("pattern").contains("请输入正确的手机号码"));

        // Tiles and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] tiles = {R.id.survey_edit, R.id.survey_save, R.id.survey_back, R.id.survey_error, R.id.survey_task, R.id.survey_account};
        Class<?>[] screens = {QuestionListActivity.class, SaveListActivity.class, BackListActivity.class, BackListActivity.class,
                TaskActivity.class, QuestionMineActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            // getNextStartedActivity removes the intent from the queue, so each tile's intent is
            // read before the next click.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Both the back tile (index 2) and the error tile (index 3) open BackListActivity, and
            // only the "type" extra tells them apart: 0 for index 2, 1 for index 3.
            if (screens[i] == BackListActivity.class) {
                assertEquals(i == 2 ? 0 : 1, intent.getIntExtra("type", -1));
            }
        }
        // one back press only warns
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the main looper so the toast posted by the key handler exists before toast() reads
        // it.
        idle();
        assertEquals("再按一次退出", toast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void q2_listsThePlansAndCachesThemForOffline() {
        // nine more hotel plans: eleven in all, on two pages
        JsonArray seeded = server.data().getAsJsonArray("plans");
        // Each copy is a deepCopy of the second seeded plan (the hotel one), so renaming it leaves
        // the original intact; codes run JH2026101 to JH2026109, giving 2 + 9 = 11 plans.
        for (int n = 1; n <= 9; n++) {
            JsonObject plan = seeded.get(1).getAsJsonObject().deepCopy();
            plan.addProperty("code", "JH202610" + n);
            plan.addProperty("name", "2026年成都市酒店调查第" + n + "批");
            seeded.add(plan);
        }
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        click(home, R.id.survey_edit);
        QuestionListActivity list = next(QuestionListActivity.class);
        RecyclerView plans = list.findViewById(R.id.question_list_recycler);
        // Waits only for the first page to arrive before the server data is changed underneath it.
        waitFor(() -> plans.getAdapter().getItemCount() >= 2);
        // the last plan ends before the second page is asked for: that page comes back empty
        JsonElement ended = seeded.remove(seeded.size() - 1);
        // Scrolling to position 9 reaches the end of a 10-row first page, which is what asks for
        // the next page.
        plans.scrollToPosition(9);
        String rows = texts(layout(plans));
        assertTrue(rows, rows.contains(TOURIST_PLAN) && rows.contains(HOTEL_PLAN) && rows.contains("已录入6"));
        // the addresses and questionnaires of both plans are kept for offline use
        waitFor(() -> SPUtils.getInstance().getString("JH2026002").contains("成都锦江宾馆")
                && SPUtils.getInstance().getString("1").contains("游客满意度调查问卷")
                && SPUtils.getInstance().getString("2").contains("酒店服务质量调查问卷"));
        assertTrue(SPUtils.getInstance().getString("plan").contains(HOTEL_PLAN));

        // the rows loaded stay in view
        idle();
        // Opening the search alone must not hide the loaded rows or show the empty frame.
        click(list, R.id.question_list_search_icon);
        assertEquals(View.GONE, list.findViewById(R.id.frame_no_data).getVisibility());
        assertEquals(View.VISIBLE, plans.getVisibility());
        type(list, R.id.question_list_search, "不存在的计划");
        // Enter on key-up submits the search; a query matching no plan swaps the list for the
        // no-data frame.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.findViewById(R.id.frame_no_data).getVisibility() == View.VISIBLE);
        // a pull to refresh that finds nothing stops its spinner
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_question_list);
        // The spinner is set by hand because onRefresh is called directly rather than through a
        // swipe gesture.
        swipe.setRefreshing(true);
        list.onRefresh();
        waitFor(() -> !swipe.isRefreshing());

        // the plan back, the search closed: both pages; back on the screen, the first page again and no row twice
        seeded.add(ended);
        click(list, R.id.question_list_search_close);
        waitFor(() -> plans.getVisibility() == View.VISIBLE);
        plans.scrollToPosition(9);
        layout(plans);
        // 10 rows on the first page plus the 1 restored plan on the second make 11.
        waitFor(() -> plans.getAdapter().getItemCount() == 11);
        plans.scrollToPosition(0);
        layout(plans);
        // Pause then resume reloads from page one; 10 rather than 11 or 21 shows the first page
        // replaces the rows instead of being appended to them.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> plans.getAdapter().getItemCount() == 10);
    }

    @Test
    public void q3_picksTheAddressOfAPlan() {
        // a hotel address whose questionnaire the server does not have
        JsonObject address = new JsonObject();
        address.addProperty("id", 23);
        address.addProperty("planCode", "JH2026002");
        address.addProperty("address", "成都天府丽都喜来登饭店");
        address.addProperty("region", "510104");
        address.addProperty("questionnaireId", 9);
        server.data().getAsJsonArray("planAddresses").add(address);
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        SurveyChooseAddressActivity chooser = openPlan(home, 0);
        // Confirming with no address chosen is refused with a toast and stays on the chooser.
        click(chooser, R.id.survey_choose_address_sure);
        assertEquals("请选择您的调查地点", toast());

        click(chooser, R.id.survey_choose_address);
        RecyclerView addresses = popupList();
        // texts() output is pipe-joined with a trailing pipe; the tourist plan lists these three
        // addresses.
        assertEquals("成都大熊猫繁育研究基地|武侯祠博物馆|宽窄巷子|", texts(layout(addresses)));
        // Row 1 is 武侯祠博物馆, whose address id 12 is what the survey screen receives below.
        clickIn(addresses, 1, R.id.item_window_list_choose_name);
        assertEquals("武侯祠博物馆", ((TextView) chooser.findViewById(R.id.survey_choose_address)).getText().toString());
        click(chooser, R.id.survey_choose_address_sure);
        SurveyActivity survey = next(SurveyActivity.class);
        assertEquals(12, survey.getIntent().getIntExtra("addressId", 0));
        assertEquals("游客满意度调查问卷", text(survey, R.id.survey_question_name));
        assertEquals("已录入6", text(survey, R.id.item_plan_details_count));
        // Only question 1 and its two options are on the first page.
        assertEquals("1.您的性别|男|女|", texts(survey.findViewById(R.id.survey_content)));
        // back, confirmed: the screen closes and the recording stops
        survey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.version_sure));
        assertTrue(survey.isFinishing());
        // recording() returning false means stopping found nothing running, so closing the survey
        // also ended the recording.
        assertFalse(recording());

        // an address without its questionnaire closes the screen and records nothing
        SurveyChooseAddressActivity hotel = openPlan(home, 1);
        click(hotel, R.id.survey_choose_address);
        choose(2);
        click(hotel, R.id.survey_choose_address_sure);
        // The survey screen still starts, then finishes itself at once with an error toast.
        SurveyActivity closed = next(SurveyActivity.class);
        assertTrue(closed.isFinishing());
        assertEquals("问卷信息有误，请稍后重试", toast());
        assertFalse(recording());
    }

    @Test
    public void q4_fillsInTheTouristQuestionnaireWithItsRules() {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        // The tourist plan (index 0) at its second address (index 1).
        SurveyActivity survey = startSurvey(home, 0, 1);
        // single select: required
        next(survey, "请选择答案");
        // Option views use their option ids as view ids, so 102 is the choice later recorded as
        // radio_1=102.
        click(survey, 102);
        next(survey, null);
        // filter select whose option asks for text
        assertEquals("2", text(survey, R.id.survey_question_current));
        // Option 204 asks whether to end the questionnaire; cancelling must leave it unchecked and
        // the survey open.
        click(survey, 204);
        assertEquals("是否确认终止问卷", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version_content)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.version_cancel));
        assertFalse(((CompoundButton) survey.findViewById(204)).isChecked());
        click(survey, 203);
        // 203 needs its own text, so the page is refused until custom_2_203 is filled.
        next(survey, "请填写答案");
        input(survey, "custom_2_203", "新加坡");
        next(survey, null);
        // multi select with a text option
        click(survey, 301);
        click(survey, 304);
        input(survey, "custom_3_304", "摄影");
        // 其他 given up and taken again keeps the text it shows; cleared, it asks for text again
        click(survey, 304);
        click(survey, 304);
        assertEquals("摄影", SurveyActivity.resultMap.get("custom_3_304"));
        // With 304 checked and its text emptied, the page is refused again with 请填写答案.
        input(survey, "custom_3_304", "");
        next(survey, "请填写答案");
        // 其他 given up again after typing; clearing its text does not take it again
        input(survey, "custom_3_304", "摄影");
        // Unchecked after typing; emptying the text afterwards must not re-check 304, so checked_3
        // stays "301" alone.
        click(survey, 304);
        input(survey, "custom_3_304", "");
        assertEquals("301", SurveyActivity.resultMap.get("checked_3"));
        next(survey, null);
        // blanks with the age and phone patterns
        assertTrue(texts(survey.findViewById(R.id.survey_content)).contains("联系电话仅用于回访"));
        input(survey, "write_4_1", "35");
        // Seven digits fail the phone pattern, giving 输入数据不正确.
        input(survey, "write_4_2", "1391234");
        next(survey, "输入数据不正确");
        input(survey, "write_4_2", "13912345678");
        next(survey, null);
        // date picker and region picker
        tap(field(survey, "write_5_1"));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        String date = SurveyActivity.resultMap.get("write_5_1");
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(date, field(survey, "write_5_1").getText().toString());
        tap(field(survey, "write_5_2"));
        // The region picker is a popup whose list starts with the two cached provinces.
        RecyclerView regions = popup().getContentView().findViewById(R.id.recycler_view);
        assertEquals("四川省|重庆市|", texts(layout(regions)));
        clickIn(regions, 0, R.id.select_text);
        // Below a province the list gains a leading 全部 row, so index 1 is the first real city.
        assertEquals("全部|成都市|乐山市|阿坝藏族羌族自治州|", texts(layout(regions)));
        clickIn(regions, 1, R.id.select_text);
        // Index 1 again picks 锦江区 among the districts. The field shows the slash-joined path,
        // while resultMap keeps the code 510104.
        clickIn(regions, 1, R.id.select_text);
        assertEquals("四川省/成都市/锦江区", field(survey, "write_5_2").getText().toString());
        next(survey, null);
        // compared and computed fields on the last page
        assertEquals("完成", text(survey, R.id.survey_next));
        input(survey, "write_6_1", "1");
        input(survey, "write_6_2", "2");
        // write_6_3 is computed from the two inputs with two decimals: 1 + 2 gives 3.00.
        assertEquals("3.00", field(survey, "write_6_3").getText().toString());
        // With 1 against 2 the comparison rule fails. With 3 against 2 further down it passes, and
        // the sum becomes 5.00.
        next(survey, "输入数据不正确");
        // back one page keeps the answers
        click(survey, R.id.survey_last);
        assertEquals("5", text(survey, R.id.survey_question_current));
        assertEquals("下一题", text(survey, R.id.survey_next));
        assertEquals("四川省/成都市/锦江区", field(survey, "write_5_2").getText().toString());
        next(survey, null);
        input(survey, "write_6_1", "3");
        assertEquals("5.00", field(survey, "write_6_3").getText().toString());
        click(survey, R.id.survey_next);

        SurveyCompleteActivity complete = next(SurveyCompleteActivity.class);
        assertEquals(TOURIST_PLAN, text(complete, R.id.survey_name));
        // The answered count shows as "/6", with no number before the slash.
        assertEquals("/6", text(complete, R.id.survey_count));
        // A TreeMap sorts the keys for a stable string; only answered fields appear, including
        // custom_2_203 but not custom_3_304.
        assertEquals("{checked_3=301, custom_2_203=新加坡, filter_2=203, radio_1=102, write_4_1=35, "
                        + "write_4_2=13912345678, write_5_1=" + date + ", write_5_2=510104, write_6_1=3, write_6_2=2, write_6_3=5.00}",
                new TreeMap<>(SurveyActivity.resultMap).toString());
        // the recording made while answering
        assertTrue(new File(complete.getIntent().getStringExtra("audio_path")).length() > 44);
    }

    @Test
    public void q5_uploadsTheAnswersWithAlbumPhotosAndTheRecording() throws IOException {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        // Two nights, plus the fixed phone answer from answerHotel.
        SurveyCompleteActivity complete = answerHotel(home, "2");
        RecyclerView grid = complete.findViewById(R.id.survey_picture_recycler);
        // The album picker is asked for at most 9 photos. Picking two gives 3 grid cells: the two
        // photos plus one more cell.
        assertEquals(9, attach(complete, R.id.survey_picture_recycler, "front.png", "lobby.png").getIntExtra("max_select_count", 0));
        assertEquals(3, grid.getAdapter().getItemCount());
        // a camera photo: the screen recreated while the camera was open keeps the album's and gets the new one
        clickRow(grid, 2);
        tap(((ViewGroup) popup().getContentView()).getChildAt(0));
        Intent camera = shadowOf(complete).getNextStartedActivity();
        // The state is saved and the activity rebuilt from it, as after recreation; the camera
        // result then goes to the new instance.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(complete, state);
        complete = Robolectric.buildActivity(SurveyCompleteActivity.class, complete.getIntent()).setup(state).get();
        shadowOf(complete).receiveResult(camera, Activity.RESULT_OK, null);
        // Two album photos, one camera photo and the extra cell make 4 cells.
        assertEquals(4, ((RecyclerView) complete.findViewById(R.id.survey_picture_recycler)).getAdapter().getItemCount());

        click(complete, R.id.survey_upload);
        waitFor(complete::isFinishing);
        assertEquals("问卷提交成功", toast());
        // last("answers") is read as the submission the server just received.
        JsonObject saved = last("answers");
        assertEquals("21", saved.get("infoId").getAsString());
        // A fresh upload is stored with auditStatus claimsman_2.
        assertEquals("claimsman_2", saved.get("auditStatus").getAsString());
        // Only the three answered fields are sent, compared as parsed JSON so key order does not
        // matter.
        assertEquals(new JsonParser().parse("{radio_11:'1101',write_12_1:'2',write_12_2:'13912345678'}"), saved.get("data"));
        // Three photos give three comma-separated paths.
        assertEquals(3, saved.get("picturePath").getAsString().split(",").length);
        assertTrue(saved.get("voicePath").getAsString().contains("/file/"));
    }

    @Test
    public void q6_resumesUploadsAndDeletesDrafts() {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        // answered without the record permission, they still reach the finish screen
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        for (String nights : new String[]{"2", "3"}) {
            SurveyCompleteActivity complete = answerHotel(home, nights);
            // Temp-saving shows a toast and closes the finish screen, leaving one draft per loop,
            // two in all.
            click(complete, R.id.survey_temp_save);
            assertEquals("问卷暂存草稿成功", toast());
            assertTrue(complete.isFinishing());
        }
        click(home, R.id.survey_save);
        SaveListActivity drafts = next(SaveListActivity.class);
        RecyclerView rows = drafts.findViewById(R.id.question_save_recycler);
        // split with limit -1 keeps trailing empties, so length - 1 counts every occurrence of the
        // plan title, here 2.
        assertEquals(2, texts(layout(rows)).split(HOTEL_PLAN, -1).length - 1);

        // resume one, change it and upload it
        clickIn(rows, 0, R.id.item_question_temp_save);
        SurveyActivity survey = next(SurveyActivity.class);
        assertTrue(((CompoundButton) survey.findViewById(1101)).isChecked());
        // typing the reason of 不满意 chooses it
        input(survey, "custom_11_1103", "房间隔音差");
        assertFalse(((CompoundButton) survey.findViewById(1101)).isChecked());
        assertEquals("1103", SurveyActivity.resultMap.get("radio_11"));
        click(survey, R.id.survey_next);
        String nights = field(survey, "write_12_1").getText().toString();
        assertTrue(nights, nights.equals("2") || nights.equals("3"));
        input(survey, "write_12_1", "4");
        click(survey, R.id.survey_next);
        SurveyCompleteActivity complete = next(SurveyCompleteActivity.class);
        click(complete, R.id.survey_upload);
        waitFor(complete::isFinishing);
        assertEquals("4", last("answers").getAsJsonObject("data").get("write_12_1").getAsString());
        // The uploaded draft is removed from sys_temp_answer, leaving 1 of 2.
        assertEquals(1, DBUtils.findCount("sys_temp_answer"));

        // delete the other
        click(home, R.id.survey_save);
        drafts = next(SaveListActivity.class);
        RecyclerView left = drafts.findViewById(R.id.question_save_recycler);
        assertEquals(1, texts(layout(left)).split(HOTEL_PLAN, -1).length - 1);
        // a batch upload with none chosen leaves no progress window open
        click(drafts, R.id.question_save_batch);
        click(drafts, R.id.question_save_choose_upload);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
        click(drafts, R.id.question_save_batch);
        clickIn(left, 0, R.id.item_question_temp_save_delete);
        // Deleting asks for confirmation; after it the table is empty and the no-data frame shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.version_sure));
        assertEquals("数据删除成功", toast());
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.frame_no_data).getVisibility());
        assertEquals(0, DBUtils.findCount("sys_temp_answer"));

        // a draft whose questionnaire is kept without questions, or no longer kept, closes again
        HashMap<String, String> answer = new HashMap<>();
        answer.put("radio_91", "9101");
        // A draft inserted straight into the database for questionnaire 9, whose cached copy has a
        // title but an empty questionData.
        DBUtils.insertTempData(answer, "9", "旧问卷", "", "", "", "", "21", "", "", "", "", "", "");
        SPUtils.getInstance().put("9", "{code:0,data:{questionInfo:{title:'旧问卷'},questionData:[]}}");
        click(home, R.id.survey_save);
        RecyclerView old = next(SaveListActivity.class).findViewById(R.id.question_save_recycler);
        clickIn(old, 0, R.id.item_question_temp_save);
        // A questionnaire with no questions closes the survey with the error toast.
        assertTrue(next(SurveyActivity.class).isFinishing());
        assertEquals("问卷信息有误，请稍后重试", toast());
        // The cache entry is emptied and the static questionDataList reset, so earlier questions
        // cannot fill in for the missing questionnaire.
        SPUtils.getInstance().put("9", "");
        SurveyActivity.questionDataList = new ArrayList<>();
        clickIn(old, 0, R.id.item_question_temp_save);
        assertTrue(next(SurveyActivity.class).isFinishing());
    }

    @Test
    public void q7_editsAReturnedQuestionnaireAndSendsItBackToAudit() {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        click(home, R.id.survey_back);
        BackListActivity back = next(BackListActivity.class);
        RecyclerView rows = back.findViewById(R.id.question_back_list_recycler);
        // Polled because the returned list loads after the screen opens.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        String texts = texts(layout(rows));
        assertTrue(texts, texts.contains("问卷编号：WJ20261123007") && texts.contains("退卷原因：联系电话填写有误，请核实后重新提交"));

        // Row 1 is the returned WJ20261122006, reopened with its saved answers.
        clickIn(rows, 1, R.id.item_question_back_edit);
        SurveyActivity survey = next(SurveyActivity.class);
        assertTrue(((CompoundButton) survey.findViewById(1103)).isChecked());
        assertEquals("入住办理等待时间长", field(survey, "custom_11_1103").getText().toString());
        // tapping the chosen option again keeps its reason
        click(survey, 1103);
        assertEquals("入住办理等待时间长", SurveyActivity.resultMap.get("custom_11_1103"));
        click(survey, R.id.survey_next);
        assertEquals("13000000000", field(survey, "write_12_2").getText().toString());
        input(survey, "write_12_2", "13912345678");
        click(survey, R.id.survey_next);
        SurveyCompleteActivity complete = next(SurveyCompleteActivity.class);
        // A returned questionnaire cannot be saved as a draft, so the temp-save button is hidden.
        assertEquals(View.GONE, complete.findViewById(R.id.survey_temp_save).getVisibility());
        click(complete, R.id.survey_upload);
        waitFor(complete::isFinishing);

        // The returned record is updated in place and goes back to claimsman_2 with the corrected
        // phone and the kept reason.
        JsonObject record = record("answers", "questionnaireCode", "WJ20261122006");
        assertEquals("claimsman_2", record.get("auditStatus").getAsString());
        assertEquals("13912345678", record.getAsJsonObject("data").get("write_12_2").getAsString());
        assertEquals("入住办理等待时间长", record.getAsJsonObject("data").get("custom_11_1103").getAsString());

        // more returned ones than a page, the last not to be edited yet
        List<JsonObject> more = copies("answers", record("answers", "questionnaireCode", "WJ20261123007"), 10, "questionnaireCode");
        more.get(9).addProperty("status", 0);
        click(home, R.id.survey_back);
        BackListActivity again = next(BackListActivity.class);
        RecyclerView list = again.findViewById(R.id.question_back_list_recycler);
        // Ten rows fill the first page, and laying the list out asks for the next, bringing 11.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // found alone, its greyed edit button edits no other row
        click(again, R.id.question_back_list_search_icon);
        // The term matches only the tenth copy, so its row must carry no click listener on its
        // edit button.
        type(again, R.id.question_back_list_search, "WJ2026112300710");
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(row(list, 0).findViewById(R.id.item_question_back_edit).hasOnClickListeners());
        // a later page that comes back empty keeps the rows shown
        click(again, R.id.question_back_list_search_close);
        // The search is closed first so the check runs on the full paged list.
        emptyNextPage(list, "answers", more);
    }

    @Test
    public void q8_tasksLeadToTheAwaitingAndReturnedListsOfAPlan() {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        click(home, R.id.survey_task);
        TaskActivity task = next(TaskActivity.class);
        RecyclerView plans = task.findViewById(R.id.task_recycler);
        waitFor(() -> plans.getAdapter().getItemCount() >= 2);
        String texts = texts(layout(plans));
        // Pipe-joined texts put each plan title directly before its entered count.
        assertTrue(texts, texts.contains(TOURIST_PLAN + "|已录入6") && texts.contains(HOTEL_PLAN + "|已录入2"));

        clickIn(plans, 0, R.id.item_survey_task_audit);
        SurveyListActivity awaiting = next(SurveyListActivity.class);
        assertEquals("待审核问卷", text(awaiting, R.id.survey_list_title));
        RecyclerView rows = awaiting.findViewById(R.id.survey_list_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        texts = texts(layout(rows));
        // Counting 问卷编号： counts rows: the tourist plan has two awaiting audit.
        assertEquals(texts, 2, texts.split("问卷编号：").length - 1);
        assertTrue(texts, texts.contains("WJ20261201001") && texts.contains("WJ20261202002"));

        // The task list from before is still live, so its row 0 can open the returned list.
        clickIn(plans, 0, R.id.item_survey_task_back);
        BackListActivity returned = next(BackListActivity.class);
        RecyclerView back = returned.findViewById(R.id.question_back_list_recycler);
        waitFor(() -> back.getAdapter().getItemCount() > 0);
        texts = texts(layout(back));
        assertEquals(texts, 1, texts.split("问卷编号：").length - 1);
        assertTrue(texts, texts.contains("WJ20261123007"));

        // more plans than a page
        List<JsonObject> more = copies("plans", record("plans", "code", "JH2026002"), 10, "code");
        click(home, R.id.survey_task);
        TaskActivity tasks = next(TaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.task_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // back from a plan's list: the first page again, each plan once
        controller(tasks).pause().resume();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        // a later page that comes back empty keeps the rows shown
        emptyNextPage(list, "plans", more);
        // a pull that finds nothing stops spinning
        click(tasks, R.id.task_search_icon);
        type(tasks, R.id.task_search, "不存在的计划");
        tasks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> tasks.findViewById(R.id.frame_no_data).getVisibility() == View.VISIBLE);
        // The search is left showing no data before the pull, so the refresh finds nothing.
        pull(tasks.findViewById(R.id.task_refresh), tasks);
    }

    @Test
    public void q9_listsMySubmittedQuestionnairesSearchesAndOpensOne() {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        click(home, R.id.survey_account);
        QuestionMineActivity mine = next(QuestionMineActivity.class);
        click(mine, R.id.mine_finish);
        SurveyListActivity list = next(SurveyListActivity.class);
        assertEquals("已提交问卷", text(list, R.id.survey_list_title));
        RecyclerView rows = list.findViewById(R.id.survey_list_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() >= 6);
        // Six submitted questionnaires, counted by their 问卷编号： labels.
        assertEquals(6, texts(layout(rows)).split("问卷编号：").length - 1);

        click(list, R.id.survey_list_search_icon);
        // Searching 酒店 leaves the two hotel submissions.
        type(list, R.id.survey_list_search, "酒店");
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        String texts = texts(layout(rows));
        assertTrue(texts, texts.contains("WJ20261122006") && texts.contains("WJ20261124008"));

        clickIn(rows, 0, R.id.item_plan_scenic_list_ll);
        WebActivity web = next(WebActivity.class);
        // The web URL is HTML_URL, then the code of the opened row, then "&type=1&url=", then
        // BASE_URL.
        assertEquals(URLConstants.HTML_URL + "WJ20261124008&type=1&url=" + URLConstants.BASE_URL, web.getIntent().getStringExtra("url"));

        // more than a page: a later page that comes back empty keeps the rows shown
        List<JsonObject> more = copies("answers", record("answers", "questionnaireCode", "WJ20261124008"), 5, "questionnaireCode");
        click(mine, R.id.mine_finish);
        SurveyListActivity all = next(SurveyListActivity.class);
        emptyNextPage(all.findViewById(R.id.survey_list_recycler), "answers", more);
        // a pull without a connection stops spinning
        offline();
        pull(all.findViewById(R.id.refresh_survey_list), all);
        online();
    }

    @Test
    public void q10_accountShowsTheCountsAndUnbindsTheArea() {
        Activity home = loginAs("investigator", SurveyMainActivity.class);
        click(home, R.id.survey_account);
        QuestionMineActivity mine = next(QuestionMineActivity.class);
        // Waits for the counts to load; 6 matches the submitted list in q9.
        waitFor(() -> text(mine, R.id.mine_finish_count).equals("6"));
        assertEquals("王调查", text(mine, R.id.question_mine_name));
        assertEquals(R.mipmap.dcy_zh_girl, shadowOf(((ImageView) mine.findViewById(R.id.question_mine_sex_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("13800000002", text(mine, R.id.mine_phone_count));
        // Five counts joined by pipes in the order back, error, pass, audit, save.
        assertEquals("2|1|1|2|0", text(mine, R.id.mine_back_count) + "|" + text(mine, R.id.mine_error_count) + "|"
                + text(mine, R.id.mine_pass_count) + "|" + text(mine, R.id.mine_audit_count) + "|" + text(mine, R.id.mine_save_count));

        // log out, then think better of it
        click(mine, R.id.question_mine_exit);
        // Cancelling logout keeps the screen open and the stored account.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.version_cancel));
        assertFalse(mine.isFinishing());
        assertEquals("investigator", SPUtils.getInstance().getString("account"));

        click(mine, R.id.manager_mine_project_address);
        // Confirming the unbind empties BASE_URL, opens the area chooser, and finishes the account
        // screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.version_sure));
        assertEquals("", URLConstants.BASE_URL);
        ChooseProjectAreaActivity chooser = next(ChooseProjectAreaActivity.class);
        RecyclerView areas = chooser.findViewById(R.id.choose_area_recycler);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() > 0);
        assertTrue(mine.isFinishing());
    }

    // ---- helpers ----

    /** The hotel questionnaire of the second plan at its first address, answered up to the finish screen. */
    private SurveyCompleteActivity answerHotel(Activity home, String nights) {
        SurveyActivity survey = startSurvey(home, 1, 0);
        // The hotel's single-select page opens with 1101 already checked, so it passes without a
        // click.
        assertTrue(((CompoundButton) survey.findViewById(1101)).isChecked());
        click(survey, R.id.survey_next);
        input(survey, "write_12_1", nights);
        input(survey, "write_12_2", "13912345678");
        click(survey, R.id.survey_next);
        return next(SurveyCompleteActivity.class);
    }
    /** From the home: the plan list, the plan's entry, the address chooser. */
    private SurveyChooseAddressActivity openPlan(Activity home, int plan) {
        click(home, R.id.survey_edit);
        QuestionListActivity list = next(QuestionListActivity.class);
        RecyclerView plans = list.findViewById(R.id.question_list_recycler);
        // Plan index 0 is JH2026001 with questionnaire "1"; any other index is JH2026002 with "2".
        String code = plan == 0 ? "JH2026001" : "JH2026002";
        String questionnaire = plan == 0 ? "1" : "2";
        // The entry is tapped only once both the plan's addresses and its questionnaire are
        // cached.
        waitFor(() -> !SPUtils.getInstance().getString(code).isEmpty() && !SPUtils.getInstance().getString(questionnaire).isEmpty());
        clickIn(plans, plan, R.id.item_survey_entry);
        return next(SurveyChooseAddressActivity.class);
    }

    /**
     * Opens the plan's chooser, picks the address by its index in the popup, confirms, and returns
     * the new survey screen.
     */
    private SurveyActivity startSurvey(Activity home, int plan, int address) {
        SurveyChooseAddressActivity chooser = openPlan(home, plan);
        click(chooser, R.id.survey_choose_address);
        choose(address);
        click(chooser, R.id.survey_choose_address_sure);
        return next(SurveyActivity.class);
    }

    /** Taps 下一题 / 完成 and checks the warning, if any. */
    private void next(SurveyActivity survey, String warning) {
        // The page number is read before the click so the result can be compared with it.
        String page = text(survey, R.id.survey_question_current);
        // Clears earlier toasts so a stale one is not read as this page's warning.
        ShadowToast.reset();
        click(survey, R.id.survey_next);
        if (warning == null) {
            assertEquals(null, toast());
            // Accepted: the page number grows by one, "5" becoming "6"; refused, it stays the
            // same.
            assertEquals(Integer.parseInt(page) + 1 + "", text(survey, R.id.survey_question_current));
        } else {
            assertEquals(warning, toast());
            assertEquals(page, text(survey, R.id.survey_question_current));
        }
    }

    /** Whether the questionnaire's recording still runs; stops it if so. */
    private boolean recording() {
        // A normal return means a recording was running and is now stopped; either exception is
        // read as nothing recording.
        try {
            AudioRecordManager.getInstance().stopRecord();
            return true;
        } catch (IllegalStateException | InterruptedException e) {
            return false;
        }
    }

    /**
     * Answer fields are found by tag inside survey_content, using the same keys as resultMap, such
     * as write_4_2 or custom_3_304.
     */
    private EditText field(Activity activity, String tag) {
        return activity.findViewById(R.id.survey_content).findViewWithTag(tag);
    }

    private void input(Activity activity, String tag, String text) {
        // setText fires the field's text listeners as typing would, which is how resultMap
        // receives the value.
        field(activity, tag).setText(text);
    }
}
