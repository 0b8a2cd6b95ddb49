/*
 * Loads a page, taken with its title from the intent, into a ProgressWebView, and exposes
 * RequestHtmlData to the page's scripts under the name "js". A page call to setWindow(code) is
 * passed through a Handler to the main thread. There it opens an audit choice window: choice 0
 * submits at once, while any other choice first asks for a reason. auditSupervisor then sends the
 * result and closes the screen on success. playAudio and pauseAudio drive a shared Player. When
 * playback ends, the page's audioClick(0) is called, and onDestroy stops the player.
 */
package com.android.daqsoft.large.line.tube.web;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.AuditStatusEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.audio.Player;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.web.ProgressWebView;
import com.example.tomasyb.baselib.web.WebUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WebActivity extends BaseActivity {


    /**
     * Found with findViewById in initView, not through WebActivity_ViewBinding.
     */
    ProgressWebView webView;
    @BindView(R.id.web_head)
    HeadView webHead;

    /**
     * Stays null until the page calls playAudio; each playAudio call replaces it.
     */
    Player player = null;
    String url = "";
    String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webHead.setTitle(title);
        // The interface is registered before the page loads, so the page's scripts can reach "js"
        // once it starts.
        webView.addJavascriptInterface(new RequestHtmlData(), "js");
        ProgressUtils.showProgress(this);
        WebUtils.setWebInfo(webView, url);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback only if playAudio ever ran.
        if (ObjectUtils.isNotEmpty(player)) {
            player.stop();
        }
    }

    public class RequestHtmlData {
        @JavascriptInterface
        public void setWindow(String code) {
            // setWindow does no UI work itself. It posts what=0 with the code to the handler,
            // which shows the window on the main thread.
            Message message = new Message();
            message.what = 0;
            message.obj = code;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void playAudio(String url) {
            player = new Player(url);
            player.play();
            player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The completion callback may arrive off the main thread. loadUrl is posted
                    // through runOnUiThread, and it tells the page that audio stopped by calling
                    // audioClick(0).
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:audioClick(0)");
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void pauseAudio() {
            if (ObjectUtils.isNotEmpty(player)) {
                player.pause();
            }
        }

        /**
         * Created together with RequestHtmlData during initView on the main thread, so
         * handleMessage runs on the main looper.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // Reloaded on each message from the current activity's resources. The window
                    // positions index into this array, so they must stay within its length.
                    operateArrays = BaseApplication.getInstance().activity.getResources().getStringArray(R.array.question_audit_tag);
                    // Concatenating with "" turns a null code into the text "null" instead of
                    // throwing.
                    final String code = "" + msg.obj;
                    WindowUtils.QuestionAuditWindow(webView, new WindowUtils.WindowBack() {
                        @Override
                        public void windowBack(int position) {
                            LogUtils.e(position);
                            // Position 0 submits with an empty opinion. Every other position opens
                            // the reason window, which supplies the opinion.
                            if (position == 0) {
                                auditSupervisor(operateArrays[position],"",code);
                            } else {
                                reasonWindow(webView, position, code);
                            }
                        }
                    });
                }
            }
        };
        String[] operateArrays=null;


        /**
         * 审批附加窗口
         *
         */
        public void reasonWindow(View view, final int position, final String code) {
            // The reason window returns a position and the typed text. The position picks the
            // operate label, and the text becomes the opinion.
            WindowUtils.QuestionAuditReasonWindow(view, position, new WindowUtils.WindowDataBack() {
                @Override
                public void windowBack(int position, String data) {
                    auditSupervisor(operateArrays[position],data,code);
                }
            });
        }



        /**
         * 提交督导审核结果
         */
        public void auditSupervisor(String operate,String opinion,String code) {
            // Arguments are sent in the order opinion, operate, page code, and then the value
            // stored under "code" in SPUtils. The progress bar is bound to the application's
            // current activity.
            RetrofitHelper.getApiService().auditQuestionSupervisor(opinion,operate, code, SPUtils.getInstance().getString("code"))
                    .compose(ProgressUtils.<AuditStatusEntity>applyProgressBar(BaseApplication.getInstance().activity, true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<AuditStatusEntity>() {
                        @Override
                        public void onSuccess(BaseResponse<AuditStatusEntity> t) {
                            // Only code 0 with non-empty data counts as success: the server's msg
                            // is shown and the screen closes. Otherwise the response message is
                            // shown and the page stays open.
                            if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getData())) {
                                ToastUtils.showShortCenter(t.getData().getMsg());
                                finish();
                            } else {
                                ToastUtils.showShortCenter(t.getMessage());
                            }
                        }
                    });
        }
    }
}
