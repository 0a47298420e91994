/*
 * Shows four face images and, on a click, stores a number for the chosen one in
 * MainActivity.whichDoge: normal 1, bark 2, coin 3, face 4. The activity stays open and returns no
 * result, so the choice reaches other code only through that static field.
 */
package com.mimerio.dogememe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class PickFaceActivity extends Activity implements View.OnClickListener {

	ImageView normal;
	ImageView bark;
	ImageView coin;
	ImageView face;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_face_activity);
		normal = (ImageView) findViewById(R.id.doge_normal);
		bark = (ImageView) findViewById(R.id.doge_bark);
		coin = (ImageView) findViewById(R.id.doge_coin);
		face = (ImageView) findViewById(R.id.doge_face);
		normal.setOnClickListener(this);
		bark.setOnClickListener(this);
		coin.setOnClickListener(this);
		face.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doge_normal:
			MainActivity.whichDoge = 1;
			break;
		case R.id.doge_bark:
			MainActivity.whichDoge = 2;
			break;
		case R.id.doge_face:
			MainActivity.whichDoge = 4;
			break;
		case R.id.doge_coin:
			MainActivity.whichDoge = 3;
			break;
		}		
	}

}
