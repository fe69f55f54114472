package app.toast;

import com.c.a.s;

/**
 * Posts the redraw, so it is usable from any thread.
 */
final class InvalidateListener implements s {
	final ProgressView view;

	InvalidateListener(ProgressView view) {
		this.view = view;
	}

	public final void a(com.c.a.l animation) {
		view.postInvalidate();
	}
}
