/*
 * Holds format templates for the study service's request URLs, each prefixed with
 * StudyMainActivity.serverUrl as read once when this class initializes, plus the shared image
 * display options for the image loader.
 */
package com.brivelia.study.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brivelia.study.activity.StudyMainActivity;
import com.brivelia.vststudy.R;

public class StudyApiUrls {
    public static final String secondUrl = StudyMainActivity.serverUrl+"/api3.0/second.action?uuid=%1$s&version=%2$s&channel=%3$s";
    /**
     * The third argument is inserted bare between ampersands, so callers pass a complete key=value
     * pair rather than a plain value; itemVideosUrl follows the same pattern.
     */
    public static final String videoListUrl= StudyMainActivity.serverUrl+"/api3.0/videolistforsecond?count=60&pageNo=%1$s&uuid=%2$s&%3$s&version=%4$s&channel=%5$s";
    public static final String itemVideosUrl= StudyMainActivity.serverUrl+"/api3.0/itemvideos.action?count=60&pageNo=%1$s&uuid=%2$s&%3$s&version=%4$s&channel=%5$s";
    public static final String videoVolumeUrl= StudyMainActivity.serverUrl+"/api3.0/videovolume.action?uuid=%1$s&pageNo=%2$s&version=%3$s&channel=%4$s";

    /**
     * topID is fixed here, so only version and channel are filled in; vodRemindUrl likewise fixes
     * version and takes only the channel.
     */
    public static final String topUrl=StudyMainActivity.serverUrl+"/api3.0/top.action?topID=124&version=%1$s&channel=%2$s";
    public static final String vodRemindUrl=StudyMainActivity.serverUrl+"/api3.0/vodremind.action?version=600&channel=%s";

    public static final String openClassStartPicUrl=StudyMainActivity.serverUrl+"/api3.0/openclassstartpic.action?channel=%s";

    public static final String itemVideosPageUrl=StudyMainActivity.serverUrl+"/api3.0/itemvideos.action?uuid=%1$s&pageNo=%2$s&channel=%3$s";

    /**
     * Caches on disk only, not in memory, and uses the same wallpaper drawable for every
     * placeholder state.
     */
    public static final DisplayImageOptions displayOptions=new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisc(true)
            .showImageForEmptyUri(R.drawable.wallpaper_1)//url为空的时候显示的图片
            .showImageOnFail(R.drawable.wallpaper_1)//加载失败的时候显示的图片
            .showImageOnLoading(R.drawable.wallpaper_1)//加载中的时候显示的图片
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
}
