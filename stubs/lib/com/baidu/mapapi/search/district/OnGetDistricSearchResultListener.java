// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.mapapi.search.district;

/** Receives district search results (on the search's worker thread). */
public interface OnGetDistricSearchResultListener {
	void onGetDistrictResult(DistrictResult result);
}
