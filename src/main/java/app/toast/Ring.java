/*
 * Draws the progress arc and its arrowhead onto a canvas, centred in the given bounds.
 * ProgressDrawable's animation sets the trims and rotation through the setters, each of which
 * reports to the callback so the drawable is redrawn. storeOriginals keeps the values a cycle
 * starts from. draw turns the trims into angles, then paints an optional backing disc, the stroked
 * arc and the arrowhead turned to the arc's end.
 */
package app.toast;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The arc that ProgressDrawable draws. Trims and rotation are fractions of a turn; the arc runs
 * from startTrim to endTrim, turned by rotation, with an arrowhead at its end while showArrow.
 */
final class Ring {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();
	private final Path arrow = new Path();
	private final Drawable.Callback callback;

	float startTrim;
	float endTrim;
	float rotation;
	float startingStartTrim;
	float startingEndTrim;
	float startingRotation;
	float strokeWidth = 5f;
	double centerRadius;
	float arrowWidth;
	float arrowHeight;
	/**
	 * A single colour until ProgressDrawable replaces the array; colorIndex must stay inside it.
	 */
	int[] colors = {0xFF000000};
	int colorIndex;
	int backgroundColor;
	int alpha = 255;
	private boolean showArrow = true;

	Ring(Drawable.Callback callback) {
		this.callback = callback;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.SQUARE);
	}

	void setStartTrim(float startTrim) {
		this.startTrim = startTrim;
		invalidate();
	}

	void setEndTrim(float endTrim) {
		this.endTrim = endTrim;
		invalidate();
	}

	void setRotation(float rotation) {
		this.rotation = rotation;
		invalidate();
	}

	void setShowArrow(boolean show) {
		showArrow = show;
		invalidate();
	}

	/**
	 * Keeps the trims and rotation that the next cycle starts from.
	 */
	void storeOriginals() {
		startingStartTrim = startTrim;
		startingEndTrim = endTrim;
		startingRotation = rotation;
	}

	void draw(Canvas canvas, Rect bounds) {
		float cx = bounds.exactCenterX();
		float cy = bounds.exactCenterY();
		float radius = (float) centerRadius;
		// A background colour of 0 means no disc; the disc reaches radius + strokeWidth, so it
		// covers the whole stroke.
		if (backgroundColor != 0) {
			fillPaint.setColor(backgroundColor);
			canvas.drawCircle(cx, cy, radius + strokeWidth, fillPaint);
		}
		// The colour's own alpha byte is dropped and alpha is put in its place, so setAlpha(128)
		// draws 0x80 over the colour's RGB.
		int color = (colors[colorIndex] & 0xFFFFFF) | (alpha << 24);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// For startTrim 0.25, endTrim 0.5 and rotation 0.1, the arc starts at 0.35 × 360 = 126
		// degrees and sweeps 90.
		float startAngle = (startTrim + rotation) * 360f;
		float sweepAngle = (endTrim - startTrim) * 360f;
		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

		if (showArrow) {
			fillPaint.setColor(color);
			arrow.reset();
			// The triangle is built at angle 0, straddling the ring and pointing along +y, and the
			// canvas is then turned to the arc's end angle, 216 degrees in the example above.
			arrow.moveTo(cx + radius - arrowWidth / 2f, cy);
			arrow.lineTo(cx + radius + arrowWidth / 2f, cy);
			arrow.lineTo(cx + radius, cy + arrowHeight);
			arrow.close();
			int saved = canvas.save();
			canvas.rotate(startAngle + sweepAngle, cx, cy);
			canvas.drawPath(arrow, fillPaint);
			canvas.restoreToCount(saved);
		}
	}

	private void invalidate() {
		callback.invalidateDrawable(null);
	}
}
