package com.SeltaNor.GraphUtil;

import android.view.MotionEvent;

/**
 * Recibe los eventos que caen sobre un HButton.
 */
public interface HButtonClickListener {

	boolean onHBClick(HButton b, MotionEvent m);
}
