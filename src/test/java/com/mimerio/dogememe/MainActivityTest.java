/*
 * Robolectric tests for MainActivity. Shared helpers build and set up the activity, write
 * temporary PNGs, send single touch events, read the background bitmap and locate the save folder,
 * and the other test classes reuse start and touch. Tests cover the intro lines, text entry
 * through a dialog, the menu actions (clear, save, share, pick image, orientation) and the
 * downscaling of picked or shared images. MainActivity exposes static fields such as mainLayout,
 * textSize and screenHeight, which the tests read after each start.
 */
package com.mimerio.dogememe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		// setup drives the activity through create, start and resume and makes it visible, so
		// views and menus are ready on return.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Writes a PNG of the given size and returns its file Uri. */
	static Uri png(int width, int height) throws IOException {
		// Each call makes a new uniquely named file in the temp directory, and this helper never
		// deletes it.
		File file = File.createTempFile("doge", ".png");
		// The RGB image is left at its default content; only its dimensions matter to the tests.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return Uri.fromFile(file);
	}

	static void touch(View view, int action, int x, int y) {
		// Down time and event time are both 0, and x and y are relative to the view that receives
		// the dispatch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static Bitmap background(MainActivity activity) {
		// The cast assumes the ImageView holds a BitmapDrawable and throws ClassCastException
		// otherwise.
		return ((BitmapDrawable) activity.iv.getDrawable()).getBitmap();
	}

	static File savedFolder() {
		// Save and share both write into this folder, which is why the failure test blocks it with
		// a plain file.
		return new File(Environment.getExternalStorageDirectory(), MainActivity.FOLDER_NAME);
	}

	@Test
	public void startShowsScreenWithFirstIntroLines() {
		MainActivity activity = start();
		assertTrue(activity.findViewById(R.id.ad).isShown());
		assertSame(activity.findViewById(R.id.rlDummy), activity.iv.getParent());
		assertSame(activity.findViewById(R.id.rlDummy), MainActivity.mainLayout.getParent());
		assertEquals(10, MainActivity.mainLayout.getChildCount());
		assertSame(MainActivity.comicSans, ((DogeTextRelativeLayout) MainActivity.mainLayout.getChildAt(0)).tv.getTypeface());
		// Text size is derived as one thirty-fifth of the screen height.
		assertEquals(MainActivity.screenHeight / 35.0F, MainActivity.textSize, 0.001);
	}

	@Test
	public void introLinesShrinkOverThreeStartsThenStop() {
		// Expected intro line counts for four launches in a row inside one test, so whatever the
		// activity records between launches carries over.
		int[] expected = {10, 8, 7, 0};
		for (int lines : expected) {
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			assertEquals(lines, MainActivity.mainLayout.getChildCount());
			// Leaving for the image picker and back must not use up the later stages.
			controller.pause().resume().pause().resume().pause().stop().destroy();
		}
	}

	@Test
	public void touchOnOverlayAddsTextBlockAtTouchPoint() {
		start();
		int before = MainActivity.mainLayout.getChildCount();
		// Intro lines start at x 50 or more, so a touch left of that reaches the overlay itself.
		touch(MainActivity.mainLayout, MotionEvent.ACTION_DOWN, 20, 300);
		// Touching the overlay opens a text dialog whose title is checked here.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("very text! oh yes", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText("such meme");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work posted by the button click before the assertions look
		// at the layout.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(before + 1, MainActivity.mainLayout.getChildCount());
		DogeTextRelativeLayout block = (DogeTextRelativeLayout) MainActivity.mainLayout.getChildAt(before);
		assertEquals("such meme", block.tv.getText().toString());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) block.getLayoutParams();
		// The new block's margins equal the touch point 20,300.
		assertEquals(20, params.leftMargin);
		assertEquals(300, params.topMargin);
	}

	@Test
	public void emptyTextIsRefusedAndStopWordsCancels() {
		start();
		int before = MainActivity.mainLayout.getChildCount();
		// Accepting with nothing typed shows the toast and adds nothing; the second dialog cancels
		// with text typed, and that adds nothing either.
		touch(MainActivity.mainLayout, MotionEvent.ACTION_DOWN, 10, 10);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("much text", ShadowToast.getTextOfLatestToast());

		touch(MainActivity.mainLayout, MotionEvent.ACTION_DOWN, 10, 10);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("wow");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, MainActivity.mainLayout.getChildCount());
	}

	@Test
	public void clearRemovesTextsAndHeads() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_add_head);
		// Clear removes intro lines and heads alike, leaving zero children.
		shadowOf(activity).clickMenuItem(R.id.action_clear);
		assertEquals(0, MainActivity.mainLayout.getChildCount());
	}

	@Test
	public void saveHidesMenusAndWritesJpegOfImageSize() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_add_head);
		// The ten intro lines come first, so the new head is child 10.
		DogeImageRelativeLayout head = (DogeImageRelativeLayout) MainActivity.mainLayout.getChildAt(10);
		// A zone where it is now about five o'clock, so the hour has a single digit.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone zone = TimeZone.getDefault();
		// Offset hours are (41 - utcHour) % 24 - 12, always between -12 and 11. For utcHour 0 this
		// gives 17 - 12 = 5, and for utcHour 23 it gives 18 - 12 = 6, so 23 + 6 wraps to 5. The
		// finally restores the zone so other tests keep the default.
		TimeZone.setDefault(new SimpleTimeZone(((41 - utcHour) % 24 - 12) * 3600000, "Five"));
		try {
			shadowOf(activity).clickMenuItem(R.id.action_save);
		} finally {
			TimeZone.setDefault(zone);
		}

		// Saving hides the head's handle so it does not appear in the picture.
		assertEquals(View.INVISIBLE, head.b.getVisibility());
		File[] saved = savedFolder().listFiles((dir, name) -> name.startsWith("Doge-") && name.endsWith(".jpg"));
		assertEquals(1, saved.length);
		// With the hour at 5, six time digits means the hour must be written zero-padded.
		assertTrue(saved[0].getName(), saved[0].getName().matches("Doge-\\d{8}-\\d{6}\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		// The JPEG matches the on-screen image view's size, not the source picture's.
		assertEquals(activity.iv.getWidth(), jpeg.getWidth());
		assertEquals(activity.iv.getHeight(), jpeg.getHeight());
		// The toast joins message and folder path with no space and ends with the separator.
		assertEquals("oh yes! very save in" + savedFolder() + File.separator, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveReportsFailedWrite() throws IOException {
		MainActivity activity = start();
		// createNewFile also fails if the folder already exists, so the assert doubles as a check
		// for a clean start.
		assertTrue(savedFolder().createNewFile()); // a file where the folder should be
		shadowOf(activity).clickMenuItem(R.id.action_save);
		assertEquals("happen waht!? have SdcArd?", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWritesJpegAndSendsIt() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_share);
		// Share writes a fixed file name into the same folder as save.
		File shared = new File(savedFolder(), "DogeSoShareWow.jpg");
		assertTrue(shared.length() > 0);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/*", sent.getType());
		// The stream extra is the file Uri of that same file.
		assertEquals(Uri.fromFile(shared), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void pickedImageIsDecodedIntoBackground() throws IOException {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_pick_image);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The pick intent is wrapped in a chooser and read back from its EXTRA_INTENT.
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// receiveResult hands the chooser's result to the activity; the 1200 by 1600 image decodes
		// at half size on each side, 600 by 800.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(png(1200, 1600)));
		assertEquals(600, background(activity).getWidth());
		assertEquals(800, background(activity).getHeight());
		assertEquals(ImageView.ScaleType.CENTER_CROP, activity.iv.getScaleType());
	}

	@Test
	public void missingPickedFileIsReported() {
		MainActivity activity = start();
		// A missing file raises two toasts: showedToast checks the first, and the latest is the
		// second.
		activity.setBitmap(Uri.fromFile(new File("/no/such/doge.png")));
		assertTrue(ShadowToast.showedToast("so sad no file"));
		assertEquals("please run the app normally first, I need to measure the view size", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharedImageBecomesBackground() throws IOException {
		// An ACTION_SEND launch carries the image as EXTRA_STREAM; 3000 by 2000 decodes at half
		// size, 1500 by 1000.
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, png(3000, 2000));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, send).setup().get();
		assertEquals(1500, background(activity).getWidth());
		assertEquals(1000, background(activity).getHeight());
	}

	@Test
	public void orientationItemsLockAndDecodeImageAgain() throws IOException {
		MainActivity activity = start();
		activity.setBitmap(png(1200, 1600));
		Bitmap before = background(activity);
		shadowOf(activity).clickMenuItem(R.id.action_landscape);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// Locking the orientation decodes the image again into a new bitmap, still 600 wide.
		assertNotSame(before, background(activity));
		assertEquals(600, background(activity).getWidth());
		shadowOf(activity).clickMenuItem(R.id.action_portrait);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}
}
