/*
 * Opens a game: loads the sounds, resets the level state and shows a new AnimatedView. startLevel
 * is static so AnimatedView can call it again when a completed level is touched.
 */
package obdanex.treasurehunt;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * The game screen. Each level lays out 10 + levelno objects.
 */
public class GameLevel extends Activity {

	/**
	 * Level 1 gives 11 objects and level 2 gives 12; levelno is never reset here, so the score and
	 * level carry over.
	 */
	static int no_of_obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Sound.loadSounds(this);
		startLevel();
		setContentView(new AnimatedView(this));
	}

	// The bar stands still while the dialog asks whether to leave.
	@Override
	public void onBackPressed() {
		// The dismiss listener runs for either button and on cancelling, so closing the dialog
		// always clears this flag.
		AnimatedView.backbuttonpress = true;
		new AlertDialog.Builder(this).setMessage(R.string.leave_game)
				.setPositiveButton(R.string.leave, (dialog, which) -> finish())
				.setNegativeButton(R.string.stay, null)
				.setOnDismissListener(dialog -> AnimatedView.backbuttonpress = false).show();
	}

	static void startLevel() {
		no_of_obj = 10 + AnimatedView.levelno;
		// Resetting these makes the next frame lay out the new level's objects.
		DrawObjects.assign = true;
		DrawObjects.count = 0;
		DrawObjects.pendingSound = true;
		AnimatedView.isLevelFailed = false;
		AnimatedView.islevelCompleted = false;
	}
}
