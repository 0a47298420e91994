package com.mimerio.dogememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsScreenWithFirstIntroLines() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.ad));
		assertNotNull(activity.findViewById(R.id.ivDoge));
		assertEquals(10, MainActivity.mainLayout.getChildCount());
		assertNotNull(MainActivity.comicSans);
		assertEquals(MainActivity.screenHeight / 35.0F, MainActivity.textSize, 0.001);
	}
}
