/*
 * Binds QuestionListActivity's layout views to its fields by id and routes clicks on the back,
 * search-close and search-icon views to onViewClicked. Every lookup is required, so the
 * constructor only succeeds once the layout with all nine ids is in place. unbind clears the
 * fields and the three listeners and can run only once.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class QuestionListActivity_ViewBinding implements Unbinder {
  private QuestionListActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296982;
  private View view2131296985;
  private View view2131296986;

  @UiThread
  public QuestionListActivity_ViewBinding(QuestionListActivity target) {
    // With no root given, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.question_list_back, "field 'questionListBack' and method 'onViewClicked'");
    target.questionListBack = Utils.castView(view, R.id.question_list_back, "field 'questionListBack'", ImageView.class);
    view2131296982 = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding one to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.questionListTitle = Utils.findRequiredViewAsType(source, R.id.question_list_title, "field 'questionListTitle'", TextView.class);
    target.questionListSearch = Utils.findRequiredViewAsType(source, R.id.question_list_search, "field 'questionListSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_list_search_close, "field 'questionListSearchClose' and method 'onViewClicked'");
    target.questionListSearchClose = Utils.castView(view, R.id.question_list_search_close, "field 'questionListSearchClose'", ImageView.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionListSearchLl = Utils.findRequiredViewAsType(source, R.id.question_list_search_ll, "field 'questionListSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_list_search_icon, "field 'questionListSearchIcon' and method 'onViewClicked'");
    target.questionListSearchIcon = Utils.castView(view, R.id.question_list_search_icon, "field 'questionListSearchIcon'", ImageView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionListRecycler = Utils.findRequiredViewAsType(source, R.id.question_list_recycler, "field 'questionListRecycler'", RecyclerView.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeQuestionList = Utils.findRequiredViewAsType(source, R.id.swipe_question_list, "field 'swipeQuestionList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.questionListBack = null;
    target.questionListTitle = null;
    target.questionListSearch = null;
    target.questionListSearchClose = null;
    target.questionListSearchLl = null;
    target.questionListSearchIcon = null;
    target.questionListRecycler = null;
    target.frameNoData = null;
    target.swipeQuestionList = null;

    // Listeners are removed so the retained views stop calling back into the activity.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
  }
}
