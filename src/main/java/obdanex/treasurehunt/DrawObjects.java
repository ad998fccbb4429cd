/*
 * Runs one level of a tap-to-remove object game. add_Objects picks random images and lays them out
 * in a stepped chain. draw renders, each frame, the surviving objects, the progress bar, the
 * removal sprite and the end-of-level checks. onTouchEvent removes a touched object when nothing
 * drawn after it overlaps it, and it relies on the rectF bounds that draw rebuilds each frame.
 * Static flags such as animation, pendingSound, count and barOffset are shared with DrawAnimation
 * and other classes, while click and contain carry a touch result into the next draw call.
 */
package obdanex.treasurehunt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Places a level's objects, hit-tests touches, drains and refills the progress bar and counts
 * removals. x_cor, y_cor and draw are indexed like rectF and objIndex.
 */
public class DrawObjects {
	/**
	 * Holds 43 fixed images; objIndex[i] picks which one object i shows, chosen at random, so the
	 * same image can repeat.
	 */
	private Bitmap[] obj = new Bitmap[43];
	private int[] objIndex = new int[43];
	private List<Float> x_cor = new ArrayList<Float>();
	private List<Float> y_cor = new ArrayList<Float>();
	private List<Boolean> draw = new ArrayList<Boolean>();
	private RectF[] rectF;
	private boolean touchHit;
	private int touchedIndex,comboCount;
	private boolean intersect_found;
	private boolean red_animation;
	private int redFrames,touchedWidth,touchedHeight;
	private DrawAnimation drawAnimation=new DrawAnimation();
	static boolean pendingSound,animation,assign;
	static int count;
	private float pos_x,pos_y;
	static int barOffset;
	private Scaler scaler = new Scaler();
	private boolean contain,click;
	private Paint paint =new Paint();
	private boolean playFailed;
	private boolean playCompleted;
	private Rect sRect,dRect;

	// Load the objects and place each one offset from the previous by its width

