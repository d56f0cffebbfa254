/*
 * Runs district searches and hands results to listener. The option-taking a() installs a fresh
 * request object and a DistrictResultHandler. That handler reads and resets firstAttempt and
 * cachedResult, and it calls searchCity for its single city-name retry.
 */
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.platform.base.SearchType;

public class d extends com.baidu.platform.base.a implements f {
	OnGetDistricSearchResultListener listener;
	boolean firstAttempt = true;
	DistrictResult cachedResult = null;

	/**
	 * The cast assumes the option-taking a() has already installed the request object. This call
	 * reuses that object for the retry.
	 */
	boolean searchCity(String cityName) {
		((b) this.a).b();
		return this.a(new c(cityName));
	}

	@Override
	public void a() {
		this.listener = null;
	}

	@Override
	public void a(OnGetDistricSearchResultListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean a(DistrictSearchOption option) {
		// The request object is replaced on every new search, so no state from an earlier search's
		// request carries over.
		super.a = new b();
		super.a.a(SearchType.DISTRICT_SEARCH);
		super.a.a(new DistrictResultHandler(this));
		return this.a(new a(option));
	}
}
