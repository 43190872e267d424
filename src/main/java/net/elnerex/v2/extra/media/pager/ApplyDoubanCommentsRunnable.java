/*
 * Runnable that reads doubanComments from interactData of owner.owner when it runs, not when it is
 * created, and passes them to applyDoubanComments.
 */
package net.elnerex.v2.extra.media.pager;

class ApplyDoubanCommentsRunnable implements Runnable {
    final PlayerEventHandler owner;

    @Override
    public void run() {
        // Posted after fetchDoubanComments; applies the filled list to the panel.
        owner.owner.applyDoubanComments(owner.owner.interactData.doubanComments);
    }

     ApplyDoubanCommentsRunnable(PlayerEventHandler owner) {
        this.owner = owner;

    }
}
