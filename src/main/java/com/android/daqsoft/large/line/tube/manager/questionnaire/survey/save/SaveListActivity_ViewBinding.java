/*
 * Binds the views of a SaveListActivity layout to the activity's fields and sends their clicks to
 * its onViewClicked method, using ButterKnife's Utils lookups. The constructor finds every
 * required view under a root view and casts it to the field's type. For seven clickable views it
 * also keeps a private reference and installs a DebouncingOnClickListener that forwards the
 * clicked view. unbind undoes this: it clears the activity's fields, then detaches and drops each
 * stored click view. Construction comes first and unbind runs once; a second unbind throws.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

/**
 * As an Unbinder, an instance holds the activity only between construction and unbind. A null
 * target marks the bindings as cleared.
 */
public class SaveListActivity_ViewBinding implements Unbinder {
  private SaveListActivity target;

  /**
   * Kept so unbind can remove the click listener installed on this view. The other view fields
   * below do the same for their own views.
   */
  private View view2131297017;

  private View view2131297028;

  private View view2131297027;

  private View view2131297018;

  private View view2131297020;

  private View view2131297023;

  private View view2131297022;

  /**
   * The window's decor view is the search root, so every required id must be in the activity's
   * current window hierarchy. Call this only after the content view is set.
   */
  @UiThread
  public SaveListActivity_ViewBinding(SaveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is absent or the view is not of the cast type, and the message
   * names the field (and the method, for clickable views). A layout change that drops or retypes
   * one of these views therefore breaks construction instead of leaving a null field.
   */
  @UiThread
  public SaveListActivity_ViewBinding(final SaveListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_save_back, "field 'questionSaveBack' and method 'onViewClicked'");
    target.questionSaveBack = Utils.castView(view, R.id.question_save_back, "field 'questionSaveBack'", ImageView.class);
    view2131297017 = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked must tell the seven sources apart
        // by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_save_search_icon, "field 'questionSaveSearchIcon' and method 'onViewClicked'");
    target.questionSaveSearchIcon = Utils.castView(view, R.id.question_save_search_icon, "field 'questionSaveSearchIcon'", ImageView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast. They get no stored reference
    // because unbind has no listener to remove from them.
    target.questionSaveLl = Utils.findRequiredViewAsType(source, R.id.question_save_ll, "field 'questionSaveLl'", LinearLayout.class);
    target.questionSaveTitle = Utils.findRequiredViewAsType(source, R.id.question_save_title, "field 'questionSaveTitle'", TextView.class);
    target.questionSaveSearch = Utils.findRequiredViewAsType(source, R.id.question_save_search, "field 'questionSaveSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_save_search_close, "field 'questionSaveSearchClose' and method 'onViewClicked'");
    target.questionSaveSearchClose = Utils.castView(view, R.id.question_save_search_close, "field 'questionSaveSearchClose'", ImageView.class);
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionSaveSearchLl = Utils.findRequiredViewAsType(source, R.id.question_save_search_ll, "field 'questionSaveSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_save_batch, "field 'questionSaveBatch' and method 'onViewClicked'");
    target.questionSaveBatch = Utils.castView(view, R.id.question_save_batch, "field 'questionSaveBatch'", TextView.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionSaveRecycler = Utils.findRequiredViewAsType(source, R.id.question_save_recycler, "field 'questionSaveRecycler'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    // The choose-all image and its enclosing layout are bound separately. Clicks are taken on the
    // enclosing layout bound just below, not on the image itself.
    target.questionSaveChooseAll = Utils.findRequiredViewAsType(source, R.id.question_save_choose_all, "field 'questionSaveChooseAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.question_save_choose_all_ll, "field 'questionSaveChooseAllLl' and method 'onViewClicked'");
    target.questionSaveChooseAllLl = Utils.castView(view, R.id.question_save_choose_all_ll, "field 'questionSaveChooseAllLl'", LinearLayout.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_save_choose_upload, "field 'questionSaveChooseUpload' and method 'onViewClicked'");
    target.questionSaveChooseUpload = Utils.castView(view, R.id.question_save_choose_upload, "field 'questionSaveChooseUpload'", TextView.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_save_choose_delete, "field 'questionSaveChooseDelete' and method 'onViewClicked'");
    target.questionSaveChooseDelete = Utils.castView(view, R.id.question_save_choose_delete, "field 'questionSaveChooseDelete'", TextView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionSaveChooseAllRl = Utils.findRequiredViewAsType(source, R.id.question_save_choose_all_rl, "field 'questionSaveChooseAllRl'", RelativeLayout.class);
  }

  /**
   * The null check makes a second call fail with IllegalStateException instead of dereferencing
   * the already-cleared view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SaveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind hits the check above.
    this.target = null;

    target.questionSaveBack = null;
    target.questionSaveSearchIcon = null;
    target.questionSaveLl = null;
    target.questionSaveTitle = null;
    target.questionSaveSearch = null;
    target.questionSaveSearchClose = null;
    target.questionSaveSearchLl = null;
    target.questionSaveBatch = null;
    target.questionSaveRecycler = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.questionSaveChooseAll = null;
    target.questionSaveChooseAllLl = null;
    target.questionSaveChooseUpload = null;
    target.questionSaveChooseDelete = null;
    target.questionSaveChooseAllRl = null;

    // The anonymous listeners capture the activity as target. Detaching them stops these views
    // from keeping the activity reachable after unbind.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
  }
}
