/*
 * Appends one small red hint line, built as 温馨提示: (text), to the end of a given LinearLayout.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.R;

public class ExplainUtils {

    public static void addExplain(Activity activity, LinearLayout.LayoutParams layoutParams,
                                  LinearLayout linearLayout, String strExplain) {
        TextView explain = new TextView(activity);
        // The explanation is concatenated as is, so null would show as "null"; the caller here
        // passes only non-empty text.
        explain.setText("温馨提示: (" + strExplain + ")");
        explain.setLayoutParams(layoutParams);
        explain.setTextSize(12);
        explain.setTextColor(activity.getResources().getColor(R.color.hint_red));
        linearLayout.addView(explain);
    }
}
