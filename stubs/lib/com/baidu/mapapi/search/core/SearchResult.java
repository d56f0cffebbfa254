// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.mapapi.search.core;

/** Base of search results: how the search went. */
public class SearchResult {
	public ERRORNO error;

	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND
	}
}
