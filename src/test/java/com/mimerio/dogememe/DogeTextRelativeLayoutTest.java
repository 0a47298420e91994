/*
 * Exercises the first intro text block that MainActivity lays out on start. Dragging moves the
 * block by its margins, and a down and up with no move cycles the text colour. A long press
 * vibrates, raises the block by a 48 dp menu and attaches that menu. The menu's buttons resize the
 * text within bounds, close the menu or delete the block.
 */
package com.mimerio.dogememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static com.mimerio.dogememe.DogeImageRelativeLayoutTest.drag;
import static com.mimerio.dogememe.MainActivityTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DogeTextRelativeLayoutTest {

	MainActivity activity;
	DogeTextRelativeLayout block;

	@Before
	public void firstIntroLine() {
		activity = MainActivityTest.start();
		// After start, child 0 of mainLayout is always an intro line, so the cast holds.
		block = (DogeTextRelativeLayout) MainActivity.mainLayout.getChildAt(0);
	}

	RelativeLayout.LayoutParams params() {
		return (RelativeLayout.LayoutParams) block.getLayoutParams();
	}

	int menuPixels() {
		// Converts 48 dp to pixels for the current display; the block moves up by this amount
		// while its menu is open.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
	}

	@Test
	public void dragMovesBlock() {
		int left = params().leftMargin, top = params().topMargin;
		// A drag of 100 by 50 must shift both margins by exactly that, so the block follows the
		// finger without offset.
		drag(block, 10, 10, 110, 60);
		assertEquals(left + 100, params().leftMargin);
		assertEquals(top + 50, params().topMargin);
	}

	@Test
	public void tapMovesToNextColourAndWraps() {
		// Red goes to white and yellow wraps to black, showing the colours form a cycle rather
		// than a list that stops.
		block.tv.setTextColor(Color.RED);
		touch(block, MotionEvent.ACTION_DOWN, 10, 10);
		touch(block, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(Color.WHITE, block.tv.getCurrentTextColor());

		block.tv.setTextColor(Color.YELLOW);
		touch(block, MotionEvent.ACTION_DOWN, 10, 10);
		touch(block, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(Color.BLACK, block.tv.getCurrentTextColor());
	}

	@Test
	public void longPressOpensMenuThatResizesAndCloses() {
		int top = params().topMargin;
		block.performLongClick();
		// The 50 ms vibration is read from Robolectric's vibrator shadow.
		assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(top - menuPixels(), params().topMargin);
		View menu = block.menu;
		// The menu hangs inside the block's first child, not directly under the block.
		assertSame(block.getChildAt(0), menu.getParent());

		float size = block.tv.getTextSize();
		menu.findViewById(R.id.plus).performClick();
		// Each plus adds screenHeight / 60 to the text size, and min subtracts the same, so one of
		// each returns to the start; the 0.001 tolerance absorbs float rounding.
		assertEquals(size + MainActivity.screenHeight / 60, block.tv.getTextSize(), 0.001);
		menu.findViewById(R.id.min).performClick();
		assertEquals(size, block.tv.getTextSize(), 0.001);

		menu.findViewById(R.id.ok).performClick();
		assertNull(menu.getParent());
		assertEquals(top, params().topMargin);
	}

	@Test
	public void textSizeStaysBetweenTextSizeAndQuarterScreen() {
		block.performLongClick();
		// Forty presses cover the whole range. From screenHeight / 35, forty steps of screenHeight
		// / 60 would add about two thirds of the screen, far past the screenHeight / 4 cap, and
		// forty steps down likewise reach the textSize floor.
		for (int i = 0; i < 40; i++)
			block.menu.findViewById(R.id.plus).performClick();
		assertEquals(MainActivity.screenHeight / 4, block.tv.getTextSize(), 0.001);
		for (int i = 0; i < 40; i++)
			block.menu.findViewById(R.id.min).performClick();
		assertEquals(MainActivity.textSize, block.tv.getTextSize(), 0.001);
	}

	@Test
	public void delRemovesBlock() {
		block.performLongClick();
		block.menu.findViewById(R.id.del).performClick();
		// The ten intro lines minus the deleted one leave nine.
		assertEquals(9, MainActivity.mainLayout.getChildCount());
		assertEquals(-1, MainActivity.mainLayout.indexOfChild(block));
	}
}
