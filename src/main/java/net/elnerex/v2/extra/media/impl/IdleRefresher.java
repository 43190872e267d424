/*
 * Shows the buffering popup by sending message 1 to the controller's handler once the looper's
 * queue first goes idle, then removes itself by returning false.
 */
package net.elnerex.v2.extra.media.impl;

import android.os.MessageQueue;

class IdleRefresher implements MessageQueue.IdleHandler {
    final NewsController controller;

    IdleRefresher(NewsController controller) {
        this.controller = controller;
    }

    @Override
    public boolean queueIdle() {
        controller.handler.sendEmptyMessage(1);
        return false;
    }
}
