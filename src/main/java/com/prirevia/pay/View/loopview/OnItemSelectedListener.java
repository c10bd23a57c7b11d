/*
 * Callback given the index a wheel reports as its selected item.
 */
package com.prirevia.pay.View.loopview;

public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
