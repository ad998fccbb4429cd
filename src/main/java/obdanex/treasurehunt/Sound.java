/*
 * Owns the one SoundPool that a game uses. loadSounds builds it, and playSound and stopSound index
 * the same four slots by sound number.
 */
package obdanex.treasurehunt;

import android.content.Context;
import android.media.SoundPool;

/**
 * The game's four sounds: 0 an object taken, 1 level completed, 2 level failed, 3 a covered
 * object touched.
 */
public class Sound {

	static SoundPool soundPool;
	private static int[] soundId = new int[4];
	/**
	 * Only the newest stream of each sound is kept, so replaying a sound lets stopSound stop that
	 * newest play.
	 */
	private static int[] streamId = new int[4];

	// Each game loads the sounds again; the previous game's pool is released first.
	static void loadSounds(Context ctx) {
		if (soundPool != null) {
			soundPool.release();
		}
		// At most four sounds play at once, one per slot.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		soundId[0] = soundPool.load(ctx, R.raw.take, 1);
		soundId[1] = soundPool.load(ctx, R.raw.completed, 1);
		soundId[2] = soundPool.load(ctx, R.raw.failed, 1);
		soundId[3] = soundPool.load(ctx, R.raw.covered, 1);
	}

	public static void playSound(int i) {
		streamId[i] = soundPool.play(soundId[i], 1, 1, 1, 0, 1);
	}

	public static void stopSound(int i) {
		soundPool.stop(streamId[i]);
	}
}