	public void add_Objects() {

		// Layout runs only after some caller sets assign, and clearing it here keeps later calls
		// from re-rolling the level.
		if (assign) {
			assign=false;
			obj[0] = LoadBitmap.a2;
			obj[1] = LoadBitmap.a3;
			obj[2] = LoadBitmap.a4;
			obj[3] = LoadBitmap.a5;
			obj[4] = LoadBitmap.a131;
			obj[5] = LoadBitmap.a7;
			obj[6] = LoadBitmap.a8;
			obj[7] = LoadBitmap.a9;
			obj[8] = LoadBitmap.a41;
			obj[9] = LoadBitmap.a11;
			obj[10] = LoadBitmap.a12;
			obj[11] = LoadBitmap.a13;
			obj[12] = LoadBitmap.a141;
			obj[13] = LoadBitmap.a15;
			obj[14] = LoadBitmap.a16;
			obj[15] = LoadBitmap.a17;
			obj[16] = LoadBitmap.a151;
			obj[17] = LoadBitmap.a19;
			obj[18] = LoadBitmap.a20;
			obj[19] = LoadBitmap.a21;
			obj[20] = LoadBitmap.a181;
			obj[21] = LoadBitmap.a23;
			obj[22] = LoadBitmap.a24;
			obj[23] = LoadBitmap.a25;
			obj[24] = LoadBitmap.a191;
			obj[25] = LoadBitmap.a27;
			obj[26] = LoadBitmap.a28;
			obj[27] = LoadBitmap.a29;
			obj[28] = LoadBitmap.a211;
			obj[29] = LoadBitmap.a31;
			obj[30] = LoadBitmap.a32;
			obj[31] = LoadBitmap.a10;
			obj[32] = LoadBitmap.a261;
			obj[33] = LoadBitmap.a14;
			obj[34] = LoadBitmap.a18;
			obj[35] = LoadBitmap.a22;
			obj[36] = LoadBitmap.a26;
			obj[37] = LoadBitmap.a30;
			obj[38] = LoadBitmap.a6;
			obj[39] = LoadBitmap.a271;
			obj[40] = LoadBitmap.a91;
			obj[41] = LoadBitmap.a101;
			obj[42] = LoadBitmap.a311;

			for (int i = 0; i < 43; i++) {
				// Math.random() is below 1, so the cast yields 0 to 42, a valid obj index.
				objIndex[i] = (int) (Math.random() * 43);
			}

			// A barOffset of 0 is a full progress bar, and the value goes negative as the bar
			// drains.
			barOffset = 0;
			x_cor.clear();
			y_cor.clear();
			draw.clear();
			rectF = new RectF[GameLevel.no_of_obj];

			// Early non-endless levels start an eighth of the screen in from the top-left corner
			// and others a sixteenth, each plus a random jitter.
			if (AnimatedView.levelno < 10 && !HomePage.endless_click) {

				x_cor.add((float) (Math.random() * scaler.w_f(10) + AnimatedView.screenW / 8.0F));
				y_cor.add((float) (Math.random() * scaler.h_f(10) + AnimatedView.screenH / 8.0F));

			} else {

				x_cor.add((float) (Math.random() * scaler.w_f(10) + AnimatedView.screenW / 16.0F));
				y_cor.add((float) (Math.random() * scaler.h_f(10) + AnimatedView.screenH / 16.0F));
			}

			// The loop runs up to no_of_obj inclusive, so x_cor and y_cor hold one more entry than
			// draw and rectF, and only the first no_of_obj entries are drawn.
			for (int i = 1; i < GameLevel.no_of_obj + 1; i++) {

				// Each object is shifted right by the previous object's width and wraps back near
				// the left margin once past the limit. With screenW 1000 and a 100-wide object the
				// limit is 1000 - 50 - 150 = 800.
				x_cor.add(x_cor.get(i - 1) + obj[objIndex[(i - 1) % 43]].getWidth());
				if (x_cor.get(i) > AnimatedView.screenW - (obj[objIndex[i % 43]].getWidth() / 2) - (0.15 * AnimatedView.screenW)) {

					if (AnimatedView.levelno < 10 && !HomePage.endless_click) {
					
						x_cor.set(i, (float) (Math.random() * scaler.w_f(10) + AnimatedView.screenW / 8.0F));
					} else {

						x_cor.set(i, (float) (Math.random() * scaler.w_f(10) + AnimatedView.screenW / 16.0F));
					}
				}

				// The vertical step also uses the previous object's width, so the objects form a
				// diagonal chain that wraps at a bottom limit reserving 15% of the width and 10%
				// of the height.
				y_cor.add(y_cor.get(i - 1) + obj[objIndex[(i - 1) % 43]].getWidth());
				if (y_cor.get(i) > AnimatedView.screenH - (obj[objIndex[i % 43]].getWidth() / 2)
						- (0.15 * AnimatedView.screenW) - (0.1 * AnimatedView.screenH)) {

					if (AnimatedView.levelno < 10 && !HomePage.endless_click) {
						y_cor.set(i, (float) (Math.random() * scaler.h_f(10) + AnimatedView.screenH / 8.0F));
					} else {

						y_cor.set(i, (float) (Math.random() * scaler.h_f(10) + AnimatedView.screenH / 16.0F));
					}

				}
				draw.add(true);
			}
		}
	}

