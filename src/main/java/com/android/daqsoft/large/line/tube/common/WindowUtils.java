/*
 * Builds the app's alert dialogs and popup windows: one- and two-button dialogs, an audit choice
 * popup, a reason-entry popup, three drop-down list pickers and a QR-code popup. Choices flow back
 * to the caller through WindowBack as an int code or list position, or through WindowDataBack as
 * an int plus typed text. Each popup makes the current activity window partly transparent with
 * setWindowAlpha(0.7f) before showing, and sets alpha back to 1 in its dismiss listener. Several
 * methods share the static contentView, popupWindow, url and title fields, so a newer popup
 * overwrites what an older one's handlers read.
 */
package com.android.daqsoft.large.line.tube.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionTypeEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SizeUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.agora.yzxing.RxQRCode;

import java.util.List;

/**
 * All members are static. Popups inflate against BaseApplication.getInstance().activity, so that
 * field must hold a live activity before any popup method or the one-argument setWindowAlpha is
 * called.
 */
public class WindowUtils {
    /**
     * Content view of the latest popup built by QuestionAuditWindow or a ListChooseWindow variant;
     * each of those calls replaces it.
     */
    private static View contentView;
    /**
     * Popup shared by QuestionAuditWindow and the three list pickers. Their click handlers read
     * this field at click time, so they dismiss whichever of these popups was created most
     * recently.
     */
    static PopupWindow popupWindow;
    /**
     * QR payload of ZxingCodeWindow; it is rebuilt on every tab switch.
     */
    static String url = "";
    /**
     * Verb used in QuestionAuditReasonWindow's title, hint and empty-input toast. It keeps its
     * previous value when index is neither 1 nor 2.
     */
    static String title = "";
    /**
     * 只有一个按钮的提示弹窗
     * @param title
     * @param content
     * @param windowBack
     */
    public static void HintWindowNoQuery(Activity activity,String title, String content, final WindowBack windowBack) {
        // setCancelable(false) blocks back-press and outside-touch dismissal, so the button is the
        // only way out. show() comes first so the dialog's own layout is installed before
        // setContentView replaces it with the custom layout.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setContentView(R.layout.include_version_window_noquery);
        TextView tv_title = dialogWindow.findViewById(R.id.version_title);
        // A null or empty title falls back to the default heading. The assignment changes only the
        // local parameter, not the static field.
        tv_title.setText(title = ObjectUtils.isNotEmpty(title) ? title : "温馨提示");
        TextView tv_content = dialogWindow.findViewById(R.id.version_content);
        tv_content.setText(content);
        TextView cancel = dialogWindow.findViewById(R.id.version_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal sits inside the null check, so with a null callback the button does
                // nothing and the non-cancelable dialog stays open.
                if (windowBack != null) {
                    windowBack.windowBack(0);
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * 带取消和确定按钮的提示弹窗
     * @param activity
     * @param title
     * @param content
     * @param windowBack
     */
    public static void kindlyReminderWindow(Activity activity, String title, String content, final WindowBack windowBack) {
        // Same setup as HintWindowNoQuery but with the two-button layout. The button labels are
        // set in code, overriding whatever text the layout holds.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setContentView(R.layout.include_version_window);
        TextView tv_title = dialogWindow.findViewById(R.id.version_title);
        tv_title.setText(title = ObjectUtils.isNotEmpty(title) ? title : "温馨提示");
        TextView tv_content = dialogWindow.findViewById(R.id.version_content);
        tv_content.setText(content);
        TextView cancel = dialogWindow.findViewById(R.id.version_cancel);
        TextView ok = dialogWindow.findViewById(R.id.version_sure);
        cancel.setText("取消");
        ok.setText("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports 1 and confirm reports 0, so callers test for 0 to proceed.
                if (windowBack != null) {
                    windowBack.windowBack(1);
                    alertDialog.dismiss();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with cancel, the dialog closes only when a callback exists.
                if (windowBack != null) {
                    windowBack.windowBack(0);
                    alertDialog.dismiss();
                }
            }
        });
    }

    //问题审核弹窗
    public static void QuestionAuditWindow(View view, final WindowBack windowBack) {
        // The screen is made translucent first. The dismiss listener undoes this, so every exit
        // path restores full opacity, including outside touches allowed by setOutsideTouchable.
        setWindowAlpha(0.7f);
        contentView = LayoutInflater.from(BaseApplication.getInstance().activity).inflate(R.layout.window_quesition_finding_of_audit, null, false);
        // Width is fixed at 280dp, converted to pixels for the screen density, and height wraps
        // the layout. The final true makes the popup focusable, so it takes key and touch focus.
        popupWindow = new PopupWindow(contentView, SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        TextView cancel = contentView.findViewById(R.id.window_question_audit_cancel);
        TextView accept = contentView.findViewById(R.id.window_question_audit_accept);
        TextView back = contentView.findViewById(R.id.window_question_audit_back);
        TextView blank = contentView.findViewById(R.id.window_question_audit_blank);
        ImageView close = contentView.findViewById(R.id.window_question_audit_close);
        // Cancel and close only dismiss; they never call back.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Codes sent to windowBack are 0 for accept, 1 for back and 2 for blank. There is no null
        // check here, so a callback is required.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowBack.windowBack(0);
                popupWindow.dismiss();
            }

        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss. Dismissing fires onDismiss, which sets alpha
                // to 1, so alpha is set back to 0.7 afterward to keep the screen translucent. This
                // suits a follow-up popup such as QuestionAuditReasonWindow, which takes the same
                // codes 1 and 2.
                windowBack.windowBack(1);
                popupWindow.dismiss();
                setWindowAlpha(0.7f);
            }
        });
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowBack.windowBack(2);
                popupWindow.dismiss();
                setWindowAlpha(0.7f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Centered in the window that holds view; view only supplies the window token.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    //问题审核--退卷--废卷--原因
    public static void QuestionAuditReasonWindow(View view, final int index, final WindowDataBack windowBack) {
        // Unlike the audit popup, this one keeps its content view and popup in locals, so it
        // leaves the static fields of the other popups alone. index picks the reason type and is
        // passed back unchanged along with the text.
        setWindowAlpha(0.7f);
        View contentView = LayoutInflater.from(BaseApplication.getInstance().activity).inflate(R.layout.window_quesition_audit_reason, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        TextView sure = contentView.findViewById(R.id.window_question_audit_reason_sure);
        TextView count = contentView.findViewById(R.id.window_question_audit_reason_count);
        final EditText edit = contentView.findViewById(R.id.window_question_audit_reason_edit);
        ImageView close = contentView.findViewById(R.id.window_question_audit_reason_close);
        final TextView titles = contentView.findViewById(R.id.window_question_audit_reason_title);
        // Title, hint and toast all read the static title field; for example, index 1 gives the
        // heading 退卷原因.
        if (index == 1) {
            title = "退卷";
        } else if (index == 2) {
            title = "废卷";
        }
        titles.setText(title + "原因");
        edit.setHint("请填写" + title + "原因");
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the character just before the cursor is checked, which is the one just
                // typed. Because index must be above 0, a character at position 0 is never
                // checked. Example: typing an emoji after "ab" puts the cursor at 4, so index 3 is
                // the low surrogate and chars 2 to 3 are removed. The delete re-enters this
                // watcher, which then finds "b" and updates the count.
                int index = edit.getSelectionStart() - 1;
                if (index > 0) {
                    char c = s.charAt(index);
                    if (isEmojiCharacter(c)) {
                        // Deletes the char before the cursor, with its high surrogate when it is
                        // the low half of an emoji; index >= 1, so index - 1 is in the text.
                        edit.getText().delete(Character.isLowSurrogate(c) ? index - 1 : index, index + 1);
                        ToastUtils.showShortCenter("不支持输入表情符号");
                    }
                }
                // The counter shows the trimmed length over 200; for example, "  ok " shows 2/200.
                // This watcher only displays the number and does not cut the input.
                count.setText(edit.getText().toString().trim().length() + "/200");
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must be non-empty, so whitespace-only input gets the same
                // prompt as empty input.
                String s = edit.getText().toString().trim();
                if (!ObjectUtils.isNotEmpty(s) || s.length() < 1) {
                    ToastUtils.showShortCenter("请填写" + title + "原因");
                } else {
                    // With a null callback the popup stays open after a valid entry.
                    if (windowBack != null) {
                        windowBack.windowBack(index, s);
                        popupWindow.dismiss();
                    }
                }
            }
        });
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 从下方弹出的特通用 list_choose
     *
     * @param view    popup 锚点
     * @param windowBack
     */
    public static void ListChooseWindow(final View view, final List<QuestionTypeEntity> typeEntities, final WindowBack windowBack) {
        // Full-width drop-down list shown below view. Its dismiss listener restores alpha and
        // clears view's selected state, so an anchor styled by selection returns to normal.
        setWindowAlpha(0.7f);
        contentView = LayoutInflater.from(BaseApplication.getInstance().activity).inflate(R.layout.window_list_choose, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                view.setSelected(false);
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.window_list_choose_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance().activity));
        // The adapter wraps the caller's list as passed. Each row's selected look mirrors
        // item.isStatus(), so the caller marks the current choice in the entities before opening.
        recyclerView.setAdapter(new BaseQuickAdapter<QuestionTypeEntity, BaseViewHolder>(R.layout.item_window_list_choose,typeEntities) {
            @Override
            protected void convert(final BaseViewHolder helper, final QuestionTypeEntity item) {
                TextView tvName = helper.getView(R.id.item_window_list_choose_name);
                helper.setText(R.id.item_window_list_choose_name, item.getName());
                if (item.isStatus()) {
                    tvName.setSelected(true);
                } else {
                    tvName.setSelected(false);
                }

                helper.setOnClickListener(R.id.item_window_list_choose_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(item.getSkey());
                        if (windowBack != null) {
                            // Reports the row's adapter position, an index into typeEntities, then
                            // dismisses through the static popupWindow field.
                            windowBack.windowBack(helper.getPosition());
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });

        popupWindow.showAsDropDown(view);
    }


    /**
     * 从下方弹出的特通用 list_choose
     *
     * @param view    popup 锚点
     * @param windowBack
     */
    public static void ListChooseWindowEnforce(final View view, final List<ConditionEntity> typeEntities, final WindowBack windowBack) {
        // Same flow as ListChooseWindow, but for ConditionEntity rows. The differences are the
        // white background and isSelect() driving the row highlight.
        setWindowAlpha(0.7f);
        contentView = LayoutInflater.from(BaseApplication.getInstance().activity).inflate(R.layout.window_list_choose, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                view.setSelected(false);
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.window_list_choose_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance().activity));
        recyclerView.setAdapter(new BaseQuickAdapter<ConditionEntity, BaseViewHolder>(R.layout.item_window_list_choose,typeEntities) {
            @Override
            protected void convert(final BaseViewHolder helper, final ConditionEntity item) {
                TextView tvName = helper.getView(R.id.item_window_list_choose_name);
                helper.setText(R.id.item_window_list_choose_name, item.getName());
                if (item.isSelect()) {
                    tvName.setSelected(true);
                } else {
                    tvName.setSelected(false);
                }

                helper.setOnClickListener(R.id.item_window_list_choose_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(item.getSkey());
                        if (windowBack != null) {
                            windowBack.windowBack(helper.getPosition());
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });

        popupWindow.showAsDropDown(view);
    }
    /**
     * 从下方弹出的特通用 list_choose
     *
     * @param view    popup 锚点
     * @param windowBack
     */
    public static void ListChooseWindowS(final View view, final List<String> mdata, final WindowBack windowBack) {
        setWindowAlpha(0.7f);
        contentView = LayoutInflater.from(BaseApplication.getInstance().activity).inflate(R.layout.window_list_choose, null, false);
        // Width matches the anchor, so the list lines up under it. If view has not been laid out
        // yet, getWidth() returns 0.
        popupWindow = new PopupWindow(contentView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                view.setSelected(false);
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.window_list_choose_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance().activity));
        // Plain strings carry no selection flag, so no row is highlighted. The callback gets the
        // row position in mdata.
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_window_list_choose,mdata) {
            @Override
            protected void convert(final BaseViewHolder helper, String item) {
                TextView tvName = helper.getView(R.id.item_window_list_choose_name);
                helper.setText(R.id.item_window_list_choose_name, item);
                helper.setOnClickListener(R.id.item_window_list_choose_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (windowBack != null) {
                            windowBack.windowBack(helper.getPosition());
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });

        popupWindow.showAsDropDown(view);
    }


    /**
     * QR popup with two tabs: tab 0 encodes team query parameters, and tab 1 encodes a rating-page
     * address built on zxurl.
     */
    public static void ZxingCodeWindow(String zxurl,View view,String teamid,String teamNo, final WindowDataBack windowBack) {
        final String[] mTitles = {"行程单二维码", "评价二维码"};
         // The initial payload matches tab 0; for example, teamid 12 and teamNo T3 give
         // tourteamId=12&teamNo=T3.
         url =  "tourteamId="+teamid+"&teamNo="+teamNo;
        setWindowAlpha(0.7f);
        View mView = LayoutInflater.from(BaseApplication.getInstance().activity).inflate(R.layout.window_zxing_code, null, false);
        SegmentTabLayout mTabLayout = mView.findViewById(R.id.segment_window_code);
        ImageView mIvQrCode = mView.findViewById(R.id.iv_window_code);
        TextView tv_info = mView.findViewById(R.id.tv_info_window_code);
        mTabLayout.setTabData(mTitles);
        // Draws the tab-0 code right away, so the image is filled before any tab is chosen.
        RxQRCode.createQRCode(url, mIvQrCode);
        // 监听
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    url ="tourteamId="+teamid+"&teamNo="+teamNo;
                    tv_info.setText("扫描二维码，查看行程单");
                } else if (position == 1) {
                    // zxurl is joined with no separator, so it must already end with a slash. For
                    // example, teamid 12 yields zxurl followed by
                    // teamTravel/travel-rate.html?teamId=12.
                    url = zxurl+"teamTravel/travel-rate.html?teamId="+teamid;
                    tv_info.setText("扫描二维码，评价行程单");
                }
                RxQRCode.createQRCode(url, mIvQrCode);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This popup lives in a local variable, so it is independent of the static popupWindow
        // field. Alpha is restored on any dismissal.
        PopupWindow popupWindow = new PopupWindow(mView, SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setWindowAlpha(float bgAlpha) {
        // Reads the window attributes, changes alpha, and writes them back; setAttributes is what
        // applies the change. Alpha 0.7 makes the activity window partly transparent behind a
        // popup, and 1 makes it opaque again.
        WindowManager.LayoutParams lp = BaseApplication.getInstance().activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        BaseApplication.getInstance().activity.getWindow().setAttributes(lp);
    }

    /**
     * Same as above for an explicit activity, for callers that do not rely on BaseApplication's
     * activity field.
     */
    public static void setWindowAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Carries an int result: a button code for the dialogs and the audit popup, or a row position
     * for the list pickers.
     */
    public interface WindowBack {
        void windowBack(int res);
    }

    /**
     * The reason popup calls this with its index and the trimmed text.
     */
    public interface WindowDataBack {
        void windowBack(int res, String data);
    }

    /**
     * 判断是否为表情符号
     *
     * @param codePoint
     * @return 为表情符号等不支持的字符时返回 true
     */
    public static boolean isEmojiCharacter(char codePoint) {

        // Returns true for control chars below 0x20 other than tab, LF, CR and NUL, for surrogate
        // halves (0xD800-0xDFFF) and for 0xFFFE and 0xFFFF; the range 0xE000-0xFFFD (full-width
        // punctuation among it) is text. Since a char never exceeds 0xFFFF, the last clause
        // (0x10000-0x10FFFF) can never match; supplementary emoji are caught through their
        // surrogate halves.
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) &&

                (codePoint != 0xD) && ((codePoint < 0x20) || (codePoint > 0xD7FF)) &&

                !((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) && !((codePoint >= 0x10000)

                && (codePoint <= 0x10FFFF));

    }

}
