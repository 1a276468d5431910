/*
 * An empty interface with no methods, so it only marks the types that implement it.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.base.mvp;

public interface IBasePresenter {
}
