/*
 * Text view that starts with a random colour from a fixed palette, the activity's shared typeface
 * and a slightly randomised size. It also maps a colour back to its palette index so callers can
 * cycle through colours.
 */
package com.mimerio.dogememe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class DogeTextView extends TextView {

	/**
	 * Palette order must match the indices returned by whichColor.
	 */
	static int[] color = {Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GRAY, 
		Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW};
	
	public DogeTextView(Context context, AttributeSet set) {
		super(context, set);
		setTextColor(color[randomColor()]);
		setTypeface(MainActivity.comicSans);
		// Size is the activity's base size plus a random amount from 1 px to just under 21 px.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (MainActivity.textSize + (1 + Math.random()*(20))));
		
	}

	
	/**
	 * Returns an index from 0 to color.length - 1.
	 */
	public int randomColor(){
		
		return (int) (Math.random()*color.length);
	}
	
	/**
	 * Colours outside the palette fall through to 0, the same index as BLACK.
	 */
	public static int whichColor(int col){
		int value = 0;
		switch (col){ 
			case Color.BLACK:
				value = 0;
				
			break;
			
			case Color.BLUE:
				value = 1;
			break;
			
			case Color.CYAN:
				value = 2;
			break;
			
			case Color.DKGRAY:
				value = 3;
			break;
			
			case Color.GRAY:
				value = 4;
			break;
			
			case Color.GREEN:
				value = 5;
			break;
			
			case Color.MAGENTA:
				value = 6;
			break;
			
			case Color.RED:
				value = 7;
			break;
			
			case Color.WHITE:
				value = 8;
			break;
			
			case Color.YELLOW:
				value = 9;
			break;
		}
		
		return value;
	}
}
