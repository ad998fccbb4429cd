/*
 * Draws the score as outlined text near the top-left of the screen, reading the screen size, score
 * and context from AnimatedView's static fields on every call.
 */
package obdanex.treasurehunt;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Drawtext {
	
	private float blockW;
	private float blockH;
	private long elapsed;
	private Paint strokePaint = new Paint();
	private Paint textPaint = new Paint();
	private long minutes=0;
	private long hours=0;
	private long sec = 0;
	public static long hour=0,minut=0,second=0,start_main=0,start_paused_time=0,gap_to_pause=0,total_time=0,total_gap=0;
	public static boolean ispaused;

	/**
	 * Paints are reconfigured on every call, so a change to the screen size or the color resource
	 * takes effect on the next frame.
	 */
	public void drawScore(Canvas c) {
		
		blockW=AnimatedView.blockW;
		blockH=AnimatedView.blockH;
		
		strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
		strokePaint.setAntiAlias(true);
		strokePaint.setSubpixelText(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2);
		
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);

		// Text size is 1/28 of the screen height, so with screenH 1400 it is 50 pixels.
		strokePaint.setTextSize(AnimatedView.screenH / 28.0F);
		textPaint.setTextSize(AnimatedView.screenH / 28.0F);
	
	    textPaint.setAntiAlias(true);
		textPaint.setSubpixelText(true);
		textPaint.setColor(AnimatedView.ctx.getResources().getColor(R.color.black));
	
	
	// The label is centered on 18% of the screen width: an even-length Score string subtracts half
	// the text width and an odd one 0.4 of it. With screenW 1000 and text 200 wide, x is 80 or
	// 100.
	if(AnimatedView.ctx.getString(R.string.Score).length()%2==0)
	{
	// The white stroke pass is drawn before the black fill so that the fill sits on top and leaves
	// a white outline; the baseline is at 5% of the screen height.
	c.drawText((AnimatedView.ctx.getString(R.string.Score) + ": " + AnimatedView.score), (int) (AnimatedView.screenW*0.18 - (strokePaint.measureText(AnimatedView.ctx.getString(R.string.Score)+ ": " + AnimatedView.score) * 0.5)),
			(float) (AnimatedView.screenH * 0.05), strokePaint);
	c.drawText((AnimatedView.ctx.getString(R.string.Score) + ": " + AnimatedView.score), (int) (AnimatedView.screenW*0.18  - (textPaint.measureText(AnimatedView.ctx.getString(R.string.Score) + ": " + AnimatedView.score) * 0.5)),
			(float) (AnimatedView.screenH * 0.05), textPaint);
	}else{
		
		c.drawText((AnimatedView.ctx.getString(R.string.Score) + ": " + AnimatedView.score), (int) (AnimatedView.screenW*0.18 - (strokePaint.measureText(AnimatedView.ctx.getString(R.string.Score)+ ": " + AnimatedView.score) * 0.4)),
				(float) (AnimatedView.screenH * 0.05), strokePaint);
		c.drawText((AnimatedView.ctx.getString(R.string.Score) + ": " + AnimatedView.score), (int) (AnimatedView.screenW*0.18  - (textPaint.measureText(AnimatedView.ctx.getString(R.string.Score) + ": " + AnimatedView.score) * 0.4)),
				(float) (AnimatedView.screenH * 0.05), textPaint);
		
	}

	}
	
	// Time display is not drawn
	void drawTime(Canvas c)
	{
	}

}
