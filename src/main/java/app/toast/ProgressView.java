/*
 * Draws the toast body: a rounded pill with text and the ProgressDrawable ring at its right end,
 * which collapses into a circle and then shows a success or error icon. The progress field drives
 * onDraw: 0 is the full pill, 1 the circle, and up to 2 the icon, swept by animateIn's
 * fadeAnimator through ProgressUpdateListener. fitText sizes the text or turns on marquee, and the
 * endless progressAnimator keeps frames coming for the scroll.
 */
package app.toast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

public final class ProgressView extends ImageView {
	private String text = "";
	private Paint textPaint = new Paint();
	private Paint circlePaint = new Paint();
	private Paint backgroundPaint = new Paint();
	private Paint progressPaint = new Paint();
	private Paint successPaint;
	private Paint errorPaint;
	private Rect textBounds = new Rect();
	private RectF circleRect = new RectF();

	/**
	 * Set in dp and converted to pixels once by the constructor; natural size is circleSize +
	 * contentWidth + iconSize by iconSize, 188 by 48 px at density 1.
	 */
	private int contentWidth = 100;
	private int textSize = 20;
	private int circleSize = 40;
	private int iconSize = 48;
	private int strokeWidth = 3;

	/**
	 * Ranges from 0 to 2; at or below 1 it collapses the pill, and above 1 it animates the icon.
	 */
	float progress = 0;
	private int textSpeed = 1;
	private long startTime = 0;

	/**
	 * Chooses the check icon and success paint, else the error pair, on every icon-phase frame.
	 */
	public boolean success = true;

	private boolean marquee = false;

	private Path circlePath = new Path();

	private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
	private Drawable errorIcon;
	private ValueAnimator progressAnimator;
	private Rect iconBounds;

	private ProgressDrawable progressDrawable;
	private Drawable successIcon;
	ValueAnimator fadeAnimator;
	public ProgressView(Context context) {
		super(context);

		textPaint.setTextSize(15.0f);
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);

		circlePaint.setColor(Color.WHITE);
		circlePaint.setAntiAlias(true);

		backgroundPaint.setColor(Color.BLUE);
		backgroundPaint.setAntiAlias(true);

		progressPaint.setStrokeWidth(dpToPx(4));
		progressPaint.setAntiAlias(true);

		// Grey fallback, replaced on API 21 and up by the colorAccent read from the theme lookup.
		int accentColor = Color.rgb(155, 155, 155);
		if (Build.VERSION.SDK_INT >= 21) {
			TypedValue value = new TypedValue();
			TypedArray arr = getContext().obtainStyledAttributes(value.data, new int[]{android.R.attr.colorAccent});
			accentColor = arr.getColor(0, accentColor);
			arr.recycle();
		}
		progressPaint.setColor(accentColor);
		progressPaint.setStyle(Paint.Style.STROKE);

		successPaint = new Paint();
		successPaint.setColor(getResources().getColor(app.toast.ColorRes.color_success));

		errorPaint = new Paint();
		errorPaint.setColor(getResources().getColor(app.toast.ColorRes.color_error));

		successPaint.setAntiAlias(true);
		errorPaint.setAntiAlias(true);

		contentWidth = dpToPx(contentWidth);
		textSize = dpToPx(textSize);
		circleSize = dpToPx(circleSize);
		iconSize = dpToPx(iconSize);
		strokeWidth = dpToPx(strokeWidth);
		textSpeed = dpToPx(textSpeed);

		// At density 1, (48 - 40) / 2 = 4, so iconBounds runs from 144,4 to 184,44, centered
		// vertically and 4 px from the right end.
		int fullMargin = (this.iconSize - circleSize) / 2;

		iconBounds = new Rect(
			this.iconSize + contentWidth - fullMargin, fullMargin, this.iconSize + contentWidth - fullMargin + circleSize,
			circleSize + fullMargin
		);

		successIcon = getResources().getDrawable(app.toast.DrawableRes.ic_navigation_check);
		successIcon.setBounds(iconBounds);
		errorIcon = getResources().getDrawable(app.toast.DrawableRes.ic_error);
		errorIcon.setBounds(iconBounds);

		// Linear 6 s cycle repeated 9999999 times; its InvalidateListener keeps onDraw running,
		// which the marquee scroll needs in order to advance.
		progressAnimator = ValueAnimator.ofFloat(0.f, 1.f);
		progressAnimator.setDuration(6000L);
		progressAnimator.addUpdateListener(new InvalidateListener(this));
		progressAnimator.setRepeatMode(-1);
		progressAnimator.setRepeatCount(9999999);
		progressAnimator.setInterpolator(new LinearInterpolator());
		progressAnimator.start();

		progressDrawable = new ProgressDrawable(getContext(), this);
		ProgressDrawable d = progressDrawable;

	    d.ring.setStartTrim(0f);
	    d.ring.setEndTrim(0.5f);
	    d.ring.setRotation(0.5f);

		int ringSize = this.iconSize;
        int strokeSize = this.strokeWidth;