	public void draw(Canvas c) {

		// Draw the objects that have not been removed yet
		for (int i = 0; i < GameLevel.no_of_obj; i++) {

			if (draw.get(i)) {

				// Bounds are rebuilt every frame, which also restores any rect that intersect()
				// shrank during a touch.
				rectF[i] = new RectF(x_cor.get(i), y_cor.get(i), x_cor.get(i)
						+ obj[objIndex[i % 43]].getWidth(), y_cor.get(i)
						+ obj[objIndex[i % 43]].getHeight());

				c.drawBitmap(obj[objIndex[i % 43]], x_cor.get(i), y_cor.get(i), null);

				// contain is cleared after one paint, so the red overlay and sound 3 show for a
				// single frame per blocked touch, although red_animation lasts longer.
				if (red_animation && i == touchedIndex && contain) {
					
					paint.setColor(Color.RED);
					paint.setAlpha(150);
					c.drawRect(rectF[touchedIndex], paint);
					contain = false;
					Sound.stopSound(3);
					Sound.playSound(3);

				}

			} else {

				// Removed objects get an empty rect, which contains() never matches, so they
				// cannot be touched again.
				rectF[i] = new RectF(0, 0, 0, 0);
			}

		}

		// Stop the red animation once redFrames exceeds 2

		if (red_animation) {
			// red_animation stays set for three draw calls after a blocked touch.
			if (++redFrames > 2) {
				red_animation = false;
				redFrames = 0;
			}
		}

		// check for level failure

		if (Math.abs(scaler.w_f(barOffset)) >= scaler.w_f(470))
		{
			// The bar counts as empty once the converted offset reaches 470 in either direction.
			AnimatedView.isLevelFailed = true;
			// playFailed is consumed just below. Clearing pendingSound there keeps the failure sound
			// from repeating every frame.
			if(pendingSound)playFailed=true;
		}
		
		// failure sound
		
		if(playFailed)
		{
			playFailed=false;
			pendingSound=false;
			Sound.stopSound(2);
			Sound.playSound(2);
		}
		
		// Update the progress bar.
		
		if (!AnimatedView.isLevelFailed && !click) {

			// Bar bounds are recomputed only while the level runs and no removal is waiting;
			// otherwise the previous sRect and dRect are reused when the fill is drawn.
			int width = LoadBitmap.progressbar1.getWidth();
			int height = LoadBitmap.progressbar1.getHeight();

			sRect = new Rect(0, 0, width, height);

			int destinationRectLeft = (int) (0 + 0.0104 * AnimatedView.screenW);
			int destinationRectTop = (int) (0.01 * AnimatedView.screenH + 0.0104
					* AnimatedView.screenW);
			// The right edge is the full width minus margins, plus the converted barOffset. With
			// screenW 1000 and barOffset 0, this gives 990.
			int destinationRectRight = (int) (0 + 0.0104 * AnimatedView.screenW
					+ AnimatedView.screenW - 0.02 * AnimatedView.screenW + scaler.w_f(barOffset));
			// With screenH 2000 and screenW 1000, the top is 30 and the bottom is 90, so the bar's
			// height is 6% of the screen width.
			int destinationRectBottom = (int) (0.01 * AnimatedView.screenH + 0.0104
					* AnimatedView.screenW + 0.08 * AnimatedView.screenW - 0.02 * AnimatedView.screenW);

			dRect = new Rect(destinationRectLeft, destinationRectTop, destinationRectRight,
					destinationRectBottom);

			// move the Progress bar if back button is not pressed down

			if (!AnimatedView.backbuttonpress && !AnimatedView.islevelCompleted) {
				
				// The bar drains 2 per frame in endless mode and from level 5 on, and 1 per frame
				// below level 5.
				if(HomePage.endless_click)
				{
					barOffset -= 2;
					
				}else{
				
				if (AnimatedView.levelno < 5) {
					
					barOffset -= 1;
					
				} else {

					barOffset -= 2;
				}
				
				}
		}
	}

		// increase the progressbar

		if (click) {
			click = false;
			if (!AnimatedView.backbuttonpress) {

				// A removal near the full mark snaps the bar back to full so it never passes 0;
				// for example, barOffset -25 becomes 0.
				if (Math.abs(barOffset) <= 30) {
					barOffset = 0;
				}
				else {

					if(HomePage.endless_click)
					{
						barOffset += 10;
					}else{
					
					if (AnimatedView.levelno < 5) {

						// Objects under 90 scaled units on either side refill more. Below level 5,
						// a small object at barOffset -100 leaves -85.
						if (touchedWidth <= scaler.w_f(90) || touchedHeight <= scaler.h_f(90)) {

							barOffset += 15;

						} else {

							barOffset += 10;
						}

					}  else {

						if (touchedWidth <= scaler.w_f(90) || touchedHeight <= scaler.h_f(90)) {

							barOffset += 20;

						} else {

							barOffset += 15;
						}

					}
					
					}

			}

		}
		}

		// The frame image is drawn first so that the fill drawn from sRect and dRect appears over
		// it.
		c.drawBitmap(LoadBitmap.progressbar, 0, (float) (AnimatedView.screenH * 0.01), null);

		c.drawBitmap(LoadBitmap.progressbar1, sRect, dRect, null);

		// Draw sprite animation when user click on any image

		if (animation) {
			
			// Both strips play at the removed object's top-left corner. drawsprite clears
			// animation after its sixth frame, and drawsprite1 then resets its own frame in the
			// same call.
			drawAnimation.drawsprite(c, (int) pos_x, (int) pos_y);
			drawAnimation.drawsprite1(c, (int) pos_x, (int) pos_y);
		}
		
		// level completion
		
		if (count >=GameLevel.no_of_obj )
		{ 
			// count rises once per removal in onTouchEvent, so the level completes once every
			// object is gone.
			AnimatedView.islevelCompleted = true;

			if(pendingSound)playCompleted=true;
		}
		
		// level completed sound
		
		if (playCompleted) {
			playCompleted = false;
			Sound.stopSound(1);
			Sound.playSound(1);
			pendingSound=false;
		}

		// This is the same bonus rule as in onTouchEvent, which has usually reset comboCount
		// already by this point.
		if(comboCount > 5)
		{
			comboCount=0;
			AnimatedView.score+=100;
		}
		
	}

