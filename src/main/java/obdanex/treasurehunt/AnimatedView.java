/*
 * Holds the game's shared static state, which GameLevel, HomePage and the drawing code read and
 * write, and runs the frame loop. When the view gets its size it sets the scale factors and only
 * then loads the bitmaps, which depend on them. Each frame adds objects, draws them and the score,
 * overlays the level result, then schedules the next frame. Touches first settle a finished level,
 * then go to DrawObjects once the current level has drawn.
 */
package obdanex.treasurehunt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game view: the shared game state, one frame about every 33 ms, and the touches.
 */
public class AnimatedView extends View {

	/**
	 * Static, so every view created for a new game overwrites it, and finish() in onTouchEvent
	 * reaches the newest GameLevel.
	 */
	static Context ctx;
	static int screenW, screenH, levelno, score;
	static float blockW, blockH;
	static boolean isLevelFailed, islevelCompleted, backbuttonpress, isSound;
	DrawObjects drawObjects = new DrawObjects();
	private Drawtext drawtext = new Drawtext();
	private boolean drawn;
	private Paint endPaint = new Paint();

	public AnimatedView(Context context) {
		super(context);
		ctx = context;
		endPaint.setAntiAlias(true);
		endPaint.setTextAlign(Paint.Align.CENTER);
		endPaint.setShadowLayer(6, 0, 0, Color.WHITE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		screenW = w;
		screenH = h;
		// Scale per design unit: a 720 by 1280 screen gives blockW 1.5 and blockH 1.6.
		blockW = w / 480.0F;
		blockH = h / 800.0F;
		// Must follow the factors above, because every scaled bitmap reads blockW, blockH and
		// screenW.
		LoadBitmap.loadBitmaps(getResources());
		endPaint.setTextSize(h / 16.0F);
	}

	@Override
	protected void onDraw(Canvas c) {
		drawObjects.add_Objects();
		drawObjects.draw(c);
		drawtext.drawScore(c);
		if (islevelCompleted || isLevelFailed) {
			c.drawText(ctx.getString(islevelCompleted ? R.string.level_completed : R.string.level_failed),
					screenW / 2.0F, screenH / 2.0F, endPaint);
		}
		drawn = true;
		// Keeps the loop going at about 30 frames a second; every drawn frame schedules the next
		// one.
		postInvalidateDelayed(33);
	}

	// After a completed level the next touch starts the next one, after a failed one it ends the
	// game. draw() fills the hit rectangles, so touches wait for the level's first frame.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && islevelCompleted) {
			levelno++;
			GameLevel.startLevel();
			drawn = false;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN && isLevelFailed) {
			drawn = false;
			((Activity) ctx).finish();
		}
		// Short-circuit: until this level's first frame sets drawn, DrawObjects never sees the
		// touch, including the down that just started a new level.
		return drawn && drawObjects.onTouchEvent(event);
	}
}
