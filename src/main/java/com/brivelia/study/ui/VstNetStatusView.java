/*
 * Builds its icon from the layers of the net_status drawable, starting on the status_null layer.
 * While the view is attached, a receiver for connectivity, Wi-Fi state, Wi-Fi network and signal
 * strength broadcasts stays registered, and it is removed on detach. The receiver is handed this
 * view at construction.
 */
package com.brivelia.study.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivelia.vststudy.R;

/**
 * An icon of the network in use (ethernet, Wi-Fi with its strength, mobile or none), kept up to
 * date while attached.
 */
public class VstNetStatusView extends ImageView {

	final LayerDrawable statusLayers;
	/**
	 * statusLayers and this count are package-visible, so other classes in the package can read
	 * them.
	 */
	final int signalLevels = 5;
	private final NetStatusReceiver receiver = new NetStatusReceiver(this);

	public VstNetStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		statusLayers = (LayerDrawable) context.getResources().getDrawable(R.drawable.net_status);
		// The no-network layer stays shown until something sets another image.
		setImageDrawable(statusLayers.findDrawableByLayerId(R.id.status_null));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		// Registering here and unregistering on detach must stay paired, because unregistering a
		// receiver that was never registered throws.
		getContext().registerReceiver(receiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(receiver);
	}
}
