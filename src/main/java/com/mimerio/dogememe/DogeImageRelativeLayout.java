/*
 * Builds a draggable image item with two control buttons, a transform handle and a delete button,
 * and places them around the image by changing RelativeLayout margins. Touches on the image drag
 * it. A tap on the image shows the buttons, or switches the handle between scaling and rotating if
 * they are already shown. Touches on the handle resize or rotate the image, depending on the
 * current mode. Both touch listeners share the start and offset fields and the static moved flag,
 * and each ACTION_DOWN resets them, so every gesture relies on starting with a down event. After
 * each change to the image's margins or size, alignButton places the buttons again.
 */
package com.mimerio.dogememe;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DogeImageRelativeLayout extends RelativeLayout {

	/**
	 * Transform modes held in TRANSFORM_MODE: SCALE resizes the image from the handle, ROTATE
	 * turns it around its centre.
	 */
	private static final int SCALE = 1;
	private static final int ROTATE = 2;
	
	private int TRANSFORM_MODE;
	/**
	 * Static, so every instance and both touch listeners share one flag; it is set once a move
	 * passes the dead zone and lets ACTION_UP tell a drag from a tap.
	 */
	private static boolean HAS_MOVED = false;
	
	private static int DEAD_ZONE = 0;
	/**
	 * Image rotation captured on handle touch-down in ROTATE mode and added to each angle computed
	 * while dragging; static like the flag above.
	 */
	private static int rotationOffset = 0;
	
	ImageView iv;
	ImageView b;
	ImageView bDel;

	
	RelativeLayout.LayoutParams ivParams;
	RelativeLayout.LayoutParams bParams;
	RelativeLayout.LayoutParams bDelParams;
	
	/**
	 * Touch-down position, used for the dead zone test, and finger-to-margin offset, which keeps
	 * the grab point under the finger while dragging; both listeners overwrite these on
	 * ACTION_DOWN.
	 */
	int xStart = 0;
	int yStart = 0;
	int xOffset = 0;
	int yOffset = 0;
	
	public DogeImageRelativeLayout(Context context) {
		super(context);
		// 5 dp in pixels; at a density of 2.0 that is 10 px of travel before a touch counts as a
		// move.
		DEAD_ZONE = getPixels(5);
		
		// inflate view from xml
		LayoutInflater inflater =  LayoutInflater.from(context);
		inflater.inflate(R.layout.image, this, true);
		
		iv = (ImageView)findViewById(R.id.ivDogeHead);
		b = (ImageView)findViewById(R.id.ivTransformButton);
		bDel = (ImageView)findViewById(R.id.ivDeleteButton);
		
		// Both buttons go into the activity's shared MENUS list.
		MainActivity.MENUS.add(b);
		MainActivity.MENUS.add(bDel);
		
		ivParams = (RelativeLayout.LayoutParams)iv.getLayoutParams();
		ivParams.width = getPixels(127);
		ivParams.height = getPixels(144);
		
		bParams = (RelativeLayout.LayoutParams)b.getLayoutParams();
		// The handle starts at the image's bottom-right corner and the delete button at its
		// top-right.
		bParams.topMargin = ivParams.height;
		bParams.leftMargin = ivParams.width;
		
		bDelParams = (RelativeLayout.LayoutParams)bDel.getLayoutParams();
		bDelParams.topMargin = ivParams.topMargin;
		bDelParams.leftMargin = ivParams.width;

		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		

		
		TRANSFORM_MODE = SCALE;
		alignButton();
		
		iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				bringToFront();
				switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					
					HAS_MOVED = false;
					
					xOffset = (int) event.getRawX() - ivParams.leftMargin;
					yOffset = (int) event.getRawY() - ivParams.topMargin;
					
					xStart = (int) event.getRawX();
					yStart = (int) event.getRawY();
					
					break;
				case MotionEvent.ACTION_UP:
					
					// A tap while the buttons are hidden shows them; a tap while they are visible
					// switches between scale and rotate.
					if (!HAS_MOVED){
						if (b.getVisibility() == View.INVISIBLE){
							bDel.setVisibility(View.VISIBLE);
							b.setVisibility(View.VISIBLE);
						} else{
							toggleTransformMode();
						}
					}
					
                    alignButton();
                    HAS_MOVED = false;
                    
					break;
				case MotionEvent.ACTION_MOVE:
					
					// Counts as a move only once the finger is DEAD_ZONE px or more away on either
					// axis: with DEAD_ZONE 10 and xStart 100, rawX 105 does not qualify but 110
					// does.
					if (xStart >= event.getRawX() + DEAD_ZONE || 
							xStart <= event.getRawX() - DEAD_ZONE || 
							yStart >= event.getRawY() + DEAD_ZONE || 
							yStart <= event.getRawY() - DEAD_ZONE ){
					
						HAS_MOVED = true;
					
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        
                        ivParams.topMargin = y - yOffset;
                        ivParams.leftMargin = x - xOffset;
                        ivParams.rightMargin = -ivParams.width;
                        ivParams.bottomMargin = -ivParams.height;
                        alignButton();
                        
                        iv.setLayoutParams(ivParams);
					}
					break;
				default:
					break;
				}
				
				return true;
			}
			
		});

		
		b.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				bringToFront();
				switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					
					HAS_MOVED = false;
					xOffset = (int) event.getRawX() - bParams.leftMargin;
					yOffset = (int) event.getRawY() - bParams.topMargin ;
                    
                    xStart = (int) event.getRawX();
					yStart = (int) event.getRawY();
					
					// Keeps the current rotation so the angle computed during the drag is added to
					// it.
					if (TRANSFORM_MODE == ROTATE){
						rotationOffset = (int)iv.getRotation();
					}
					
					break;
				case MotionEvent.ACTION_UP:
					
					// A tap on the handle hides both buttons; after a drag they are realigned and
					// shown again.
					if (!HAS_MOVED){
						b.setVisibility(View.INVISIBLE);
						bDel.setVisibility(View.INVISIBLE);
					} else{
						alignButton();
						bringToFront();
						bDel.setVisibility(View.VISIBLE);
						b.setVisibility(View.VISIBLE);
					}
					
                    HAS_MOVED = false;
					break;
				case MotionEvent.ACTION_MOVE:
					
					if (xStart >= event.getRawX() + DEAD_ZONE || 
		       				xStart <= event.getRawX() - DEAD_ZONE || 
		       				yStart >= event.getRawY() + DEAD_ZONE || 
		       				yStart <= event.getRawY() - DEAD_ZONE ){
		       			 HAS_MOVED = true;  
		       			 
	       			 	bParams.topMargin = (int) event.getRawY() - yOffset;
	       			 	bParams.leftMargin = (int) event.getRawX() - xOffset;

	       			 	b.setLayoutParams(bParams);
	       			 	
	       			 	if (TRANSFORM_MODE == SCALE){
	       			 	
	       			 		// The image's size becomes the distance from its top-left margins to
	       			 		// the handle's; if the handle crosses that corner, the size is clamped
	       			 		// to 0 and the handle is pinned to the image edge.
	       			 		ivParams.height = bParams.topMargin - ivParams.topMargin;
	       			 		ivParams.width = bParams.leftMargin - ivParams.leftMargin;
	       			 		
	       			 		if (ivParams.width <= 0){
	       			 			ivParams.width = 0;
	       			 			bParams.leftMargin = ivParams.leftMargin;
	       			 		}
	       			 		if (ivParams.height <= 0){
	       			 			ivParams.height = 0;
	       			 			bParams.topMargin = ivParams.topMargin;
	       			 		}
	       			 		
	       			 		iv.setLayoutParams(ivParams);

	       			 		bDel.setVisibility(View.INVISIBLE);
	       			 						       			 		
	       			 	} else if (TRANSFORM_MODE == ROTATE){
	       			 		
	       			 		// Both buttons stay hidden while rotating; ACTION_UP shows them again.
	       			 		b.setVisibility(View.INVISIBLE);
							bDel.setVisibility(View.INVISIBLE);
							
		       			 	
       			 			// Angle from the image centre to the handle centre, plus the rotation
       			 			// taken at touch-down.
       			 			iv.setRotation(DogeImageRelativeLayout.degree(ivParams.topMargin + ivParams.height/2, 
       			 					bParams.topMargin + bParams.height/2,
       			 					ivParams.leftMargin + ivParams.width/2,
       			 					bParams.leftMargin + bParams.width/2) + rotationOffset);
	       			 		
	       			 	}
	       			 	
		       		}
					
					break;
				default:
					break;
				}

				return true;
			}
			
		});
		
		// Removes the delete button's parent view from this layout's parent.
		bDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ViewGroup)getParent()).removeView((View)(v.getParent()));
			}
		});
		
	}
	
	/**
	 * Rotation is only offered from API 11, where View.setRotation exists; the handle icon changes
	 * to show the active mode.
	 */
	private void toggleTransformMode(){
		if (TRANSFORM_MODE == SCALE && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.HONEYCOMB){
			TRANSFORM_MODE = ROTATE;
			b.setBackgroundResource(R.drawable.navigation_refresh);
		}else if (TRANSFORM_MODE == ROTATE){
			TRANSFORM_MODE = SCALE;
			b.setBackgroundResource(R.drawable.images_crop);

		}
		
		b.setLayoutParams(bParams);
	}
	
	/**
	 * In ROTATE mode the handle sits at the image's right edge, vertically centred: image top 100,
	 * height 288 and handle height 48 give 100 + 144 - 24 = 220.
	 */
	private void alignButton(){
		if (TRANSFORM_MODE == SCALE){
			bParams.topMargin = ivParams.topMargin + ivParams.height;
			bParams.leftMargin = ivParams.leftMargin + ivParams.width;
		} else if (TRANSFORM_MODE == ROTATE){
			bParams.topMargin = ivParams.topMargin + (ivParams.height/2) - (bParams.height/2);
			bParams.leftMargin = ivParams.leftMargin + ivParams.width;
		}
		bDelParams.topMargin = ivParams.topMargin;
		bDelParams.leftMargin = ivParams.leftMargin + ivParams.width;
		bDel.setLayoutParams(bDelParams);
		b.setLayoutParams(bParams);
	}
	
	  /**
	   * Converts dp to pixels using the display metrics and truncates the fraction.
	   */
	  private int getPixels(int dipValue)
	    {
	        Resources r = getResources();
	        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
	                                                    dipValue, r.getDisplayMetrics());
	        return px;
	    }
	  
	  /**
	   * Returns the angle of the button point around the image point in whole degrees from 0 to
	   * 359. Screen y grows downward, so the angle runs clockwise from the positive x axis:
	   * directly right gives 0, below 90, left 180 and above 270.
	   */
	  public static int degree(int yImage,int yButton,int xImage,int xButton)
	  {
		  int angleInDeg = 0;
	   double angle = Math.atan2( yButton - yImage , xButton - xImage);
	   angleInDeg = (int)Math.toDegrees(angle);
	   if(angleInDeg<0){
	    angleInDeg= 360 + angleInDeg;
	  }
	   Log.d(MainActivity.DEBUG,angleInDeg + "");
	   return angleInDeg;
	 }
	
}
