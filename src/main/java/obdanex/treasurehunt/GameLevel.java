package obdanex.treasurehunt;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game screen. Each level lays out 10 + levelno objects.
 */
public class GameLevel extends Activity {

	static int no_of_obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Sound.loadSounds(this);
		startLevel();
		setContentView(new AnimatedView(this));
	}

	static void startLevel() {
		no_of_obj = 10 + AnimatedView.levelno;
		DrawObjects.assign = true;
		DrawObjects.count = 0;
		DrawObjects.pendingSound = true;
		AnimatedView.isLevelFailed = false;
		AnimatedView.islevelCompleted = false;
	}
}
