/*
 * Runnable that passes the wheel's current selected index to its listener when run, so that
 * listener must already be set.
 */
package com.prirevia.pay.View.loopview;

final class OnItemSelectedRunnable implements Runnable {
	final LoopView loopView;

	OnItemSelectedRunnable(LoopView loopview) {
		loopView = loopview;
	}

	@Override
	public final void run() {
		loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
	}
}
