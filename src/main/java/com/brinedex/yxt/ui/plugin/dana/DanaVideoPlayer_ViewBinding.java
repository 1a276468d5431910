/*
 * Connects DanaVideoPlayer's splayer field to the R.id.splayer view under a given root, and clears
 * it again on unbind.
 */
package com.brinedex.yxt.ui.plugin.dana;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.brinedex.yxt.ui.R;

public class DanaVideoPlayer_ViewBinding<T extends DanaVideoPlayer> implements Unbinder {
  protected T target;

  @UiThread
  public DanaVideoPlayer_ViewBinding(T target, View source) {
    this.target = target;
    // Throws if the view is missing or is not an SPlayer.
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splayer = null;

    this.target = null;
  }
}
