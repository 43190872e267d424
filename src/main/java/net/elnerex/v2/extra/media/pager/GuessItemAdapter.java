/*
 * Builds grid cells for the GuessItem entries of an InteractPanel. Each cell is a vertical layout
 * with a fixed-size poster frame, a guide-text overlay and a one-line title below it. Views are
 * created in code only when no recycled cell is offered, and are found again by string tags.
 * Rebinding therefore touches only the title text and the image, which is loaded through the
 * owner's loader and display options.
 */
package net.elnerex.v2.extra.media.pager;

import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelia.common.module.ListAdapterBase;

import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.StringRes;
import net.elnerex.v2.extra.media.model.GuessItem;
import net.elnerex.v2.extra.report.DimenUtil;

import java.util.List;

class GuessItemAdapter extends ListAdapterBase {
	final InteractPanel owner;

	public GuessItemAdapter(InteractPanel interactPanel, List<?> list) {
		super(interactPanel.context, 0, list);
		this.owner = interactPanel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list given to the constructor must hold only GuessItem objects, or this cast throws
		// ClassCastException.
		GuessItem item = (GuessItem) getItem(position);
		// Cells are built once; a recycled convertView already has this structure and skips
		// straight to rebinding.
		if (null == convertView) {
			LinearLayout root = new LinearLayout(owner.context);
			convertView = root;

			root.setPadding(0, DimenUtil.dp(owner.context, 10), 0, 0);

			root.setOrientation(LinearLayout.VERTICAL);
			root.setGravity(Gravity.CENTER);

			FrameLayout content = new FrameLayout(owner.context);
			content.setBackgroundResource(DrawableRes.interact_focus_bg_d);

			ImageView image = new ImageView(owner.context);
			image.setTag("image");
			image.setScaleType(ImageView.ScaleType.FIT_XY);

			TextView playView = new TextView(owner.context);
			DimenUtil.applyTextStyle(playView);
			playView.setGravity(Gravity.CENTER);
			playView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(owner.context, 25));
			playView.setTextColor(0xFFFFFF00);
			playView.setText(StringRes.interact_guess_item_guide);
			playView.setTag("play");

			// A semi-transparent black background (alpha 0xA0) with 10 dp rounded corners sits
			// behind the guide text so it reads over the poster.
			PaintDrawable pd = new PaintDrawable(0xA0000000);
			pd.setCornerRadius(DimenUtil.dp(owner.context, 10));
			playView.setBackgroundDrawable(pd);

			content.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The overlay is added after the image, so it draws on top; both fill the frame, so
			// the guide text covers the whole poster.
			content.addView(playView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			TextView titleView = new TextView(owner.context);
			DimenUtil.applyTextStyle(titleView);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(owner.context, 24));
			titleView.setSingleLine();
			titleView.setTextColor(0xFFFFFFFF);
			titleView.setTag("title");
			titleView.setGravity(Gravity.CENTER);

			// The poster frame is fixed at 190×270 dp; the title takes its natural size below it.
			root.addView(content, DimenUtil.dp(owner.context, 190), DimenUtil.dp(owner.context, 270));
			root.addView(titleView);
		}

		// These tags must match the ones set when the cell was built, or findViewWithTag returns
		// null and the next lines throw.
		ImageView image = (ImageView) convertView.findViewWithTag("image");
		TextView titleView = (TextView) convertView.findViewWithTag("title");

		titleView.setText(item.title);
		// The guide overlay is never rebound; only the image URL and title change with position.
		owner.loader.displayImage(item.imageUrl, image, owner.displayOptions);
		return convertView;
	}
}
