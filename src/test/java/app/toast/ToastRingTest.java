/*
 * Checks the toast's progress ring and spinner under Robolectric with native graphics, so drawn
 * bitmaps hold real pixels. The first test drives the ring's animation by hand through
 * getTransformation, following it from closing its opening arc into spinning. The second checks
 * that a ToastView adds one running animator and that destroying its activity removes it.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToastRingTest {
    /**
     * 96 by 96, to match the bounds the test sets on the ring.
     */
    private static Bitmap draw(ProgressDrawable ring) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void ringClosesItsFirstArcThenSpinsAsTheAnimationRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressView view = new ProgressView(activity);
        ProgressDrawable ring = (ProgressDrawable) view.getDrawable();
        ring.setBounds(0, 0, 96, 96);
        Animation animation = view.getAnimation();
        Transformation transformation = new Transformation();
        long start = AnimationUtils.currentAnimationTimeMillis();

        // The view started the ring with an open arc, so the first run is the closing half cycle
        // of 1333 / 2 = 666 ms.
        assertTrue(ring.finishing);
        animation.getTransformation(start, transformation);
        Bitmap open = draw(ring);
        // 333 ms is half of 666, so startTrim should sit about halfway from its stored start to
        // its stored end.
        animation.getTransformation(start + 333, transformation);
        assertEquals(0.25f, ring.ring.startTrim, 0.01f);
        assertFalse(open.sameAs(draw(ring)));

        // Past 666 ms the closing run has ended, and the ring is expected to spin in full 1333 ms
        // cycles.
        animation.getTransformation(start + 700, transformation);
        assertFalse(ring.finishing);
        assertEquals(1333L, animation.getDuration());
        float closedAt = ring.ring.startTrim;
        animation.getTransformation(start + 701, transformation);
        animation.getTransformation(start + 701 + 500, transformation);
        // 500 ms into a 1333 ms cycle, the end has grown well past where the start closed.
        assertTrue(ring.ring.endTrim - closedAt > 0.3f);
        animation.getTransformation(start + 701 + 1400, transformation);
        assertEquals(1f, ring.rotationCount, 0f);
    }

    @Test
    public void spinnerStopsWhenTheToastLeavesItsWindow() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        int before = ValueAnimator.getCurrentAnimationsCount();
        new ToastView(controller.get());
        // The animator joins the running ones on the main looper's next turn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, ValueAnimator.getCurrentAnimationsCount());
        controller.pause().stop().destroy();
        assertEquals(before, ValueAnimator.getCurrentAnimationsCount());
    }
}
