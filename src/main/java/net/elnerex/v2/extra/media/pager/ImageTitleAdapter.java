/*
 * Builds horizontal list rows for the ActorGossip entries of an InteractPanel. Each row is a 65 dp
 * square image followed by a single-line marquee title, on the interact focus background. As in
 * the guess grid, views are created only for new cells and found again by tag, so rebinding sets
 * just the title and the image, loaded through the owner's loader and options.
 */
package net.elnerex.v2.extra.media.pager;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelia.common.module.ListAdapterBase;

import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.media.model.ActorGossip;
import net.elnerex.v2.extra.report.DimenUtil;

import java.util.List;

class ImageTitleAdapter extends ListAdapterBase {
	final InteractPanel owner;

	public ImageTitleAdapter(InteractPanel interactPanel, List<?> list) {
		super(interactPanel.context, 0, list);
		this.owner = interactPanel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list must hold only ActorGossip objects, or this cast throws.
		ActorGossip gossip = (ActorGossip) getItem(position);
		if (null == convertView) {
			LinearLayout root = new LinearLayout(owner.context);
			convertView = root;
			root.setBackgroundResource(DrawableRes.interact_focus_bg_d);
			// Padding is 28 dp on the left and right and 15 dp on the top and bottom around the
			// image and title.
			root.setPadding(DimenUtil.dp(owner.context, 28), DimenUtil.dp(owner.context, 15),
					DimenUtil.dp(owner.context, 28), DimenUtil.dp(owner.context, 15));

			root.setOrientation(LinearLayout.HORIZONTAL);
			root.setGravity(Gravity.CENTER_VERTICAL);

			ImageView image = new ImageView(owner.context);
			image.setTag("image");
			image.setScaleType(ImageView.ScaleType.FIT_XY);

			TextView titleView = new TextView(owner.context);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(owner.context, 25));
			titleView.setPadding(
					DimenUtil.dp(owner.context, 20), 0, DimenUtil.dp(owner.context, 10), 0);
			titleView.setSingleLine();
			// Long titles scroll instead of wrapping; Android runs a marquee only while the
			// TextView is selected or focused.
			titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// Integer.MAX_VALUE gives an effectively unlimited number of marquee repeats.
			titleView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
			titleView.setTextColor(0xFFFFFFFF);
			titleView.setTag("title");
			titleView.setGravity(Gravity.CENTER);

			root.addView(image, DimenUtil.dp(owner.context, 65), DimenUtil.dp(owner.context, 65));
			root.addView(titleView);
		}

		// The tags must match those set above, or the lookups return null and binding throws.
		ImageView image = (ImageView) convertView.findViewWithTag("image");
		TextView titleView = (TextView) convertView.findViewWithTag("title");

		titleView.setText(gossip.title);
		owner.loader.displayImage(gossip.imageUrl, image, owner.displayOptions);
		return convertView;
	}

}
