/*
 * Fetches one section of an InteractPanel's interact data per message and posts a runnable that
 * applies it to the panel. The message code selects the section: 1 Douban comments, 2 actors, 3
 * related videos, 4 actor gossips, 5 stories, 6 pictures; other codes do nothing. If interactData
 * or the chosen section is null, the message is dropped and nothing is posted.
 */
package net.elnerex.v2.extra.media.pager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.elnerex.v2.extra.media.model.VideoDataLoader;

// Loads each section's data on the handler's looper, then applies it on the panel's thread.
class PlayerEventHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (owner.interactData == null || owner.interactData.doubanComments == null) {
                    break;
                }
                VideoDataLoader.fetchDoubanComments(owner.interactData.doubanComments);
                owner.post(new ApplyDoubanCommentsRunnable(this));
                break;
            case 2:
                if (owner.interactData == null || owner.interactData.videoActors == null) {
                    break;
                }
                // Actors are requested for the video's uuid with 0 as the last argument, unlike
                // gossips and stories, which pass arg1.
                VideoDataLoader.fetchVideoActors(owner.interactData.videoActors, owner.interactData.uuid, 0);
                owner.post(new ApplyActorsRunnable(this));
                break;
            case 3:
                if (owner.interactData == null || owner.interactData.relatedVideos == null) {
                    break;
                }
                VideoDataLoader.fetchRelatedVideos(owner.interactData.relatedVideos, owner.interactData.uuid);
                owner.post(new ApplyRelatedVideosRunnable(this));
                break;
            case 4:
                if (owner.interactData == null || owner.interactData.actorGossips == null) {
                    break;
                }

                // arg1 is the position. The same value goes to the fetch and to the runnable, so
                // the result is applied to the position it was fetched for.
                int position = msg.arg1;
                VideoDataLoader.fetchActorGossips(owner.interactData.actorGossips, owner.interactData.uuid, msg.arg1);
                owner.post(new ApplyActorGossipsRunnable(this, position));
                break;
            case 5:
                if (owner.interactData == null || owner.interactData.videoStories == null) {
                    break;
                }
                int storyPosition = msg.arg1;
                VideoDataLoader.fetchVideoStories(owner.interactData.videoStories, owner.interactData.uuid, storyPosition);
                owner.post(new ApplyStoriesRunnable(this, storyPosition));
                break;
            case 6:
                if (owner.interactData == null || owner.interactData.videoPictures == null) {
                    break;
                }
                VideoDataLoader.fetchVideoPictures(owner.interactData.videoPictures, owner.interactData.uuid);
                owner.post(new ApplyPicturesRunnable(this));
                break;
        }

    }

    PlayerEventHandler(InteractPanel owner, Looper looper) {
        // Handling runs on the given looper's thread, so the fetches block that thread and not the
        // panel's.
        super(looper);
        this.owner = owner;
    }

    final InteractPanel owner;

}
