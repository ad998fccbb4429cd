package obdanex.treasurehunt;

/**
 * Scales a length on the 480 by 800 design screen to the real screen.
 */
public class F {

	public float w_f(float v) {
		return v * AnimatedView.screenW / 480.0F;
	}

	public float h_f(float v) {
		return v * AnimatedView.screenH / 800.0F;
	}
}
