/*
 * Holds one page of POI search results with its paging counts. The list and counts are filled
 * through setters, but only the list has a getter; the counts can be read back only through
 * toString, which also prints the inherited status and error.
 */
package com.bramerel.map.mapxusmap.api.services.model.poi;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

import java.util.List;

/**
 * One page of a POI search. The page capacity and number are the requested ones; the totals come
 * from the server.
 */
public class PoiResult extends SearchResult {
    /**
     * All four counts stay 0 until their setters are called, so 0 also stands for unset.
     */
    private int pageNum = 0;
    private int totalPageNum = 0;
    private int pageCapacity = 0;
    private int totalNum = 0;
    private List<PoiInfo> allPoi;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /**
     * Sets the list that getAllPoi returns; the reference is kept as given.
     */
    public void setPoiInfo(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public void setCurrentPageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
    }

    public void setCurrentPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    @Override
    public String toString() {
        return "PoiResult{pageNum=" + pageNum + ", totalPageNum=" + totalPageNum
                + ", pageCapacity=" + pageCapacity + ", totalNum=" + totalNum
                + ", allPoi=" + allPoi + ", status=" + status + ", error=" + error + '}';
    }
}
