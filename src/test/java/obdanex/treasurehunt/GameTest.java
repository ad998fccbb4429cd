/*
 * Robolectric tests that drive the game through its real activities. Each test opens HomePage,
 * clicks a mode button, starts GameLevel from the captured intent, draws frames on an off-screen
 * canvas and dispatches touches. The game state is static, so start() resets it along the same
 * paths the app uses. Tests then set fields such as barOffset or score directly to reach cases
 * like an almost empty bar. Like onDraw, every frame() also advances the game by one step.
 */
package obdanex.treasurehunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private HomePage home;
	private GameLevel game;
	private AnimatedView view;
	private int redRects;
	private String sprites = "";

	/** Opens HomePage, presses a button and opens the GameLevel that it starts, at the given level. */
	private void start(int button, int level) {
		home = Robolectric.buildActivity(HomePage.class).setup().get();
		home.findViewById(button).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Set after the click because newGame resets it to 1, and before onCreate so startLevel
		// uses it: level 20 lays out 30 objects.
		AnimatedView.levelno = level;
		game = Robolectric.buildActivity(GameLevel.class, intent).setup().get();
		view = (AnimatedView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private ShadowCanvas frame() {
		redRects = 0;
		// drawRect skips super, so it paints nothing and only counts red rectangles, comparing RGB
		// without alpha.
		Canvas c = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawRect(RectF r, Paint paint) {
				redRects += (paint.getColor() & 0xffffff) == (Color.RED & 0xffffff) ? 1 : 0;
			}

			@Override
			public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint paint) {
				super.drawBitmap(b, src, dst, paint);
				// Records each sprite draw as "n:frame", the frame being src.left over the frame
				// width: in a 600-wide sprite6 strip, src.left 300 gives "6:3".
				int n = b == LoadBitmap.sprite6 ? 6 : b == LoadBitmap.sprite5 ? 5 : 0;
				if (n > 0) {
					sprites += n + ":" + src.left / (b.getWidth() / n) + " ";
				}
			}
		};
		view.draw(c);
		return shadowOf(c);
	}

	private static String text(ShadowCanvas c) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < c.getTextHistoryCount(); i++) {
			s.append(c.getDrawnTextEvent(i).text).append('\n');
		}
		return s.toString();
	}

	private static int count(String s, String part) {
		// The -1 limit keeps trailing empty strings, so a match at the end still counts: "a b a"
		// split on "a" gives 3 parts, so 2 matches.
		return s.split(part, -1).length - 1;
	}

	private RectF rect(int i) throws Exception {
		// rectF is private, so reflection reads it; the tests treat higher indexes as lying on
		// top.
		Field f = DrawObjects.class.getDeclaredField("rectF");
		f.setAccessible(true);
		return ((RectF[]) f.get(view.drawObjects))[i];
	}

	/** A tap with a frame between its down and up. */
	private ShadowCanvas touch(float x, float y) {
		// The frame between down and up records what is drawn while the finger is down, such as a
		// red flash.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		ShadowCanvas c = frame();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		return c;
	}

	private ShadowCanvas pick(int i) throws Exception {
		// The centre may also lie under a later object; the covered-object test uses freePoint
		// instead.
		return touch(rect(i).centerX(), rect(i).centerY());
	}

	private boolean played(int rawId) {
		// The pool is replaced for every game, so only sounds of the current game count.
		return shadowOf(Sound.soundPool).wasResourcePlayed(rawId);
	}

	@Test
	public void launcherOpensHomeWhoseButtonsStartBothModes() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("obdanex.treasurehunt");
		assertEquals(HomePage.class.getName(), launch.getComponent().getClassName());
		start(R.id.play, 1);
		assertFalse(HomePage.endless_click);
		start(R.id.endless, 1);
		assertTrue(HomePage.endless_click);
		assertEquals(GameLevel.class.getName(), game.getIntent().getComponent().getClassName());
	}

	@Test
	public void levelDrawsItsObjectsTheBarAndTheScore() {
		start(R.id.play, 1);
		ShadowCanvas c = frame();
		// Level 1: 10 + 1 = 11 objects, each seen as one "drawable/a" bitmap.
		assertEquals(11, GameLevel.no_of_obj);
		assertEquals(11, count(c.getDescription(), "drawable/a"));
		assertEquals(1, count(c.getDescription(), "drawable/progressbar "));
		assertEquals(1, count(c.getDescription(), "drawable/progressbar1 "));
		assertEquals("Score: 0\nScore: 0\n", text(c));
	}

	@Test
	public void uncoveredObjectIsTakenWithSoundSpriteAndRefill() throws Exception {
		start(R.id.play, 1);
		touch(1, 1); // before the first frame: no hit rectangles yet
		// Lowered so the refill after a take shows as a rise.
		DrawObjects.barOffset = -100;
		ShadowCanvas c = pick(10);
		assertEquals(1, DrawObjects.count);
		assertTrue(played(R.raw.take));
		// 11 objects minus the one taken leaves 10.
		assertEquals(10, count(c.getDescription(), "drawable/a"));
		assertTrue(c.getDescription().contains("drawable/sprite6"));
		assertTrue(DrawObjects.barOffset > -100);
		// each strip runs through its own frames once; the shorter sprite5 holds its last one
		for (int f = 0; f < 6; f++) {
			frame();
		}
		pick(9);
		// pick(10) and the next five frames draw sprite6 frames 0 to 5 while sprite5 stops at 4;
		// the sixth frame draws neither, and pick(9) restarts both at 0.
		assertEquals("6:0 5:0 6:1 5:1 6:2 5:2 6:3 5:3 6:4 5:4 6:5 5:4 6:0 5:0 ", sprites);
	}

	@Test
	public void coveredObjectFlashesRedStaysAndResetsTheStreak() throws Exception {
		// Layouts differ between starts, so up to 50 games at level 20 are tried for one with a
		// covered object to test.
		for (int tries = 0; tries < 50; tries++) {
			start(R.id.play, 20);
			frame();
			int n = GameLevel.no_of_obj;
			for (int i = 0; i < n - 6; i++) {
				// the lowest later object over i must stay while the five top ones are taken
				int j = i + 1;
				while (j < n && !RectF.intersects(rect(i), rect(j))) {
					j++;
				}
				float[] p = freePoint(i, n);
				// Skipped when only the five objects about to be taken cover it, or when all four
				// corners lie under later objects.
				if (j >= n - 5 || p == null) {
					continue;
				}
				for (int k = n - 1; k > n - 6; k--) {
					pick(k);
				}
				// A free corner lies on covered object i alone, so the touch flashes one red
				// rectangle, takes nothing and plays the covered sound.
				ShadowCanvas c = touch(p[0], p[1]);
				assertEquals(1, redRects);
				assertTrue(played(R.raw.covered));
				assertEquals(5, DrawObjects.count);
				assertEquals(n - 5, count(c.getDescription(), "drawable/a"));
				pick(n - 6);
				// Six takes would score 100, but the covered touch restarted the streak, so the
				// sixth take scores nothing.
				assertEquals(0, AnimatedView.score);
				return;
			}
		}
		throw new AssertionError("no covered object found");
	}

	/** A point of object i that no later object holds, or null. */
	private float[] freePoint(int i, int n) throws Exception {
		RectF r = rect(i);
		// Corners are moved 1 px inward because RectF.contains excludes the right and bottom
		// edges.
		for (float[] p : new float[][] {{r.left + 1, r.top + 1}, {r.right - 1, r.top + 1},
				{r.left + 1, r.bottom - 1}, {r.right - 1, r.bottom - 1}}) {
			boolean free = true;
			for (int j = i + 1; j < n; j++) {
				free &= !rect(j).contains(p[0], p[1]);
			}
			if (free) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void sixCleanPicksInARowAdd100() throws Exception {
		start(R.id.play, 1);
		frame();
		// Takes objects 10 to 6, five in a row; pick(5) is the sixth.
		for (int k = 10; k > 5; k--) {
			pick(k);
		}
		assertEquals(0, AnimatedView.score);
		pick(5);
		assertEquals(100, AnimatedView.score);
	}

	@Test
	public void barDrainsBy1BelowLevel5AndBy2FromLevel5AndInEndless() {
		// Each case holds a button, a level and the expected drain per frame.
		int[][] cases = {{R.id.play, 4, 1}, {R.id.play, 5, 2}, {R.id.endless, 1, 2}};
		for (int[] k : cases) {
			start(k[0], k[1]);
			frame();
			int barOffset = DrawObjects.barOffset;
			frame();
			assertEquals(barOffset - k[2], DrawObjects.barOffset);
		}
	}

	@Test
	public void completedLevelShowsItAndTheNextTouchStartsTheNextLevel() throws Exception {
		start(R.id.play, 1);
		frame();
		// Taking objects from the top down means each one is uncovered when it is touched.
		for (int k = 10; k >= 0; k--) {
			pick(k);
		}
		int score = AnimatedView.score;
		assertEquals("Level completed", last(text(frame())));
		assertTrue(played(R.raw.completed));
		ShadowCanvas c = touch(1, 1);
		assertEquals(2, AnimatedView.levelno);
		assertEquals(12, count(c.getDescription(), "drawable/a"));
		// One frame of level 2 left the bar at -1, so the new level's bar started again at 0.
		assertEquals(-1, DrawObjects.barOffset);
		assertEquals(score, AnimatedView.score);
		assertTrue(DrawObjects.pendingSound);
	}

	@Test
	public void failedLevelShowsItAndTheNextTouchReturnsHomeForANewGame() {
		start(R.id.play, 3);
		frame();
		AnimatedView.score = 300;
		// Almost empty, so the next frame fails the level.
		DrawObjects.barOffset = -470;
		assertEquals("Level failed", last(text(frame())));
		assertTrue(played(R.raw.failed));
		touch(1, 1);
		assertTrue(game.isFinishing());
		home.findViewById(R.id.play).performClick();
		assertEquals(1, AnimatedView.levelno);
		assertEquals(0, AnimatedView.score);
	}

	@Test
	public void backKeyHoldsTheBarAndAsksWhetherToLeave() {
		start(R.id.play, 1);
		frame();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		frame();
		// The frame at 526 left the bar at -1, and the frame drawn while the dialog was open did
		// not move it.
		assertEquals(-1, DrawObjects.barOffset);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the dismiss listener, which clears backbuttonpress, so the next frame drains
		// to -2.
		shadowOf(Looper.getMainLooper()).idle();
		frame();
		assertEquals(-2, DrawObjects.barOffset);
		game.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	private static String last(String lines) {
		// The result overlay is drawn after the score, so it is the last text.
		String[] all = lines.split("\n");
		return all[all.length - 1];
	}
}
