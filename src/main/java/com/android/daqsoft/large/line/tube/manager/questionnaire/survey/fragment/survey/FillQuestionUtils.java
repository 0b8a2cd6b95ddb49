/*
 * Builds the views for a fill-in-the-blank question and keeps its answers in SurveyActivity's
 * static resultMap, tagPatternList and patternCodeEntity. The question text is split into label
 * pieces and blank positions, and a label and then an EditText are added in turn to a FlowLayout.
 * Each input is keyed everywhere by a "write_<QuestionId>_<position>" tag. The question's fill
 * item rules decide how each input works: a computed read-only value, a decimal number, or a date,
 * datetime or region picker. initAddressPop shows a three-level province/city/district list over
 * MyApplication's regionList, with its selection held in static fields that each call resets.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.AddressUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.ChoosePicker;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.PatternCodeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.RegionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.android.daqsoft.large.line.tube.view.FlowLayout;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class FillQuestionUtils {

    /**
     * Shared by every date, datetime and region blank built here; a picker opens with the value
     * last stored in the matching field, and initFillQuestion clears all three at the start.
     */
    private static String date = "";
    private static String dateTime = "";
    private static String region = "";

    /**
     * Splits questionName into text pieces and blank positions, and interleaves a label and an
     * EditText for each pair; each input is added to editTextList and registered in SurveyActivity's shared
     * maps.
     */
    public static void initFillQuestion(Activity activity, LayoutInflater layoutInflater,
                                        List<EditText> editTextList, LinearLayout contentLayout,
                                        String questionName, String serialNumber, String strExplain,
                                        List<QuestionEntity.QuestionDataBean.FillItemsBean> fillItemsBeans,
                                        String QuestionId) {//填空题
        date = "";
        dateTime = "";
        region = "";
        FlowLayout fillLayout = (FlowLayout) layoutInflater.inflate(R.layout.fragment_question_fill, null);
        // From the way they are used, textList gives integer blank positions and nameList gives
        // the text pieces; a blank follows piece i only while i < textList.size(), so with 3
        // pieces and 2 positions the third piece closes the line.
        List<Integer> textList = QuestionUtils.indexSplit(questionName);
        List<String> nameList = QuestionUtils.contentSplit(questionName);
        // With no pieces, nothing is added here, but the empty FlowLayout and any explanation are
        // still appended below.
        if (ObjectUtils.isNotEmpty(nameList) && nameList.size() > 0)
            for (int i = 0; i < nameList.size(); i++) {
                @SuppressLint("InflateParams") TextView fillTextView =
                        (TextView) layoutInflater.inflate(R.layout.include_question_content, null);
                // Only the first piece carries the serial number, for example "3." followed by the
                // first piece.
                if (i == 0 && ObjectUtils.isNotEmpty(serialNumber)) {
                    fillTextView.setText(serialNumber + "." + nameList.get(i));
                } else {
                    fillTextView.setText(nameList.get(i));
                }
                // The LayoutParamsUtils instances are shared and stay null until initLayoutParams
                // has run.
                fillTextView.setLayoutParams(LayoutParamsUtils.fillLayoutParams);
                fillLayout.addView(fillTextView);
                if (i < textList.size()) {
                    @SuppressLint("InflateParams") EditText editText = (EditText) layoutInflater.inflate(R.layout.include_question_input, null);
                    editText.setText("");
                    // For example QuestionId "q7" and position 2 give "write_q7_2"; this string is
                    // the key for resultMap, tagPatternList and patternCodeEntity.getCodeByTag.
                    String btnTag = "write_" + QuestionId + "_" + textList.get(i);
                    editText.setTag(btnTag);
                    // fillItemsBeans is read by the loop index i here but matched by position
                    // further down, so this assumes the items come in blank order; a blank without an
                    // item of its own has no pattern.
                    if (i < fillItemsBeans.size() && fillItemsBeans.get(i).getRules().size() > 0) {
                        QuestionEntity.QuestionDataBean.FillItemsBean.RulesBean rulesBean = fillItemsBeans.get(i).getRules().get(0);
                        // Only a first rule with resources 0 and a pattern goes into
                        // tagPatternList; rules with resources 1 and 2 are handled in the position
                        // loop below.
                        if (rulesBean.getResources() == 0 && rulesBean.getPattern() != null) {
                            SurveyActivity.tagPatternList.put(btnTag, rulesBean.getPattern());
                            LogUtils.e("tagPatternList.put : " + btnTag + "--" + rulesBean.getPattern());
                        }
                    }
                    LogUtils.e("setTag : " + "write_" + QuestionId + "_" + textList.get(i));
                    editText.setLayoutParams(LayoutParamsUtils.editLayoutParams);
                    // The view id is the blank index itself.
                    editText.setId(textList.get(i));
                    editTextList.add(editText);
                    fillLayout.addView(editText);
                    // A saved answer is restored and fed to patternCodeEntity as a compare answer
                    // under this tag's code; the text watcher is attached only at the end, so this
                    // setText does not fire it.
                    if (ObjectUtils.isNotEmpty(editText.getTag()) && ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get(editText.getTag()))) {
                        editText.setText(SurveyActivity.resultMap.get(editText.getTag()));
                        SurveyActivity.patternCodeEntity.addCompareAnswer(SurveyActivity.patternCodeEntity.getCodeByTag("" + editText.getTag()), SurveyActivity.resultMap.get(editText.getTag()));
                    }
                    if (ObjectUtils.isNotEmpty(fillItemsBeans) && fillItemsBeans.size() > 0) {
                        for (int j = 0; j < fillItemsBeans.size(); j++) {
                            QuestionEntity.QuestionDataBean.FillItemsBean fillItemsBean = fillItemsBeans.get(j);
                            // A fill item applies to this input when its position, as a string,
                            // equals the blank position; each matching item's rules are applied in
                            // order.
                            if (("" + textList.get(i)).equals("" + fillItemsBean.getPosition())) {
                                if (fillItemsBean.getRules().size() > 0) {
                                    for (int k = 0; k < fillItemsBean.getRules().size(); k++) {
                                        LogUtils.e("fillItemsBean.getRules().size() = " + fillItemsBean.getRules().size());
                                        LogUtils.e("Rules : " + fillItemsBean.getRules().get(k).getPattern() + fillItemsBean.getRules().get(k).getResources());
                                        if (ObjectUtils.isNotEmpty(fillItemsBean.getRules().get(k).getPattern())) {//有计算公式
                                            // resources 1 marks a computed field: it is made
                                            // non-focusable so the watcher ignores it, its
                                            // "tag=pattern" formula and codes are registered, and
                                            // the result is stored as the double's string, for
                                            // example 12.0 becomes "12.0".
                                            if (fillItemsBean.getRules().get(k).getResources() == 1) {
                                                editText.setFocusable(false);
                                                String tag = "" + editText.getTag();
                                                SurveyActivity.patternCodeEntity.addPattern(tag + "=" + fillItemsBean.getRules().get(k).getPattern());
                                                SurveyActivity.patternCodeEntity.addCodes(tag, fillItemsBean.getRules().get(k).getPattern());
                                                LogUtils.e("Rules : " + tag + "=" + fillItemsBean.getRules().get(k).getPattern() + fillItemsBean.getRules().get(k).getResources());

                                                double result = PatternCodeEntity.getResult(tag);
                                                SurveyActivity.resultMap.put("" + editText.getTag(), "" + result);
                                                editText.setText("" + result);
                                            } else if (fillItemsBean.getRules().get(k).getResources() == 2) {
                                                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                                String code = fillItemsBean.getCode();
                                                SurveyActivity.patternCodeEntity.addCompareCode(code, fillItemsBean.getRules().get(k).getPattern());
                                            }
                                        }
                                        // getCode() must not be null, because a switch on a null
                                        // String throws NullPointerException; an unknown code
                                        // leaves the input unchanged.
                                        switch (fillItemsBean.getRules().get(k).getCode()) {//验证规则
                                            // number, digits, positive, age and phone all get the
                                            // same decimal number input type here.
                                            case "number"://数字
                                                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                                break;
                                            case "digits"://整数
                                                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                                break;
                                            case "positive"://正整数
                                                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                                break;
                                            case "age":
                                                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                                break;
                                            case "phone":
                                                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                                break;


                                            // Date fields are non-focusable so no keyboard opens
                                            // and the watcher skips them, which is why the picker
                                            // callback writes resultMap itself.
                                            case "date":
                                                editText.setFocusable(false);
                                                date = SurveyActivity.resultMap.get("" + editText.getTag());
                                                editText.setText(date);
                                                editText.setOnClickListener(v -> {
                                                    QuestionUtils.closeInputModel(activity);
                                                    ChoosePicker.onYearMonthDayPicker(activity, date, (pickedDate, name) -> {
                                                        date = pickedDate;
                                                        editText.setText(date);
                                                        SurveyActivity.resultMap.put("" + editText.getTag(), date);
                                                    });
                                                });
                                                break;
                                            // Unlike the date case, the keyboard is closed once
                                            // while the view is built, not on each click.
                                            case "datetime":
                                                editText.setFocusable(false);
                                                dateTime = SurveyActivity.resultMap.get("" + editText.getTag());
                                                editText.setText(dateTime);
                                                QuestionUtils.closeInputModel(activity);
                                                editText.setOnClickListener(v -> ChoosePicker.onYearMonthDayTimePicker(activity, dateTime, false, (dateTime, name) -> {
                                                    // The lambda parameter hides the static field of the
                                                    // same name, so the field has to be named through
                                                    // the class.
                                                    FillQuestionUtils.dateTime = dateTime;
                                                    editText.setText(dateTime);
                                                    SurveyActivity.resultMap.put("" + editText.getTag(), dateTime);
                                                }));
                                                break;
                                            // Concatenating with "" turns a missing entry into the
                                            // string "null" before regionToAddress; the input
                                            // shows the picked address path while resultMap keeps
                                            // the region code.
                                            case "region"://区域
                                                editText.setFocusable(false);
                                                region = "" + SurveyActivity.resultMap.get(editText.getTag());
                                                editText.setText(AddressUtils.regionToAddress(region));
                                                editText.setOnClickListener(v -> {
                                                    QuestionUtils.closeInputModel(activity);
                                                    initAddressPop(activity, (name, region1) -> {
                                                        region = region1;
                                                        editText.setText(name);
                                                        LogUtils.e("region: " + name + region);
                                                        SurveyActivity.resultMap.put("" + editText.getTag(), region1);
                                                        LogUtils.e(SurveyActivity.resultMap.toString());
                                                    });
                                                });
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The watcher is attached after every programmatic setText above, so restoring
                    // values and computed results does not run it.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Only typed inputs get through; computed, date, datetime and region
                            // inputs were all made non-focusable.
                            if (editText.isFocusable()) {
                                String btnTag = (String) editText.getTag();
                                String codeByTag = SurveyActivity.patternCodeEntity.getCodeByTag(btnTag);
                                LogUtils.e("afterTextChanged : " + btnTag + "-" + codeByTag);
                                // Only non-blank trimmed text is stored; clearing the field leaves
                                // the old resultMap value unless the branch below writes "0".
                                if (ObjectUtils.isNotEmpty(editText.getText().toString().trim())) {
                                    SurveyActivity.resultMap.put(btnTag, editText.getText().toString().trim());
                                    SurveyActivity.patternCodeEntity.addCompareAnswer(codeByTag, editText.getText().toString().trim());
                                }
                                // When patternCodeEntity has no codes registered under this
                                // field's code, an empty field is stored as "0" and, if any
                                // pattern exists, setResultByTag recomputes from this tag; a
                                // NumberFormatException is printed and dropped, so typing goes on.
                                if (SurveyActivity.patternCodeEntity.getCodes(codeByTag) == null) {
                                    try {
                                        if (ObjectUtils.isEmpty(s.toString())) {
                                            SurveyActivity.resultMap.put(btnTag, "0");
                                        }
                                        if (SurveyActivity.patternCodeEntity.getPatternList().size() > 0) {
                                            LogUtils.e("setResultByTag : " + SurveyActivity.patternCodeEntity.setResultByTag(btnTag));
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                    });
                }
            }
        // The FlowLayout is attached only after all its children are built, and the explanation
        // goes below it.
        contentLayout.addView(fillLayout);
        if (ObjectUtils.isNotEmpty(strExplain)) {
            ExplainUtils.addExplain(activity, LayoutParamsUtils.layoutParams, contentLayout, strExplain);
        }
    }


    /**
     * Every call resets the static level, positions and selected view and copies regionList into
     * addressList, which the new adapter wraps, so no state carries over from an earlier popup.
     */
    public static void initAddressPop(Activity activity, mClickListener listener) {
        selectedlist = 1;
        firstPostion = 0;
        secondPostion = 0;
        thirdPostion = 0;
        selectedView = null;
        addressList.clear();
        addressList.addAll(MyApplication.getInstance().regionList);
        @SuppressLint("InflateParams") ConstraintLayout regionLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.pop_address, null, false);
        // The popup is full width, only as tall as its content, and focusable.
        PopupWindow popupWindow = new PopupWindow(regionLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        TextView province = regionLayout.findViewById(R.id.province);
        TextView city = regionLayout.findViewById(R.id.city);
        TextView district = regionLayout.findViewById(R.id.district);
        // The province tab reloads the top level and scrolls back to the province picked before.
        province.setOnClickListener(v -> {
            selectedlist = 1;
            adapter.setNewData(MyApplication.getInstance().regionList);
            recyclerView.scrollToPosition(firstPostion);
        });

        city.setOnClickListener(v -> {
            // Nothing happens while the province label still reads "省份"; picking a province
            // replaces that text.
            if (province.getText().equals("省份")) {
                return;
            }
            selectedlist = 2;
            // The city list is the sub list of the province at firstPostion.
            adapter.setNewData(MyApplication.getInstance().regionList.get(firstPostion).getSub());
            recyclerView.scrollToPosition(secondPostion);
        });
        district.setOnClickListener(v -> {
            // The district tab waits for a city, because picking a province puts "市级" back on the
            // city label.
            if (city.getText().equals("市级")) {
                return;
            }
            selectedlist = 3;
            adapter.setNewData(MyApplication.getInstance().regionList.get(firstPostion).getSub().get(secondPostion).getSub());
            recyclerView.scrollToPosition(thirdPostion);
        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_line_divider));
        // recyclerView and adapter are static, so the tab listeners above always act on the popup
        // opened last.
        recyclerView = (RecyclerView) regionLayout.getViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.addItemDecoration(divider);
        adapter = new BaseQuickAdapter<RegionEntity, BaseViewHolder>(R.layout.item_selector, addressList) {

            @Override
            protected void convert(BaseViewHolder helper, RegionEntity item) {
                TextView textView = helper.getView(R.id.select_text);
                textView.setText(item.getName());

                // Each bind of row 0 makes it selectedView and sets selectedPostion to 0; the
                // level check below then sets its real selected state.
                if (helper.getPosition() == 0) {
                    selectedView = helper.getView(R.id.select_text);
                    selectedView.setSelected(true);
                    selectedPostion = 0;
                }
                // Rows are recycled, so each one is set explicitly: with selectedlist 2 and
                // secondPostion 4, only row 4 shows as selected.
                if (selectedlist == 1) {
                    if (firstPostion == helper.getPosition()) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                } else if (selectedlist == 2) {
                    if (secondPostion == helper.getPosition()) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                } else if (selectedlist == 3) {
                    if (thirdPostion == helper.getPosition()) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                }
                // Registering the child click is what makes the item child click listener below
                // fire.
                helper.addOnClickListener(R.id.select_text);
            }
        };
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The previous highlight is cleared unless the same row was tapped again.
            if (selectedView != null) {
                if (selectedView != view) {
                    selectedView.setSelected(false);
                }
            }
            selectedView = view;
            selectedView.setSelected(true);
            // Level 1: when the province has children, tempRegion keeps its region and
            // city.callOnClick() switches to its cities; otherwise the province name and region
            // are reported and the popup closes.
            if (selectedlist == 1) {
                firstPostion = position;
                RegionEntity item = MyApplication.getInstance().regionList.get(firstPostion);
                province.setText(item.getName());
                city.setText("市级");
                city.setSelected(false);
                if (item.getChild()) {
                    city.callOnClick();
                    tempRegion = item.getRegion();
                } else {
                    listener.onClick(province.getText().toString(), item.getRegion());
                    popupWindow.dismiss();
                }
            } else if (selectedlist == 2) {
                secondPostion = position;
                RegionEntity item = MyApplication.getInstance().regionList.get(firstPostion).getSub().get(secondPostion);
                city.setText(item.getName());
                city.setSelected(true);
                if (item.getChild()) {
                    tempRegion = item.getRegion();
                    district.callOnClick();
                } else {
                    if (item.getRegion().equals("0")) {
                        listener.onClick(province.getText().toString(), tempRegion);
                        popupWindow.dismiss();
                    } else {
                        listener.onClick(province.getText().toString() + "/" + city.getText().toString(), item.getRegion());
                        popupWindow.dismiss();
                    }
                }
            } else if (selectedlist == 3) {
                thirdPostion = position;
                RegionEntity item = MyApplication.getInstance().regionList.get(firstPostion).getSub().get(secondPostion).getSub().get(thirdPostion);
                district.setText(item.getName());
                district.setSelected(true);
                if (item.getRegion().equals("0")) {
                    listener.onClick(province.getText().toString() + "/" + city.getText().toString(), tempRegion);
                    popupWindow.dismiss();
                } else {
                    listener.onClick(province.getText().toString() + "/" + city.getText().toString() + "/" + district.getText().toString(), item.getRegion());
                    popupWindow.dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // y is the screen height minus 400dp in pixels; at 1920 px high and density 3 that is 1920
        // - 1200 = 720, the popup's top edge.
        int y = activity.getResources().getDisplayMetrics().heightPixels - SizeUtils.dp2px(400);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, y);
    }

    /**
     * Static popup state, shared by every call and reset at the start of initAddressPop.
     */
    static BaseQuickAdapter adapter;
    static RecyclerView recyclerView;
    /**
     * First, second and third are the picked rows at the province, city and district levels; they
     * are used both for highlighting and for finding the sub lists.
     */
    static int firstPostion;
    static int secondPostion;
    static int thirdPostion;
    static int selectedPostion;
    /**
     * Level currently listed: 1 province, 2 city, 3 district.
     */
    static int selectedlist = 1;
    static View selectedView;
    static List<RegionEntity> basicList = new ArrayList<>(34);
    static List<RegionEntity> addressList = new ArrayList<>();
    /**
     * Region of the last picked entry that has children; it is reported when a child row's region
     * is "0".
     */
    static String tempRegion = "";

    /**
     * Receives the shown address, with the picked names joined by "/", and the region code to
     * store.
     */
    public interface mClickListener {
        void onClick(String address, String region);
    }
}
