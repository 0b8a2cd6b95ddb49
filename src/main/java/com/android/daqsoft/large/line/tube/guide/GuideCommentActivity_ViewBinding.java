/*
 * Connects each view field of GuideCommentActivity to its view in the layout and clears those
 * fields again. The one-argument constructor searches from the activity window's decor view, and
 * the two-argument one searches from any given root. Each lookup goes through
 * findRequiredViewAsType with the id, a field label for its error message and the expected class.
 * Every field is set in the constructor, and unbind may be called just once.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class GuideCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private GuideCommentActivity target;

  @UiThread
  public GuideCommentActivity_ViewBinding(GuideCommentActivity target) {
    // Uses the decor view as the root, so any id in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideCommentActivity_ViewBinding(GuideCommentActivity target, View source) {
    this.target = target;

    // The quoted label only names the field in the error that a missing view or a wrong view type
    // raises.
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", HeadView.class);
    target.commentScoreRating = Utils.findRequiredViewAsType(source, R.id.comment_score_rating, "field 'commentScoreRating'", RatingBar.class);
    target.commentScore = Utils.findRequiredViewAsType(source, R.id.comment_score, "field 'commentScore'", TextView.class);
    target.rbtnCommentAll = Utils.findRequiredViewAsType(source, R.id.rbtn_comment_all, "field 'rbtnCommentAll'", RadioButton.class);
    target.rbtnCommentGood = Utils.findRequiredViewAsType(source, R.id.rbtn_comment_good, "field 'rbtnCommentGood'", RadioButton.class);
    target.rbtnCommentMiddling = Utils.findRequiredViewAsType(source, R.id.rbtn_comment_middling, "field 'rbtnCommentMiddling'", RadioButton.class);
    target.rbtnCommentBad = Utils.findRequiredViewAsType(source, R.id.rbtn_comment_bad, "field 'rbtnCommentBad'", RadioButton.class);
    target.rgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'rgComment'", RadioGroup.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeComment = Utils.findRequiredViewAsType(source, R.id.swipe_comment, "field 'swipeComment'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideCommentActivity target = this.target;
    // A second unbind call finds the target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the state counts as unbound even
    // while clearing is in progress.
    this.target = null;

    // From here on, each view field of the activity is null, and any later use of these fields in
    // the activity meets null.
    target.commentTitle = null;
    target.commentScoreRating = null;
    target.commentScore = null;
    target.rbtnCommentAll = null;
    target.rbtnCommentGood = null;
    target.rbtnCommentMiddling = null;
    target.rbtnCommentBad = null;
    target.rgComment = null;
    target.commentList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.swipeComment = null;
  }
}
