/*
 * Robolectric tests for the questionnaire helpers that the job tests do not reach. They cover
 * region and pattern parsing into the MyApplication singleton, whole-value pattern checks and
 * arithmetic comparisons, computed and compared fill-in blanks, multi-select defaults, the draft
 * table in the app database, and file upload against a closed port and against the test server.
 * The view-building helpers read the static SurveyActivity fields (questionDataList,
 * patternCodeEntity, patternCodeList, resultMap and the tag and edit-text lists). Each test that
 * builds views therefore assigns those fields first, then calls
 * LayoutParamsUtils.initLayoutParams, and only then builds the views.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.daqsoft.large.line.tube.JobTest;
import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.http.FileUpload;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.DBUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.AddressUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUploadUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.PatternCodeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.FillQuestionUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.LayoutParamsUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.MultiSelectUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.ValidateUtils;
import com.android.daqsoft.large.line.tube.utils.MathUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the investigator's jobs, where a fault would break a job but the job tests do not go.
 */
public class QuestionRulesTest extends JobTest {
    /**
     * Sichuan has two cities: Chengdu has two districts and Leshan has an empty sub list.
     * Chongqing has one city with one district. The JSON uses single quotes and unquoted keys,
     * which the lenient parser accepts.
     */
    private static final String REGIONS = "{code:0,datas:[{name:'四川省',region:'510000',sub:[{name:'成都市',region:'510100',sub:["
            + "{name:'锦江区',region:'510104'},{name:'武侯区',region:'510107'}]},{name:'乐山市',region:'511100',sub:[]}]},"
            + "{name:'重庆市',region:'500000',sub:[{name:'重庆城区',region:'500100',sub:[{name:'渝中区',region:'500103'}]}]}]}";

    @Test
    public void regionsAndPatternsFillTheAppTheSameWhenReplayedOffline() {
        MyApplication app = MyApplication.getInstance();
        // online, then the cached copy again (offline start)
        QuestionUtils.parseRegionData(REGIONS);
        // A second parse of the same data stands in for the cached copy. The sizes asserted below
        // only hold if a repeated parse replaces the lists rather than appending to them.
        QuestionUtils.parseRegionData(REGIONS);
        // Each picker level starts with the 请选择 placeholder, so options2Items also has a row for
        // the placeholder province.
        assertEquals("[请选择, 四川省, 重庆市]", app.options1Items.toString());
        assertEquals("[[请选择], [请选择, 成都市, 乐山市], [请选择, 重庆城区]]", app.options2Items.toString());
        // Index 1 is Sichuan: one list per city, each led by the placeholder. Leshan's empty sub
        // list leaves only the placeholder.
        assertEquals("[[请选择], [请选择, 锦江区, 武侯区], [请选择]]", app.options3Items.get(1).toString());
        // The location list holds the placeholder, whose region is empty, plus the two provinces.
        assertEquals(3, app.locationList.size());
        assertEquals("", app.locationList.get(0).getRegion());
        // the blank's region popup: a leading 全部 (region "0") under each level that has children
        assertEquals(2, app.regionList.size());
        assertTrue(app.regionList.get(0).getChild());
        // Because 全部 is inserted first, Chengdu sits at index 1 and Leshan at 2. Inside Chengdu,
        // 锦江区 is at 1 and 武侯区 at 2, which is why the next line reads get(1) and then get(2).
        assertEquals("全部|0", app.regionList.get(0).getSub().get(0).getName() + "|" + app.regionList.get(0).getSub().get(0).getRegion());
        assertEquals("武侯区", app.regionList.get(0).getSub().get(1).getSub().get(2).getName());
        // Leshan's empty sub list makes it a leaf, although the JSON gives it a sub key.
        assertFalse(app.regionList.get(0).getSub().get(2).getChild());
        // a saved region code shown again as text, at each level
        assertEquals("四川省/成都市/武侯区", AddressUtils.regionToAddress("510107"));
        assertEquals("四川省/成都市", AddressUtils.regionToAddress("510100"));
        assertEquals("重庆市", AddressUtils.regionToAddress("500000"));
        // The literal text "null", as a saved field may hold it, gives an empty address.
        assertEquals("", AddressUtils.regionToAddress("null"));

        QuestionUtils.parsePattern("{datas:[{code:'phone',pattern:'^1\\\\d{10}$',description:'请输入正确的手机号码'},{name:'无编号'}]}");
        QuestionUtils.parsePattern("{datas:[{code:'age',pattern:'^\\\\d{1,3}$',description:'请输入正确的年龄'}]}");
        // Only age remains, so the second parse replaces the map built by the first.
        assertEquals(Collections.singleton("age"), app.patternMap.keySet());
        assertEquals("^\\d{1,3}$", app.patternMap.get("age").getPattern());
    }

