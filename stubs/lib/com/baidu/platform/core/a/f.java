// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

/** A district search. */
public interface f {
	/** Drops the listener. */
	void a();

	void a(OnGetDistricSearchResultListener listener);

	/** Starts a search; its result goes to the listener later. */
	boolean a(DistrictSearchOption option);
}
