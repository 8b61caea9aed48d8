/*
 * Connects AdActivity to its layout. It looks up the rvAds list and the yes and no buttons and
 * routes their clicks to callexit and callonback. unbind later detaches those listeners and drops
 * every reference it set.
 */
package com.welritro.hdwallpapersformobile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View view7f0900dc;

  private View view7f090165;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field or method when the id is absent
    // from the layout.
    target.rvAds = Utils.findRequiredViewAsType(source, R.id.rvAds, "field 'rvAds'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no, "method 'callonback'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callonback();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'callexit'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callexit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind throws, because target is cleared first and marks this binder as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAds = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
