/*
 * What a view must provide for ShimmerAnimator: a shimmering flag and a deferred setup callback.
 */
package com.zentaria.itss.libs.shimmer;

public interface Shimmerable {

	void setAnimationSetupCallback(SetupCallback callback);

	boolean isShimmering();

	void setShimmering(boolean shimmering);
}