	// handle on touch event
	
	public boolean onTouchEvent(MotionEvent event) {

		int eventaction = event.getAction();

		switch (eventaction) {
		case MotionEvent.ACTION_DOWN:

			int curr_x = (int) event.getX();
			int curr_y = (int) event.getY();
			touchHit = false;

			// The loop keeps the last match, which is the topmost object, since later indexes are
			// drawn over earlier ones.
			for (int i = 0; i < GameLevel.no_of_obj; i++) {

				if (rectF[i].contains(curr_x, curr_y)) {

					touchedIndex = i;
					pos_x = x_cor.get(touchedIndex);
					pos_y = y_cor.get(touchedIndex);
					touchHit = true;
					contain = true;
					touchedWidth=obj[objIndex[touchedIndex % 43]].getWidth();
	                touchedHeight=obj[objIndex[touchedIndex % 43]].getHeight();
				}
			}

			intersect_found = false;
			// The touched object is blocked if any later-drawn object overlaps it. intersect()
			// shrinks rectF[touchedIndex] when it returns true, and draw() restores it. A touch
			// that hits nothing checks nothing.
			for (int i = touchedIndex + 1; touchHit && i < GameLevel.no_of_obj; i++) {

				if (rectF[touchedIndex].intersect(rectF[i])) {

					intersect_found = true;
					red_animation = true;
					redFrames = 0;
					AnimatedView.isSound=true;
					// A blocked touch breaks the combo streak, while touches that hit nothing
					// leave it unchanged.
					comboCount=0;
				}
			}
			
			if (!intersect_found && touchHit) {

				// A successful removal hides the object, counts it, starts the sprite and sets
				// click so that the next draw refills the bar.
				draw.set(touchedIndex, false);
				count++;
				animation = true;
				touchHit = false;
				click = true;
				AnimatedView.isSound = true;
				Sound.stopSound(0);
				Sound.playSound(0);
				// Every sixth consecutive removal earns 100 points: comboCount goes from 5 to 6,
				// pays out and restarts at 0.
				if(++comboCount>5)
				{
					comboCount=0;
					AnimatedView.score+=100;
				}
			}
		}
		// Every event is consumed, but only ACTION_DOWN changes anything.
		return true;
	}
}
