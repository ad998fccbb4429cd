package obdanex.treasurehunt;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Plays a one-shot sprite strip, advancing one frame per call. Each strip has its own frame index;
 * sprite6 ends the effect, and sprite5, one frame shorter, holds its last frame until then.
 */
public class DrawAnimation {

	int counter = 0;
	int frameIndex = 0;
	int frameIndex1 = 0;
	Rect sRect;
	int spriteWidth, spriteHeight;
	Rect dRect;

	public void drawsprite(Canvas c,int pos_x,int pos_y) {

		//sprite6 paint

		spriteWidth = (LoadBitmap.sprite6.getWidth() / 6);
		spriteHeight = LoadBitmap.sprite6.getHeight();
		if (counter % 1 == 0) {
			sRect = new Rect(frameIndex * spriteWidth, 0, frameIndex * spriteWidth + spriteWidth,
					spriteHeight);
			frameIndex++;
		}
		counter++;
		dRect = new Rect(pos_x,  pos_y, pos_x + spriteWidth / 2, pos_y + spriteHeight / 2);
		c.drawBitmap(LoadBitmap.sprite6, sRect, dRect, null);
		// After the last frame, rewind and clear the shared animation flag so the effect plays
		// once per touch.
		if (frameIndex >= 6) {
			frameIndex = 0;
			counter = 0;
			DrawObjects.animation = false;
		}
	}
	public void drawsprite1(Canvas c,int pos_x,int pos_y) {

		//sprite5 paint

		spriteWidth = (LoadBitmap.sprite5.getWidth() / 5);
		spriteHeight = LoadBitmap.sprite5.getHeight();
		if (counter % 1 == 0) {
			sRect = new Rect(frameIndex1 * spriteWidth, 0, frameIndex1 * spriteWidth + spriteWidth,
					spriteHeight);
			frameIndex1++;
		}
		counter++;
		dRect = new Rect(pos_x,  pos_y, pos_x + spriteWidth / 2, pos_y + spriteHeight / 2);
		c.drawBitmap(LoadBitmap.sprite5, sRect, dRect, null);
		if (frameIndex1 >= 5) {
			frameIndex1 = 4;
		}
		if (!DrawObjects.animation) {
			frameIndex1 = 0;
		}
	
	}

}