    @Test
    public void patternsMatchWholeValuesAndComparisonsComputeBothSides() {
        // The whole value must match, so a trailing unit makes 35岁 fail.
        assertTrue(QuestionUtils.isPattern("\\d+", "35"));
        assertFalse(QuestionUtils.isPattern("\\d+", "35岁"));
        // A null value gives false instead of throwing.
        assertFalse(QuestionUtils.isPattern("\\d+", null));

        // Both sides are computed before comparing: 1+2 is 3 and 3<=3 holds.
        assertTrue(QuestionUtils.isCompare("1+2<=3"));
        // Both conditions must hold, and 3.00 compares equal to 3.
        assertTrue(QuestionUtils.isCompare("10>9&&3.00>=3"));
        // Only one side of || has to hold: 1>2 fails but 2*3 is 6.
        assertTrue(QuestionUtils.isCompare("1>2||2*3==6"));
        // A negative operand right after the operator is read as a signed number.
        assertTrue(QuestionUtils.isCompare("2!=-1"));
        // A single "=" is accepted as equality.
        assertTrue(QuestionUtils.isCompare("4=4"));
        assertFalse(QuestionUtils.isCompare("2<=1"));
        // a field not answered yet stays in the expression: not met, no crash
        assertFalse(QuestionUtils.isCompare("2<=adult"));

        // Multiplication binds tighter than addition: 3*4 is 12, plus 2 gives 14.
        assertEquals(14.0, MathUtil.eval("2+3*4"), 0);
        // The leading minus inside the brackets is unary: -2+9 is 7, and 7/2 is 3.5.
        assertEquals(3.5, MathUtil.eval("(-2+9)/2"), 0);
        // Spaces are skipped and "2." reads as 2.0, so the sum is 5.0.
        assertEquals(5.0, MathUtil.eval("3.0 + 2."), 0);
        // Each malformed expression must throw IllegalArgumentException: a missing operand, an
        // unclosed bracket, or an unresolved name. fail(broken) names the input that did not
        // throw.
        for (String broken : new String[]{"3+", "2*(3", "adult+1"}) {
            try {
                MathUtil.eval(broken);
                fail(broken);
            } catch (IllegalArgumentException expected) {
                // the callers turn this into 0 or "not met"
            }
        }
    }

