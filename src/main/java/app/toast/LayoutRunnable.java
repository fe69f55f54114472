/*
 * Runs after the container has been measured: centers the toast horizontally, parks it just above
 * offset, sets laidOut and replays a show requested too early.
 */
package app.toast;

import com.nineoldandroids.view.ViewHelper;

final class LayoutRunnable implements Runnable {
	final ToastView toast;

	LayoutRunnable(ToastView toast) {
		this.toast = toast;
	}

	public final void run() {
		ViewHelper.setTranslationX(toast.view, (toast.container.getWidth() - toast.view.getWidth()) / 2);
		ViewHelper.setTranslationY(toast.view, toast.offset - toast.view.getHeight());
		toast.laidOut = true;

		if(!toast.dismissed && toast.pendingShow) {
			toast.show();
		}
	}
}
