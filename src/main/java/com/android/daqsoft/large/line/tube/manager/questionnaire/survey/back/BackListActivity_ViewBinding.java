/*
 * Binds BackListActivity's view fields by resource id and connects the back, search-close and
 * search-icon views to its onViewClicked. The three clickable views are kept in their own fields
 * so that unbind can remove their listeners. unbind then clears every bound field and can run only
 * once.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.back;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class BackListActivity_ViewBinding implements Unbinder {
  private BackListActivity target;

  /**
   * Back view, held so unbind can remove its click listener.
   */
  private View view2131296972;

  /**
   * Search-close view, held for the same reason.
   */
  private View view2131296975;

  /**
   * Search-icon view, held for the same reason.
   */
  private View view2131296976;

  @UiThread
  public BackListActivity_ViewBinding(BackListActivity target) {
    // Uses the activity's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackListActivity_ViewBinding(final BackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.question_back_list_back, "field 'questionBackListBack' and method 'onViewClicked'");
    target.questionBackListBack = Utils.castView(view, R.id.question_back_list_back, "field 'questionBackListBack'", ImageView.class);
    view2131296972 = view;
    // DebouncingOnClickListener ignores extra clicks arriving in quick succession, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionBackListTitle = Utils.findRequiredViewAsType(source, R.id.question_back_list_title, "field 'questionBackListTitle'", TextView.class);
    target.questionBackListSearch = Utils.findRequiredViewAsType(source, R.id.question_back_list_search, "field 'questionBackListSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_back_list_search_close, "field 'questionBackListSearchClose' and method 'onViewClicked'");
    target.questionBackListSearchClose = Utils.castView(view, R.id.question_back_list_search_close, "field 'questionBackListSearchClose'", ImageView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionBackListSearchLl = Utils.findRequiredViewAsType(source, R.id.question_back_list_search_ll, "field 'questionBackListSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_back_list_search_icon, "field 'questionBackListSearchIcon' and method 'onViewClicked'");
    target.questionBackListSearchIcon = Utils.castView(view, R.id.question_back_list_search_icon, "field 'questionBackListSearchIcon'", ImageView.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionBackListRecycler = Utils.findRequiredViewAsType(source, R.id.question_back_list_recycler, "field 'questionBackListRecycler'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.questionBackRefresh = Utils.findRequiredViewAsType(source, R.id.question_back_refresh, "field 'questionBackRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackListActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionBackListBack = null;
    target.questionBackListTitle = null;
    target.questionBackListSearch = null;
    target.questionBackListSearchClose = null;
    target.questionBackListSearchLl = null;
    target.questionBackListSearchIcon = null;
    target.questionBackListRecycler = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.questionBackRefresh = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
