package app.toast;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * progress is twice the animated fraction, so values above 1 select the icon phase.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ProgressView view;

	ProgressUpdateListener(ProgressView view) {
		this.view = view;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		view.progress = 2f * animation.getAnimatedFraction();
		view.postInvalidate();
	}
}
