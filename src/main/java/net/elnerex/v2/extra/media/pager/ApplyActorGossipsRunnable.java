/*
 * Runnable that hands the gossip data stored in interactData of owner.owner to applyActorGossips
 * for one episode position.
 */
package net.elnerex.v2.extra.media.pager;

class ApplyActorGossipsRunnable implements Runnable {
    final PlayerEventHandler owner;
    /**
     * Fixed at construction, so a later change of episode does not affect this run.
     */
    final int position;

    @Override
    public void run() {
        // Posted after fetchActorGossips; position is the arg1 used for that fetch.
        owner.owner.applyActorGossips(owner.owner.interactData.actorGossips,position);
    }

    ApplyActorGossipsRunnable(PlayerEventHandler owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
