/*
 * Shows two fragments in one container, the audit list at index 0 and the plan at index 1, and
 * switches between them by hiding one and showing the other rather than replacing them. onCreate
 * binds the views and then calls initFragment, which fills the fragments array and the tags that
 * setIndexSelected and dispatchKeyEvent rely on. A tab click updates which tab looks selected and
 * switches the index. A search or enter key release is passed to whichever fragment mIndex points
 * at.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.manager.questionnaire.audit.AuditListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.plan.PlanActivity;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.BarUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.widget.CenterDrawableTextView;
import com.example.tomasyb.baselib.widget.StatusBarCompat;

/**
 * 这是一个游览点或者企业接待计划的展示 审批界面
 */
public class QuestionMainActivity extends FragmentActivity {
    @BindView(R.id.question_audit_content)
    FrameLayout questionAuditContent;
    @BindView(R.id.question_audit)
    CenterDrawableTextView questionAudit;
    @BindView(R.id.question_plan)
    CenterDrawableTextView questionPlan;

    //所有的fragment
    Fragment[] fragments;
    AuditListActivity auditListActivity;//企业接待计划
    PlanActivity planActivity;//全局人流计划
    FragmentManager fragmentManager;
    /**
     * Shared by initFragment and setIndexSelected; each of them begins a fresh transaction here
     * and commits it before returning.
     */
    FragmentTransaction transaction;
    /**
     * Each fragment is added under the tag at its own index, so findFragmentByTag can find it
     * again after the activity is recreated.
     */
    String[] tags;

    //当前界面 0 是看企业接待计划 1 显示全局人流计划
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(QuestionMainActivity.this, ContextCompat.getColor(this, R.color.main));
        //设置黑色字体
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_question_main);
        // Binding must follow setContentView so the tab and container views exist; initFragment
        // and the setSelected calls below depend on these fields.
        ButterKnife.bind(this);
        BaseApplication.getInstance().activity = this;
        AppManager.getAppManager().addActivity(this);
        initFragment();
        // The audit tab is marked selected because mIndex starts at 0, which initFragment shows.
        questionAudit.setSelected(true);
        questionPlan.setSelected(false);
    }

    /**
     * Only the audit fragment is added here, with its tag; the plan fragment is added lazily with
     * its tag on first switch. When the activity is recreated the fragment manager has restored
     * them: they are reused, and the audit tab shows again to match mIndex 0.
     */
    public void initFragment() {
        // index 0 and 1 must match the fragments array order.
        tags = getResources().getStringArray(R.array.survey_tag);
        transaction = getSupportFragmentManager().beginTransaction();
        // A non-empty lookup means the fragment manager restored fragments, so they are reused
        // instead of being added a second time to the container.
        if (ObjectUtils.isNotEmpty(getSupportFragmentManager().findFragmentByTag(tags[0]))) {
            auditListActivity = (AuditListActivity) getSupportFragmentManager().findFragmentByTag(tags[0]);
            planActivity =  (PlanActivity) getSupportFragmentManager().findFragmentByTag(tags[1]);
            transaction.show(auditListActivity);
            if (ObjectUtils.isNotEmpty(planActivity)) {
                transaction.hide(planActivity);
            } else {
                // The plan fragment was never added before recreation, so a fresh unadded instance
                // is created; setIndexSelected adds it on the first switch.
                planActivity = new PlanActivity();
            }
        } else {
            auditListActivity = new AuditListActivity();
            planActivity = new PlanActivity();
            transaction.add(R.id.question_audit_content, auditListActivity, tags[0]);
        }
        // setIndexSelected and onKeyDown dispatch rely on this order: audit at 0, plan at 1.
        fragments = new Fragment[]{auditListActivity, planActivity};
        transaction.commit();
    }

    /**
     * mIndex当前的显示
     * index即将要显示
     */
    public void setIndexSelected(int index) {
        // Returning early avoids hiding and then showing the same fragment in an empty
        // transaction.
        if (mIndex == index) {
            return;
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Hide  fragment
        transaction.hide(fragments[mIndex]);
        // Example: first switch from 0 to 1 hides audit, adds plan under tags[1] and shows it;
        // switching back to 0 only shows audit, which is already added.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.question_audit_content, fragments[index], tags[index]).show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Updated only after the commit, so the hide call above always targets the fragment that
        // was visible.
        mIndex = index;
    }

    @OnClick({R.id.question_audit, R.id.question_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_audit:
                questionAudit.setSelected(true);
                questionPlan.setSelected(false);
                setIndexSelected(0);
                break;
            case R.id.question_plan:
                questionAudit.setSelected(false);
                questionPlan.setSelected(true);
                setIndexSelected(1);
                break;
        }
    }

    /**
     * 搜索框处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH ||
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Acting only on key release makes one press search once, not twice.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                //企业接待计划的ui搜索
                if (mIndex == 0) {
                    auditListActivity.onKeyDown();
                } else if (mIndex == 1) { //全局人流计划的ui搜索
                    planActivity.onKeyDown();
                }
            }
        }
        // The event still goes to the normal dispatch, so focused views also receive the search or
        // enter key.
        return super.dispatchKeyEvent(event);
    }
}
