/*
 * Starts MainActivity, adds a head through the options menu, then drives its image and handle with
 * synthetic touch sequences. The tests check margins, size, rotation, the handle's background icon
 * and deletion. Each test gets a fresh head from addHead, and the drag and tap helpers are shared
 * with the text-block tests.
 */
package com.mimerio.dogememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static com.mimerio.dogememe.MainActivityTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DogeImageRelativeLayoutTest {

	DogeImageRelativeLayout head;

	@Before
	public void addHead() {
		MainActivity activity = MainActivityTest.start();
		shadowOf(activity).clickMenuItem(R.id.action_add_head);
		// The head is taken as the last child of mainLayout, so this relies on the add-head item
		// appending its view at the end.
		head = (DogeImageRelativeLayout) MainActivity.mainLayout.getChildAt(MainActivity.mainLayout.getChildCount() - 1);
	}

	/**
	 * Only the move event carries displacement, so a drag from 50,50 to 150,120 shifts by exactly
	 * 100 and 70.
	 */
	static void drag(View view, int fromX, int fromY, int toX, int toY) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
	}

	static void tap(View view) {
		// A tap is a drag whose move goes nowhere.
		drag(view, 10, 10, 10, 10);
	}

	int transformBackground() {
		// Reads the resource id the handle's background was created from, which tells which
		// transform icon the handle currently shows.
		return shadowOf(head.b.getBackground()).getCreatedFromResId();
	}

	@Test
	public void headDragsTapsTransformsAndDeletes() {
		drag(head.iv, 50, 50, 150, 120);
		assertEquals(100, head.ivParams.leftMargin);
		assertEquals(70, head.ivParams.topMargin);

		int width = head.ivParams.width;
		// Dragging the handle 30 pixels right widens the image by the same 30.
		drag(head.b, 10, 10, 40, 10);
		assertEquals(width + 30, head.ivParams.width);

		// A tap on the image swaps the handle to the refresh icon, and in that mode a vertical
		// handle drag rotates instead of scaling.
		tap(head.iv);
		assertEquals(R.drawable.navigation_refresh, transformBackground());
		drag(head.b, 10, 10, 10, 80);
		assertNotEquals(0f, head.iv.getRotation());
		tap(head.iv);
		assertEquals(R.drawable.images_crop, transformBackground());

		// Tapping the handle hides bDel, and a later tap on the image shows it again without
		// changing the crop icon.
		tap(head.b);
		assertEquals(View.INVISIBLE, head.bDel.getVisibility());
		tap(head.iv);
		assertEquals(View.VISIBLE, head.bDel.getVisibility());
		assertEquals(R.drawable.images_crop, transformBackground());

		head.bDel.performClick();
		assertEquals(-1, MainActivity.mainLayout.indexOfChild(head));
	}

	@Test
	public void scalingPastTheCornerHoldsSizeAtZero() {
		// Dragging from 500,500 back to 0,0 overshoots the image's corner, yet width and height
		// stop at 0 and the handle sits at the image's left edge.
		drag(head.b, 500, 500, 0, 0);
		assertEquals(0, head.ivParams.width);
		assertEquals(0, head.ivParams.height);
		assertEquals(head.ivParams.leftMargin, head.bParams.leftMargin);
	}

	@Test
	public void degreeRunsClockwiseFromTheRight() {
		// Two fixed points pin the angle convention the test name describes.
		assertEquals(90, DogeImageRelativeLayout.degree(0, 10, 0, 0));
		assertEquals(270, DogeImageRelativeLayout.degree(10, 0, 0, 0));
	}
}
