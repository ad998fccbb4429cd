/*
 * Reads the factors on each call, so its results follow any resize: on a 1080-wide screen w_f(240)
 * returns 540.
 */
package obdanex.treasurehunt;

/**
 * Scales a length on the 480 by 800 design screen to the real screen (AnimatedView sets the
 * factors blockW and blockH with the screen size).
 */
public class Scaler {

	public float w_f(float v) {
		return v * AnimatedView.blockW;
	}

	public float h_f(float v) {
		return v * AnimatedView.blockH;
	}
}
