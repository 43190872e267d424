/*
 * Handles this screen's messages on the controller's shared handler. Message 0 carries
 * NewsLoader's load result: on success it builds the controls and starts parsing the current
 * video, and on failure it finishes the activity. The parsed-address message then starts playback
 * for the current video. Messages 1 and 2 show and hide the controller's speed popup.
 */
package net.elnerex.v2.extra.media.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.brivelia.config.api.ServerConfig;
import com.brivelia.dev.common.util.ThreadPool;
import com.brivelia.dev.common.widget.CustomToast;

import net.elnerex.v2.extra.media.model.NewsVideo;
import net.elnerex.v2.extra.media.parse.VideoParser;
import net.elnerex.v2.extra.media.parse.UrlParseTask;

class NewsHandler extends Handler {
    final NewsController controller;

    NewsHandler(NewsController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A pending hide is removed so that it cannot close the popup this message shows.
                removeMessages(2);
                if (!controller.speedPopup.isShowing()) {
                    // The popup is centered on the activity's window, offset 30 pixels up.
                    controller.speedPopup.showAtLocation(controller.getActivity()
                            .getWindow().getDecorView(), Gravity.CENTER, 0, -30);
                }
                break;
            case 2:
                controller.dismissPopup(controller.speedPopup);
                break;
            case UrlParseTask.MSG_PARSED: {
                // play address parsed for a video
                Bundle data = msg.getData();
                NewsVideo video = data.getParcelable("PARSEABLE");
                // Results for any video other than the current one are ignored, so an earlier
                // choice cannot replace later playback.
                if (video.equals(controller.currentVideo)) {
                    // A null address means parsing failed: a two-second toast is shown and the
                    // activity finishes.
                    if (msg.obj == null) {
                        if (controller.getActivity() != null) {
                            CustomToast.makeText(controller.context, "解码失败", 2000).show();
                            controller.getActivity().finish();
                        }
                        break;
                    }
                    String url = (String) msg.obj;
                    // Decode type 102 is passed to the player as 100; other values pass through.
                    if (controller.decodeType == 102) {
                        controller.player.setDecodeType(100);
                    } else {
                        controller.player.setDecodeType(controller.decodeType);
                    }
                    controller.player.setVideoPath(url, null);
                    controller.player.start();// 开始播放
                }
            }
            break;
            case 0: {
                // The Boolean sent by NewsLoader; it is false when the state is invalid or no
                // video was chosen.
                boolean loaded = (Boolean) msg.obj;
                if (loaded) {
                    controller.originUrl = ServerConfig.getInstance(controller.context).getBaseUrl();
                    controller.contentLoaded = true;
                    controller.initControls();
                    if (controller.currentVideo != null) {
                        ThreadPool.execute(new VideoParser(controller.handler, controller.currentVideo, controller.context));
                    }
                } else {
                    controller.contentLoaded = false;
                    // Unlike the parse-failure branch, this one does not check getActivity() for
                    // null.
                    controller.getActivity().finish();
                }
            }
        }
    }
}
