package com.amap.api.services.poisearch;

/**
 * A keyword, city and category plus paging. pageNum starts at 0 and pageSize at 20.
 */
public class PoiSearchQuery implements Cloneable {
	private boolean cacheEnabled;
    String city;
    private String category;
    String keyword;
    private boolean needsRefresh;
    int pageNum;
    int pageSize;

    public PoiSearchQuery(String s, String s1, String s2) {
        pageNum = 0;
        pageSize = 20;
        keyword = s;
        city = s1;
        category = s2;
    }

    private String emptyCity() {
        return "";
    }

    public String getKeyword() {
        return keyword;
    }

    public void setPageNum(int i) {
        pageNum = i;
    }

    public void setCacheEnabled(boolean flag) {
        cacheEnabled = flag;
    }

    /**
     * Compares keyword, city, category and pageSize, but not pageNum or the flags, so paging
     * through one search still counts as the same query. null gives false.
     */
    public boolean isSameQuery(PoiSearchQuery poisearchquery) {
        if (poisearchquery == null)
            return false;
        if (poisearchquery == this || PoiSearch.equalStrings(poisearchquery.keyword, keyword) && PoiSearch.equalStrings(poisearchquery.city, city) && PoiSearch.equalStrings(poisearchquery.category, category) && poisearchquery.pageSize == pageSize)
            return true;
        else
            return false;
    }

    public void setPageSize(int i) {
        pageSize = i;
    }

    public void setNeedsRefresh(boolean flag) {
        needsRefresh = flag;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public String getCity() {
        // null, "00" and "00|" all read back as "". The raw field keeps the original value, and
        // equals and isSameQuery use that raw value.
        if (city == null || city.equals("00") || city.equals("00|"))
            return emptyCity();
        else
            return city;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        obj = (PoiSearchQuery)obj;
        if (city == null) {
            if (((PoiSearchQuery) (obj)).city != null)
                return false;
        } else
        if (!city.equals(((PoiSearchQuery) (obj)).city))
            return false;
        if (category == null) {
            if (((PoiSearchQuery) (obj)).category != null)
                return false;
        } else
        if (!category.equals(((PoiSearchQuery) (obj)).category))
            return false;
        if (needsRefresh != ((PoiSearchQuery) (obj)).needsRefresh)
            return false;
        if (cacheEnabled != ((PoiSearchQuery) (obj)).cacheEnabled)
            return false;
        if (pageNum != ((PoiSearchQuery) (obj)).pageNum)
            return false;
        if (pageSize != ((PoiSearchQuery) (obj)).pageSize)
            return false;
        if (keyword == null) {
            if (((PoiSearchQuery) (obj)).keyword != null)
                return false;
        } else
        if (!keyword.equals(((PoiSearchQuery) (obj)).keyword))
            return false;
        return true;
    }

    public int getPageNum() {
        return pageNum;
    }

    public PoiSearchQuery copy() {
        try {
            super.clone();
        }
        catch (CloneNotSupportedException clonenotsupportedexception) {
            clonenotsupportedexception.printStackTrace();
        }
        // The copy is built field by field. The strings are shared, being immutable.
        PoiSearchQuery poisearchquery = new PoiSearchQuery(keyword, city, category);
        poisearchquery.setPageNum(pageNum);
        poisearchquery.setPageSize(pageSize);
        poisearchquery.setNeedsRefresh(needsRefresh);
        poisearchquery.setCacheEnabled(cacheEnabled);
        return poisearchquery;
    }

    @Override
    public int hashCode() {
    	int j;
    	int k;
    	int l;
    	int i1;
        if (city == null)
        	j = 0;
        else
        	j = city.hashCode();
        j = (j + 31) * 31;
        if (category == null)
        	k = 0;
        else
        	k = category.hashCode();
        k = (j + k) * 31;
        if (needsRefresh)
        	l = 1231;
        else
        	l = 1237;
        l = (k + l) * 31;
        if (cacheEnabled)
        	j = 1231;
        else
        	j = 1237;
        i1 = (l + j) * 31;
        l = pageNum;
        j = pageSize;
        k = keyword != null ? keyword.hashCode() : 0;
        return ((i1 + l) * 31 + j) * 31 + k;
    }
}
