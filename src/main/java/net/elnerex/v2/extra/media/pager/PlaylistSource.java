/*
 * Declares how a host exposes its video sets and items, and how it sets and reads the category,
 * selected index, page and page size.
 */
package net.elnerex.v2.extra.media.pager;

import java.util.ArrayList;

public interface PlaylistSource {

    ArrayList getVideoSets();

    ArrayList getItems();

    void setCategory(String category);

    void setSelectedIndex(int index);

    void setPageSize(int size);

    void setPage(int page);

    int getSetCount();

    int getSelectedIndex();

    String getCategoryName();

    int getPage();
}
