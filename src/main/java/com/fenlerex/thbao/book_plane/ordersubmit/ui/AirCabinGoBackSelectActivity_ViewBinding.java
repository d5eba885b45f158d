/*
 * Looks up four views by id under a root view, stores them in the activity's fields, and unbind
 * clears them again. The one-argument constructor uses the window's decor view as the root, so it
 * must run after the content view is set. findRequiredViewAsType throws when an id is missing or
 * its view has another type, naming the field in the message.
 */
package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.more.RecyclerViewFinal;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

/**
 * ButterKnife view binding: the title, the pair list and the two tip bars.
 */
public class AirCabinGoBackSelectActivity_ViewBinding implements Unbinder {
  private AirCabinGoBackSelectActivity target;

  public AirCabinGoBackSelectActivity_ViewBinding(AirCabinGoBackSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirCabinGoBackSelectActivity_ViewBinding(AirCabinGoBackSelectActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewFinal.class);
    target.tvTipsOverproof = Utils.findRequiredViewAsType(source, R.id.tv_tips_overproof, "field 'tvTipsOverproof'", TextView.class);
    target.tvTipCodiv = Utils.findRequiredViewAsType(source, R.id.tv_tips_codiv, "field 'tvTipCodiv'", TextView.class);
  }

  @Override
  public void unbind() {
    AirCabinGoBackSelectActivity target = this.target;
    // A binding can be cleared once; a second unbind throws, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.recyclerView = null;
    target.tvTipsOverproof = null;
    target.tvTipCodiv = null;
  }
}
