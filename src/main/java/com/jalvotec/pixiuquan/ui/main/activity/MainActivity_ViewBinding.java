/*
 * Wires MainActivity's five tab labels: the constructor finds each required view in the given
 * root, casts it to TextView into the activity's field and sets a debounced click listener that
 * forwards to onViewClicked; unbind undoes all of it, once.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvXiuView;
  private View tvPiView;
  private View tvPeiView;
  private View tvLiaoView;
  private View tvWoView;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with a message naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_xiu, "field 'tvXiu' and method 'onViewClicked'");
    target.tvXiu = Utils.castView(view, R.id.tv_xiu, "field 'tvXiu'", TextView.class);
    tvXiuView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread loops again, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pi, "field 'tvPi' and method 'onViewClicked'");
    target.tvPi = Utils.castView(view, R.id.tv_pi, "field 'tvPi'", TextView.class);
    tvPiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pei, "field 'tvPei' and method 'onViewClicked'");
    target.tvPei = Utils.castView(view, R.id.tv_pei, "field 'tvPei'", TextView.class);
    tvPeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liao, "field 'tvLiao' and method 'onViewClicked'");
    target.tvLiao = Utils.castView(view, R.id.tv_liao, "field 'tvLiao'", TextView.class);
    tvLiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wo, "field 'tvWo' and method 'onViewClicked'");
    target.tvWo = Utils.castView(view, R.id.tv_wo, "field 'tvWo'", TextView.class);
    tvWoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners leaves
   * the views holding no reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXiu = null;
    target.tvPi = null;
    target.tvPei = null;
    target.tvLiao = null;
    target.tvWo = null;

    tvXiuView.setOnClickListener(null);
    tvXiuView = null;
    tvPiView.setOnClickListener(null);
    tvPiView = null;
    tvPeiView.setOnClickListener(null);
    tvPeiView = null;
    tvLiaoView.setOnClickListener(null);
    tvLiaoView = null;
    tvWoView.setOnClickListener(null);
    tvWoView = null;
  }
}
