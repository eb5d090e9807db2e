package com.SeltaNor.GraphUtil;

import android.graphics.Canvas;

/**
 * Lo que GameLoop mueve y pinta en cada frame.
 */
public interface HView {

	void update(float deltatime);

	void render(Canvas canvas);
}
