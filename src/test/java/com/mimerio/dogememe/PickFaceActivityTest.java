/*
 * Clicks each of the four doge buttons in PickFaceActivity and checks that MainActivity.whichDoge
 * becomes that button's 1-based position, 1 to 4, while the activity stays open.
 */
package com.mimerio.dogememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickFaceActivityTest {

	@Test
	public void tapStoresChosenDogeAndStaysOpen() {
		PickFaceActivity activity = Robolectric.buildActivity(PickFaceActivity.class).setup().get();
		int[] ids = {R.id.doge_normal, R.id.doge_bark, R.id.doge_coin, R.id.doge_face};
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			// whichDoge is static, so the choice is read straight from MainActivity rather than
			// from a result intent.
			assertEquals(i + 1, MainActivity.whichDoge);
		}
		assertFalse(activity.isFinishing());
	}
}
