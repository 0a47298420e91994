/*
 * Plain ImageView subclass built from XML attributes, adding no behaviour.
 */
package com.mimerio.dogememe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DogeScrollViewItem extends ImageView {

	public DogeScrollViewItem(Context context, AttributeSet set){
		super(context, set);
	}
}
