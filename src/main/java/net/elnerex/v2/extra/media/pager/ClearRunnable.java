package net.elnerex.v2.extra.media.pager;

class ClearRunnable implements Runnable {
    final PlayerEventHandler owner;

    @Override
    public void run() {
        // Posted after fetchNewsTypes; applies the filled list to the panel.
        owner.owner.applyNewsTypes(owner.owner.interactData.doubanComments);
    }

     ClearRunnable(PlayerEventHandler owner) {
        this.owner = owner;

    }
}
