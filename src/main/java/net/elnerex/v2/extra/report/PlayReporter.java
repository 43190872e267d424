/*
 * Builds values for play reports: a label for a decode-mode key, and a JSON string that describes
 * one video source together with the current network.
 */
package net.elnerex.v2.extra.report;

import android.os.Build;

import com.brivelia.dev.common.base.AppContext;
import com.brivelia.dev.common.util.NetUtils;

import net.elnerex.v2.extra.media.model.VideoPlayInfo;
import net.elnerex.v2.extra.media.model.VideoSiteInfo;

import org.json.JSONObject;

public class PlayReporter {

	public static String getDecodeMode(int decodeKey){
		// Keys other than 100 and 101 fall back to the same label as 102.
		String mode = "智能解码";
		switch (decodeKey) {
		case 100:
			mode = "硬解";
			break;
		case 101:
			mode = "软解";
			break;
		case 102:
			mode = "智能解码";
			break;
		}
		return mode;
	}
	
	public static String buildPlayInfoJson(int playType, String playerCode,VideoPlayInfo video){
		// Stays null when no site matches playType and playerCode or when any step throws. The
		// network field joins type, name and device model with commas.
		String json = null;
		try {
			VideoSiteInfo site = video.getSiteInfo(playType, playerCode);
			if(site!=null){
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("mvid", VideoIdUtils.toMvid(video.uuid));
				jsonObj.put("cid", video.cid);
				jsonObj.put("network", String.format("%s,%s,%s", NetUtils.getNetworkType(AppContext.get()), NetUtils.getNetworkName(AppContext.get()),Build.MODEL));
				jsonObj.put("url", site.link);
				json = jsonObj.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
}
