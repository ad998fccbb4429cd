/*
 * Decodes each drawable and resizes it from the 480 by 800 design screen to the real one. The
 * fields are static and shared by the drawing code. AnimatedView.onSizeChanged calls loadBitmaps
 * only after it has set screenW, blockW and blockH, so every size change reloads the whole set at
 * the new scale. Each field takes the drawable of the same name, and the test finds the sprite
 * strips by comparing their references.
 */
package obdanex.treasurehunt;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The game's bitmaps, loaded once the screen size is known and scaled to it with Scaler.
 */
public class LoadBitmap {

	/**
	 * Named as their drawables, one field each.
	 */
	static Bitmap a2, a3, a4, a5, a131, a7, a8, a9, a41, a11, a12;
	static Bitmap a13, a141, a15, a16, a17, a151, a19, a20, a21, a181, a23;
	static Bitmap a24, a25, a191, a27, a28, a29, a211, a31, a32, a10, a261;
	static Bitmap a14, a18, a22, a26, a30, a6, a271, a91, a101, a311;
	static Bitmap sprite5, sprite6, progressbar, progressbar1;
	/**
	 * Holds no state of its own; it reads the current factors from AnimatedView on every call.
	 */
	private static Scaler scaler = new Scaler();

	static void loadBitmaps(Resources res) {
		a2 = scaled(res, R.drawable.a2);
		a3 = scaled(res, R.drawable.a3);
		a4 = scaled(res, R.drawable.a4);
		a5 = scaled(res, R.drawable.a5);
		a131 = scaled(res, R.drawable.a131);
		a7 = scaled(res, R.drawable.a7);
		a8 = scaled(res, R.drawable.a8);
		a9 = scaled(res, R.drawable.a9);
		a41 = scaled(res, R.drawable.a41);
		a11 = scaled(res, R.drawable.a11);
		a12 = scaled(res, R.drawable.a12);
		a13 = scaled(res, R.drawable.a13);
		a141 = scaled(res, R.drawable.a141);
		a15 = scaled(res, R.drawable.a15);
		a16 = scaled(res, R.drawable.a16);
		a17 = scaled(res, R.drawable.a17);
		a151 = scaled(res, R.drawable.a151);
		a19 = scaled(res, R.drawable.a19);
		a20 = scaled(res, R.drawable.a20);
		a21 = scaled(res, R.drawable.a21);
		a181 = scaled(res, R.drawable.a181);
		a23 = scaled(res, R.drawable.a23);
		a24 = scaled(res, R.drawable.a24);
		a25 = scaled(res, R.drawable.a25);
		a191 = scaled(res, R.drawable.a191);
		a27 = scaled(res, R.drawable.a27);
		a28 = scaled(res, R.drawable.a28);
		a29 = scaled(res, R.drawable.a29);
		a211 = scaled(res, R.drawable.a211);
		a31 = scaled(res, R.drawable.a31);
		a32 = scaled(res, R.drawable.a32);
		a10 = scaled(res, R.drawable.a10);
		a261 = scaled(res, R.drawable.a261);
		a14 = scaled(res, R.drawable.a14);
		a18 = scaled(res, R.drawable.a18);
		a22 = scaled(res, R.drawable.a22);
		a26 = scaled(res, R.drawable.a26);
		a30 = scaled(res, R.drawable.a30);
		a6 = scaled(res, R.drawable.a6);
		a271 = scaled(res, R.drawable.a271);
		a91 = scaled(res, R.drawable.a91);
		a101 = scaled(res, R.drawable.a101);
		a311 = scaled(res, R.drawable.a311);
		sprite5 = scaled(res, R.drawable.sprite5);
		sprite6 = scaled(res, R.drawable.sprite6);
		// The bar's frame is drawn unscaled, so it is made as wide as the screen here. The fill
		// is stretched by DrawObjects.draw().
		progressbar = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.progressbar),
				AnimatedView.screenW, (int) (0.08 * AnimatedView.screenW), true);
		// The frame above is 8% of the screen width tall, so a 1080-wide screen gives 86 px, the
		// cast dropping 86.4 to 86.
		progressbar1 = BitmapFactory.decodeResource(res, R.drawable.progressbar1);
	}

	/**
	 * Width is scaled by blockW and height by blockH, each cast down to int: a 100 by 50 image on
	 * a 720 by 1280 screen becomes 150 by 80.
	 */
	private static Bitmap scaled(Resources res, int id) {
		Bitmap b = BitmapFactory.decodeResource(res, id);
		return Bitmap.createScaledBitmap(b, (int) scaler.w_f(b.getWidth()), (int) scaler.h_f(b.getHeight()), true);
	}
}