    @Test
    public void computedAndComparedBlanksRecomputeFromRestoredAnswers() {
        // question 6 of the seed questionnaire, as a returned one brings it back: 0 adults, 2 children
        QuestionEntity.QuestionDataBean question = new Gson().fromJson("{id:'6',type:'singleWrite',number:'6',"
                + "content:'同行成人{{1___}}人，儿童{{2___}}人，共计{{3___}}人',items:[],fillItems:["
                + "{position:1,code:'adult',rules:[{resources:0,pattern:'^\\\\d+$',code:'digits'}]},"
                + "{position:2,code:'child',rules:[{resources:2,pattern:'child<=adult',code:'digits'}]},"
                + "{position:3,code:'total',rules:[{resources:1,pattern:'adult+child',code:'number'}]}]}", QuestionEntity.QuestionDataBean.class);
        // These statics are set before the views are built, because the fill and validation
        // helpers read them.
        SurveyActivity.questionDataList = Collections.singletonList(question);
        SurveyActivity.patternCodeEntity = new PatternCodeEntity();
        SurveyActivity.patternCodeList = SurveyActivity.patternCodeEntity.getItemList();
        for (QuestionEntity.QuestionDataBean.FillItemsBean fill : question.getFillItems()) {
            // Each fill item is passed in under question id 6 before the views exist. The digits
            // rule, the child<=adult comparison and the adult+child formula are then in place when
            // the blanks are created.
            SurveyActivity.patternCodeEntity.fillItemUtil(fill, 6);
        }
        // Keys follow write_<question id>_<position>. The restored total keeps its saved form,
        // 2.0.
        SurveyActivity.resultMap = QuestionUtils.jsonToMap("{write_6_1:'0',write_6_2:'2',write_6_3:'2.0'}");
        // Lists left by an earlier test would otherwise add stale tags and edit texts.
        SurveyActivity.tagPatternList.clear();
        SurveyActivity.editTextList.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutParamsUtils.initLayoutParams(16);
        LinearLayout content = new LinearLayout(activity);
        // The blank views are built from the {{n___}} markers in the content, with tags taken from
        // the question id and position.
        FillQuestionUtils.initFillQuestion(activity, LayoutInflater.from(activity), SurveyActivity.editTextList, content,
                question.getContent(), question.getNumber(), "", question.getFillItems(), question.getId());
        EditText adult = content.findViewWithTag("write_6_1");
        EditText child = content.findViewWithTag("write_6_2");
        EditText total = content.findViewWithTag("write_6_3");
        // The restored values are shown exactly as saved; the total is not reformatted until an
        // input changes.
        assertEquals("0|2|2.0", adult.getText() + "|" + child.getText() + "|" + total.getText());
        // The computed blank cannot take focus, so only the formula sets it.
        assertFalse(total.isFocusable());

        // the restored answers take part in the comparison without being typed again
        assertFalse(ValidateUtils.checkCompare("write_6_2"));
        // The toast is posted to the main looper, so the looper must run before the toast can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // With child 2 and adult 0, child<=adult fails and the input error toast is shown.
        assertEquals("输入数据不正确", ShadowToast.getTextOfLatestToast());
        // Typing "2." into adult recomputes the total as 2+2. The result is shown with two
        // decimals, 4.00, in the view and in resultMap.
        adult.setText("2.");
        assertEquals("4.00", total.getText().toString());
        assertEquals("4.00", SurveyActivity.resultMap.get("write_6_3"));
        // Now 2<=2 holds, using the adult value that was just typed.
        assertTrue(ValidateUtils.checkCompare("write_6_2"));
        // a cleared input counts as 0
        child.setText("");
        // The cleared child is stored as "0", so the total becomes 2+0, shown as 2.00.
        assertEquals("0", SurveyActivity.resultMap.get("write_6_2"));
        assertEquals("2.00", total.getText().toString());
        // a formula with brackets, a product, a quotient and a number
        child.setText("3");
        // addCodes gives write_6_3 a new formula. With adult 2 and child 3, (2+3)*3/2 gives 7.5.
        SurveyActivity.patternCodeEntity.addCodes("write_6_3", "(adult+child)*child/2");
        assertEquals(7.5, PatternCodeEntity.getResult("write_6_3"), 0);
        // a "$" typed into a compared field is rejected like any other wrong input
        child.setText("3$");
        assertFalse(ValidateUtils.checkCompare("write_6_2"));
    }

    @Test
    public void blanksWithoutTheirOwnItemAreBuiltAndTheDateTimePickerReachesNow() {
        // Only position 1 has a fill item; the second blank has none of its own.
        QuestionEntity.QuestionDataBean question = new Gson().fromJson("{id:'7',type:'singleWrite',number:'7',"
                + "content:'到达时间{{1___}}，备注{{2___}}',items:[],fillItems:[{position:1,code:'arrive',rules:[{resources:0,code:'datetime'}]}]}",
                QuestionEntity.QuestionDataBean.class);
        SurveyActivity.questionDataList = Collections.singletonList(question);
        SurveyActivity.patternCodeEntity = new PatternCodeEntity();
        SurveyActivity.patternCodeList = SurveyActivity.patternCodeEntity.getItemList();
        SurveyActivity.resultMap = new HashMap<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutParamsUtils.initLayoutParams(16);
        LinearLayout content = new LinearLayout(activity);
        FillQuestionUtils.initFillQuestion(activity, LayoutInflater.from(activity), new ArrayList<>(), content,
                question.getContent(), question.getNumber(), "", question.getFillItems(), question.getId());
        // The blank without a fill item still gets a plain EditText under its tag.
        assertTrue(content.findViewWithTag("write_7_2") instanceof EditText);

        // the picker opens on now and can keep it
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The date is taken before the click and again after it, so a run that crosses midnight
        // still passes.
        String before = day.format(new Date());
        // Clicking the date-time blank opens the picker dialog. Its positive button keeps the
        // initial value.
        content.findViewWithTag("write_7_1").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper runs so that the dialog's result reaches resultMap.
        shadowOf(Looper.getMainLooper()).idle();
        String picked = SurveyActivity.resultMap.get("write_7_1");
        assertTrue(picked, picked.startsWith(before) || picked.startsWith(day.format(new Date())));
    }

