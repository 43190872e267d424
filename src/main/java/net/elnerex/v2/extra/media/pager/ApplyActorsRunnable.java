/*
 * Runnable that reads videoActors from interactData of owner.owner when it runs, so it shows
 * whatever the fetch left there.
 */
package net.elnerex.v2.extra.media.pager;

class ApplyActorsRunnable implements Runnable {
    final PlayerEventHandler owner;

    @Override
    public void run() {
        // Posted after fetchVideoActors; applies the filled list to the panel.
        owner.owner.applyVideoActors(owner.owner.interactData.videoActors);
    }
    ApplyActorsRunnable(PlayerEventHandler owner) {
        this.owner = owner;
    }
}
