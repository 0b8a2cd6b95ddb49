/*
 * Uploads a filled-in questionnaire's audio and pictures, then submits the answers with the
 * returned file paths. uploadAnswer chains the steps through nested callbacks: audio first if
 * there is any, then pictures if there are any, then uploadQuestion. The fields audioPath and
 * picturePath carry upload results from one callback to the next. Each public method also returns
 * the shared result field, but the real outcome arrives later through UploadBack.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common;

import android.app.Activity;

import com.android.daqsoft.large.line.tube.http.FileUpload;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.DBUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.AuditStatusEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 上传问卷资源
 */
public class QuestionUploadUtils {

    /**
     * Each public method resets this to "-1" and returns it before any callback runs; the
     * uploadAudio and uploadPicture callbacks overwrite it later.
     */
    String result = "-1";
    /**
     * Holds the uploaded audio path between the audio callback and the submission; stays "" when
     * there is no audio or its upload fails.
     */
    String audioPath = "";
    /**
     * Holds the uploaded picture path(s) between the picture callback and the submission.
     */
    String picturePath = "";

    /**
     * 调用上传资源和提交问卷接口
     *
     * @param activity
     * @param data        问卷填写结果
     * @param code
     * @param longitude   经度
     * @param latitude    纬度
     * @param surveyTime  答题时间
     * @param infoId      registrationId
     * @param address     定位地址
     * @param videoPath   视频文件地址
     * @param pictures    图片文件地址集合
     * @param audioFile   音频文件地址
     * @param templateId  问卷id
     * @param uploadBack
     */
    public void uploadAnswer(Activity activity, String data, String code, String longitude, String latitude,
                              String surveyTime, String infoId, String address, String videoPath,
                              String pictures, String audioFile, String templateId, UploadBack uploadBack) {
        LogUtils.e("语音---" + audioFile);
        // Reset first so that paths from an earlier call on the same instance are not submitted
        // again.
        audioPath = "";
        picturePath = "";

        // 音频文件
        if (ObjectUtils.isNotEmpty(audioFile)) {
            // Audio goes first; the picture upload and the submission are started from inside this
            // callback, so they wait for its result.
            FileUpload.uploadAudioFile(activity, audioFile, new FileUpload.UploadFileBack() {
                @Override
                public void result(String result) {
                    // "-1" marks a failed upload. Audio failure only shows a toast; the flow goes
                    // on and submits with audioPath still "".
                    if (result.equals("-1")) {
                        ToastUtils.showShortCenter("语音上传失败，请稍后重试");
                    } else {
                        audioPath = result;
                    }
                    // 图片文件
                    if (ObjectUtils.isNotEmpty(pictures)) {
                        // Turns the stored picture string into the list of paths that
                        // FileUpload.uploadFile takes.
                        List<String> listData = DBUtils.StringToList(pictures);
                        if (ObjectUtils.isNotEmpty(listData) && listData.size() > 0) {
                            FileUpload.uploadFile(activity, listData, new FileUpload.UploadFileBack() {
                                @Override
                                public void result(String result) {
                                    // Picture failure stops the chain: the caller gets "-1" and
                                    // the questionnaire is not submitted.
                                    if (result.equals("-1")) {
                                        ToastUtils.showShortCenter("图片上传失败，请稍后重试");
                                        if (uploadBack != null) {
                                            uploadBack.dataBack(result);
                                        }
                                    } else {
                                        picturePath = result;
                                        // The whole picture result string is passed on as
                                        // picturePath, together with whatever audioPath the audio
                                        // step left.
                                        uploadQuestion(activity, data, code, longitude, latitude, surveyTime, infoId, address, videoPath,
                                                picturePath, audioPath, templateId, uploadBack);
                                    }
                                }

                                @Override
                                public void resultList(List<String> result) {

                                }
                            });
                        }
                    } else {
                        // No pictures, so the answers are submitted with only the audio result (or
                        // "").
                        uploadQuestion(activity, data, code, longitude, latitude, surveyTime, infoId, address, videoPath,
                                picturePath, audioPath, templateId, uploadBack);
                    }
                }

                @Override
                public void resultList(List<String> result) {

                }
            });
        } else {
            // 图片文件
            if (ObjectUtils.isNotEmpty(pictures)) {
                // Same picture step as in the audio branch, but audioPath stays "" because no
                // audio was given.
                List<String> listData = DBUtils.StringToList(pictures);
                if (ObjectUtils.isNotEmpty(listData) && listData.size() > 0) {
                    FileUpload.uploadFile(activity, listData, new FileUpload.UploadFileBack() {
                        @Override
                        public void result(String result) {
                            if (result.equals("-1")) {
                                ToastUtils.showShortCenter("图片上传失败，请稍后重试");
                                if (uploadBack != null) {
                                    uploadBack.dataBack(result);
                                }
                            } else {
                                picturePath = result;
                                uploadQuestion(activity, data, code, longitude, latitude, surveyTime, infoId, address, videoPath,
                                        picturePath, audioPath, templateId, uploadBack);
                            }
                        }

                        @Override
                        public void resultList(List<String> result) {

                        }
                    });
                }
            } else {
                // Neither audio nor pictures: submit at once with both paths "".
                uploadQuestion(activity, data, code, longitude, latitude, surveyTime, infoId, address, videoPath,
                        picturePath, audioPath, templateId, uploadBack);
            }
        }
    }

