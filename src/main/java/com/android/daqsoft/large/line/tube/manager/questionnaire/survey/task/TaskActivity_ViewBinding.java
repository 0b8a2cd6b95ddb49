/*
 * Binds twelve TaskActivity fields to views found under a root view. Clicks on the back,
 * search-close and search-icon views go to onViewClicked through debounced listeners. Those three
 * views are also kept privately so unbind can detach their listeners after nulling every field.
 * Construction comes before unbind, and unbinding twice throws.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.task;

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

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View view2131297210;

  private View view2131297214;

  private View view2131297215;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws with the quoted field name in the message.
   * The layout and the field types must stay in step with the BindView declarations in
   * TaskActivity.
   */
  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.task_back, "field 'taskBack' and method 'onViewClicked'");
    target.taskBack = Utils.castView(view, R.id.task_back, "field 'taskBack'", ImageView.class);
    view2131297210 = view;
    // A click that comes before the main thread re-enables clicks after the previous one is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    target.taskSearch = Utils.findRequiredViewAsType(source, R.id.task_search, "field 'taskSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.task_search_close, "field 'taskSearchClose' and method 'onViewClicked'");
    target.taskSearchClose = Utils.castView(view, R.id.task_search_close, "field 'taskSearchClose'", ImageView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskSearchLl = Utils.findRequiredViewAsType(source, R.id.task_search_ll, "field 'taskSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_search_icon, "field 'taskSearchIcon' and method 'onViewClicked'");
    target.taskSearchIcon = Utils.castView(view, R.id.task_search_icon, "field 'taskSearchIcon'", ImageView.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskRecycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'taskRecycler'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    // taskRefresh gets no listener here; TaskActivity registers its own OnRefreshListener in
    // initView.
    target.taskRefresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'taskRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * A second call fails because the first one nulls target. Fields are cleared before listeners
   * are removed, and removing the listeners drops their captured reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskBack = null;
    target.taskTitle = null;
    target.taskSearch = null;
    target.taskSearchClose = null;
    target.taskSearchLl = null;
    target.taskSearchIcon = null;
    target.taskRecycler = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.taskRefresh = null;

    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
  }
}
