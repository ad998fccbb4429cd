package obdanex.treasurehunt;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game view: the shared game state, one frame about every 33 ms, and the touches.
 */
public class AnimatedView extends View {

	static Context ctx;
	static int screenW, screenH, levelno, score;
	static float blockW, blockH;
	static boolean isLevelFailed, islevelCompleted, backbuttonpress, isSound;
	DrawObjects drawObjects = new DrawObjects();
	private Drawtext drawtext = new Drawtext();
	private boolean drawn;

	public AnimatedView(Context context) {
		super(context);
		ctx = context;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		screenW = w;
		screenH = h;
		blockW = w / 480.0F;
		blockH = h / 800.0F;
		LoadBitmap.loadBitmaps(getResources());
	}

	@Override
	protected void onDraw(Canvas c) {
		drawObjects.add_Objects();
		drawObjects.draw(c);
		drawtext.drawlevelandmovetext(c);
		drawn = true;
		postInvalidateDelayed(33);
	}

	// draw() fills the hit rectangles, so touches wait for the first frame.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return drawn && drawObjects.onTouchEvent(event);
	}
}
