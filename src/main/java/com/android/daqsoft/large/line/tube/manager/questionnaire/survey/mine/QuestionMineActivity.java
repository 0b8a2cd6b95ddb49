/*
 * Shows the current user's profile page in the questionnaire module: name, gender, phone,
 * per-status questionnaire counts and a count of locally saved answers, with entries to each list,
 * info editing, phone binding, password settings, logout and unbinding the project area. Profile
 * values are read from SPUtils storage, and onResume refreshes them by writing the server's user
 * data into that storage and posting message 1 to the handler, which reads the stored values back
 * into the views. The status counts come from a second request, and the saved count comes from a
 * local database query on each resume. Logout and area unbinding blank stored values, open the
 * login or area screen and close the activities the app manager tracks.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.area.ChooseProjectAreaActivity;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.LoginActivity;
import com.android.daqsoft.large.line.tube.login.entity.UserRoleEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.DBUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.back.BackListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.CountQuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.save.SaveListActivity;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionMineActivity extends BaseActivity {
    @BindView(R.id.question_mine_img)
    ImageView questionMineImg;
    @BindView(R.id.question_mine_name)
    TextView questionMineName;
    @BindView(R.id.question_mine_sex_icon)
    ImageView questionMineSexIcon;
    @BindView(R.id.question_mine_sex)
    TextView questionMineSex;
    @BindView(R.id.question_mine_edit)
    TextView questionMineEdit;
    @BindView(R.id.mine_phone)
    LinearLayout minePhone;
    @BindView(R.id.mine_phone_count)
    TextView minePhoneCount;
    @BindView(R.id.mine_finish)
    LinearLayout mineFinish;
    @BindView(R.id.mine_finish_count)
    TextView mineFinishCount;
    @BindView(R.id.mine_back)
    LinearLayout mineBack;
    @BindView(R.id.mine_back_count)
    TextView mineBackCount;
    @BindView(R.id.mine_error)
    LinearLayout mineError;
    @BindView(R.id.mine_error_count)
    TextView mineErrorCount;
    @BindView(R.id.mine_pass)
    LinearLayout minePass;
    @BindView(R.id.mine_pass_count)
    TextView minePassCount;
    @BindView(R.id.mine_audit)
    LinearLayout mineAudit;
    @BindView(R.id.mine_audit_count)
    TextView mineAuditCount;
    @BindView(R.id.mine_save)
    LinearLayout mineSave;
    @BindView(R.id.mine_save_count)
    TextView mineSaveCount;
    @BindView(R.id.mine_setting)
    LinearLayout mineSetting;

    // what 0: unbind the project area; what 1: refresh the shown user info
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is built without a Looper argument while the activity is being created,
            // so it handles messages on the main thread and may touch views directly.
            if (msg.what == 0) {
                // The stored base URL, the static in-memory copy and the token are all blanked, so
                // no stored copy still names the old project area or its session.
                SPUtils.getInstance().put("baseUrl", "");
                URLConstants.BASE_URL = "";
                SPUtils.getInstance().put("token", "");
                // The area chooser is started first, then the activities held by AppManager are
                // closed, and this one is finished explicitly as well.
                ActivityUtils.startActivity(ChooseProjectAreaActivity.class);
                AppManager.getAppManager().finishAllActivity();
                finish();
            } else if (msg.what == 1) {
                // Same refresh as initView; it runs after getUserRoleInfo has stored fresh values.
                questionMineName.setText(SPUtils.getInstance().getString("name"));
                questionMineSex.setText(SPUtils.getInstance().getString("gender"));
                minePhoneCount.setText(SPUtils.getInstance().getString("phone"));
                // An empty gender hides the icon; a non-empty gender matching neither string
                // leaves the icon visible with whatever image it already had.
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
    } ;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_mine;
    }

    @Override
    public void initView() {
        // Fills the header from whatever SPUtils holds at creation time, which may be left over
        // from an earlier fetch; the fetch in onResume overwrites it later through message 1.
        questionMineName.setText(SPUtils.getInstance().getString("name"));
        questionMineSex.setText(SPUtils.getInstance().getString("gender"));
        minePhoneCount.setText(SPUtils.getInstance().getString("phone"));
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


    /**
     * Fetches the user and role data on an IO thread and handles the response on the main thread.
     * Only a code-0 response with data and a non-empty role list is used; any other response
     * leaves storage and views unchanged.
     */
    public void getUserRoleInfo() {
        RetrofitHelper.getApiService().getUserRoleMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserRoleEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<UserRoleEntity> result) {
                        if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData()) &&
                                ObjectUtils.isNotEmpty(result.getData().getRoles()) && result.getData().getRoles().size() > 0) {
                            // Only the first role's code is stored; any further roles are ignored.
                            UserRoleEntity.RolesBean bean = result.getData().getRoles().get(0);
                            SPUtils.getInstance().put("code", bean.getCode());
                            UserRoleEntity.User user = result.getData().getUser();
                            // Prefixing an empty string stores a null name, id or phone as the
                            // text "null", and an id of 42 as "42"; account, gender and the
                            // remaining fields are stored exactly as returned.
                            SPUtils.getInstance().put("name", "" + user.getName());
                            SPUtils.getInstance().put("account", user.getAccount());
                            SPUtils.getInstance().put("id", "" + user.getId());
                            SPUtils.getInstance().put("gender", user.getGender());
                            SPUtils.getInstance().put("phone", "" + user.getPhone());
                            SPUtils.getInstance().put("ossKey", result.getData().getOssKey());
                            SPUtils.getInstance().put("position", user.getPosition());
                            SPUtils.getInstance().put("department", user.getDepartment());
                            SPUtils.getInstance().put("idNo", user.getIdNo());
                            // Message 1 makes the handler re-read the values just stored into the
                            // header views.
                            handler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    public void getData() {
        // The progress indicator is shown before the request; when it is hidden again is up to
        // code not in this class.
        ProgressUtils.showProgress(this);
        RetrofitHelper.getApiService().getCountQuestionnaire()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CountQuestionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<CountQuestionEntity> result) {
                        // Only a code-0 response with data updates the five count views; otherwise
                        // the previous numbers stay on screen.
                        if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
                            CountQuestionEntity entity = result.getData();
                            // Mapping from server fields to rows: submit to finished, retreat to
                            // returned, abolish to error, audited to passed and notsubmit to
                            // awaiting audit; each value is turned into text, so 3 shows as "3".
                            mineFinishCount.setText(entity.getSubmit() + "");
                            mineBackCount.setText(entity.getRetreat() + "");
                            mineErrorCount.setText(entity.getAbolish() + "");
                            minePassCount.setText(entity.getAudited() + "");
                            mineAuditCount.setText(entity.getNotsubmit() + "");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so changes made in screens opened from here, such as
        // edited profile info, show up when the user comes back.
        getUserRoleInfo();
        getData();
        // Counts the rows of the local sys_temp_answer table; this number is set at once, while
        // the two server responses arrive later.
        mineSaveCount.setText(DBUtils.findCount("sys_temp_answer") + "");
    }

    @OnClick({R.id.question_mine_exit, R.id.question_mine_edit, R.id.mine_phone, R.id.mine_finish, R.id.mine_back, R.id.mine_error, R.id.mine_pass, R.id.mine_audit, R.id.mine_save, R.id.mine_setting, R.id.question_mine_back,R.id.manager_mine_project_address})
    public void onViewClicked(View view) {
        // One bundle is created per click and filled only by the cases that need a type extra; the
        // other cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.question_mine_back:
                finish();
                break;
            case R.id.question_mine_exit:
                // Only code 0 from the reminder window confirms; then the stored account and
                // password are blanked, login starts and the tracked activities are closed.
                WindowUtils.kindlyReminderWindow(QuestionMineActivity.this, "退出登录", "是否确定退出登录？", new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int code) {
                        if (code == 0) {
                            SPUtils.getInstance().put("account", "");
                            SPUtils.getInstance().put("pwd", "");
                            ActivityUtils.startActivity(LoginActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                            finish();
                        }
                    }
                });
                break;
            case R.id.question_mine_edit:
                ActivityUtils.startActivity(QestionMineInfoActivity.class);
                break;
            case R.id.mine_phone:
                ActivityUtils.startActivity(BindPhoneActivity.class);
                break;
            // The same list screens serve several rows and tell them apart by type:
            // SurveyListActivity gets 0 for finished, 1 for awaiting audit and 2 for passed, and
            // BackListActivity gets 0 for returned and 1 for error.
            case R.id.mine_finish:
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(SurveyListActivity.class, bundle);
                break;
            case R.id.mine_back:
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(BackListActivity.class, bundle);
                break;
            case R.id.mine_error:
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(BackListActivity.class, bundle);
                break;
            case R.id.mine_pass:
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(SurveyListActivity.class, bundle);
                break;
            case R.id.mine_audit:
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(SurveyListActivity.class, bundle);
                break;
            case R.id.mine_save:
                ActivityUtils.startActivity(SaveListActivity.class);
                break;
            case R.id.mine_setting:
                ActivityUtils.startActivity(PwdSettingActivity.class);
                break;
            case R.id.manager_mine_project_address:
                // On confirmation (code 0) the unbinding is not done here but handed to the
                // handler's message 0, which clears the area data and reopens area selection.
                WindowUtils.kindlyReminderWindow(this, "解绑归属地", "解绑后需要重新绑定项目归属地，\n是否确定解绑归属地？", new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int code) {
                        if (code == 0) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
                break;
        }
    }
}
