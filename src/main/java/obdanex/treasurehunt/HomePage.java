/*
 * Launcher screen whose two buttons reset the score and level and start GameLevel in one of two
 * modes.
 */
package obdanex.treasurehunt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: Play starts the numbered levels, Endless the endless mode.
 */
public class HomePage extends Activity {

	/**
	 * Read by the game code; in endless mode the bar drains by 2 per frame from level 1.
	 */
	static boolean endless_click;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		findViewById(R.id.play).setOnClickListener(v -> newGame(false));
		findViewById(R.id.endless).setOnClickListener(v -> newGame(true));
	}

	private void newGame(boolean endless) {
		endless_click = endless;
		// Reset on every new game, so a failed game's 300 points become 0.
		AnimatedView.score = 0;
		AnimatedView.levelno = 1;
		startActivity(new Intent(this, GameLevel.class));
	}
}