    @Test
    public void multiSelectSavesItsDefaultOnceAndMatchesWholeIds() {
        // Ids 12 and 1 are chosen because "1" is a substring of "12". A match on parts of ids
        // would mark the wrong box.
        QuestionEntity.QuestionDataBean question = new Gson().fromJson("{id:'8',type:'multiSelect',number:'8',content:'出游方式',fillItems:[],items:["
                + "{id:'12',parentType:'multiSelect',content:'自驾',isDefault:'false',allowFill:'false',items:[],fillItems:[]},"
                + "{id:'1',parentType:'multiSelect',content:'跟团',isDefault:'true',allowFill:'false',items:[],fillItems:[]}]}",
                QuestionEntity.QuestionDataBean.class);
        SurveyActivity.questionDataList = Collections.singletonList(question);
        SurveyActivity.resultMap = new HashMap<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutParamsUtils.initLayoutParams(16);
        // the default is saved as it shows
        List<CheckBox> boxes = showMultiSelect(activity, question);
        // The second box is id 1, the default.
        assertTrue(boxes.get(1).isChecked());
        // The default is saved as soon as it is shown, without a click.
        assertEquals("1", SurveyActivity.resultMap.get("checked_8"));
        boxes.get(0).performClick();
        // The clicked id 12 and the default 1 are saved together as "12,1".
        assertEquals("12,1", SurveyActivity.resultMap.get("checked_8"));
        // given up, the default stays given up when the question is shown again
        boxes.get(1).performClick();
        boxes = showMultiSelect(activity, question);
        // The saved "12" is kept and the default is not added again.
        assertEquals("12", SurveyActivity.resultMap.get("checked_8"));
        assertTrue(boxes.get(0).isChecked());
        // Box 1 stays unchecked although the saved "12" contains "1".
        assertFalse(boxes.get(1).isChecked());
    }

    /**
     * Builds a new layout and a new box list on each call, as when the question is shown again,
     * and adds every item through initMultiSelect.
     */
    private List<CheckBox> showMultiSelect(Activity activity, QuestionEntity.QuestionDataBean question) {
        LinearLayout content = new LinearLayout(activity);
        List<CheckBox> boxes = new ArrayList<>();
        for (QuestionEntity.QuestionDataBean.ItemsBean item : question.getItems()) {
            MultiSelectUtils.initMultiSelect(activity, LayoutInflater.from(activity), content, boxes, item, 0);
        }
        return boxes;
    }

