// Stand-in for the Baidu search SDK's GeoCodeResult (a search service, not served here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
