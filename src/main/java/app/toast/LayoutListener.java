/*
 * After every global layout pass, lets ToastView re-raise its view if it is visible and not the
 * last child.
 */
package app.toast;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ToastView toast;

	LayoutListener(ToastView toast) {
		this.toast = toast;
	}

	public final void onGlobalLayout() {
		toast.bringToFront();
	}
}