    @Test
    public void draftsAreSavedListedNewestFirstUpdatedAndDeleted() {
        HashMap<String, String> answers = new HashMap<>();
        answers.put("radio_11", "1101");
        // insertTempData returns the new row's id, which the update and delete calls below reuse.
        long first = DBUtils.insertTempData(answers, "2", "酒店调查", "", "", "", "", "21", "", "", "/a.amr", "", "", "");
        // The first draft's time is set back so the time ordering of the two rows is fixed.
        MyApplication.getInstance().mDatabase.execSQL("update sys_temp_answer set time = ? where id = ?", new Object[]{"2000-01-01 08:00:00", first});
        answers.put("radio_11", "1102");
        long second = DBUtils.insertTempData(answers, "1", "景区调查", "", "", "", "", "12", "",
                DBUtils.ListToString(Arrays.asList("/p/1.png", "/p/2.png")), "", "104.06", "30.67", "武侯祠");
        assertTrue(DBUtils.tableIsExist("sys_temp_answer"));
        assertEquals(2, DBUtils.findCount("sys_temp_answer"));

        // Ordered by time, the newer draft comes first.
        Cursor cursor = DBUtils.queryAll("sys_temp_answer", "time");
        cursor.moveToFirst();
        assertEquals(second, cursor.getInt(cursor.getColumnIndex("id")));
        assertEquals("12|武侯祠|104.06|30.67", cursor.getString(cursor.getColumnIndex("infoId")) + "|" + cursor.getString(cursor.getColumnIndex("address"))
                + "|" + cursor.getString(cursor.getColumnIndex("lng")) + "|" + cursor.getString(cursor.getColumnIndex("lat")));
        assertEquals(Arrays.asList("/p/1.png", "/p/2.png"), DBUtils.StringToList(cursor.getString(cursor.getColumnIndex("picturePath"))));
        cursor.moveToNext();
        // The back-dated draft comes second and keeps its voice path.
        assertEquals("/a.amr", cursor.getString(cursor.getColumnIndex("voicePath")));
        cursor.close();

        // a resumed draft saved again keeps its row
        answers.put("radio_11", "1103");
        // The update changes exactly one row, the same id, instead of inserting a new one.
        assertEquals(1, DBUtils.updateTempData(answers, (int) first, "/p/3.png"));
        Cursor updated = DBUtils.queryList("sys_temp_answer", "id", "" + first);
        updated.moveToFirst();
        // The value column holds the answers as JSON, which jsonToMap reads back.
        assertEquals("1103", QuestionUtils.jsonToMap(updated.getString(updated.getColumnIndex("value"))).get("radio_11"));
        updated.close();

        assertEquals(1, DBUtils.delete("sys_temp_answer", (int) first));
        // A second delete of the same id removes nothing and returns 0.
        assertEquals(0, DBUtils.delete("sys_temp_answer", (int) first));
        assertEquals(1, DBUtils.findCount("sys_temp_answer"));
    }

    @Test
    public void uploadGivesMinusOneWhenTheFileServiceIsDownOrThePhotoIsGone() throws Exception {
        File photo = new File(MyApplication.getInstance().getCacheDir(), "p.png");
        assertTrue(photo.createNewFile());
        int closed;
        // Binding to port 0 gets a free port, and closing the socket leaves nothing listening
        // there, so the upload below cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        URLConstants.BASE_UPFILE_URL = "http://127.0.0.1:" + closed + "/file/";
        // A failed connection is reported as "-1" instead of an exception.
        assertEquals("-1", upload(photo.getPath()));

        // setBaseUrl also moves the upload address to the test server, as the /file/ prefix below
        // shows.
        URLConstants.setBaseUrl(server.url());
        assertTrue(upload(photo.getPath()).startsWith(server.url() + "/file/"));
        // A file that does not exist gives "-1" even when the server is up.
        assertEquals("-1", upload(new File(photo.getParent(), "deleted.png").getPath()));

        // the questionnaire's own audio and picture uploads hand over the uploaded paths
        String[] paths = new String[2];
        QuestionUploadUtils uploader = new QuestionUploadUtils();
        // The callbacks run asynchronously, so each writes into the array and waitFor polls until
        // both have arrived.
        uploader.uploadAudio(null, photo.getPath(), flag -> paths[0] = flag);
        uploader.uploadPicture(null, photo.getPath(), flag -> paths[1] = flag);
        waitFor(() -> paths[0] != null && paths[1] != null);
        assertTrue(paths[0], paths[0].startsWith(server.url() + "/file/"));
        assertTrue(paths[1], paths[1].startsWith(server.url() + "/file/"));
    }

    /**
     * Returns the single upload result as a string. The one-element array lets the callback write
     * the result out, and resultList is unused here.
     */
    private String upload(String path) {
        final String[] result = new String[1];
        FileUpload.uploadFile(null, Collections.singletonList(path), new FileUpload.UploadFileBack() {
            @Override
            public void result(String r) {
                result[0] = r;
            }

            @Override
            public void resultList(List<String> r) {
            }
        });
        // Blocks until the callback has delivered a result, so the caller gets either a path or
        // "-1".
        waitFor(() -> result[0] != null);
        return result[0];
    }
}
