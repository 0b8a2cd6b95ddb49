/*
 * Drives the supervisor role: the notice ticker and tabs on the home, a notice with its
 * attachments, the questionnaire audit and plan lists, auditing from a row and from the web page,
 * paging, filters, search, and assigning investigators. Most tests reach QuestionMainActivity
 * through questionnaires() and plans(), then act by taps and compare visible texts or the rows the
 * server holds in server.data(). Several tests add rows before the screens load, or remove rows
 * between pages, to check that a short or empty next page keeps the rows already shown. The
 * recreate checks confirm that fragments found by tag are reused after a rotation, not added
 * twice.
 */
package com.android.daqsoft.large.line.tube;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.manager.MainActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.QuestionMainActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.plan.ChooseSupervisorActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.plan.PlanActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.plan.PlanDetailsActivity;
import com.android.daqsoft.large.line.tube.view.RxTextViewVertical;
import com.android.daqsoft.large.line.tube.web.NoticeWebActivity;
import com.android.daqsoft.large.line.tube.web.OnePictureActivity;
import com.android.daqsoft.large.line.tube.web.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupervisorJobsTest extends JobTest {

    @Test
    public void m1_homeScrollsTheNoticesAndOpensTheQuestionnaires() {
        MainActivity home = (MainActivity) loginAs("supervisor", MainActivity.class);
        assertEquals("首页|我的|", texts(home.findViewById(R.id.frame_manager_tab)));
        RxTextViewVertical notices = home.findViewById(R.id.manager_index_notice);
        // The ticker's first text comes from a server answer on another thread, hence the wait.
        waitFor(() -> shown(notices).equals("关于开展2026年冬季旅游市场专项整治行动的通知"));
        // Advancing 8000 ms of main-looper time moves the ticker on; the current view must then
        // show the second notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals("关于做好元旦春节期间旅游安全工作的通知", shown(notices));
        // Clicking the ticker's current view opens that notice's page, with its id passed as the
        // string "2".
        notices.getCurrentView().performClick();
        assertEquals("2", next(NoticeWebActivity.class).getIntent().getStringExtra("id"));
        click(home, R.id.question);
        next(QuestionMainActivity.class);

        // turned on the mine tab: the recreated home reuses its fragments and shows the home tab
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        tab(turned.get(), R.id.frame_manager_tab, 1);
        settle();
        turned.recreate();
        idle();
        FragmentManager fragments = turned.get().getSupportFragmentManager();
        // Exactly two fragments after recreate shows the tagged "index" and "deal" fragments were
        // reused; the home tab shows again even though tab 1 was chosen before.
        assertEquals(2, fragments.getFragments().size());
        assertTrue(fragments.findFragmentByTag("index").isVisible() && fragments.findFragmentByTag("deal").isHidden());
        // Tapping tab 1 on the recreated screen must swap visibility, so the tab bar is wired to
        // the reused fragments.
        tab(turned.get(), R.id.frame_manager_tab, 1);
        assertTrue(fragments.findFragmentByTag("index").isHidden() && fragments.findFragmentByTag("deal").isVisible());
    }

    @Test
    public void m2_showsANoticeWithItsAttachments() {
        MainActivity home = (MainActivity) loginAs("supervisor", MainActivity.class);
        RxTextViewVertical notices = home.findViewById(R.id.manager_index_notice);
        waitFor(() -> shown(notices).startsWith("关于开展"));
        notices.getCurrentView().performClick();
        NoticeWebActivity notice = next(NoticeWebActivity.class);
        // The view-count field fills only after the detail answer, so waiting on it ensures every
        // header text is present before the snapshot.
        waitFor(() -> text(notice, R.id.notice_details_scan).length() > 0);
        assertEquals("‹ 返回|消息详情|关于开展2026年冬季旅游市场专项整治行动的通知|2026-12-01 09:00|129浏览|成都市文化广电旅游局|附件|",
                texts(notice.findViewById(android.R.id.content)).replaceAll("notice-.*", ""));
        // The body is loaded as HTML data with a base URL, so the check reads the shadow's last
        // loadDataWithBaseURL data.
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.notice_details_content)).getLastLoadDataWithBaseURL().data.contains("不合理低价游"));
        RecyclerView files = notice.findViewById(R.id.notice_details_upload);
        clickRow(files, 0);
        // texts reads rows that clickRow laid out through row(); tapping the first, an image,
        // opens OnePictureActivity with the file's full URL.
        assertEquals("notice-map.png|notice-rules.pdf|", texts(files));
        OnePictureActivity picture = next(OnePictureActivity.class);
        assertEquals(server.url() + "/file/notice-map.png", picture.getIntent().getStringExtra("picture"));

        // The PDF row is downloaded and then opened with ACTION_VIEW; the toast confirms the save,
        // and the file named in the intent must exist and hold data.
        clickRow(files, 1);
        waitFor(() -> "文件已保存DownloadFile目录下".equals(toast()));
        // next() already took the picture screen's intent from the queue, so this one is the
        // viewer started after the download.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        File pdf = new File(open.getData().getPath());
        assertEquals("notice-rules.pdf", pdf.getName());
        assertTrue(pdf.length() > 0);
    }

    @Test
    public void m3_switchesBetweenAuditAndPlans() {
        QuestionMainActivity main = questionnaires();
        RecyclerView audits = main.findViewById(R.id.question_audit_recycler);
        // The server's data gives 3 audit rows and 4 plans, which anchor these waits.
        waitFor(() -> audits.getAdapter().getItemCount() == 3);
        click(main, R.id.question_plan);
        RecyclerView plans = main.findViewById(R.id.question_plan_recycler);
        waitFor(() -> plans.getAdapter().getItemCount() == 4);
        // isShown also checks the parents, so the list inside the hidden fragment reports false.
        assertTrue(plans.isShown() && !audits.isShown());
        assertTrue(main.findViewById(R.id.question_plan).isSelected());
        click(main, R.id.question_audit);
        assertTrue(audits.isShown() && !plans.isShown());

        // turned on the plans tab: the recreated screen reuses its fragments and shows the audits
        ActivityController<QuestionMainActivity> turned = Robolectric.buildActivity(QuestionMainActivity.class).setup();
        click(turned.get(), R.id.question_plan);
        settle();
        turned.recreate();
        idle();
        FragmentManager fragments = turned.get().getSupportFragmentManager();
        assertEquals(2, fragments.getFragments().size());
        assertTrue(fragments.findFragmentByTag("audit").isVisible() && fragments.findFragmentByTag("plan").isHidden());
        click(turned.get(), R.id.question_plan);
        assertTrue(fragments.findFragmentByTag("audit").isHidden() && fragments.findFragmentByTag("plan").isVisible());
        // turned again while the plans reload: their answer does not reach the views gone
        settle();
        ((PlanActivity) fragments.findFragmentByTag("plan")).onRefresh();
        answered();
        turned.recreate();
        idle();
    }

    @Test
    public void m4_auditsQuestionnaires() {
        QuestionMainActivity main = questionnaires();
        RecyclerView types = main.findViewById(R.id.question_audit_type_recycler);
        RecyclerView audits = main.findViewById(R.id.question_audit_recycler);
        // Nine audit types and three audits come from the server's data.
        waitFor(() -> types.getAdapter().getItemCount() == 9 && audits.getAdapter().getItemCount() == 3);
        layout(audits);
        String rows = texts(audits);
        assertTrue(rows, rows.startsWith("游客满意度调查问卷|问卷编号：WJ20261203003|调查地点：宽窄巷子|调查时间：2026-12-03 09:40:00|督导人员：李督导|调查人员：刘调查|"));
        // Type 3 has no audits, so the no-data frame shows; choosing type 0 again brings the three
        // rows back.
        clickIn(types, 3, R.id.item_question_type);
        waitFor(() -> main.findViewById(R.id.frame_no_data).isShown());
        clickIn(types, 0, R.id.item_question_type);
        waitFor(() -> audits.isShown() && audits.getAdapter().getItemCount() == 3);
        click(main, R.id.question_audit_search_icon_right);
        type(main, R.id.question_audit_search, "武侯祠");
        // The search runs on an Enter key ACTION_UP sent through the activity and narrows the list
        // to one row.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> audits.getAdapter().getItemCount() == 1);

        // Tapping the row opens the audit popup; its back button replaces it with the reason
        // popup, so popup() is read again.
        clickIn(audits, 0, R.id.item_question_audit);
        popup().getContentView().findViewById(R.id.window_question_audit_back).performClick();
        PopupWindow reason = popup();
        assertEquals("退卷原因", ((TextView) reason.getContentView().findViewById(R.id.window_question_audit_reason_title)).getText().toString());
        // Confirming with an empty reason only toasts and keeps the popup open.
        reason.getContentView().findViewById(R.id.window_question_audit_reason_sure).performClick();
        idle();
        assertEquals("请填写退卷原因", toast());
        EditText edit = reason.getContentView().findViewById(R.id.window_question_audit_reason_edit);
        // The starting text is 6 characters, so inserting at 6 appends the comma and inserting at
        // 7 appends the rest; the emoji inserted at 2 is dropped with a toast, leaving the text as
        // asserted.
        edit.setText("联系电话有误");
        edit.setSelection(6);
        edit.getText().insert(6, "，");
        edit.getText().insert(7, "请核实");
        edit.setSelection(2);
        edit.getText().insert(2, "\uD83D\uDE00");
        assertEquals("联系电话有误，请核实", edit.getText().toString());
        idle();
        assertEquals("不支持输入表情符号", toast());
        reason.getContentView().findViewById(R.id.window_question_audit_reason_sure).performClick();
        waitFor(() -> "审核成功".equals(toast()) && main.findViewById(R.id.frame_no_data).isShown());
        // record() returns the last stored row with this code; a returned questionnaire holds
        // auditStatus claimsman_4, the reason under "remake", and status 1.
        JsonObject returned = record("answers", "questionnaireCode", "WJ20261202002");
        assertEquals("claimsman_4|联系电话有误，请核实|1", returned.get("auditStatus").getAsString() + "|" + returned.get("remake").getAsString()
                + "|" + returned.get("status").getAsString());

        // Closing the search shows the list without the returned questionnaire, 2 rows; accepting
        // the first leaves 1 and stores claimsman_3.
        click(main, R.id.question_audit_search_close);
        waitFor(() -> audits.isShown() && audits.getAdapter().getItemCount() == 2);
        clickIn(audits, 0, R.id.item_question_audit);
        popup().getContentView().findViewById(R.id.window_question_audit_accept).performClick();
        waitFor(() -> audits.getAdapter().getItemCount() == 1);
        assertEquals("claimsman_3", record("answers", "questionnaireCode", "WJ20261203003").get("auditStatus").getAsString());
    }

    @Test
    public void m4_auditPagesKeepTheirRowsAndReloadFromTheFirstOnReturn() {
        // Ten copies of one answer, under new codes, raise the total to 13, so the first page
        // holds 10 rows and the second holds 3.
        JsonArray answers = server.data().getAsJsonArray("answers");
        for (int i = 10; i < 20; i++) {
            JsonObject copy = record("answers", "questionnaireCode", "WJ20261201001").deepCopy();
            copy.addProperty("questionnaireCode", "WJ202612010" + i);
            answers.add(copy);
        }
        loginAs("supervisor", MainActivity.class);
        ActivityController<QuestionMainActivity> main = Robolectric.buildActivity(QuestionMainActivity.class).setup();
        RecyclerView audits = main.get().findViewById(R.id.question_audit_recycler);
        waitFor(() -> audits.getAdapter().getItemCount() == 10);
        // Scrolling to row 9 and laying out again reaches the end of the list, which loads the
        // second page and grows it to 13.
        layout(audits).scrollToPosition(9);
        layout(audits);
        waitFor(() -> audits.getAdapter().getItemCount() == 13);
        // back from a questionnaire's page
        main.pause().resume();
        settle();
        assertEquals(10, audits.getAdapter().getItemCount());
        // the second page is gone when asked for again: the first one stays
        for (int i = 0; i < 3; i++) {
            answers.remove(answers.size() - 1);
        }
        layout(audits).scrollToPosition(9);
        layout(audits);
        idle();
        settle();
        assertTrue(audits.isShown() && !main.get().findViewById(R.id.frame_no_data).isShown());
        assertEquals(10, audits.getAdapter().getItemCount());
    }

    @Test
    public void m5_questionnairePageAuditsAndPlaysTheRecording() throws IOException {
        QuestionMainActivity main = questionnaires();
        RecyclerView audits = main.findViewById(R.id.question_audit_recycler);
        waitFor(() -> audits.getAdapter().getItemCount() == 3);
        // Row 2 opens WebActivity; its URL carries the questionnaire code, type=0 and the server's
        // address.
        clickIn(audits, 2, R.id.item_audit_ll);
        WebActivity web = next(WebActivity.class);
        assertEquals("‹ 返回|问卷详情|", texts(web.findViewById(R.id.web_head)));
        WebView view = web.findViewById(R.id.webView);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(server.url() + "/h5/questionnaire.html?code=WJ20261201001&type=0&url=" + server.url(), url);
        // The page is fetched with OkHttp to read the audio path it passes to js.playAudio.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher audio = Pattern.compile("js\\.playAudio\\('([^']+)'\\)").matcher(page);
        assertTrue(page, audio.find());

        // The object registered as "js" is called directly, as the page's script would call it.
        WebActivity.RequestHtmlData js = (WebActivity.RequestHtmlData) shadowOf(view).getJavascriptInterface("js");
        // Registers the audio source with a 3000 ms duration and no preparation delay, so playback
        // can run and complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.group(1)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        js.playAudio(audio.group(1));
        idle();
        // While paused, 5000 ms pass and the WebView loads nothing new; a second play then runs
        // 3500 ms, past the 3000 ms length, and completion loads javascript:audioClick(0).
        js.pauseAudio();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        js.playAudio(audio.group(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("javascript:audioClick(0)", shadowOf(view).getLastLoadedUrl());

        // setWindow with the code opens the audit popup on the web screen; accepting it finishes
        // WebActivity and stores claimsman_3.
        js.setWindow("WJ20261201001");
        idle();
        popup().getContentView().findViewById(R.id.window_question_audit_accept).performClick();
        waitFor(web::isFinishing);
        assertEquals("审核成功", toast());
        assertEquals("claimsman_3", record("answers", "questionnaireCode", "WJ20261201001").get("auditStatus").getAsString());
    }

    @Test
    public void m6_filtersSearchesAndPagesThePlans() {
        // Copies of plan 3 with ids 5 to 22 make 22 plans, which page as 10, 10 and 2.
        JsonArray seed = server.data().getAsJsonArray("plans");
        for (int i = 5; i <= 22; i++) {
            JsonObject plan = seed.get(3).getAsJsonObject().deepCopy();
            plan.addProperty("id", i);
            plan.addProperty("code", "JH20270" + i);
            plan.addProperty("name", "2027年乐山市景区游客调查" + i);
            seed.add(plan);
        }
        QuestionMainActivity main = questionnaires();
        RecyclerView plans = plans(main);
        waitFor(() -> plans.getAdapter().getItemCount() == 10);
        layout(plans);
        plans.scrollToPosition(9);
        layout(plans);
        // Scrolling to row 9 loads the second page, bringing 20 rows.
        waitFor(() -> plans.getAdapter().getItemCount() == 20);
        // the third page is gone when asked for: the rows shown stay
        seed.remove(seed.size() - 1);
        seed.remove(seed.size() - 1);
        plans.scrollToPosition(19);
        layout(plans);
        idle();
        settle();
        assertTrue(plans.isShown() && !main.findViewById(R.id.frame_no_data).isShown());
        assertEquals(20, plans.getAdapter().getItemCount());

        click(main, R.id.question_plan_search_icon);
        type(main, R.id.question_plan_search, "酒店");
        // The search leaves one plan; closing it reloads the first page of 10.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> plans.getAdapter().getItemCount() == 1);
        layout(plans);
        assertTrue(texts(plans).startsWith("2026年成都市星级酒店服务质量调查|进行中|问卷名称：酒店服务质量调查问卷|"));
        click(main, R.id.question_plan_search_close);
        waitFor(() -> plans.getAdapter().getItemCount() == 10);

        click(main, R.id.question_plan_state);
        // Choice 3 of the state window filters the list to one ended plan and sets the state
        // label.
        choose(3);
        waitFor(() -> plans.getAdapter().getItemCount() == 1);
        assertEquals("已结束", text(main, R.id.question_plan_state));
        layout(plans);
        assertTrue(texts(plans).startsWith("2025年旅行社服务质量调查|已结束|"));
        click(main, R.id.question_plan_time);
        // The year window lists an "all" entry, then the years; picking row 2 while the ended
        // state is still chosen leaves the list hidden.
        RecyclerView years = popupList();
        layout(years);
        assertEquals("全部|2027|2026|2025|", texts(years));
        clickIn(years, 2, R.id.item_window_list_choose_name);
        waitFor(() -> !plans.isShown());
        assertEquals("2026", text(main, R.id.question_plan_time));
    }

    @Test
    public void m7_assignsInvestigatorsToAPlan() {
        RecyclerView plans = plans(questionnaires());
        waitFor(() -> plans.getAdapter().getItemCount() == 4);
        // The distribution button opens ChooseSupervisorActivity with plan id 1.
        clickIn(plans, 0, R.id.item_question_plan_distribution);
        ChooseSupervisorActivity choose = next(ChooseSupervisorActivity.class);
        assertEquals(1, choose.getIntent().getIntExtra("id", 0));
        assertEquals("选择调查员", text(choose, R.id.superviser_title));
        RecyclerView users = choose.findViewById(R.id.superviser_user_recycler);
        RecyclerView picked = choose.findViewById(R.id.superviser_choose_recycler);
        waitFor(() -> users.getAdapter().getItemCount() == 3);
        layout(users);
        layout(picked);
        // Three investigators are listed; the two already assigned show a cancel button and the
        // third shows add, and the picked list mirrors them.
        assertEquals("王调查|取消|刘调查|取消|陈调查|添加|", texts(users));
        assertEquals("王调查|×|刘调查|×|", texts(picked));

        // Deleting row 0 twice empties the picked list, since each removal moves the next row to
        // position 0; confirming then only toasts.
        clickIn(picked, 0, R.id.item_supervisor_finish_delete);
        clickIn(picked, 0, R.id.item_supervisor_finish_delete);
        click(choose, R.id.superviser_sure);
        assertEquals("请选择相关人员", toast());
        // Adding row 2 and then row 1 puts them in that order in the picked list, and that order
        // is saved as "4,3".
        clickIn(users, 2, R.id.item_supervisor_user_add);
        clickIn(users, 1, R.id.item_supervisor_user_add);
        layout(picked);
        assertEquals("陈调查|×|刘调查|×|", texts(picked));
        click(choose, R.id.superviser_sure);
        waitFor(choose::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals("4,3", server.data().getAsJsonArray("plans").get(0).getAsJsonObject().get("personnel").getAsString());

        // a pick on the second page of a hundred candidates stays picked
        JsonArray people = server.data().getAsJsonArray("users");
        for (int i = 100; i < 198; i++) {
            JsonObject user = record("users", "account", "investigator").deepCopy();
            user.addProperty("id", "" + i);
            user.addProperty("account", "investigator" + i);
            user.addProperty("name", "调查员" + i);
            people.add(user);
        }
        server.data().getAsJsonArray("plans").get(0).getAsJsonObject().addProperty("personnel", "4,3,197");
        clickIn(plans, 0, R.id.item_question_plan_distribution);
        ChooseSupervisorActivity again = next(ChooseSupervisorActivity.class);
        RecyclerView many = again.findViewById(R.id.superviser_user_recycler);
        waitFor(() -> many.getAdapter().getItemCount() == 100);
        layout(many).scrollToPosition(99);
        layout(many);
        // Loading the second page brings 101 rows; confirming unchanged saves "3,4,197", so the
        // pick from the second page is kept.
        waitFor(() -> many.getAdapter().getItemCount() == 101);
        click(again, R.id.superviser_sure);
        waitFor(again::isFinishing);
        assertEquals("3,4,197", server.data().getAsJsonArray("plans").get(0).getAsJsonObject().get("personnel").getAsString());
    }

    @Test
    public void m8_showsAPlansAddressesAndQuestionnaires() {
        RecyclerView plans = plans(questionnaires());
        waitFor(() -> plans.getAdapter().getItemCount() == 4);
        clickIn(plans, 0, R.id.item_question_plan_title_ll);
        PlanDetailsActivity details = next(PlanDetailsActivity.class);
        assertEquals("JH2026001", details.getIntent().getStringExtra("code"));
        RecyclerView list = details.findViewById(R.id.plan_details_list);
        // Seven rows: the plan's three addresses with their counts, followed by its
        // questionnaires.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        layout(list);
        String shown = texts(details.findViewById(android.R.id.content));
        assertTrue(shown, shown.startsWith("‹ 返回|2026年成都市A级景区游客满意度调查|成都大熊猫繁育研究基地|已录入2份|武侯祠博物馆|已录入2份|宽窄巷子|已录入2份|"
                + "游客满意度调查问卷|问卷编号：WJ20261203003|调查时间：2026-12-03 09:40:00|调查人员：刘调查|"));
        // Row 1 is the first questionnaire; it opens WebActivity with type=1 in its URL.
        clickRow(list, 1);
        WebActivity web = next(WebActivity.class);
        assertEquals(server.url() + "/h5/questionnaire.html?code=WJ20261203003&type=1&url=" + server.url(), web.getIntent().getStringExtra("url"));
    }

    /** The supervisor's questionnaire supervision, from the home's tile. */
    private QuestionMainActivity questionnaires() {
        click(loginAs("supervisor", MainActivity.class), R.id.question);
        return next(QuestionMainActivity.class);
    }

    /**
     * Switches to the plans tab and returns its list.
     */
    private RecyclerView plans(QuestionMainActivity main) {
        click(main, R.id.question_plan);
        return main.findViewById(R.id.question_plan_recycler);
    }

    /**
     * Reads the text of the ticker's current child view.
     */
    private String shown(RxTextViewVertical notices) {
        return ((TextView) notices.getCurrentView()).getText().toString();
    }
}
