/*
 * Runs on the fragment's handler thread: message 1 fills both grids from their adapters, then
 * schedules message 2 half a second later to reveal the focus frame, focus the first item and load
 * images.
 */
package com.brivelia.study.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.study.special.RecommendItem;
import com.brivelia.vststudy.R;

class HomeHandler extends Handler {

    final MainFrag frag;

    HomeHandler(MainFrag frag) {
        this.frag = frag;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			frag.gridView.populate();
			frag.typeGridView.populate();
			sendEmptyMessageDelayed(2, 500);
			break;
		case 2:
			frag.focusWnd.setVisibility(View.VISIBLE);
			frag.gridView.getChildAt(0).requestFocus();
			frag.recordView.setFocusable(true);
			for(int i = 0;i< frag.gridView.getChildCount();i++){
				// Child i is paired with items.get(i), so each visible child needs a matching
				// entry in items.
				ImageView imageView = (ImageView)frag.gridView.getChildAt(i).findViewById(R.id.item_home_image);
				ImageLoader.getInstance().displayImage(((RecommendItem) frag.items.get(i)).getImageUrl(),imageView);
			}
			break;
		default:
			break;
		}
	}
}
