/*
 * Holds three shared LinearLayout parameter objects built from one margin: a full-width one for
 * explanation lines and wrap-content ones for fill labels and inputs. initLayoutParams has to run
 * before FillQuestionUtils builds a question, because the fields stay null until then.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.tomasyb.baselib.util.SizeUtils;

public class LayoutParamsUtils {

    static LinearLayout.LayoutParams fillLayoutParams;
    static LinearLayout.LayoutParams editLayoutParams;

    public static LinearLayout.LayoutParams layoutParams;

    public static void initLayoutParams(int margin) {
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;

        fillLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only this top margin goes through dp2px; every other margin uses the given value
        // directly as pixels.
        fillLayoutParams.topMargin = SizeUtils.dp2px(margin);
        fillLayoutParams.bottomMargin = margin;

        editLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        editLayoutParams.topMargin = margin;
        editLayoutParams.bottomMargin = margin;
    }
}
