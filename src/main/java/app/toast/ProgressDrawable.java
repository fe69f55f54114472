package app.toast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * The spinning ring of the toast. RingAnimation runs on the parent view, grows the arc's end in the
 * first half of each cycle and pulls its start after it in the second, while the whole ring turns.
 */
final class ProgressDrawable extends Drawable implements Animatable {
	private static final long CYCLE_MS = 1333L;
	private static final Interpolator EASE = new AccelerateDecelerateInterpolator();

	/**
	 * The end moves in the first half of a cycle, the start in the second.
	 */
	static final Interpolator endTrimInterpolator = t -> EASE.getInterpolation(Math.min(1f, 2f * t));
	static final Interpolator startTrimInterpolator = t -> EASE.getInterpolation(Math.max(0f, 2f * t - 1f));

	final Ring ring;
	boolean finishing;
	float rotationCount;
	private float rotation;
	private int width;
	private int height;
	private final View parent;
	private final Animation animation;

	ProgressDrawable(Context context, View parent) {
		this.parent = parent;
		ring = new Ring(new DrawableCallbackAdapter(this));
		animation = new RingAnimation(this, ring);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new RingAnimationListener(this, ring));
	}

	/**
	 * Closes the arc onto its end; RingAnimation runs this while finishing.
	 */
	static void applyFinishTranslation(float interpolatedTime, Ring ring) {
		ring.setStartTrim(ring.startingStartTrim + (ring.startingEndTrim - ring.startingStartTrim) * interpolatedTime);
	}

	void setSizeParameters(double width, double height, double centerRadius, double strokeWidth, float arrowWidth, float arrowHeight) {
		this.width = (int) width;
		this.height = (int) height;
		ring.centerRadius = centerRadius;
		ring.strokeWidth = (float) strokeWidth;
		ring.arrowWidth = arrowWidth;
		ring.arrowHeight = arrowHeight;
	}

	void setColorSchemeColors(int[] colors) {
		ring.colors = colors;
		ring.colorIndex = 0;
	}

	void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	/**
	 * An arc that is already open is first closed in a half cycle (finishing), then the spinning
	 * starts.
	 */
	@Override
	public void start() {
		animation.reset();
		ring.storeOriginals();
		finishing = ring.endTrim != ring.startTrim;
		animation.setDuration(finishing ? CYCLE_MS / 2 : CYCLE_MS);
		parent.startAnimation(animation);
	}

	@Override
	public void stop() {
		parent.clearAnimation();
	}

	@Override
	public boolean isRunning() {
		return animation.hasStarted() && !animation.hasEnded();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int saved = canvas.save();
		canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
		ring.draw(canvas, bounds);
		canvas.restoreToCount(saved);
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		ring.alpha = alpha;
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		ring.paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
