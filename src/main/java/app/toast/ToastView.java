/*
 * Attaches a ProgressView to the activity's content view and slides it in from above and out
 * again. Sizes are zero until layout, so the constructor adds it transparent and posts
 * LayoutRunnable; show() before laidOut only sets pendingShow, which is replayed later. The
 * context must be an Activity, and show() does not call view.animateIn.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class ToastView {
	public ToastView(Context context) {
		view = new ProgressView(context);
		final Activity activity = (Activity)context;
		container = (ViewGroup)(activity.getWindow().getDecorView().findViewById(android.R.id.content));
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ViewHelper.setAlpha(view, 0f);
		container.postDelayed(new LayoutRunnable(this), 1);

		container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}

	public ProgressView view;
	public String text = "";

	public int offset = 0;

	boolean pendingShow = false;
	ViewGroup container;

	public boolean dismissed = false;
	public boolean laidOut = false;

	/**
	 * Once laid out, resets progress and clears the old fade's listeners so it stops rewriting
	 * progress, then fades in while sliding from just above offset to offset + 25.
	 */
	public final ToastView show() {
		if(!laidOut) pendingShow = true;
		else {
			view.progress = 0f;
			if(view.fadeAnimator != null) {
				// Drop the update listeners of the previous fade animation
				view.fadeAnimator.removeAllUpdateListeners();
			}

			ViewHelper.setTranslationX(view, (container.getWidth() - view.getWidth()) / 2);
			ViewHelper.setAlpha(view, 0f);
			ViewHelper.setTranslationY(view, -view.getHeight() + offset);
			ViewPropertyAnimator.animate(view).alpha(1.f).translationY(offset + 25).setInterpolator(new DecelerateInterpolator()).setStartDelay(0L).start();
			visible = true;
			bringToFront();
		}
		return this;
	}

	private boolean visible = false;

	/**
	 * Re-adds the view as the last child so it draws above its siblings; visible limits this to a
	 * shown toast.
	 */
	final void bringToFront() {
		if(visible && container.indexOfChild(view) != container.getChildCount() - 1) {
			((ViewGroup)view.getParent()).removeView(view);
			container.requestLayout();
			container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Fades out after 1 s while sliding back above offset; the view stays attached.
	 */
	public final void hide() {
		ViewPropertyAnimator.animate(view).setStartDelay(1000L).alpha(0.f).translationY(-view.getHeight() + offset).setInterpolator(new AccelerateInterpolator()).start();

		visible = false;
	}
}
