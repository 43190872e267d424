package net.elnerex.v2.extra.media.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelia.dev.common.util.AppUtils;

import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.report.DimenUtil;

/**
 * A vertical, centred tip panel showing a logo, a title and a subtitle. In mode 1 it adds two
 * yellow key-hint lines with icons. Once attached, it refreshes immediately and then starts a
 * TipsHandler loop that calls refresh every 50 ms until it is detached. Each refresh asks the
 * TipsStyle from setControl for a background, applying it only when the returned object changes,
 * and lets the style format the subtitle and title. With no style set, refresh does nothing, so
 * the title and subtitle keep their empty text.
 */
public class TipsView extends LinearLayout {

	@SuppressLint("HandlerLeak")
	Handler handler = new TipsHandler(this);
	private TextView titleView;
	private TextView subtitleView;
	/**
	 * Read only by buildViews during construction; field initialisers run first, so it is 1 then,
	 * and later changes do not rebuild the hints.
	 */
	int mode = 1;
	private TipsStyle controller;
	/**
	 * Holds the last applied drawable, so refresh can compare by reference and avoid resetting the
	 * same background every 50 ms.
	 */
	private Drawable background = null;
	/**
	 * Assigned before buildViews, which uses it for the hint views.
	 */
	private Context context = null;

	public TipsView(Context context) {
		super(context);
		this.context = context;

		setOrientation(LinearLayout.VERTICAL);
		buildViews();
	}

	private void buildViews() {
		setGravity(Gravity.CENTER);

		ImageView logoView = new ImageView(this.getContext());
		logoView.setImageResource(DrawableRes.logo);

		addView(logoView);

		// Wrapping MarginLayoutParams keeps the 15 dp top margin. This one llp object is shared by
		// the title, the subtitle and the hint block, so editing it changes all three.
		MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = DimenUtil.dp(getContext(), 15);
		LayoutParams llp = new LayoutParams(lp);
		llp.gravity = Gravity.CENTER_HORIZONTAL;

		titleView = new TextView(getContext());
		DimenUtil.applyTextStyle(titleView);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(getContext(), 28));

		addView(titleView, llp);

		subtitleView = new TextView(this.getContext());
		DimenUtil.applyTextStyle(subtitleView);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(getContext(), 20));

		addView(subtitleView, llp);

		// Always true at this point, so the hint block is built in every new instance.
		if (mode == 1) {
			LinearLayout content = new LinearLayout(context);
			// A 50 dp top gap separates the key hints from the subtitle.
			content.setPadding(0, DimenUtil.dp(context, 50), 0, 0);
			content.setOrientation(LinearLayout.VERTICAL);

			TextView setsHintView = new TextView(context);

			DimenUtil.applyTextStyle(setsHintView);

			setsHintView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDrawable(context, DrawableRes.seek_tip_down), null, null, null);
			setsHintView.setCompoundDrawablePadding(DimenUtil.dp(context, 2));
			setsHintView.setText(" \"下键\" 进入选集");
			setsHintView.setTextColor(0xFFFFD200);
			setsHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(context, 28));
			content.addView(setsHintView);

			TextView menuHintView = new TextView(context);
			DimenUtil.applyTextStyle(menuHintView);
			menuHintView.setText(" \"菜单键\" 切换功能");
			menuHintView.setTextColor(0xFFFFD200);
			menuHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(context, 28));
			menuHintView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDrawable(context, DrawableRes.seek_tip_menu), null, null, null);
			menuHintView.setCompoundDrawablePadding(DimenUtil.dp(context, 2));
			content.addView(menuHintView);

			addView(content, llp);
		}
	}

	final void refresh() {
		if (null != controller) {
			Drawable drawable = controller.getBackground();
			// Identity comparison: a style that returns a new but equal drawable each time
			// triggers setBackgroundDrawable on every tick.
			if (background != drawable) {
				background = drawable;
				setBackgroundDrawable(background);
			}

			// The subtitle is passed before the title, so an applyStyle that styles by argument
			// index must follow that order.
			controller.applyStyle(subtitleView, titleView);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Styling runs once at attach so the first frame does not wait for the first handler tick.
		refresh();
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing message 0 stops the self-reposting loop; without this, the handler would keep
		// refreshing a detached view.
		handler.removeMessages(0);
	}

	public void setControl(TipsStyle controller) {
		this.controller = controller;
	}

}
