/*
 * Shows the signed-in user's profile page. The header holds the name, a gender icon and a masked
 * phone number, all read from shared preferences. Below it sit counters that depend on the user's
 * role and are fetched from the server. The role code saved in preferences picks the enforcer
 * panel, the guide panel with its rating block, or neither, and refreshData loads the matching
 * counts while driving the pull-to-refresh spinner. Pulling to refresh also re-reads the user and
 * role from the server, saves them and posts message 1 to the handler to redraw the header.
 */
package com.android.daqsoft.large.line.tube.manager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.area.ChooseProjectAreaActivity;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.enforce.EnforceComplaintActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceGuideReportActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMineActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMineCreateActivity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawMineCountEntity;
import com.android.daqsoft.large.line.tube.guide.GuideCommentActivity;
import com.android.daqsoft.large.line.tube.guide.GuideComplaintActivity;
import com.android.daqsoft.large.line.tube.guide.GuideEmergencyActivity;
import com.android.daqsoft.large.line.tube.guide.GuideEnforceActivity;
import com.android.daqsoft.large.line.tube.guide.GuideReportActivity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideMineInfoCountEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.LoginActivity;
import com.android.daqsoft.large.line.tube.login.entity.UserRoleEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.BindPhoneActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.PwdSettingActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.QestionMineInfoActivity;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The fragment is its own pull-to-refresh listener. Every value on screen comes either from
 * SPUtils keys ("name", "gender", "phone", "code") or from the two count requests, so it keeps no
 * model state of its own beyond the bound views.
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.question_mine_back)
    ImageView questionMineBack;
    @BindView(R.id.question_mine_edit)
    TextView questionMineEdit;
    @BindView(R.id.question_mine_img)
    ImageView questionMineImg;
    @BindView(R.id.question_mine_name)
    TextView questionMineName;
    @BindView(R.id.question_mine_sex)
    TextView questionMineSex;
    @BindView(R.id.manger_mine_phone)
    TextView mangerMinePhone;

    @BindView(R.id.question_mine_exit)
    TextView questionMineExit;
    @BindView(R.id.manger_mine_tour_count)
    TextView mangerMineTourCount;

    @BindView(R.id.manager_mine_enforce)
    LinearLayout managerMineEnforce;
    @BindView(R.id.manager_mine_guide)
    LinearLayout managerMineGuide;
    @BindView(R.id.manager_mine_guide_enforce)
    TextView managerMineGuideEnforce;
    @BindView(R.id.manager_mine_enforce_guide_report)
    TextView managerMineEnforceGuideReport;
    @BindView(R.id.manager_mine_guide_complaint)
    TextView managerMineGuideComplaint;
    @BindView(R.id.manager_mine_enforce_complaint)
    TextView managerMineEnforceComplaint;
    @BindView(R.id.manager_mine_guide_report)
    TextView managerMineGuideReport;
    @BindView(R.id.manager_mine_guide_complaint_ll)
    LinearLayout managerMineGuideComplaintLl;
    @BindView(R.id.manager_mine_enforce_complaint_ll)
    LinearLayout managerMineEnforceComplaintLl;
    @BindView(R.id.manager_mine_guide_report_ll)
    LinearLayout managerMineGuideReportLl;
    @BindView(R.id.manager_mine_enforce_guide_practice_record_ll)
    LinearLayout managerMineEnforceGuidePracticeRecordLl;
    @BindView(R.id.manager_mine_guide_enforce_ll)
    LinearLayout managerMineGuideEnforceLl;
    @BindView(R.id.manager_mine_enforce_guide_report_ll)
    LinearLayout managerMineEnforceGuideReportLl;
    @BindView(R.id.manager_mine_enforce_guide_deviation_route_ll)
    LinearLayout managerMineEnforceGuideDeviationRouteLl;
    @BindView(R.id.manager_mine_enforce_guide_deviation_route)
    TextView managerMineEnforceGuideDeviationRoute;
    @BindView(R.id.manager_mine_enforce_guide_emergency)
    TextView managerMineEnforceGuideEmergency;
    @BindView(R.id.manager_mine_enforce_guide_emergency_ll)
    LinearLayout managerMineEnforceGuideEmergencyLl;
    @BindView(R.id.manager_mine_enforce_guide_history)
    TextView managerMineEnforceGuideHistory;
    @BindView(R.id.manager_mine_enforce_guide_history_ll)
    LinearLayout managerMineEnforceGuideHistoryLl;
    @BindView(R.id.manager_mine_enforce_guide_practice_record)
    TextView managerMineEnforceGuidePracticeRecord;


    @BindView(R.id.manager_mine_pwd)
    LinearLayout managerMinePwd;
    @BindView(R.id.manager_mine_tour)
    LinearLayout managerMineTour;
    @BindView(R.id.manager_mine_project_address)
    LinearLayout managerMineProjectAddress;
    @BindView(R.id.manager_mine_address)
    TextView managerMineAddress;
    @BindView(R.id.question_mine_sex_icon)
    ImageView questionMineSexIcon;
    @BindView(R.id.manger_mine_enforce_mine)
    TextView mangerMineEnforceMine;
    @BindView(R.id.manger_mine_enforce_mine_create)
    TextView mangerMineEnforceMineCreate;
    @BindView(R.id.manger_mine_enforce_mine_ll)
    LinearLayout mangerMineEnforceMineLl;
    @BindView(R.id.manger_mine_enforce_mine_create_ll)
    LinearLayout mangerMineEnforceMineCreateLl;
    @BindView(R.id.mine_guide_comment_all)
    TextView mineGuideCommentAll;
    @BindView(R.id.mine_guide_comment_good)
    TextView mineGuideCommentGood;
    @BindView(R.id.mine_guide_comment_middling)
    TextView mineGuideCommentMiddling;
    @BindView(R.id.mine_guide_comment_bad)
    TextView mineGuideCommentBad;
    @BindView(R.id.mine_guide_score)
    TextView mineGuideScore;
    @BindView(R.id.mine_guide_score_rating)
    RatingBar mineGuideScoreRating;
    @BindView(R.id.guide_comment_no)
    TextView guideCommentNo;
    @BindView(R.id.mine_guide_info)
    LinearLayout mineGuideInfo;
    @BindView(R.id.swipe_mine)
    SwipeRefreshLayout swipeMine;
    @BindView(R.id.manger_mine_bind_phone)
    LinearLayout mangerMineBindPhone;
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release it. It is
     * null until onCreateView has run.
     */
    Unbinder viewUnbinder;

    /**
     * Redraws the header from preferences when message 1 arrives. Any other message code is
     * ignored. getUserRoleInfo sends message 1 after saving fresh user data, and the handler takes
     * the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This block mirrors the header code in initView and reads the same keys. Only the
            // source differs: here the values were just rewritten by getUserRoleInfo.
            if (msg.what == 1) {
                questionMineName.setText(SPUtils.getInstance().getString("name"));
                questionMineSex.setText(SPUtils.getInstance().getString("gender"));
                if (SPUtils.getInstance().getString("phone").length() >= 7) {
                    // Masks the stored phone by keeping the first three and everything from index
                    // 7 on, e.g. "13812345678" becomes "138****5678"; a shorter one, or the text
                    // "null" stored for a missing phone, is not shown. The same rule is used in
                    // initView, so change both together.
                    mangerMinePhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****" + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
                }
                // An empty gender hides the icon. The literal "男" selects the boy image and "女"
                // the girl image. Any other non-empty value leaves the icon visible with whatever
                // image it already had.
                if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("gender"))) {
                    questionMineSexIcon.setVisibility(View.VISIBLE);
                    if ("男".equals(SPUtils.getInstance().getString("gender"))) {
                        questionMineSexIcon.setImageResource(R.mipmap.dcy_zh_boy);
                    } else if ("女".equals(SPUtils.getInstance().getString("gender"))) {
                        questionMineSexIcon.setImageResource(R.mipmap.dcy_zh_girl);
                    }
                } else {
                    questionMineSexIcon.setVisibility(View.GONE);
                }
            }
        }
    };


    @Override
    protected void initView() {
        // initView reads bound views, so it must only run after ButterKnife.bind in onCreateView
        // has filled the fields. Registering the refresh listener first makes pull-to-refresh
        // reach onRefresh.
        swipeMine.setOnRefreshListener(this);
        questionMineName.setText(SPUtils.getInstance().getString("name"));
        questionMineSex.setText(SPUtils.getInstance().getString("gender"));
        // Phone masking follows the same rule as in the handler.
        if (SPUtils.getInstance().getString("phone").length() >= 7) {
            mangerMinePhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****" + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
        }
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("gender"))) {
            questionMineSexIcon.setVisibility(View.VISIBLE);
            if ("男".equals(SPUtils.getInstance().getString("gender"))) {
                questionMineSexIcon.setImageResource(R.mipmap.dcy_zh_boy);
            } else if ("女".equals(SPUtils.getInstance().getString("gender"))) {
                questionMineSexIcon.setImageResource(R.mipmap.dcy_zh_girl);
            }
        } else {
            questionMineSexIcon.setVisibility(View.GONE);
        }

        // Loads the role panel once when the view is first built. onVisible and onRefresh call
        // refreshData again later.
        refreshData();
    }

    /**
     * Chooses panels from the role code stored under "code" and starts only the matching count
     * request. The code is compared against two distinct literals, so at most one of the two
     * panels is visible. A code that matches neither hides both, and then no request runs and the
     * spinner is not started.
     */
    public void refreshData() {

        if ("ROLE_ENFORCER".equals(SPUtils.getInstance().getString("code"))) {
            managerMineEnforce.setVisibility(View.VISIBLE);
            getTeamLawMineCount();
        } else {
            managerMineEnforce.setVisibility(View.GONE);
        }
        // The guide role also shows the rating block (mineGuideInfo). getGuideMineCount fills both
        // that block and the guide counters from a single response.
        if ("ROLE_GUIDE".equals(SPUtils.getInstance().getString("code"))) {
            managerMineGuide.setVisibility(View.VISIBLE);
            mineGuideInfo.setVisibility(View.VISIBLE);
            getGuideMineCount();
        } else {
            managerMineGuide.setVisibility(View.GONE);
            mineGuideInfo.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.manger_mine_bind_phone, R.id.question_mine_edit, R.id.question_mine_exit,
            R.id.manager_mine_project_address, R.id.manager_mine_pwd
            , R.id.manager_mine_guide_complaint_ll, R.id.manager_mine_enforce_complaint_ll,
            R.id.manager_mine_guide_report_ll, R.id.manager_mine_guide_enforce_ll, R.id.manager_mine_enforce_guide_report_ll, R.id.manager_mine_enforce_guide_deviation_route_ll, R.id.manger_mine_enforce_mine_ll, R.id.manger_mine_enforce_mine_create_ll,
            R.id.mine_guide_comment_all, R.id.manager_mine_enforce_guide_emergency_ll,
            R.id.manager_mine_tour, R.id.manager_mine_enforce_guide_history_ll, R.id.manager_mine_enforce_guide_practice_record_ll,
            R.id.mine_guide_comment_good, R.id.mine_guide_comment_middling, R.id.mine_guide_comment_bad
    })
    public void onViewClicked(View view) {
        // Dispatches a tap by view id. Most rows just open a screen. The logout and unbind rows
        // first ask for confirmation and then clear stored session values.
        switch (view.getId()) {
            case R.id.question_mine_edit:
                ActivityUtils.startActivity(QestionMineInfoActivity.class);
                break;
            case R.id.question_mine_exit:
                // window == 0 is the only case acted on. Any other value closes the dialog without
                // changing anything.
                WindowUtils.kindlyReminderWindow(getActivity(), "退出登录", "是否确定退出登录？", new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int window) {
                        if (window == 0) {
                            // Blanks the saved account, password and OSS key so those values are
                            // not reused after logout. The token and base URL are kept.
                            SPUtils.getInstance().put("account", "");
                            SPUtils.getInstance().put("pwd", "");
                            SPUtils.getInstance().put("ossKey", "");
                            // The login screen is started before every open activity is finished.
                            // The host activity is then finished explicitly as well.
                            ActivityUtils.startActivity(LoginActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                            getActivity().finish();
                        }
                    }
                });
                break;
            case R.id.manager_mine_project_address:
                // Unbinding the project area resets the server address. Both the saved "baseUrl"
                // and the static URLConstants.BASE_URL are cleared, together with the token. The
                // user is then sent to the area-choice screen with every other activity finished.
                WindowUtils.kindlyReminderWindow(getActivity(), "解绑归属地", "解绑后需要重新绑定项目归属地，\n是否确定解绑归属地？", new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int window) {
                        if (window == 0) {
                            SPUtils.getInstance().put("baseUrl", "");
                            // The static field is cleared along with the preference. Requests
                            // built after this point read the new empty value rather than the old
                            // address kept in memory.
                            URLConstants.BASE_URL = "";
                            SPUtils.getInstance().put("token", "");
                            ActivityUtils.startActivity(ChooseProjectAreaActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                            getActivity().finish();
                        }
                    }
                });

                break;
            case R.id.manager_mine_pwd:
                ActivityUtils.startActivity(PwdSettingActivity.class);
                break;

            case R.id.manager_mine_guide_complaint_ll:
                ActivityUtils.startActivity(GuideComplaintActivity.class);
                break;
            case R.id.manager_mine_enforce_complaint_ll:
                ActivityUtils.startActivity(EnforceComplaintActivity.class);
                break;
            case R.id.manager_mine_guide_report_ll:
                Bundle guideReportBundle = new Bundle();
                // Opens the report list with the int extra "type" set to 2.
                guideReportBundle.putInt("type", 2);
                ActivityUtils.startActivity(GuideReportActivity.class, guideReportBundle);
                break;
            case R.id.manager_mine_enforce_guide_report_ll:
                ActivityUtils.startActivity(EnforceGuideReportActivity.class);
                break;
            case R.id.manager_mine_guide_enforce_ll:
                Bundle bundle = new Bundle();
                // GuideEnforceActivity serves two rows. The int extra "pageType" tells them apart:
                // 2 here for the law-enforcement row, and 1 for the route-deviation row below.
                bundle.putInt("pageType", 2);
                ActivityUtils.startActivity(GuideEnforceActivity.class, bundle);
                break;
            case R.id.manager_mine_enforce_guide_deviation_route_ll:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("pageType", 1);
                ActivityUtils.startActivity(GuideEnforceActivity.class, bundle2);
                break;
            case R.id.manager_mine_enforce_guide_emergency_ll:
                ActivityUtils.startActivity(GuideEmergencyActivity.class);
                break;
            case R.id.manger_mine_enforce_mine_ll:
                ActivityUtils.startActivity(EnforceMineActivity.class);
                break;
            case R.id.manger_mine_enforce_mine_create_ll:
                ActivityUtils.startActivity(EnforceMineCreateActivity.class);
                break;
            case R.id.mine_guide_comment_all:
                Bundle commentBundle = new Bundle();
                // The "all comments" row passes an empty "grade" extra to GuideCommentActivity.
                commentBundle.putString("grade", "");
                ActivityUtils.startActivity(GuideCommentActivity.class, commentBundle);
                break;
            case R.id.manger_mine_bind_phone:
                ActivityUtils.startActivity(BindPhoneActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only logs. The panels are refreshed from onVisible instead.
        LogUtils.e("执行");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtils.e("不见了");
        // Reloads the role panel every time the fragment becomes visible again, so counts changed
        // on other screens are shown on return.
        refreshData();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        LogUtils.e("可见");
    }

    /**
     * No presenter is used. Requests go straight to RetrofitHelper from this fragment.
     */
    @Override
    public void initPresenter() {

    }

    public void getTeamLawMineCount() {
        // Shows the spinner before the request starts. It is cleared in onFinish when the call
        // ends.
        swipeMine.setRefreshing(true);
        RetrofitHelper.getApiService().getTeamLawMineCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TeamLawMineCountEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<TeamLawMineCountEntity> t) {
                        // The counters are updated only when the response has code 0 and non-empty
                        // data. Otherwise they keep the values they had.
                        if (t.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(t.getData())) {
                                TeamLawMineCountEntity entity = t.getData();
                                // Prefixing "" turns each count into text. If a getter returns an
                                // int, passing it straight to setText would be read as a string
                                // resource id.
                                managerMineEnforceGuideReport.setText("" + entity.getMyHandle());
                                mangerMineEnforceMine.setText("" + entity.getMy());
                                mangerMineEnforceMineCreate.setText("" + entity.getMyCreate());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeMine.setRefreshing(false);
                    }
                });
    }

    public void getGuideMineCount() {
        // This request and getTeamLawMineCount share swipeMine. Since only one role panel is
        // active, only one of them sets and clears the spinner per refresh.
        swipeMine.setRefreshing(true);
        RetrofitHelper.getApiService().getGuideMineCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<GuideMineInfoCountEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<GuideMineInfoCountEntity> t) {
                        if (t.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(t.getData())) {
                                GuideMineInfoCountEntity entity = t.getData();
                                managerMineGuideEnforce.setText("" + entity.getLawCount());
                                managerMineGuideComplaint.setText("" + entity.getComplantCount());
                                managerMineGuideReport.setText("" + entity.getMyCreate());
                                managerMineEnforceGuideDeviationRoute.setText("" + entity.getDeviateCount());
                                managerMineEnforceGuideEmergency.setText("" + entity.getEmerCount());
                                // Builds labels of the form label(count), e.g. an all count of 12
                                // gives "全部评价(12)". The good, middling and bad labels use the A, B
                                // and C counts in the same way.
                                mineGuideCommentAll.setText("全部评价(" + entity.getAllCount() + ")");
                                mineGuideCommentGood.setText("好评(" + entity.getACount() + ")");
                                mineGuideCommentMiddling.setText("中评(" + entity.getBCount() + ")");
                                mineGuideCommentBad.setText("差评(" + entity.getCCount() + ")");
                                // A non-empty score is shown with the suffix "分", e.g. 4.5 becomes
                                // "4.5分". Otherwise the text "暂无评分" is shown.
                                mineGuideScore.setText(ObjectUtils.isNotEmpty(entity.getScore()) ? (entity.getScore() + "分") : "暂无评分");
                                // The star bar takes its value from getStars, not from the score
                                // above, so the two can be set independently by the server.
                                mineGuideScoreRating.setRating(entity.getStars());

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeMine.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onRefresh() {
        // The role lookup and the count reload start together. refreshData reads the "code" stored
        // before this lookup answers, so a role change shows in the panels only on the next
        // refreshData.
        getUserRoleInfo();
        refreshData();

    }

    /**
     * Re-fetches the user and role menu and overwrites the saved profile keys. It then redraws the
     * header through the handler. It does not touch the spinner, which the count requests manage.
     */
    public void getUserRoleInfo() {
        RetrofitHelper.getApiService().getUserRoleMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserRoleEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<UserRoleEntity> t) {
                        if (t.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(t.getData())) {
                                if (ObjectUtils.isNotEmpty(t.getData().getRoles())) {
                                    // Nothing is saved unless there is at least one role. Only the
                                    // first role's code is stored under "code", and that value is
                                    // what refreshData uses to pick a panel.
                                    if (t.getData().getRoles().size() > 0) {
                                        SPUtils.getInstance().put("code", t.getData().getRoles().get(0).getCode());
                                        UserRoleEntity.User user = t.getData().getUser();
                                        // Concatenating "" stores the text "null" when the name,
                                        // id or phone is null. The phone mask in the header hides
                                        // that value because it is shorter than seven characters.
                                        SPUtils.getInstance().put("name", user.getName() + "");
                                        SPUtils.getInstance().put("account", user.getAccount());
                                        SPUtils.getInstance().put("id", user.getId() + "");
                                        SPUtils.getInstance().put("gender", user.getGender());
                                        SPUtils.getInstance().put("phone", user.getPhone() + "");
                                        SPUtils.getInstance().put("position", user.getPosition());
                                        SPUtils.getInstance().put("ossKey", t.getData().getOssKey());
                                        SPUtils.getInstance().put("department", user.getDepartment());
                                        SPUtils.getInstance().put("idNo", user.getIdNo());
                                        // The header is redrawn by message 1 rather than directly.
                                        // This keeps the view updates in the handler shared with
                                        // initView's logic.
                                        handler.sendEmptyMessage(1);
                                    }
                                }
                            }
                        }
                    }

                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view built from getLayoutResource. Every @BindView
        // field is filled from that view here, before initView may use them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain every id bound above. ButterKnife.bind fails for a required
        // field whose view is missing.
        return R.layout.fragment_manager_mine;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the base class tears down first (and ends the requests); bound
        // fields must not be used once this has run, so the pending header redraw ends here.
        handler.removeMessages(1);
        viewUnbinder.unbind();
    }
}
