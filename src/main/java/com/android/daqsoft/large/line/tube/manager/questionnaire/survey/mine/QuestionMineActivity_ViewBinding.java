/*
 * Wires a QuestionMineActivity's views through Butterknife. The constructor looks up each required
 * view in the source hierarchy and stores it in the activity's fields. It also attaches a
 * debouncing click listener to each clickable view, and every listener forwards to the activity's
 * single onViewClicked handler, which must tell the views apart by id. Clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. The
 * constructor must run before the activity touches the bound fields, and unbind may run only once,
 * after which both the activity's fields and this object's references are null.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class QuestionMineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private QuestionMineActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners. The last three (back,
   * exit, project address) have no matching activity field, so these are the only references to
   * them.
   */
  private View questionMineEditView;

  private View mineSaveView;

  private View mineFinishView;

  private View mineAuditView;

  private View minePassView;

  private View mineBackView;

  private View mineErrorView;

  private View minePhoneView;

  private View mineSettingView;

  private View questionMineBackView;

  private View questionMineExitView;

  private View managerMineProjectAddressView;

  @UiThread
  public QuestionMineActivity_ViewBinding(QuestionMineActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionMineActivity_ViewBinding(final QuestionMineActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // text only names the field in the error raised when the id is missing or the type does not
    // match.
    target.questionMineImg = Utils.findRequiredViewAsType(source, R.id.question_mine_img, "field 'questionMineImg'", ImageView.class);
    target.questionMineName = Utils.findRequiredViewAsType(source, R.id.question_mine_name, "field 'questionMineName'", TextView.class);
    target.questionMineSex = Utils.findRequiredViewAsType(source, R.id.question_mine_sex, "field 'questionMineSex'", TextView.class);
    target.questionMineSexIcon = Utils.findRequiredViewAsType(source, R.id.question_mine_sex_icon, "field 'questionMineSexIcon'", ImageView.class);
    // A view that is both a field and a click target is found once and then cast, so the same View
    // object ends up in the activity field and in questionMineEditView.
    view = Utils.findRequiredView(source, R.id.question_mine_edit, "field 'questionMineEdit' and method 'onViewClicked'");
    target.questionMineEdit = Utils.castView(view, R.id.question_mine_edit, "field 'questionMineEdit'", TextView.class);
    questionMineEditView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // rapid double tap reaches onViewClicked once. p0 is the clicked view, whose id the handler
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each count text view is a plain field with no listener; only the layout row around it is
    // clickable.
    target.mineSaveCount = Utils.findRequiredViewAsType(source, R.id.mine_save_count, "field 'mineSaveCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_save, "field 'mineSave' and method 'onViewClicked'");
    target.mineSave = Utils.castView(view, R.id.mine_save, "field 'mineSave'", LinearLayout.class);
    mineSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineFinishCount = Utils.findRequiredViewAsType(source, R.id.mine_finish_count, "field 'mineFinishCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_finish, "field 'mineFinish' and method 'onViewClicked'");
    target.mineFinish = Utils.castView(view, R.id.mine_finish, "field 'mineFinish'", LinearLayout.class);
    mineFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineAuditCount = Utils.findRequiredViewAsType(source, R.id.mine_audit_count, "field 'mineAuditCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_audit, "field 'mineAudit' and method 'onViewClicked'");
    target.mineAudit = Utils.castView(view, R.id.mine_audit, "field 'mineAudit'", LinearLayout.class);
    mineAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minePassCount = Utils.findRequiredViewAsType(source, R.id.mine_pass_count, "field 'minePassCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_pass, "field 'minePass' and method 'onViewClicked'");
    target.minePass = Utils.castView(view, R.id.mine_pass, "field 'minePass'", LinearLayout.class);
    minePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineBackCount = Utils.findRequiredViewAsType(source, R.id.mine_back_count, "field 'mineBackCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_back, "field 'mineBack' and method 'onViewClicked'");
    target.mineBack = Utils.castView(view, R.id.mine_back, "field 'mineBack'", LinearLayout.class);
    mineBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineErrorCount = Utils.findRequiredViewAsType(source, R.id.mine_error_count, "field 'mineErrorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_error, "field 'mineError' and method 'onViewClicked'");
    target.mineError = Utils.castView(view, R.id.mine_error, "field 'mineError'", LinearLayout.class);
    mineErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minePhoneCount = Utils.findRequiredViewAsType(source, R.id.mine_phone_count, "field 'minePhoneCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_phone, "field 'minePhone' and method 'onViewClicked'");
    target.minePhone = Utils.castView(view, R.id.mine_phone, "field 'minePhone'", LinearLayout.class);
    minePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The settings row gets a field and a listener but, unlike the rows above, no count view.
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", LinearLayout.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks. The description names no field, and the
    // activity never receives a reference to them.
    view = Utils.findRequiredView(source, R.id.question_mine_back, "method 'onViewClicked'");
    questionMineBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_mine_exit, "method 'onViewClicked'");
    questionMineExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_mine_project_address, "method 'onViewClicked'");
    managerMineProjectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionMineActivity target = this.target;
    // Clearing target before anything else makes a second call fail fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity stops holding its
    // views through these fields.
    target.questionMineImg = null;
    target.questionMineName = null;
    target.questionMineSex = null;
    target.questionMineSexIcon = null;
    target.questionMineEdit = null;
    target.mineSaveCount = null;
    target.mineSave = null;
    target.mineFinishCount = null;
    target.mineFinish = null;
    target.mineAuditCount = null;
    target.mineAudit = null;
    target.minePassCount = null;
    target.minePass = null;
    target.mineBackCount = null;
    target.mineBack = null;
    target.mineErrorCount = null;
    target.mineError = null;
    target.minePhoneCount = null;
    target.minePhone = null;
    target.mineSetting = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep calling onViewClicked on it.
    questionMineEditView.setOnClickListener(null);
    questionMineEditView = null;
    mineSaveView.setOnClickListener(null);
    mineSaveView = null;
    mineFinishView.setOnClickListener(null);
    mineFinishView = null;
    mineAuditView.setOnClickListener(null);
    mineAuditView = null;
    minePassView.setOnClickListener(null);
    minePassView = null;
    mineBackView.setOnClickListener(null);
    mineBackView = null;
    mineErrorView.setOnClickListener(null);
    mineErrorView = null;
    minePhoneView.setOnClickListener(null);
    minePhoneView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    questionMineBackView.setOnClickListener(null);
    questionMineBackView = null;
    questionMineExitView.setOnClickListener(null);
    questionMineExitView = null;
    managerMineProjectAddressView.setOnClickListener(null);
    managerMineProjectAddressView = null;
  }
}
