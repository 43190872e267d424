/*
 * Shows ads from the shared ImageCacheManager as an image span in this TextView, optionally after
 * a label. The manager calls onAdLoaded with a drawable and a key; showAdImage builds the span,
 * replaces the text and passes the key to the AdCallback. refreshToken picks the ad. Attaching
 * requests the current token and schedules AdRefreshHandler, which advances it every 30 s.
 * Becoming visible advances it and requests again, and detaching cancels the schedule and advances
 * it once.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.elnerex.v2.extra.ColorRes;
import net.elnerex.v2.extra.StringRes;
import net.elnerex.v2.extra.report.DimenUtil;

public class AdTextView extends TextView implements AdListener {

    /**
     * Shared with AdRefreshHandler, which increments it before each timed request.
     */
    int refreshToken = 0;
    private ImageCacheManager adResInstance;
    boolean imageOnly = false;

    final void onAdTick(int token) {
        if (adResInstance != null && adResInstance.isRunning()) {
            adResInstance.loadAt(token);
        }
    }

    private void showAdImage(Drawable drawable, String key) {
        if (drawable != null) {
            String template = "*";

            int width = DimenUtil.dp(getContext(), 764);
            int height = DimenUtil.dp(getContext(), 336);


            // The image is sized to 764 by 336 dp and covers the single template character.
            CharSequence associate = buildImageSpan(template, drawable, 0, width, height, DynamicDrawableSpan.ALIGN_BOTTOM);
            SpannableStringBuilder string = new SpannableStringBuilder();
            // Without imageOnly the label text is placed before the image; with it only the image
            // is shown.
            if (!imageOnly) {
                string = new SpannableStringBuilder(getResources().getString(StringRes.adView_txt));
            }
            string.append(associate);


            CharSequence sequence = getText();
            // string is built fresh on each call, so this check always passes and each non-null
            // drawable replaces the text and reports its key.
            if (sequence != string) {
                setText(string);
                requestLayout();

                if (callback != null) {
                    callback.onResult(key);
                }
            }

        }
    }

    /**
     * The span always ends at index 1, so text needs at least one character and start must be 0 or
     * 1. setBounds also changes the drawable that is passed in.
     */
    static CharSequence buildImageSpan(CharSequence text, Drawable drawable, int start, int width, int height, int align) {
        SpannableStringBuilder str = new SpannableStringBuilder(text);

        drawable.setBounds(0, 0, width, height);
        ImageSpan span = new ImageSpan(drawable, align);
        str.setSpan(span, start, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    private AdCallback callback;
    private Handler refreshHandler = new AdRefreshHandler(this);

    @Override
    public void onAdLoaded(Drawable drawable, String key) {
        System.out.println("callback~~~~~~~~~");
        showAdImage(drawable, key);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAdTick(refreshToken);
        // The first timed tick comes 30 s after attach; the handler re-posts each later tick
        // itself.
        refreshHandler.sendEmptyMessageDelayed(AdRefreshHandler.MSG_REFRESH_ADVERTISE, 30 * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The increment makes the next attach request the following ad.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshToken++;
    }

    public void setAdResInstance(ImageCacheManager instance) {
        adResInstance = instance;
    }

    public void setCallback(AdCallback c) {
        callback = c;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            refreshToken ++;
            onAdTick(refreshToken);
        }
    }

    public AdTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);

        setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(context, 25));
        setTextColor(getResources().getColor(ColorRes.adView_txt));

        setLineSpacing(DimenUtil.dp(context, 5), 1);

        // Both constructors reuse the singleton manager, start it only if it is not running, and
        // register this view to receive onAdLoaded.
        ImageCacheManager manager = ImageCacheManager.getInstance();
        if (!manager.isRunning()) {
            manager.start(context);
        }

        setAdResInstance(manager);
        manager.addListener(this);
    }

    public AdTextView(Context context, boolean imageOnly) {
        super(context);
        // imageOnly drops the label; this constructor also uses white text and default line
        // spacing.
        this.imageOnly = imageOnly;
        setGravity(Gravity.CENTER);

        setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(context, 25));
        setTextColor(Color.WHITE);

        ImageCacheManager manager = ImageCacheManager.getInstance();
        if (!manager.isRunning()) {
            manager.start(context);
        }

        setAdResInstance(manager);
        manager.addListener(this);
    }
}
