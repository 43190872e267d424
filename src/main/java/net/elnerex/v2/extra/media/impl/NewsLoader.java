/*
 * Loads the screen's video data on a worker thread. Argument videos are used when present;
 * otherwise the type list and each type's videos are fetched. The first video is then selected and
 * the outcome is posted as handler message 0.
 */
package net.elnerex.v2.extra.media.impl;

import net.elnerex.v2.extra.media.model.NewsType;
import net.elnerex.v2.extra.media.model.VideoDataLoader;

class NewsLoader implements Runnable {
    final NewsController controller;

    NewsLoader(NewsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        boolean valid = true;
        // With no state object, the load is treated as valid.
        if (controller.state != null)
            valid = controller.state.isValid();
        final boolean loadArguments = controller.loadArguments();
        if (!loadArguments) {
            System.out.println("form net");
            // The whole type list is replaced by the fetched one, and each type's first page is
            // then loaded on this same thread.
            controller.newsTypes = VideoDataLoader
                    .fetchNewsTypes(controller.originUrl);
            for (int i = 0; i < controller.newsTypes.size(); i++) {
                NewsType type = controller.newsTypes.get(i);
                int pages = controller.countPages(type);
                new NewsPageLoader(controller,
                        type, pages).run();
            }
            controller.selectFirstVideo();
        }
        // with nothing to play the activity is finished as for an invalid state
        if (controller.currentVideo == null)
            valid = false;
        // The result is posted rather than applied here, so control setup and finishing run on the
        // handler's thread.
        controller.handler.sendMessage(controller.handler.obtainMessage(0,
                valid));
    }
}
