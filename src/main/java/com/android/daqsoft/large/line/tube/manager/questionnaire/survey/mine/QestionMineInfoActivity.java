/*
 * Shows the stored user's profile as read-only text. Name, account, gender, ID number, position
 * and department are each copied from shared preferences into a TextView once, when initView runs.
 * Later changes to the stored values therefore appear only when the screen is opened again.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

public class QestionMineInfoActivity extends BaseActivity {


    @BindView(R.id.question_mine_info_head)
    HeadView questionMineInfoHead;
    @BindView(R.id.question_mine_info_name)
    TextView questionMineInfoName;
    @BindView(R.id.question_mine_info_username)
    TextView questionMineInfoUsername;
    @BindView(R.id.question_mine_info_sex)
    TextView questionMineInfoSex;
    @BindView(R.id.question_mine_info_card)
    TextView questionMineInfoCard;
    @BindView(R.id.question_mine_info_post)
    TextView questionMineInfoPost;
    @BindView(R.id.question_mine_info_img)
    ImageView questionMineInfoImg;
    @BindView(R.id.question_mine_info_img_edit)
    LinearLayout questionMineInfoImgEdit;
    @BindView(R.id.question_mine_organization)
    TextView questionMineOrganization;
    @BindView(R.id.mine_info_manager)
    LinearLayout mineInfoManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qestion_mine_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        questionMineInfoHead.setTitle("个人资料");

        questionMineInfoName.setText(SPUtils.getInstance().getString("name"));
        questionMineInfoUsername.setText(SPUtils.getInstance().getString("account"));
        questionMineInfoSex.setText(SPUtils.getInstance().getString("gender"));
        questionMineInfoCard.setText(SPUtils.getInstance().getString("idNo"));
        questionMineInfoPost.setText(SPUtils.getInstance().getString("position"));

        // The organization line is filled from the department key, not from a key named after the
        // view.
        questionMineOrganization.setText(SPUtils.getInstance().getString("department"));

    }

    @OnClick(R.id.question_mine_info_img_edit)
    public void onViewClicked() {
    }
}
