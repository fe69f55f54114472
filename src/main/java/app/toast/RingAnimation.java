/*
 * Per-frame ring motion: while ProgressDrawable is finishing it delegates to
 * applyFinishTranslation; otherwise it advances both trims from the ring's starting values through
 * ProgressDrawable's interpolators and turns the ring and the drawable.
 */
package app.toast;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class RingAnimation
  extends Animation
{
  final ProgressDrawable progressDrawable;
  final Ring ring;

  RingAnimation(ProgressDrawable progressDrawable, Ring ring)
  {
    this.progressDrawable = progressDrawable;
    this.ring = ring;
  }
  
  public final void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    if (progressDrawable.finishing)
    {
      ProgressDrawable.applyFinishTranslation(interpolatedTime, ring);
      return;
    }
    float minProgressArc = (float)Math.toRadians(ring.strokeWidth / (6.283185307179586D * ring.centerRadius));
    float startingEndTrim = ring.startingEndTrim;
    float startingStartTrim = ring.startingStartTrim;
    float rotation = ring.startingRotation;
    float endTrim = (0.8F - minProgressArc) * ProgressDrawable.endTrimInterpolator.getInterpolation(interpolatedTime) + startingEndTrim;
    float startTrim = ProgressDrawable.startTrimInterpolator.getInterpolation(interpolatedTime) * 0.8F + startingStartTrim;
    // An arc reaching a full turn is cut back to half a turn after startTrim.
    if (Math.abs(endTrim - startTrim) >= 1.0F) {
      endTrim = 0.5F + startTrim;
    }
    ring.setEndTrim(endTrim);
    ring.setStartTrim(startTrim);
    ring.setRotation(0.25F * interpolatedTime + rotation);
    // Each cycle adds 144 degrees on top of 144 × rotationCount, so cycle k ends where k + 1
    // starts; at rotationCount 2 and time 0.5 this is 72 + 288 = 360.
    progressDrawable.setRotation(144.0F * interpolatedTime + 720.0F * (progressDrawable.rotationCount / 5.0F));
  }
}
