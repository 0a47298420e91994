/*
 * Runs the meme editing screen: an image view, plus a layout that collects added text and head
 * views, with a menu to clear, save, share, pick an image, add a head or lock the orientation.
 * Touching the layout opens a text dialog, and confirmed text becomes a new text view on that
 * layout. Save and share both hide the views in MENUS, refresh the drawing caches of the layout
 * and the image view, and merge the two snapshots with combinedBitmap into a JPEG in a folder on
 * external storage. Three boolean preferences, read in onCreate and written in onPause and
 * onDestroy, choose which of three intro text sets is placed on start. PickFaceActivity writes the
 * static whichDoge field directly.
 */
package com.mimerio.dogememe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.ShareCompat;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends Activity implements View.OnTouchListener{

	/**
	 * Request code for the image chooser, matched in onActivityResult to recognise its result.
	 */
	private final static int PICK_IMAGE = 1;
	
	public static final String FOLDER_NAME = "DogeMeme"; 
	/**
	 * Evaluated once, when the class is loaded.
	 */
	public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String SEPERATOR = File.separator;
	public static final String DEBUG = "Doge";
	public static final String EXTENSION = ".jpg";
	/**
	 * Set in onCreate from the display metrics, then read by firstRun and onTouch.
	 */
	static int screenHeight;
	int screenWidth;
	static Typeface comicSans;
	static RelativeLayout mainLayout;
	int viewHeight;
	/**
	 * Recomputed on every touch as the screen height minus the layout and ad heights. It is public
	 * static, so other classes can read it.
	 */
	public static int offset;
	public static final int TEXTVIEW_POS = 1;
	/**
	 * Both stay -1 until onWindowFocusChanged records the size of parent, so viewRatio called
	 * before that returns -1/-1 = 1.
	 */
	public static float fViewHeight = -1, fViewWidth = -1; //init size layout
	/**
	 * Coordinates of the last touch-down, relative to mainLayout, stored by onTouch before the
	 * text dialog opens.
	 */
	public static float createDogeX = 0, createDogeY = 0;
	/**
	 * Kept by setBitmap so the orientation menu items can decode the same image again.
	 */
	public static Uri currentUri = null; //used to rescale bitmap
	
	public static int whichDoge = 0;
	/**
	 * Replaced in onCreate by screenHeight/35, so a 1280 px tall screen gives about 36.6 px.
	 */
	static float textSize = 1;
	/**
	 * Shared list of views that hideAllmenus and showAllmenus toggle. Nothing in this class adds
	 * to it.
	 */
	public static ArrayList<View> MENUS = new ArrayList<View>(); //save em
	
	// share/save	
	AdView adView;
	Bitmap bmpRL, bmpIV;
	/**
	 * Held in a field so the anonymous scanner client in scanPhoto can call scanFile and
	 * disconnect on it.
	 */
	MediaScannerConnection msConn;
	File folder;
	
	// transforms
	View tvMenu = null; 
	View ivMenu = null;
	RelativeLayout parent, clickedView;
	ImageView iv;
	int xOffset, yOffset;

	/**
	 * The order matters: whichColor maps each colour back to its index here, and createTV rejects
	 * indices 4, 8 and 9.
	 */
	int[] color = {Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GRAY,
					Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW};
	
	/**
	 * All three default to true and are overwritten from preferences by getPreferences in
	 * onCreate.
	 */
	boolean bFirstRun = true;
	boolean bSecondRun = true;
	boolean bThirdRun = true;
	int colorInc = 0;
	int xStart=0, yStart=0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below.
        setContentView(R.layout.activity_main);
        
        //ad layout
        adView = (AdView) findViewById(R.id.ad); 
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest); //put dis in thread to get 2 ads
        // A second ad load runs on a new thread, which calls Looper.prepare to attach a looper
        // before calling loadAd.
        Thread thread = new Thread(){
        	public void run(){
        		Looper.prepare();
        		adView.loadAd(new AdRequest());
        	}
        };thread.start();
        
        // screen
        DisplayMetrics metrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	screenHeight = metrics.heightPixels;
    	screenWidth = metrics.widthPixels;
    	Log.d(DEBUG,"screensize = h"+screenHeight+" w"+screenWidth);
   	   
    	// set constants
    	comicSans = Typeface.createFromAsset(getAssets(), "fonts"+SEPERATOR+"comicbd.ttf");
   	   	// Scales the base text size to the screen, for example 1920 / 35 ≈ 54.9 px.
   	   	textSize = screenHeight/35.0F;
   	    
        // layouts
    	mainLayout = (RelativeLayout) findViewById(R.id.rlMainLayout);
        // Its measured size is read later in onWindowFocusChanged.
        parent = (RelativeLayout) findViewById(R.id.rlDummy); //for rescaling bitmaps
    	iv = (ImageView) findViewById(R.id.ivDoge);
    	// Touches on mainLayout go to onTouch, which opens the text dialog.
    	mainLayout.setOnTouchListener(this);
    	
    	// ensure it ends after 3 runs
		getPreferences();   		
		// Picks the first stage whose flag is still true. For example, first false and second true
		// gives firstRun(2). With all three false, no intro text is placed.
		if(bFirstRun)
    		firstRun(1);
		else if(bSecondRun)
    		firstRun(2);
		else if(bThirdRun)
    		firstRun(3);
		
		// Get intent, action and MIME type
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();
		// Another app can share an image here. Only an ACTION_SEND with an image MIME type and a
		// non-null EXTRA_STREAM Uri is loaded.
		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
				if (imageUri != null) {
				    setBitmap(imageUri);
				}
			}
		}
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// The flags stay as onCreate read them; reading them again here would let the saves in
    	// onPause use up the later intro stages within one session.

    };
    
  
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// save all saved preferences
    	savePreferencesBools("firstRun", false);     
    	if(!bFirstRun)
    		savePreferencesBools("secondRun", false);
    	if(!bFirstRun && !bSecondRun)
    		savePreferencesBools("thirdRun", false);
    };
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Repeats the writes on every pause, so the stage advances even when onDestroy is not
    	// reached. Here thirdRun is cleared whenever bSecondRun was read as false, which on launch
    	// 3 gives the same result as onDestroy.
    	savePreferencesBools("firstRun", false);     
    	if(!bFirstRun)
    		savePreferencesBools("secondRun", false);
    	if(!bSecondRun)
    		savePreferencesBools("thirdRun", false);
    	
    };
    
    private void savePreferencesBools(String key, boolean value){
    	SharedPreferences prefs = getPreferences(MODE_PRIVATE);	
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(key, value);
    	// commit writes to storage synchronously before it returns.
    	editor.commit();
    }
    
    private void savePreferencesFloats(String key, float value){
    	SharedPreferences prefs = getPreferences(MODE_PRIVATE);	
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putFloat(key, value);
    	editor.commit();
    }
    
    /**
     * Overloads the framework's getPreferences(int). It reads the three stage flags from this
     * activity's private preferences, and a missing key counts as true.
     */
    private void getPreferences(){
    	// to know when to stop the fun
    	SharedPreferences prefs = getPreferences(MODE_PRIVATE); 
    	bFirstRun = prefs.getBoolean("firstRun", true);
    	bSecondRun = prefs.getBoolean("secondRun", true);
    	bThirdRun = prefs.getBoolean("thirdRun", true);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean handled = false;
		// Items not matched below go to the superclass, which decides the return value.
		switch (item.getItemId()) {
			
		// menu clear
		case R.id.action_clear:
			handled = true;
			// Removes every child of mainLayout, including the intro texts and added heads.
			mainLayout.removeAllViews();
			break;
		
		// save
		case R.id.action_save:
			handled = true;
			// Hides the menus so they do not appear in the snapshot.
			hideAllmenus();
			// reset cache
			mainLayout.setDrawingCacheEnabled(false);
			mainLayout.setDrawingCacheEnabled(true);
			iv.setDrawingCacheEnabled(false);
			iv.setDrawingCacheEnabled(true);
			// create 
			bmpRL = Bitmap.createBitmap(mainLayout.getDrawingCache());
			bmpIV = Bitmap.createBitmap(iv.getDrawingCache());
			
			savePhoto(combinedBitmap(bmpRL, bmpIV));
			break;
		// shar3
		case R.id.action_share:
			handled = true;
			hideAllmenus();
			// reset cache
			mainLayout.setDrawingCacheEnabled(false);
			mainLayout.setDrawingCacheEnabled(true);
			iv.setDrawingCacheEnabled(false);
			iv.setDrawingCacheEnabled(true);
			// create 
			bmpRL = Bitmap.createBitmap(mainLayout.getDrawingCache());
			bmpIV = Bitmap.createBitmap(iv.getDrawingCache());
			share(combinedBitmap(bmpRL, bmpIV));
			break;
		// pick image/face
		case R.id.action_pick_image:
			handled = true;
			// ACTION_GET_CONTENT with an image type. The picked Uri comes back through
			// onActivityResult under PICK_IMAGE.
			Intent photoPickerIntent = new Intent();
			photoPickerIntent.setType("image/*");
			photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(photoPickerIntent, "So Custom"),
					PICK_IMAGE);
			break;			
		// add head
		case R.id.action_add_head:
			handled = true;
			// creates default head
			DogeImageRelativeLayout tmpRL = new DogeImageRelativeLayout(getApplicationContext());
			mainLayout.addView(tmpRL);
			break;
		// rotateeeeee
		case R.id.action_portrait:
			handled = true;
			// After the orientation is locked, the last image is decoded and set again.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if(currentUri != null){
				setBitmap(currentUri);
				Log.d(DEBUG,"Setting bitmap "+currentUri);
			}
			break;
		case R.id.action_landscape:
			handled = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			if(currentUri != null){
				Log.d(DEBUG,"Setting bitmap "+currentUri);
				setBitmap(currentUri);
			}
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);
		    // A cancelled pick or an empty result is ignored, and the current image stays.
		    if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
			    Uri uri = data.getData();
			    setBitmap(uri);
		    } 
	}
	
	// load a downscaled bitmap into the image view
	public void setBitmap(Uri uri){
		// Stored before decoding, so it is kept even when decoding fails.
		currentUri = uri;
		Log.d(DEBUG,"running setBitmap with "+uri);
		Bitmap bm = null;
		// Fills the parent and is centred there. CENTER_CROP scales the image to cover the view
		// and crops what overflows.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		try {
			bm = decodeUri(uri);
		} catch (FileNotFoundException e) {
			toast("so sad no file");
			e.printStackTrace();
		}
		if(bm != null){
			iv.setImageBitmap(bm);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setLayoutParams(params);
			Log.d(DEBUG,"width  "+bm.getWidth());
			Log.d(DEBUG,"height "+bm.getHeight());
		}else{
			toastLong("please run the app normally first, I need to measure the view size");
		}
	}
	
	/**
	 * Decodes in two passes. The first reads only the bounds, the second decodes with a
	 * power-of-two sample size. Each pass opens a new stream because the first one has been read,
	 * and closes it once decoded.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {  
	    BitmapFactory.Options o = new BitmapFactory.Options();  
	    o.inJustDecodeBounds = true;  
	    InputStream in = getContentResolver().openInputStream(selectedImage);
	    BitmapFactory.decodeStream(in, null, o);  
	    close(in);
	    // Worked example: a 3000×2000 image halves once to 1500×1000 with scale 2. Halving again
	    // would give 500 < 512, so the loop stops. If the bounds could not be read, the sizes are
	    // -1 and the loop stops at scale 1.
	    final int REQUIRED_SIZE = 512;  
	  	    
	    int width_tmp = o.outWidth, height_tmp = o.outHeight;  
	    int scale = 1;  
	    // halve the sample size until either side would drop below the required size
	    while (true) {  
	    	
	        if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {  
	            break;  
	        }  
	        width_tmp /= 2;  
	        height_tmp /= 2;  
	        scale *= 2;  
	    }  
  

	    BitmapFactory.Options o2 = new BitmapFactory.Options();  
	    o2.inSampleSize = scale;  
	    in = getContentResolver().openInputStream(selectedImage);
	    // decodeStream returns null for data it cannot decode, which setBitmap reports with its
	    // else branch.
	    Bitmap bm = BitmapFactory.decodeStream(in, null, o2);  
	    close(in);
	    return bm;
	}
	
	/**
	 * Errors on close are only printed, not passed on.
	 */
	private void close(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void createTV(){

		// input box 
		AlertDialog.Builder nameDialog = new AlertDialog.Builder(this); 
		nameDialog.setTitle("very text! oh yes");

		final EditText input = new EditText(this);
		nameDialog.setView(input);
		input.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		input.requestFocus();
		
		// very amaze many color
		int randomColor = randomColor();
		// Draws again until the index is none of 4, 8 and 9, which are GRAY, WHITE and YELLOW in
		// color. So 7 of the 10 colours can be picked.
		while(randomColor == 8 || randomColor == 4 || randomColor == 9) // blacklist white and gray and yellow
			randomColor = randomColor();
		input.setTextColor(color[randomColor]);
		input.setTypeface(comicSans);
		
		
		nameDialog.setPositiveButton("text place", new DialogInterface.OnClickListener(){  
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	String text = input.getText().toString();
		    	// matches("") is true only for empty input. Text made only of spaces is still
		    	// placed.
		    	if(text.matches(""))
			    	toast("much text");
			    else{
					// The new text view is added to mainLayout with its own default layout params.
					DogeTextRelativeLayout tmpRL = new DogeTextRelativeLayout(getApplicationContext());
					tmpRL.setText(text);
					mainLayout.addView(tmpRL);
			    }
		    }});

		nameDialog.setNegativeButton("stop words", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		        // canceled.
		    }
		});
	
	// show returns at once. The text is placed later, from the button callback.
	nameDialog.show();
	}
	 
	 // set colors
	 public int randomColor(){
		 // Math.random is in [0, 1), so the result is an index from 0 to 9.
		 return (int) (Math.random() * color.length);
	 }

		public void firstRun(int whichRun){
			String[] input = null;
			if(whichRun == 1)
				input = new String[]{"wow","first run","much excite","click text","color change wow","long press text",
					"such optione","click screne 4 mor txet","so custom","very amaze"};
			else if(whichRun == 2)
				input = new String[]{"wow","new stuff","more excite","long press text","such options!","custom image 2",
					"such custom","wow"};
			else if(whichRun == 3)
				input = new String[]{"wow","more new","very kick","add head","toggle mode by click!",
					"finale custom","rowtate! scail!"};
				
			// Starting x is from 50 to 249 px, and the first line sits 50 px from the top.
			int firstX = (int) ((Math.random() * 200) + 50);
			int firstY = 50;

			for(int i = 0; i < input.length;i++){
				DogeTextRelativeLayout tmpRL = new DogeTextRelativeLayout(getApplicationContext());				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = firstY;
				params.leftMargin = firstX;

				tmpRL.setText(input[i]);
				// Each line gets the base size plus 1 to 21 px.
				tmpRL.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize+(1.0+Math.random()*20.0)));
				tmpRL.setLayoutParams(params);
				mainLayout.addView(tmpRL);
				firstX = (int) ((Math.random() * 175) + 50);
				// Spreads the lines over the screen height. For 1280 px and 10 lines, the step is
				// 128 − 21 = 107 px (integer division).
				float fOffset = (screenHeight/input.length)-(screenHeight/60);
				firstY += fOffset;
			}			
		}
	
	// the saving bitmap code
	public Bitmap combinedBitmap(Bitmap bmpRelativeLayout,Bitmap bmpImageView) { 

	  // compare bmp's and check if offset is positive or negative
	  int heightRL = bmpRelativeLayout.getHeight();
	  int heightIV = bmpImageView.getHeight();
	  int widthRL = bmpRelativeLayout.getWidth();
	  int widthIV = bmpImageView.getWidth();
	  // Centres the layout snapshot on the image snapshot. For a 720×1100 layout over a 720×1000
	  // image, offsetY is 50 and offsetX is 0. The layout is drawn at y = −50, and whatever falls
	  // outside the image-sized canvas is clipped.
	  int offsetY = (heightRL - heightIV) / 2;
	  int offsetX = (widthRL - widthIV) / 2;
	  	
	  // The result has the size of the image snapshot.
	  Bitmap bmp = Bitmap.createBitmap(widthIV, heightIV, Bitmap.Config.ARGB_8888);
	  Canvas comboImage = new Canvas(bmp);
	  //if both bitmaps are the same size, we can discard the offsets below:
	  
	  // draw the image first, then the relative layout bitmap on top
	  comboImage.drawBitmap(bmpImageView, 0f, 0f, null); 
	  comboImage.drawBitmap(bmpRelativeLayout, 0f-offsetX, 0f-offsetY, null); 

	  return bmp; 
	}


	public void share(Bitmap bitmap){
		
		// The name is fixed, so each share overwrites the file from the previous share.
		String fileName = "DogeSoShareWow"+EXTENSION;
		 
		// save to own folder
		folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), FOLDER_NAME);
		// mkdir returns false when the folder already exists, and its result is not checked.
		folder.mkdir();
		
		// save actual photo's
		File imageFileName = new File(folder, fileName);
	    try {
	        FileOutputStream out = new FileOutputStream(imageFileName);
	        // JPEG at quality 100, the least lossy setting.
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	        out.flush();
	        out.close();
	 	 
	    } catch (Exception e) {
	        e.printStackTrace();
	        toast("happen waht!? workz not");
	        return;
	    }
		
	    // The share intent is started only when the file was written.
	    Intent shareIntent = ShareCompat.IntentBuilder.from(this)
	    .setStream(Uri.fromFile(imageFileName))
	    .setType("image/*")
	    .getIntent();
	    
	    startActivity(shareIntent);
	    
	}
	
	public void savePhoto(Bitmap bitmap) {
	    
	    // create dircetory
		folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), FOLDER_NAME);
		folder.mkdir();
		
	    // file name from the current date and time
	    Calendar c = Calendar.getInstance();
	    // The parts are zero-padded, so month 1 day 12 and month 11 day 2 give "0112" and "1102".
	    String date = "Doge-"+
	    				String.format(Locale.US, "%d%02d%02d-%02d%02d%02d",
	    				c.get(Calendar.YEAR),
	    				(c.get(Calendar.MONTH)+1),
	    				c.get(Calendar.DAY_OF_MONTH),
	    				c.get(Calendar.HOUR_OF_DAY),
	    				c.get(Calendar.MINUTE),
	    				c.get(Calendar.SECOND))+
	    				EXTENSION;
	    
		File imageFileName = new File(folder, date);
	 
	    try {
	        FileOutputStream out = new FileOutputStream(imageFileName);
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	        out.flush();
	        out.close();
	 
	        // Tell the media scanner about the new file so that it is
	        // immediately available to the user.
	        scanPhoto(imageFileName.toString());
	        toastLong("oh yes! very save in"+folder+SEPERATOR);
	 	 
	    } catch (Exception e) {
	        e.printStackTrace();
	        toast("happen waht!? have SdcArd?");
	    }
	}
	 
	public void scanPhoto(final String imageFileName) {
		// connect is asynchronous. The scan starts in onMediaScannerConnected, and the connection
		// is closed in onScanCompleted.
		msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient()
	    {
	        public void onMediaScannerConnected() 
	        {
	            msConn.scanFile(imageFileName, null);
	            Log.i("msClient obj  in Photo Utility", "connection established");
	        }
	
	        public void onScanCompleted(String path, Uri uri) 
	        {
	            msConn.disconnect();                 
	            Log.i("msClient obj in Photo Utility","scan completed");
	        }
	    });
	    msConn.connect();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Example: screen 1280, layout 1100 and ad 75 give viewHeight 1175 and offset 105.
		viewHeight = mainLayout.getHeight() + adView.getHeight(); // total height without status bar
		offset = screenHeight - viewHeight;
	     switch (event.getAction())
	      {
	        // Only touch-down opens the dialog. Returning false leaves the event to the view's own
	        // touch handling.
	        case MotionEvent.ACTION_DOWN:
	        {	  
	        	createDogeX = event.getX();
	        	createDogeY = event.getY();
	        	createTV();
	        	break;
	        }
	      }
		return false;
	}
	
	public void toast(String str){
		// Concatenating with "" turns a null argument into the text "null".
		Toast.makeText(getApplicationContext(), "" + str,
				Toast.LENGTH_SHORT).show();
	}
	
	public void toastLong(String str){
		Toast.makeText(getApplicationContext(), "" + str,
				Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Inverse of the color array. Any colour not in it returns 0, the same as black.
	 */
	public int whichColor(int col){
		int returnValue = 0;
		switch(col){
		case Color.BLACK:
			returnValue = 0;
			break;
		case Color.BLUE:
			returnValue = 1;
			break;
		case Color.CYAN:
			returnValue = 2;
			break;
		case Color.DKGRAY:
			returnValue = 3;
			break;
		case Color.GRAY:
			returnValue = 4;
			break;
		case Color.GREEN:
			returnValue = 5;
			break;
		case Color.MAGENTA:
			returnValue = 6;
			break;
		case Color.RED:
			returnValue = 7;
			break;
		case Color.WHITE:
			returnValue = 8;
			break;
		case Color.YELLOW:
			returnValue = 9;
			break;
		}
		return returnValue;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.d(DEBUG,"onWindowFocusChanged");
		// Runs on both gaining and losing focus, and each time records the size parent has after
		// layout.
		fViewHeight = parent.getHeight();
		fViewWidth = parent.getWidth();
	}

	public float viewRatio(){
		Log.d(DEBUG,"view size   w"+fViewWidth+" h"+fViewHeight);
		return fViewWidth/fViewHeight;
	}
	
	public float screenRatio(){
		Log.d(DEBUG,"screen size h"+screenWidth+" h"+screenHeight);
		// Example: 720 / 1280 = 0.5625. The float casts avoid integer division, which would give
		// 0.
		float tmp = (float)screenWidth/(float)screenHeight;
		Log.d(DEBUG,""+tmp);
		return tmp;
	}
	
	public float imgRatio(Bitmap bm){
		float w = bm.getWidth();
		float h = bm.getHeight();
		return w/h;
	}
	
	public void hideAllmenus(){
		// Hides the menus without removing them, so showAllmenus can make them visible again.
		for(int i = 0; i < MENUS.size();i++){
			MENUS.get(i).setVisibility(View.INVISIBLE);
		}
	}
	public void showAllmenus(){
		for(int i = 0; i < MENUS.size();i++){
			MENUS.get(i).setVisibility(View.VISIBLE);
		}
	}

}
