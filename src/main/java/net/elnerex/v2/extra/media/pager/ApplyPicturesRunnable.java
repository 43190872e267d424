/*
 * Runnable that reads videoPictures from interactData of owner.owner when it runs and passes them
 * to applyVideoPictures.
 */
package net.elnerex.v2.extra.media.pager;

class ApplyPicturesRunnable implements Runnable {
    final PlayerEventHandler owner;

    @Override
    public void run() {
        // Posted after fetchVideoPictures; applies the filled list to the panel.
        owner.owner.applyVideoPictures(owner.owner.interactData.videoPictures);
    }
    ApplyPicturesRunnable(PlayerEventHandler owner) {
        this.owner = owner;
    }
}
