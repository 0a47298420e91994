/*
 * Creates a text item at the activity's chosen position, which the user can drag, recolour and
 * edit through a pop-up menu. The layout is its own touch and long-click listener. onTouch drags
 * the item, and on a tap it cycles the text colour. A long press that has not become a drag opens
 * a menu with smaller, larger, delete and OK buttons. onTouch returns false so long-press
 * detection still runs; a drag past the dead zone removes the long-click listener until ACTION_UP
 * restores it. The static moved and long-clicked flags, shared by all instances, stop a long press
 * from also counting as a tap.
 */
package com.mimerio.dogememe;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DogeTextRelativeLayout extends RelativeLayout
										implements View.OnTouchListener, View.OnLongClickListener {

	private static boolean HAS_MOVED = false;
	private static boolean HAS_LONG_CLICKED = false;
	private static int deadZone;
	
	View view;
	DogeTextView tv;
	int xStart = 0;
	int yStart = 0;
	int xOffset = 0;
	int yOffset = 0;
	/**
	 * Index into DogeTextView.color of the current text colour, recomputed from the view before
	 * each change.
	 */
	int colorInc = 0;
	/**
	 * The open pop-up menu, or null when none is shown; the null check in onLongClick prevents a
	 * second menu from opening.
	 */
	View menu = null;
	
	Context cx;
	
	public DogeTextRelativeLayout(Context context) {
		super(context);
		cx = context;
		LayoutInflater inflater =  LayoutInflater.from(context);
		inflater.inflate(R.layout.text, this, true);		
		
		// The DogeTextView is found by its child index MainActivity.TEXTVIEW_POS.
		tv = (DogeTextView)this.getChildAt(MainActivity.TEXTVIEW_POS);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
                												RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (int) MainActivity.createDogeY;
		layoutParams.leftMargin = (int) MainActivity.createDogeX;
		setLayoutParams(layoutParams);
	
		setOnLongClickListener(this);
		setOnTouchListener(this);
		// 5 dp in pixels; because the field is static, every instance uses the value set by the
		// latest one.
		deadZone = getPixels(5);
		
	}
	
	public void setText(String text){
		tv.setText(text);
	}
	public void setTextSize(int type, float size){
		tv.setTextSize(type, size);
	}
	
	@Override
	public boolean onLongClick(View v) {
		HAS_LONG_CLICKED = true;

		final RelativeLayout rl = (RelativeLayout) v;
		final RelativeLayout inflatePos = (RelativeLayout) rl.getChildAt(0);
        // The menu is added to the first child, and the whole item is shifted up 48 dp to make
        // room; OK shifts it back down by the same amount.
        if (menu == null){
                menu = View.inflate(getContext(), R.layout.tv_menu, null);

                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_LEFT, rl.getChildAt(MainActivity.TEXTVIEW_POS).getId());

                menu.setLayoutParams(params);

                Button min = (Button)menu.findViewById(R.id.min);
                min.setOnClickListener(new View.OnClickListener() {

	                @Override
	                public void onClick(View v) {
	                	TextView tmpTV = (TextView)rl.getChildAt(MainActivity.TEXTVIEW_POS);
	                	float size = tmpTV.getTextSize();
	                	// Shrinks the text by a sixtieth of the screen height but not below the
	                	// activity's base text size; with a 1200 px screen each press removes 20
	                	// px.
	                	size -= (MainActivity.screenHeight/60);
	                	if (size <= MainActivity.textSize){
	                		size = MainActivity.textSize;
	                	}
	                	tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	                }
                });
                
                Button plus = (Button)menu.findViewById(R.id.plus);
                plus.setOnClickListener(new View.OnClickListener() {
                                
                	@Override
                	public void onClick(View v) {
                		TextView tmpTV = (TextView)rl.getChildAt(MainActivity.TEXTVIEW_POS);
                		float size = tmpTV.getTextSize();
                		// Grows the text by the same step, capped at a quarter of the screen
                		// height (300 px for a 1200 px screen).
                		size += (MainActivity.screenHeight/60);
                		if (size >= (MainActivity.screenHeight/4)){
                			size = (MainActivity.screenHeight/4);
                		}
                		tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                	}
                });
                
                Button del = (Button)menu.findViewById(R.id.del);
                // Walks three parents up from the pressed button, removes that view from rl's
                // parent, then clears menu so a new one can open.
                del.setOnClickListener(new View.OnClickListener() {
                                
                   @Override
                   public void onClick(View v) {
	                   ((ViewGroup)rl.getParent()).removeView((View)v.getParent().getParent().getParent());
	                   menu = null;
                   }
                });
                
                Button ok = (Button)menu.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
	                                
	                @Override
	                public void onClick(View view) {
	                       // Removes the button's parent from the first child, then moves the item
	                       // back down the 48 dp it was raised when the menu opened.
	                       inflatePos.removeView((View) view.getParent());

	                       LayoutParams offsetParams = (LayoutParams) rl.getLayoutParams();
	                       offsetParams.topMargin += getPixels(48);
	                       rl.setLayoutParams(offsetParams);
	                       menu = null;

                   }
                });
                
                inflatePos.addView(menu);
                MainActivity.MENUS.add(menu);
                
                LayoutParams offsetParams = (LayoutParams) v.getLayoutParams();
                offsetParams.topMargin -= getPixels(48);
                rl.setLayoutParams(offsetParams);  
                
                Vibrator vibrator = (Vibrator)cx.getSystemService(Context.VIBRATOR_SERVICE);
                // A short vibration confirms the long press.
                vibrator.vibrate(50);
        }
		return true;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		bringToFront();		
		// Margins are read from the touched view, which is this layout because it registers itself
		// as the listener.
		LayoutParams params = (LayoutParams)v.getLayoutParams();
		
		switch (event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts by clearing both flags, so only a long press within this gesture
			// blocks the colour change.
			HAS_LONG_CLICKED = false;
			HAS_MOVED = false;
			xStart = (int) event.getRawX();
			yStart = (int) event.getRawY();
			
			xOffset = (int) event.getRawX() - params.leftMargin;
			yOffset = (int) event.getRawY() - params.topMargin;
			break;
			
		case MotionEvent.ACTION_UP:
			if (!HAS_MOVED && !HAS_LONG_CLICKED){
				bringToFront();
				// A tap cycles the colour: whichColor maps the current colour to its index, which
				// then advances and wraps, so YELLOW at 9 goes to 10 and back to 0, BLACK.
				colorInc = DogeTextView.whichColor(tv.getCurrentTextColor());
				if (++colorInc >= DogeTextView.color.length){
					colorInc = 0;
				}
				tv.setTextColor(DogeTextView.color[colorInc]);
				
			}
			// longclick terugzetten
			setOnLongClickListener(this);
			HAS_MOVED = false;
			break;
			
		case MotionEvent.ACTION_MOVE:
			// longclick uitzetten
			if (xStart >= event.getRawX() + deadZone || 
					xStart <= event.getRawX() - deadZone || 
					yStart >= event.getRawY() + deadZone || 
					yStart <= event.getRawY() - deadZone ){
				// Removing the long-click listener once the finger leaves the dead zone stops a
				// drag from opening the menu.
				setOnLongClickListener(null);
				HAS_MOVED = true;
			}
			
			// The item follows the finger on every move event, even inside the dead zone, keeping
			// the grab offset from touch-down.
			params.topMargin = (int) event.getRawY() - yOffset;
			params.leftMargin = (int) event.getRawX() - xOffset;
			
			setLayoutParams(params);
			break;
		}
		
		// Returning false lets the view's own touch handling run, which is what detects the long
		// press.
		return false;
	}
	
    /**
     * Converts dp to pixels using the display metrics and truncates the fraction.
     */
    private int getPixels(int dipValue) {
            Resources r = getResources();
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
            return px;
    }
		

}