    /**
     * 上传语音
     *
     * @param activity
     * @param audioFile
     * @param uploadBack  上传后的地址，失败时为 "-1"
     * @return
     */
    public String uploadAudio(Activity activity, String audioFile, UploadBack uploadBack) {
        result = "-1";
        FileUpload.uploadAudioFile(activity, audioFile, new FileUpload.UploadFileBack() {
            @Override
            public void result(String result) {
                LogUtils.e("语音--" + result);
                // The qualified name is needed because the callback parameter, also called result,
                // hides the field.
                QuestionUploadUtils.this.result = result;
                // uploadBack is called without a null check here, so callers must pass one.
                uploadBack.dataBack(result);
            }

            @Override
            public void resultList(List<String> result) {

            }
        });
        // Returns before the callback runs, so the return value is "-1"; the uploaded path comes
        // only through uploadBack.
        return result;
    }

    /**
     * 上传图片
     *
     * @param activity
     * @param pictures
     * @param uploadBack  上传后的地址（多个以逗号连接），失败或没有图片时为 "-1"
     * @return
     */
    public String uploadPicture(Activity activity, String pictures, UploadBack uploadBack) {
        // Same as uploadAudio: the returned value is "-1", and the uploaded paths come only through
        // uploadBack.
        result = "-1";
        // The list is built before the emptiness check, so pictures is converted even when it
        // holds nothing usable.
        List<String> listData = DBUtils.StringToList(pictures);
        if (ObjectUtils.isNotEmpty(listData) && listData.size() > 0) {
            FileUpload.uploadFile(activity, listData, new FileUpload.UploadFileBack() {
                @Override
                public void result(String result) {
                    QuestionUploadUtils.this.result = result;
                    uploadBack.dataBack(result);
                }

                @Override
                public void resultList(List<String> result) {

                }
            });
        } else {
            // Nothing to upload: the callback gets "-1" synchronously, before this method returns.
            uploadBack.dataBack(result);
        }
        return result;
    }

    /**
     * 问卷提交
     *
     * @param activity
     * @param data        问卷填写结果
     * @param code
     * @param longitude   经度
     * @param latitude    纬度
     * @param surveyTime  答题时间
     * @param infoId      registrationId
     * @param address     定位地址
     * @param videoPath   视频文件地址
     * @param picturePath 图片文件地址集合
     * @param audioPath   音频文件地址
     * @param templateId  问卷id
     * @param uploadBack
     */
    public String uploadQuestion(Activity activity, String data, String code, String longitude, String latitude,
                                 String surveyTime, String infoId, String address, String videoPath,
                                 String picturePath, String audioPath, String templateId, UploadBack uploadBack) {
        // Nothing in the subscriber below writes result, so this method returns the value it just
        // reset; the outcome comes only through uploadBack.
        result = "-1";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("data", data);
        // longitude, latitude and address are sent only when non-empty; every other key is put
        // even when its value is null or empty.
        if (ObjectUtils.isNotEmpty(longitude)) {
            hashMap.put("longitude", longitude);
        }
        if (ObjectUtils.isNotEmpty(latitude)) {
            hashMap.put("latitude", latitude);
        }
        hashMap.put("surveyTime", surveyTime);
        // Fixed value that this client sends with every submission.
        hashMap.put("type", "phone");
        hashMap.put("infoId", infoId);
        if (ObjectUtils.isNotEmpty(address)) {
            hashMap.put("address", address);
        }
        hashMap.put("videoPath", videoPath);
        hashMap.put("picturePath", picturePath);
        // The server key for the audio path is voicePath.
        hashMap.put("voicePath", audioPath);
        hashMap.put("templateId", templateId);
        hashMap.put("code", code);
        LogUtils.e(hashMap.toString());
        // The request runs on an io thread and its result is observed on the Android main thread,
        // so the toasts and uploadBack calls below run on the UI thread.
        RetrofitHelper.getApiService().saveQuestionData(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AuditStatusEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<AuditStatusEntity> baseResponse) {
                        // Success needs both response code 0 and non-empty data. Inside that,
                        // status 1 means the questionnaire was accepted ("1"); any other status
                        // shows the server's msg and reports "0".
                        if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getData())) {
                            if (baseResponse.getData().getStatus() == 1) {
                                ToastUtils.showShortCenter("问卷提交成功");
                                uploadBack.dataBack("1");
                            } else {
                                ToastUtils.showShortCenter(baseResponse.getData().getMsg());
                                uploadBack.dataBack("0");
                            }
                        } else {
                            // The + "" turns a null message into the text "null" rather than
                            // passing null to the toast.
                            ToastUtils.showShortCenter(baseResponse.getMessage() + "");
                            uploadBack.dataBack("0");
                        }
                    }
                });
        return result;
    }

    /**
     * Callback flags: "1" submitted, "0" rejected by the server, "-1" picture upload failed;
     * uploadAudio and uploadPicture give the uploaded path(s) instead, or "-1".
     */
    public interface UploadBack {
        void dataBack(String flag);
    }
}
