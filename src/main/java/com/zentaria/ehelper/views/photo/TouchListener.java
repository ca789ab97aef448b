/*
 * Receives gesture results: a scale about a center point, a move by an offset, or a scale combined
 * with a vertical change.
 */
package com.zentaria.ehelper.views.photo;

public interface TouchListener {

	void onPointerScale(float scaleFactor, float centerX, float centerY);

	void onPointerMove(float movementX, float movementY);

	void onPointerTransform(float scaleFactor, float centerX, float centerY, float changeY);
}
