/*
 * Binds a MineFragment to the views of its layout and routes taps on them to the fragment. The
 * constructor looks up each required view under the given source by id, casts it to the field's
 * declared type and stores it on the fragment. For the 21 clickable views it also saves the view
 * in a private field here and installs a debounced click listener that forwards to the fragment's
 * single onViewClicked handler. The constructor must run first, and unbind may run only once.
 * After unbind, the fragment's view fields and this object's references are all null.
 */
package com.android.daqsoft.large.line.tube.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

/**
 * Holds the bound fragment plus one reference per clickable view, which is all unbind needs to
 * undo what the constructor did.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is what marks the
   * bindings as already released.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps one clickable view from the constructor so unbind can remove
   * its listener. The fragment's own fields can't serve for this, because unbind nulls them before
   * it reaches the listeners.
   */
  private View view2131296965;

  private View view2131297230;

  private View view2131297179;

  private View view2131296880;

  private View view2131296972;

  private View view2131296991;

  private View view2131296888;

  private View view2131296982;

  private View view2131296978;

  private View view2131297569;

  private View view2131297565;

  private View view2131297561;

  private View view2131297573;

  private View view2131296924;

  private View view2131296915;

  private View view2131296960;

  private View view2131296454;

  private View view2131297004;

  private View view2131297614;

  private View view2131297676;

  private View view2131297627;

  /**
   * Must run on the UI thread with a source view that contains every id used below. A missing id
   * makes the ButterKnife lookup throw IllegalStateException quoting the field description, so the
   * layout and the fragment's fields have to change together.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Stored before any lookup so unbind can reach the fragment; the parameter is final because
    // every anonymous listener below captures it.
    this.target = target;

    // Scratch reference reused by every clickable lookup: it takes the found view, which is then
    // cast for the field, saved in this class and given a listener.
    View view;
    // Display-only views use the one-step lookup that finds and casts together; a view of the
    // wrong class fails with an IllegalStateException naming the quoted field instead of a bare
    // ClassCastException.
    target.questionMineBack = Utils.findRequiredViewAsType(source, R.id.question_mine_back, "field 'questionMineBack'", ImageView.class);
    // Clickable views are first found as a plain View because the same object fills the field and
    // receives the listener; the description names both uses so a failure points at the field and
    // at onViewClicked.
    view = Utils.findRequiredView(source, R.id.question_mine_exit, "field 'questionMineExit' and method 'onViewClicked'");
    target.questionMineExit = Utils.castView(view, R.id.question_mine_exit, "field 'questionMineExit'", TextView.class);
    // Saved here so unbind can still reach this view after the fragment's questionMineExit field
    // has been nulled.
    view2131296965 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same handler with the tapped view, so the fragment
        // must tell the sources apart from the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.questionMineImg = Utils.findRequiredViewAsType(source, R.id.question_mine_img, "field 'questionMineImg'", ImageView.class);
    target.questionMineName = Utils.findRequiredViewAsType(source, R.id.question_mine_name, "field 'questionMineName'", TextView.class);
    target.questionMineSex = Utils.findRequiredViewAsType(source, R.id.question_mine_sex, "field 'questionMineSex'", TextView.class);
    target.questionMineSexIcon = Utils.findRequiredViewAsType(source, R.id.question_mine_sex_icon, "field 'questionMineSexIcon'", ImageView.class);
    // The edit control is a TextView, not a row, yet it follows the same find, cast, save and
    // listen steps as the LinearLayout rows.
    view = Utils.findRequiredView(source, R.id.question_mine_edit, "field 'questionMineEdit' and method 'onViewClicked'");
    target.questionMineEdit = Utils.castView(view, R.id.question_mine_edit, "field 'questionMineEdit'", TextView.class);
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count TextView is bound for display only; the LinearLayout looked up next is the one
    // that gets the listener and reaches onViewClicked.
    target.mangerMineTourCount = Utils.findRequiredViewAsType(source, R.id.manger_mine_tour_count, "field 'mangerMineTourCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_tour, "field 'managerMineTour' and method 'onViewClicked'");
    target.managerMineTour = Utils.castView(view, R.id.manager_mine_tour, "field 'managerMineTour'", LinearLayout.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern: a display TextView bound with the plain lookup, then a clickable LinearLayout
    // that gets the listener.
    target.mangerMinePhone = Utils.findRequiredViewAsType(source, R.id.manger_mine_phone, "field 'mangerMinePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manger_mine_bind_phone, "field 'mangerMineBindPhone' and method 'onViewClicked'");
    target.mangerMineBindPhone = Utils.castView(view, R.id.manger_mine_bind_phone, "field 'mangerMineBindPhone'", LinearLayout.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike its neighbours, this clickable row has no display TextView bound alongside it.
    view = Utils.findRequiredView(source, R.id.manager_mine_pwd, "field 'managerMinePwd' and method 'onViewClicked'");
    target.managerMinePwd = Utils.castView(view, R.id.manager_mine_pwd, "field 'managerMinePwd'", LinearLayout.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineAddress = Utils.findRequiredViewAsType(source, R.id.manager_mine_address, "field 'managerMineAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_project_address, "field 'managerMineProjectAddress' and method 'onViewClicked'");
    target.managerMineProjectAddress = Utils.castView(view, R.id.manager_mine_project_address, "field 'managerMineProjectAddress'", LinearLayout.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each enforcement entry pairs a display TextView with a clickable LinearLayout whose field
    // name ends in Ll; only the Ll view has a saved reference here and a listener.
    target.mangerMineEnforceMine = Utils.findRequiredViewAsType(source, R.id.manger_mine_enforce_mine, "field 'mangerMineEnforceMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manger_mine_enforce_mine_ll, "field 'mangerMineEnforceMineLl' and method 'onViewClicked'");
    target.mangerMineEnforceMineLl = Utils.castView(view, R.id.manger_mine_enforce_mine_ll, "field 'mangerMineEnforceMineLl'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mangerMineEnforceMineCreate = Utils.findRequiredViewAsType(source, R.id.manger_mine_enforce_mine_create, "field 'mangerMineEnforceMineCreate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manger_mine_enforce_mine_create_ll, "field 'mangerMineEnforceMineCreateLl' and method 'onViewClicked'");
    target.mangerMineEnforceMineCreateLl = Utils.castView(view, R.id.manger_mine_enforce_mine_create_ll, "field 'mangerMineEnforceMineCreateLl'", LinearLayout.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineEnforceComplaint = Utils.findRequiredViewAsType(source, R.id.manager_mine_enforce_complaint, "field 'managerMineEnforceComplaint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_enforce_complaint_ll, "field 'managerMineEnforceComplaintLl' and method 'onViewClicked'");
    target.managerMineEnforceComplaintLl = Utils.castView(view, R.id.manager_mine_enforce_complaint_ll, "field 'managerMineEnforceComplaintLl'", LinearLayout.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineEnforceGuideReport = Utils.findRequiredViewAsType(source, R.id.manager_mine_enforce_guide_report, "field 'managerMineEnforceGuideReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_enforce_guide_report_ll, "field 'managerMineEnforceGuideReportLl' and method 'onViewClicked'");
    target.managerMineEnforceGuideReportLl = Utils.castView(view, R.id.manager_mine_enforce_guide_report_ll, "field 'managerMineEnforceGuideReportLl'", LinearLayout.class);
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so this layout is available to the fragment as a field but taps on
    // it are not routed to onViewClicked.
    target.managerMineEnforce = Utils.findRequiredViewAsType(source, R.id.manager_mine_enforce, "field 'managerMineEnforce'", LinearLayout.class);
    // The rating bar and score text get no listener, so they only reach the fragment as fields.
    target.mineGuideScoreRating = Utils.findRequiredViewAsType(source, R.id.mine_guide_score_rating, "field 'mineGuideScoreRating'", RatingBar.class);
    target.mineGuideScore = Utils.findRequiredViewAsType(source, R.id.mine_guide_score, "field 'mineGuideScore'", TextView.class);
    // The four comment filters that follow (good, middling, bad, all) are TextViews and share the
    // same onViewClicked handler as the menu rows.
    view = Utils.findRequiredView(source, R.id.mine_guide_comment_good, "field 'mineGuideCommentGood' and method 'onViewClicked'");
    target.mineGuideCommentGood = Utils.castView(view, R.id.mine_guide_comment_good, "field 'mineGuideCommentGood'", TextView.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_guide_comment_middling, "field 'mineGuideCommentMiddling' and method 'onViewClicked'");
    target.mineGuideCommentMiddling = Utils.castView(view, R.id.mine_guide_comment_middling, "field 'mineGuideCommentMiddling'", TextView.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_guide_comment_bad, "field 'mineGuideCommentBad' and method 'onViewClicked'");
    target.mineGuideCommentBad = Utils.castView(view, R.id.mine_guide_comment_bad, "field 'mineGuideCommentBad'", TextView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the four filters. The fragment can only tell them apart by the view passed to the
    // handler, since they have no separate callbacks.
    view = Utils.findRequiredView(source, R.id.mine_guide_comment_all, "field 'mineGuideCommentAll' and method 'onViewClicked'");
    target.mineGuideCommentAll = Utils.castView(view, R.id.mine_guide_comment_all, "field 'mineGuideCommentAll'", TextView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A container with no listener, like managerMineEnforce above.
    target.mineGuideInfo = Utils.findRequiredViewAsType(source, R.id.mine_guide_info, "field 'mineGuideInfo'", LinearLayout.class);
    target.managerMineGuideEnforce = Utils.findRequiredViewAsType(source, R.id.manager_mine_guide_enforce, "field 'managerMineGuideEnforce'", TextView.class);
    // To add a clickable row, add a View field to this class, a block like this one, and the
    // matching setOnClickListener(null) and null assignment in unbind.
    view = Utils.findRequiredView(source, R.id.manager_mine_guide_enforce_ll, "field 'managerMineGuideEnforceLl' and method 'onViewClicked'");
    target.managerMineGuideEnforceLl = Utils.castView(view, R.id.manager_mine_guide_enforce_ll, "field 'managerMineGuideEnforceLl'", LinearLayout.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineGuideComplaint = Utils.findRequiredViewAsType(source, R.id.manager_mine_guide_complaint, "field 'managerMineGuideComplaint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_guide_complaint_ll, "field 'managerMineGuideComplaintLl' and method 'onViewClicked'");
    target.managerMineGuideComplaintLl = Utils.castView(view, R.id.manager_mine_guide_complaint_ll, "field 'managerMineGuideComplaintLl'", LinearLayout.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineGuideReport = Utils.findRequiredViewAsType(source, R.id.manager_mine_guide_report, "field 'managerMineGuideReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_guide_report_ll, "field 'managerMineGuideReportLl' and method 'onViewClicked'");
    target.managerMineGuideReportLl = Utils.castView(view, R.id.manager_mine_guide_report_ll, "field 'managerMineGuideReportLl'", LinearLayout.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows repeat the display-text and clickable-row pairing used throughout the
    // enforcement section.
    target.managerMineEnforceGuideDeviationRoute = Utils.findRequiredViewAsType(source, R.id.manager_mine_enforce_guide_deviation_route, "field 'managerMineEnforceGuideDeviationRoute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_enforce_guide_deviation_route_ll, "field 'managerMineEnforceGuideDeviationRouteLl' and method 'onViewClicked'");
    target.managerMineEnforceGuideDeviationRouteLl = Utils.castView(view, R.id.manager_mine_enforce_guide_deviation_route_ll, "field 'managerMineEnforceGuideDeviationRouteLl'", LinearLayout.class);
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineEnforceGuideEmergency = Utils.findRequiredViewAsType(source, R.id.manager_mine_enforce_guide_emergency, "field 'managerMineEnforceGuideEmergency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_enforce_guide_emergency_ll, "field 'managerMineEnforceGuideEmergencyLl' and method 'onViewClicked'");
    target.managerMineEnforceGuideEmergencyLl = Utils.castView(view, R.id.manager_mine_enforce_guide_emergency_ll, "field 'managerMineEnforceGuideEmergencyLl'", LinearLayout.class);
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineEnforceGuideHistory = Utils.findRequiredViewAsType(source, R.id.manager_mine_enforce_guide_history, "field 'managerMineEnforceGuideHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_enforce_guide_history_ll, "field 'managerMineEnforceGuideHistoryLl' and method 'onViewClicked'");
    target.managerMineEnforceGuideHistoryLl = Utils.castView(view, R.id.manager_mine_enforce_guide_history_ll, "field 'managerMineEnforceGuideHistoryLl'", LinearLayout.class);
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineEnforceGuidePracticeRecord = Utils.findRequiredViewAsType(source, R.id.manager_mine_enforce_guide_practice_record, "field 'managerMineEnforceGuidePracticeRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_mine_enforce_guide_practice_record_ll, "field 'managerMineEnforceGuidePracticeRecordLl' and method 'onViewClicked'");
    target.managerMineEnforceGuidePracticeRecordLl = Utils.castView(view, R.id.manager_mine_enforce_guide_practice_record_ll, "field 'managerMineEnforceGuidePracticeRecordLl'", LinearLayout.class);
    view2131297627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMineGuide = Utils.findRequiredViewAsType(source, R.id.manager_mine_guide, "field 'managerMineGuide'", LinearLayout.class);
    // The refresh layout is only stored; this binding sets no refresh listener on it.
    target.swipeMine = Utils.findRequiredViewAsType(source, R.id.swipe_mine, "field 'swipeMine'", SwipeRefreshLayout.class);
    // Last lookup. The assignments happen one after another, so an exception on any id leaves the
    // fields set before it filled and the ones after it unset.
    target.guideCommentNo = Utils.findRequiredViewAsType(source, R.id.guide_comment_no, "field 'guideCommentNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the clean-up work; the local copy keeps the fragment reachable
    // for the rest of this method.
    this.target = null;

    // Dropping these references releases the layout's views from the fragment; any later access to
    // these fields in the fragment sees null, so the fragment must not touch them after unbind.
    target.questionMineBack = null;
    target.questionMineExit = null;
    target.questionMineImg = null;
    target.questionMineName = null;
    target.questionMineSex = null;
    target.questionMineSexIcon = null;
    target.questionMineEdit = null;
    target.mangerMineTourCount = null;
    target.managerMineTour = null;
    target.mangerMinePhone = null;
    target.mangerMineBindPhone = null;
    target.managerMinePwd = null;
    target.managerMineAddress = null;
    target.managerMineProjectAddress = null;
    target.mangerMineEnforceMine = null;
    target.mangerMineEnforceMineLl = null;
    target.mangerMineEnforceMineCreate = null;
    target.mangerMineEnforceMineCreateLl = null;
    target.managerMineEnforceComplaint = null;
    target.managerMineEnforceComplaintLl = null;
    target.managerMineEnforceGuideReport = null;
    target.managerMineEnforceGuideReportLl = null;
    target.managerMineEnforce = null;
    target.mineGuideScoreRating = null;
    target.mineGuideScore = null;
    target.mineGuideCommentGood = null;
    target.mineGuideCommentMiddling = null;
    target.mineGuideCommentBad = null;
    target.mineGuideCommentAll = null;
    target.mineGuideInfo = null;
    target.managerMineGuideEnforce = null;
    target.managerMineGuideEnforceLl = null;
    target.managerMineGuideComplaint = null;
    target.managerMineGuideComplaintLl = null;
    target.managerMineGuideReport = null;
    target.managerMineGuideReportLl = null;
    target.managerMineEnforceGuideDeviationRoute = null;
    target.managerMineEnforceGuideDeviationRouteLl = null;
    target.managerMineEnforceGuideEmergency = null;
    target.managerMineEnforceGuideEmergencyLl = null;
    target.managerMineEnforceGuideHistory = null;
    target.managerMineEnforceGuideHistoryLl = null;
    target.managerMineEnforceGuidePracticeRecord = null;
    target.managerMineEnforceGuidePracticeRecordLl = null;
    target.managerMineGuide = null;
    target.swipeMine = null;
    target.guideCommentNo = null;

    // Listeners are removed through the saved references because the fragment fields were nulled
    // above. Each anonymous listener holds the fragment, so clearing it stops a leftover view from
    // keeping the fragment alive or calling onViewClicked after unbind.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
  }
}
