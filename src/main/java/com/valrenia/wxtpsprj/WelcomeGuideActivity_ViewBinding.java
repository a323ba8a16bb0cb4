package com.valrenia.wxtpsprj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
