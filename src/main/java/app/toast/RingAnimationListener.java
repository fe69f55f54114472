/*
 * Chains RingAnimation cycles: each repeat rebases the ring via storeOriginals, moves to the next
 * color and advances rotationCount modulo 5, or on a finishing cycle ends finishing instead.
 */
package app.toast;

import android.view.animation.Animation;

final class RingAnimationListener
  implements Animation.AnimationListener
{
  final ProgressDrawable progressDrawable;
  final Ring ring;

  RingAnimationListener(ProgressDrawable progressDrawable, Ring ring)
  {
    this.progressDrawable = progressDrawable;
    this.ring = ring;
  }
  
  public final void onAnimationEnd(Animation animation) {}
  
  public final void onAnimationRepeat(Animation animation)
  {
    ring.storeOriginals();
    // Wraps around the scheme; an empty colors array throws ArithmeticException here.
    ring.colorIndex = ((ring.colorIndex + 1) % ring.colors.length);
    // The next arc starts where this one ended.
    ring.setStartTrim(ring.endTrim);
    if (progressDrawable.finishing)
    {
      progressDrawable.finishing = false;
      animation.setDuration(1333L);
      ring.setShowArrow(false);
      return;
    }
    progressDrawable.rotationCount = ((progressDrawable.rotationCount + 1.0F) % 5.0F);
  }
  
  public final void onAnimationStart(Animation animation)
  {
    progressDrawable.rotationCount = 0.0F;
  }
}
