/*
 * Binds the views of an AuditListActivity's layout to its fields and sends clicks on eight of them
 * to its onViewClicked method. The constructor finds each id under source, casts the view to the
 * field's type and assigns it into target. For each clickable view it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener. unbind nulls every bound field and
 * detaches those listeners. It may run only once, and a second call throws IllegalStateException.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.audit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class AuditListActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. Null after unbind, which marks the bindings as
   * cleared.
   */
  private AuditListActivity target;

  /**
   * Each of these private view fields holds a clickable view only so that unbind can remove its
   * listener after the target's own fields have been nulled.
   */
  private View view2131296956;

  private View view2131296967;

  private View view2131296966;

  private View view2131296957;

  private View view2131296958;

  private View view2131296959;

  private View view2131296674;

  private View view2131296968;

  @UiThread
  public AuditListActivity_ViewBinding(final AuditListActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Each result is copied into its private field before the
    // next lookup overwrites this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.question_audit_back, "field 'questionAuditBack' and method 'onViewClicked'");
    target.questionAuditBack = Utils.castView(view, R.id.question_audit_back, "field 'questionAuditBack'", ImageView.class);
    view2131296956 = view;
    // ButterKnife's debouncing listener forwards the click through doClick, so rapid repeated taps
    // are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same handler, so onViewClicked must tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_audit_search_icon, "field 'questionAuditSearchIcon' and method 'onViewClicked'");
    target.questionAuditSearchIcon = Utils.castView(view, R.id.question_audit_search_icon, "field 'questionAuditSearchIcon'", ImageView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept for unbinding.
    target.questionAuditLl = Utils.findRequiredViewAsType(source, R.id.question_audit_ll, "field 'questionAuditLl'", LinearLayout.class);
    target.questionAuditTitle = Utils.findRequiredViewAsType(source, R.id.question_audit_title, "field 'questionAuditTitle'", TextView.class);
    target.questionAuditSearch = Utils.findRequiredViewAsType(source, R.id.question_audit_search, "field 'questionAuditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_audit_search_close, "field 'questionAuditSearchClose' and method 'onViewClicked'");
    target.questionAuditSearchClose = Utils.castView(view, R.id.question_audit_search_close, "field 'questionAuditSearchClose'", ImageView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionAuditSearchLl = Utils.findRequiredViewAsType(source, R.id.question_audit_search_ll, "field 'questionAuditSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_audit_batch, "field 'questionAuditBatch' and method 'onViewClicked'");
    target.questionAuditBatch = Utils.castView(view, R.id.question_audit_batch, "field 'questionAuditBatch'", TextView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionAuditTypeRecycler = Utils.findRequiredViewAsType(source, R.id.question_audit_type_recycler, "field 'questionAuditTypeRecycler'", RecyclerView.class);
    target.questionAuditRecycler = Utils.findRequiredViewAsType(source, R.id.question_audit_recycler, "field 'questionAuditRecycler'", RecyclerView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.question_audit_choose_all, "field 'questionAuditChooseAll' and method 'onViewClicked'");
    target.questionAuditChooseAll = Utils.castView(view, R.id.question_audit_choose_all, "field 'questionAuditChooseAll'", ImageView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The choose-all icon, its LinearLayout wrapper and the item text view are each bound
    // separately to the same handler, so one choose-all action can arrive with any of three ids.
    view = Utils.findRequiredView(source, R.id.question_audit_choose_all_ll, "field 'questionAuditChooseAllLl' and method 'onViewClicked'");
    target.questionAuditChooseAllLl = Utils.castView(view, R.id.question_audit_choose_all_ll, "field 'questionAuditChooseAllLl'", LinearLayout.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_question_audit_choose_all, "field 'itemQuestionAuditChooseAll' and method 'onViewClicked'");
    target.itemQuestionAuditChooseAll = Utils.castView(view, R.id.item_question_audit_choose_all, "field 'itemQuestionAuditChooseAll'", TextView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionAuditChooseAllRl = Utils.findRequiredViewAsType(source, R.id.question_audit_choose_all_rl, "field 'questionAuditChooseAllRl'", RelativeLayout.class);
    // The SwipeRefreshLayout is only bound here. Its refresh listener is not attached by this
    // class.
    target.questionAuditRefresh = Utils.findRequiredViewAsType(source, R.id.question_audit_refresh, "field 'questionAuditRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.question_audit_search_icon_right, "field 'questionAuditSearchIconRight' and method 'onViewClicked'");
    target.questionAuditSearchIconRight = Utils.castView(view, R.id.question_audit_search_icon_right, "field 'questionAuditSearchIconRight'", ImageView.class);
    view2131296968 = view;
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
    AuditListActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling fields so the binding no longer holds the activity.
    this.target = null;

    // Nulls every view field so the activity holds no views after unbinding; any use of them
    // afterwards meets null.
    target.questionAuditBack = null;
    target.questionAuditSearchIcon = null;
    target.questionAuditLl = null;
    target.questionAuditTitle = null;
    target.questionAuditSearch = null;
    target.questionAuditSearchClose = null;
    target.questionAuditSearchLl = null;
    target.questionAuditBatch = null;
    target.questionAuditTypeRecycler = null;
    target.questionAuditRecycler = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.questionAuditChooseAll = null;
    target.questionAuditChooseAllLl = null;
    target.itemQuestionAuditChooseAll = null;
    target.questionAuditChooseAllRl = null;
    target.questionAuditRefresh = null;
    target.questionAuditSearchIconRight = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
  }
}
