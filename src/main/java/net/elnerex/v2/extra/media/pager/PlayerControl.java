package net.elnerex.v2.extra.media.pager;

public interface PlayerControl {


    /**
     * Total length, in the same millisecond unit as getPosition.
     */
    long getDuration();
    /**
     * Gets the current playback position.
     * 
     * @return the current position in milliseconds
     */
    long getPosition();

    /**
     * Seeks to the given msec.
     * 
     * @param msec
     *            the position to seek to
     */
    boolean seekTo(int msec);

    void start2();

    void pause();

    boolean isPlaying();
}
