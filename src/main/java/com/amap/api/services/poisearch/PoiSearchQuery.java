/*
 * Holds search parameters: keyword, city, category, page number and page size, and two flags. The
 * class has two notions of equality. isSameQuery checks only keyword, city, category and pageSize,
 * and PoiSearch uses it to decide whether paging state carries over. equals and hashCode cover all
 * seven fields. copy builds a separate query with the same seven values, and clone delegates to
 * copy.
 */
package com.amap.api.services.poisearch;

public class PoiSearchQuery implements Cloneable {
	private boolean cacheEnabled;
    String city;
    private String category;
    String keyword;
    private boolean needsRefresh;
    int pageNum;
    int pageSize;

    public PoiSearchQuery(String keyword, String city, String category) {
        // Defaults are page 0 and 20 results per page.
        pageNum = 0;
        pageSize = 20;
        this.keyword = keyword;
        this.city = city;
        this.category = category;
    }

    private String emptyCity() {
        return "";
    }

    public String getKeyword() {
        return keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isSameQuery(PoiSearchQuery other) {
        if (other == null)
            return false;
        // pageNum and the two flags are left out, so moving to another page still counts as the
        // same query.
        if (other == this || PoiSearch.equalStrings(other.keyword, keyword) && PoiSearch.equalStrings(other.city, city) && PoiSearch.equalStrings(other.category, category) && other.pageSize == pageSize)
            return true;
        else
            return false;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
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
        // Null, "00" and "00|" are all reported as the value from emptyCity; any other city is
        // returned as stored, and the field itself is never rewritten.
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
        PoiSearchQuery other = (PoiSearchQuery) obj;
        if (city == null) {
            if (other.city != null)
                return false;
        } else
        if (!city.equals(other.city))
            return false;
        if (category == null) {
            if (other.category != null)
                return false;
        } else
        if (!category.equals(other.category))
            return false;
        if (needsRefresh != other.needsRefresh)
            return false;
        if (cacheEnabled != other.cacheEnabled)
            return false;
        if (pageNum != other.pageNum)
            return false;
        if (pageSize != other.pageSize)
            return false;
        if (keyword == null) {
            if (other.keyword != null)
                return false;
        } else
        if (!keyword.equals(other.keyword))
            return false;
        return true;
    }

    public int getPageNum() {
        return pageNum;
    }

    public PoiSearchQuery copy() {
        try {
            // The object from super.clone is discarded, and the copy is built through the
            // constructor and setters; the class implements Cloneable, so the catch does not run.
            super.clone();
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        PoiSearchQuery copy = new PoiSearchQuery(keyword, city, category);
        copy.setPageNum(pageNum);
        copy.setPageSize(pageSize);
        copy.setNeedsRefresh(needsRefresh);
        copy.setCacheEnabled(cacheEnabled);
        return copy;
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
        // Folds the fields that equals compares, with multiplier 31, starting from (cityHash + 31)
        // * 31; booleans contribute 1231 for true and 1237 for false, as Boolean.hashCode does.
        // For example, a null city starts the fold at 961.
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
