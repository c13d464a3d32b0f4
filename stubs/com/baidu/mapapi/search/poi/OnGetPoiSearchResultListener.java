// Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener (a search service, not served here).
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
