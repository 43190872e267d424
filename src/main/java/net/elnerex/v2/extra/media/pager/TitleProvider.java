/*
 * Supplies a title as a CharSequence and an int current index.
 */
package net.elnerex.v2.extra.media.pager;

public interface TitleProvider {

  CharSequence getTitle();

  int getCurrentIndex();
}
