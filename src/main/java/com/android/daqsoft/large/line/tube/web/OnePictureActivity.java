/*
 * Previews a single image whose address comes from the "picture" intent extra, loading it with
 * Glide. The no_data image is shown while loading and on error. Tapping the image closes the
 * screen.
 */
package com.android.daqsoft.large.line.tube.web;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.widget.HeadView;

public class OnePictureActivity extends BaseActivity {
    /**
     * Replaced in initView by the extra, which may be null.
     */
    String picture = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_picture;
    }

    @BindView(R.id.one_picture_head)
    HeadView onePictureHead;
    @BindView(R.id.one_picture_iv)
    ImageView onePictureIv;

    @Override
    public void initView() {
        onePictureHead.setTitle("图片预览");
        picture = getIntent().getStringExtra("picture");
        // With a null or empty address nothing is loaded, and the image view keeps its layout
        // content.
        if (ObjectUtils.isNotEmpty(picture)) {
            Glide.with(this)
                    .load(picture)
                    .placeholder(R.mipmap.no_data)
                    .error(R.mipmap.no_data)
                    .into(onePictureIv);
        }
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Bound as the click handler of one_picture_iv, so any tap on the image finishes the activity.
     */
    @OnClick(R.id.one_picture_iv)
    public void onViewClicked() {
        finish();
    }
}
