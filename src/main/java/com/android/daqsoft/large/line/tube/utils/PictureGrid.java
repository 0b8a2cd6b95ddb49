/*
 * Runs a four-column grid of picked images backed by two lists: pictureList feeds the adapter and
 * ends with the ADD marker while it has fewer than nine cells, and imgList holds only the real
 * paths at the same indices. Tapping the marker opens ChoosePictureWindow, which launches the
 * camera with request code 1 or the multi-image picker with code 2. The host passes the results to
 * onResult, which appends them through add. Long-pressing an image removes it from both lists.
 */
package com.android.daqsoft.large.line.tube.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.daqsoft.large.line.tube.R;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 凭证图片九宫格：末格添加（拍照或从相册选择），长按删除。所在界面把 onActivityResult 交给 onResult（请求码 1、2）
 */
public class PictureGrid implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Marker string for the add cell, built from the upload icon's resource id so that convert can
     * tell it apart from a path.
     */
    private static final String ADD = "" + R.mipmap.common_button_upload_pic_normal;
    private final FragmentActivity activity;
    private final RecyclerView recyclerView;
    private final List<String> pictureList = new ArrayList<>();
    private final ArrayList<String> imgList = new ArrayList<>();
    private final BaseQuickAdapter adapter;
    /**
     * Kept from the camera launch so that onResult can read the photo's path when request 1
     * returns.
     */
    private Uri imgUri;

    public PictureGrid(final FragmentActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        TakePhoto.initPhotoError();
        // Scrolling is turned off so the grid does not scroll on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rounded_imageview_layout, pictureList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (item.equals(ADD)) {
                    helper.setImageResource(R.id.rounded_item_image, R.mipmap.common_button_upload_pic_normal);
                    helper.setVisible(R.id.item_imgage_delete, false);
                } else {
                    Glide.with(activity).load("file://" + item).into((ImageView) helper.getView(R.id.rounded_item_image));
                    helper.setVisible(R.id.item_imgage_delete, true);
                }
            }
        };
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(adapter);
        // An empty add still places the marker, so a new grid shows only the add cell.
        add(Collections.<String>emptyList());
    }

    /**
     * 已选图片的本地路径
     */
    public List<String> getImages() {
        return imgList;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            add(Collections.singletonList(imgUri.getPath()));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            add(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
        }
    }

    private void add(List<String> paths) {
        // Taking the marker out first keeps new paths ahead of it.
        pictureList.remove(ADD);
        pictureList.addAll(paths);
        imgList.addAll(paths);
        // Example: 7 images plus 2 picked fill 9 cells, so no marker is added back and the grid is
        // full.
        if (pictureList.size() < 9) {
            pictureList.add(ADD);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (!pictureList.get(position).equals(ADD)) {
            // A full grid of 9 images has no marker, so one is appended before the removal and the
            // add cell reappears. Appending at the end leaves the image indices unchanged for the
            // removals below.
            if (pictureList.size() >= 9 && !pictureList.get(8).equals(ADD)) {
                pictureList.add(ADD);
            }
            pictureList.remove(position);
            imgList.remove(position);
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (pictureList.get(position).equals(ADD)) {
            ChoosePictureWindow.takePhoto(activity, recyclerView, new ChoosePictureWindow.DataCallBack() {
                @Override
                public void dataCallBack(int data) {
                    if (data == 1) {
                        try {
                            imgUri = TakePhoto.takePhoto(activity, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (data == 2) {
                        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                        // pictureList counts the marker, so with n images this allows 9 - n more:
                        // 3 images give 10 - 4 = 6.
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 10 - pictureList.size());
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        activity.startActivityForResult(intent, 2);
                    }
                }
            });
        }
    }
}
