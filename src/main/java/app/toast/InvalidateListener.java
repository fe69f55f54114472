/*
 * Asks the ProgressView for a redraw on every animator frame; postInvalidate also works off the UI
 * thread.
 */
package app.toast;

import com.nineoldandroids.animation.ValueAnimator;

final class InvalidateListener implements ValueAnimator.AnimatorUpdateListener {
	final ProgressView view;

	InvalidateListener(ProgressView view) {
		this.view = view;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		view.postInvalidate();
	}
}
