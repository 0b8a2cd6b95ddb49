/*
 * Connects the profile-info activity's view fields to the views in its layout and wires one click
 * handler, then releases them again. The two-argument constructor looks up each required view
 * under the given root, casts it to the field's type and assigns it; the one-argument form uses
 * the activity window's decor view as that root. Only the profile image gets a listener, and it is
 * kept in a field so unbind can detach it. unbind is meant to run once after binding; a second
 * call throws.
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
import com.example.tomasyb.baselib.widget.HeadView;

public class QestionMineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private QestionMineInfoActivity target;

  /**
   * The clickable image view, held only so unbind can remove its click listener.
   */
  private View view2131296995;

  @UiThread
  public QestionMineInfoActivity_ViewBinding(QestionMineInfoActivity target) {
    // The decor view is the window's top-level view, so every lookup searches the whole activity
    // layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QestionMineInfoActivity_ViewBinding(final QestionMineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.questionMineInfoHead = Utils.findRequiredViewAsType(source, R.id.question_mine_info_head, "field 'questionMineInfoHead'", HeadView.class);
    // A single lookup serves both the field and the listener; the description names both uses so a
    // missing view produces an error that mentions each.
    view = Utils.findRequiredView(source, R.id.question_mine_info_img, "field 'questionMineInfoImg' and method 'onViewClicked'");
    target.questionMineInfoImg = Utils.castView(view, R.id.question_mine_info_img, "field 'questionMineInfoImg'", ImageView.class);
    view2131296995 = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick, so
    // onViewClicked is not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.questionMineInfoImgEdit = Utils.findRequiredViewAsType(source, R.id.question_mine_info_img_edit, "field 'questionMineInfoImgEdit'", LinearLayout.class);
    target.questionMineInfoUsername = Utils.findRequiredViewAsType(source, R.id.question_mine_info_username, "field 'questionMineInfoUsername'", TextView.class);
    target.questionMineInfoName = Utils.findRequiredViewAsType(source, R.id.question_mine_info_name, "field 'questionMineInfoName'", TextView.class);
    target.questionMineInfoSex = Utils.findRequiredViewAsType(source, R.id.question_mine_info_sex, "field 'questionMineInfoSex'", TextView.class);
    target.questionMineOrganization = Utils.findRequiredViewAsType(source, R.id.question_mine_organization, "field 'questionMineOrganization'", TextView.class);
    target.questionMineInfoPost = Utils.findRequiredViewAsType(source, R.id.question_mine_info_post, "field 'questionMineInfoPost'", TextView.class);
    target.questionMineInfoCard = Utils.findRequiredViewAsType(source, R.id.question_mine_info_card, "field 'questionMineInfoCard'", TextView.class);
    target.mineInfoManager = Utils.findRequiredViewAsType(source, R.id.mine_info_manager, "field 'mineInfoManager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QestionMineInfoActivity target = this.target;
    // Clearing target before the fields means any later call fails here instead of writing into an
    // activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionMineInfoHead = null;
    target.questionMineInfoImg = null;
    target.questionMineInfoImgEdit = null;
    target.questionMineInfoUsername = null;
    target.questionMineInfoName = null;
    target.questionMineInfoSex = null;
    target.questionMineOrganization = null;
    target.questionMineInfoPost = null;
    target.questionMineInfoCard = null;
    target.mineInfoManager = null;

    // Detaching the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep holding.
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
  }
}
