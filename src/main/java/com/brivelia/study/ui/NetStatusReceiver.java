/*
 * Chooses the icon of a VstNetStatusView from connectivity and Wi-Fi broadcasts by picking a layer
 * of its statusLayers drawable. Connectivity and Wi-Fi state actions show an ethernet, mobile or
 * Wi-Fi icon for the active network, or a Wi-Fi or empty icon when there is no connectivity;
 * signal-strength changes only refresh the Wi-Fi bars, and only while ethernet isn't connected.
 */
package com.brivelia.study.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brivelia.vststudy.R;

class NetStatusReceiver extends BroadcastReceiver {
	final VstNetStatusView statusView;
	
	NetStatusReceiver(VstNetStatusView view) {
		super();
		statusView = view;
	}

	private void updateWifiSignal(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// A non-null BSSID means the device is associated with an access point; otherwise the
		// current icon is left unchanged.
		if (wifiInfo.getBSSID() != null) {
			// calculateSignalLevel returns a level from 0 to signalLevels minus 1; levels 1 to 4
			// get their own layer, and 0 or anything above 4 falls to status_wifi_0.
			int strength =WifiManager.calculateSignalLevel(wifiInfo.getRssi(), statusView.signalLevels);
			switch (strength) {
			case 4:
				statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_wifi_4));
				break;
			case 3:
				statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_wifi_3));
				break;
			case 2:
				statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_wifi_2));
				break;
			case 1:
				statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_wifi_1));
				break;
			default:
				statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_wifi_0));
				break;
			}

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Read up front, but only the signal-strength branch uses it.
		boolean hasEthernet = false;
		if (manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) != null)
			hasEthernet = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).isConnected();

		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) || action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION) || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

			// A missing extra counts as connected, since the default passed here is false.
			boolean isConnectingToInternet = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			if (isConnectingToInternet) {
				if (manager != null) {
					NetworkInfo info = manager.getActiveNetworkInfo();
					if (info != null) {
						int type = info.getType();
						if (type == ConnectivityManager.TYPE_ETHERNET) {
							statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_earth));
						} else if (type == ConnectivityManager.TYPE_WIFI) {
							// The zero-bar icon is set first so a Wi-Fi icon shows even when
							// updateWifiSignal finds no BSSID.
							statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_wifi_0));
							updateWifiSignal(context);
						} else if (type == ConnectivityManager.TYPE_MOBILE) {
							statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_mobile));
						}
					}
				} else {
					statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_null));
				}

			} else { // Internet isn't connected.
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();

				// A network id of -1 means no configured Wi-Fi network is current; otherwise the
				// bars still show, as Wi-Fi may be joined without internet.
				if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
					statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_wifi_0));
					updateWifiSignal(context);

				} else {
					statusView.setImageDrawable(statusView.statusLayers.findDrawableByLayerId(R.id.status_null));

				}

			}

		} else if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {

			if (!hasEthernet) {
				updateWifiSignal(context);
			}
		}
	}
}