        // At density 1, a 48 px ring and 3 px stroke give (48 - 6) / 4 = 10 by integer division,
        // then 12 and 6.
        progressDrawable.setSizeParameters(ringSize, ringSize, (ringSize - strokeSize * 2) / 4, strokeSize, strokeSize * 4, strokeSize * 2);
        progressDrawable.ring.backgroundColor = 0;
		progressDrawable.setColorSchemeColors(new int[]{progressPaint.getColor()});
		progressDrawable.setVisible(true, false);
        progressDrawable.setAlpha(255);
	    setImageDrawable(null);
        setImageDrawable(progressDrawable);
		progressDrawable.start();

		fitText();
	}

	private int dpToPx(int dp) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * Steps the size down 1 px from textSize while the text is wider than contentWidth, never
	 * below 13 dp; if it is still too wide, marquee turns on. E.g. 130 px of text at 20 px shrinks
	 * until it fits 100 px or reaches 13 px.
	 */
	private void fitText() {
		marquee = false;
		startTime = 0;
		textPaint.setTextSize(textSize);
		textPaint.getTextBounds(text, 0, text.length(), textBounds);

		if(textBounds.width() > contentWidth) {
			int i = textSize;
			int minTextSize = dpToPx(13);
			while(i > minTextSize && textBounds.width() > contentWidth) {
				textPaint.setTextSize(--i);
				textPaint.getTextBounds(text, 0, text.length(), textBounds);
			}
			if(textBounds.width() > contentWidth) {
				marquee = true;
			}
		}
	}

	/**
	 * The endless progressAnimator holds this view, so it stops when the view leaves its window.
	 */
	@Override
	protected final void onDetachedFromWindow() {
		progressAnimator.cancel();
		super.onDetachedFromWindow();
	}

	/**
	 * Call after ToastView.show, which resets progress to 0 but does not start this sweep.
	 */
	public final void animateIn() {
		fadeAnimator = ValueAnimator.ofFloat(0.f, 1.f);
		fadeAnimator.setDuration(600L);
		fadeAnimator.addUpdateListener(new ProgressUpdateListener(this));
		fadeAnimator.setInterpolator(new DecelerateInterpolator());
		fadeAnimator.start();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// 1 for the full pill and 0 once progress reaches 1; empty text skips straight to 0,
		// showing just the circle.
		float textProgress = Math.max(1 - progress, 0);
		if(text.length() == 0) {
			textProgress = 0;
		}

		float otherProgress = 1 - textProgress;
		// Shadows the field: the width collapsed so far, halved into margin so the pill shrinks
		// toward its middle; at progress 0.5 and density 1 these are 70 and 35.
		float contentWidth = otherProgress * (this.circleSize + this.contentWidth);

		float margin = contentWidth / 2;
		// Text fades during the first tenth of the collapse: textProgress 0.95 gives 0.5, alpha
		// 127, and 0.9 or less gives 0.
		float textProgress1 = Math.max(0, 10 * textProgress - 9);

		textPaint.setAlpha((int)(textProgress1 * 255.f));
		// iconBounds inset by 4 dp and moved left by half the collapse; fully collapsed at density
		// 1 it spans 78 to 110, centered at 94, the view's middle.
		circleRect.set(
			iconBounds.left + dpToPx(4) - contentWidth / 2f, iconBounds.top + dpToPx(4),
			iconBounds.right - dpToPx(4) - contentWidth / 2f, iconBounds.bottom - dpToPx(4));

		// Control point offsets for approximating quarter circles with cubic curves
		int ovalDelta = (int)(iconSize * 2 * (Math.sqrt(2) - 1) / 3.0);
		// At density 1: ovalDelta is 13 for a 24 px radius, circleDelta 11 for 20 px, and
		// topBottom 4.
		int lineHeight = iconSize;
		int topBottom = (iconSize - circleSize)/2;
		int circleDelta = (int)(circleSize * 2 * (Math.sqrt(2) - 1) / 3.0);

		float startX = 2 * margin + iconSize +
			(this.contentWidth + circleSize)*textProgress - contentWidth;

		int leftRight = circleSize/2 - circleDelta;
		int circleHeight = circleSize / 2;
		int circleWidth = -circleSize / 2;
		int height = (iconSize / 2) - ovalDelta;

		// Rounded outline of the toast with a circular cut-out for the progress ring
		Path p = circlePath;
		p.reset();
		// Traced clockwise; the circle detour after the right cap runs counterclockwise, so the
		// default winding fill leaves it empty. At progress 0 and density 1 its center is 24 + 140
		// + 24 - 4 - 20 = 164, matching circleRect.
		p.moveTo(lineHeight / 2 + margin, 0);

		p.rLineTo((this.circleSize + this.contentWidth) * textProgress, 0);

		p.rCubicTo(ovalDelta, 0, lineHeight / 2, height, lineHeight / 2, lineHeight / 2);

		p.rLineTo(-topBottom, 0);

		p.rCubicTo(0, -circleDelta, circleWidth + circleDelta, circleWidth, circleWidth, circleWidth);

		p.rCubicTo(-circleDelta, 0, circleWidth, leftRight, circleWidth, circleHeight);
		p.rCubicTo(0, circleDelta, leftRight, circleHeight, circleHeight, circleHeight);

		p.rCubicTo(circleDelta, 0, circleHeight, circleWidth + circleDelta, circleHeight, circleWidth);

		p.rLineTo(topBottom, 0);
		p.rCubicTo(0, ovalDelta, ovalDelta - iconSize / 2, iconSize / 2, -iconSize / 2, lineHeight / 2);
		p.rLineTo((-this.circleSize - this.contentWidth) * textProgress, 0);
        p.rCubicTo(-ovalDelta, 0, -lineHeight / 2, -lineHeight / 2 + ovalDelta, -lineHeight / 2, -lineHeight / 2);
        p.rCubicTo(0, -ovalDelta, -ovalDelta + lineHeight / 2, -lineHeight / 2, lineHeight / 2, -lineHeight / 2);
		canvas.drawCircle(
			circleRect.centerX(), circleRect.centerY(), iconBounds.height() /1.9f,
			circlePaint);

		canvas.drawPath(circlePath, circlePaint);
		circlePath.reset();

		float currentRad = progressAnimator.getAnimatedFraction() * 6;
		float itRad = currentRad % 3/3;

		interpolator.getInterpolation(itRad);

		if(text.length() == 0) textProgress = Math.max(1 - progress, 0);


		canvas.save();
		// Moves the ImageView-drawn ring right by half the remaining straight length so it follows
		// circleRect: 70 px at progress 0 and density 1, and 0 once collapsed.
		canvas.translate((startX - iconSize) / 2, 0);
        super.onDraw(canvas);
		canvas.restore();

		float full = 1f;
		float minScale = full/4f;

		if(progress > 1) {
			Drawable icon = success ? successIcon : errorIcon;
			float opacityP = progress - full;
			textPaint.setAlpha((int)(128.f * opacityP + 127.f));

			// At density 1 the icon inset shrinks from 18 to 0 px and its drop from 6 to 0 px,
			// e.g. 9 and 3 at opacityP 0.5.
			int offsetX = (int)(iconSize * (full - (minScale + (full - minScale) * opacityP)) / 2);
			int offsetY = (int)(iconSize * (full - opacityP) / 8);

			icon.setBounds(
				(int)circleRect.left + offsetX, (int)circleRect.top + offsetX + offsetY,
				(int)circleRect.right - offsetX, (int)circleRect.bottom - offsetX + offsetY
			);

			float posX = margin + lineHeight / 2;
			float posY = lineHeight / 2 + iconSize * (1 - opacityP) / 8;
			// Disc radius grows from a quarter to all of iconSize / 2, 6 to 24 px, at the
			// collapsed circle's center.
			float radius = iconSize * (minScale + (full - minScale)*opacityP) / 2;

			canvas.drawCircle(posX, posY, radius, success ? successPaint : errorPaint);

			canvas.save();
			canvas.rotate(full * (full - opacityP) * 90, margin + lineHeight / 2, lineHeight / 2);
			icon.draw(canvas);
			canvas.restore();

			startTime = 0;
		}
		else {
			int posY = (int)(iconSize / 2 - (textPaint.descent() + textPaint.ascent()) / 2);

			if(marquee) {
				float progress = 0;
				if(startTime == 0) startTime = System.currentTimeMillis();
				else {
					long deltaMillis = System.currentTimeMillis() - startTime;
					// Moves textSpeed px per 16 ms; a pass ends once the text's right end clears
					// the clip, so 150 px of text in 100 px at speed 1 restarts after 250 px, 4000
					// ms.
					progress = deltaMillis / (16f) * textSpeed;
					if((progress - this.contentWidth) > textBounds.width()) {
						startTime = 0;
					}
				}

				int x = lineHeight / 2;
				int y = 0;
				int maxX = x + this.contentWidth;
				int maxY = lineHeight;

				canvas.clipRect(x, y, maxX, maxY);

				canvas.drawText(text, iconSize/2 - progress + this.contentWidth, posY, textPaint);
			}
			else {
				canvas.drawText(text, 0, text.length(), iconSize/2 + (this.contentWidth - textBounds.width())/2, posY, textPaint);
			}
		}
	}

	@Override
	protected final void onMeasure(final int widthContentSpec, final int heightContentSpec) {
		final int widthMode = MeasureSpec.getMode(widthContentSpec);
		final int widthSize = MeasureSpec.getSize(widthContentSpec);

		int width;
		if(widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = circleSize + contentWidth + iconSize;
			if(widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}

		final int heightMode = MeasureSpec.getMode(heightContentSpec);
		final int heightSize = MeasureSpec.getSize(heightContentSpec);
		int height;
		if(heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = iconSize;
			if(heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public final void setBackgroundColor(int color) {
		circlePaint.setColor(color);
		backgroundPaint.setColor(color);
	}

	public final void setTextColor(int color) {
		textPaint.setColor(color);
	}

	public final void setProgressColor(int color) {
		progressPaint.setColor(color);
		progressDrawable.setColorSchemeColors(new int[]{color});
	}

	/**
	 * fitText calls text.length(), so null throws; each call refits size and marquee.
	 */
	public final void setText(String text) {
		this.text = text;
		fitText();
	}
}
