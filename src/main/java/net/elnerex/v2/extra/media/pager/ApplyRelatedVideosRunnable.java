/*
 * Runnable that reads relatedVideos from interactData of owner.owner when it runs;
 * applyRelatedVideos then builds a two-column grid from them.
 */
package net.elnerex.v2.extra.media.pager;

class ApplyRelatedVideosRunnable implements Runnable {

    final PlayerEventHandler owner;

    @Override
    public void run() {
        // Posted after fetchRelatedVideos; applies the filled list to the panel.
        owner.owner.applyRelatedVideos(owner.owner.interactData.relatedVideos);
    }

    ApplyRelatedVideosRunnable(PlayerEventHandler owner) {
        super();
        this.owner = owner;
    }
}
