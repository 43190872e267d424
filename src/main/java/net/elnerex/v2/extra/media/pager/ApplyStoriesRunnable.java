/*
 * Runnable that passes the current videoStories and a fixed episode position to applyVideoStories.
 * A missing story for that position shows as an empty page.
 */
package net.elnerex.v2.extra.media.pager;

class ApplyStoriesRunnable implements Runnable{
    final PlayerEventHandler owner;
    final int position;

    @Override
    public void run() {
        // Posted after fetchVideoStories; position is the arg1 used for that fetch.
        owner.owner.applyVideoStories(owner.owner.interactData.videoStories,position);
    }

    ApplyStoriesRunnable(PlayerEventHandler owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
