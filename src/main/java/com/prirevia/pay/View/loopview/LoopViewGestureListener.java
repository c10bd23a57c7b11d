/*
 * Turns a fling gesture into a scroll of the wheel it was built with, passing only the vertical
 * velocity to scrollBy and always consuming the event.
 */
package com.prirevia.pay.View.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final LoopView loopView;

	LoopViewGestureListener(final LoopView loopview) {
		loopView = loopview;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
			final float velocityY) {
		loopView.scrollBy(velocityY);
		return true;
	}
}
