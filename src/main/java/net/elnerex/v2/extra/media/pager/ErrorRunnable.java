package net.elnerex.v2.extra.media.pager;

class ErrorRunnable implements Runnable {
    final PlayerEventHandler owner;

    @Override
    public void run() {
        // Posted after fetchVideoPictures; applies the filled list to the panel.
        owner.owner.applyVideoPictures(owner.owner.interactData.videoPictures);
    }
    ErrorRunnable(PlayerEventHandler owner) {
        this.owner = owner;
    }
}
