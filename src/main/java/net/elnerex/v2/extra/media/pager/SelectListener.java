/*
 * Receives the overlay item picked and the value chosen with it.
 */
package net.elnerex.v2.extra.media.pager;

public interface SelectListener {
  void onSelect(OverlayItem item, String value);
}
