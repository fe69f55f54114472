package app.toast;

import com.c.a.s;

/**
 * progress is twice the animator's d, so values above 1 select the icon phase.
 */
final class ProgressUpdateListener implements s {
	final ProgressView view;

	ProgressUpdateListener(ProgressView view) {
		this.view = view;
	}

	public final void a(com.c.a.l animation) {
		view.progress = 2f * animation.d;
		view.postInvalidate();
	}
}
