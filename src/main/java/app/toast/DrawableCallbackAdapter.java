/*
 * Relays invalidate, schedule and unschedule requests from any drawable to the given
 * ProgressDrawable's own invalidateSelf, scheduleSelf and unscheduleSelf; the source drawable
 * argument is ignored.
 */
package app.toast;

import android.graphics.drawable.Drawable;

final class DrawableCallbackAdapter implements Drawable.Callback {
	final ProgressDrawable progressDrawable;

	DrawableCallbackAdapter(ProgressDrawable progressDrawable) {
		this.progressDrawable = progressDrawable;
	}

	public final void invalidateDrawable(Drawable who) {
		progressDrawable.invalidateSelf();
	}

	public final void scheduleDrawable(Drawable who, Runnable what, long when) {
		progressDrawable.scheduleSelf(what, when);
	}

	public final void unscheduleDrawable(Drawable who, Runnable what) {
		progressDrawable.unscheduleSelf(what);
	}
}
