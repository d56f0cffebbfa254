// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.platform.core.a;

import com.baidu.platform.base.SearchRequest;

/** The request for a city by name alone. */
class c extends SearchRequest {
	private final String cityName;

	c(String cityName) {
		this.cityName = cityName;
	}

	@Override
	protected String ask() {
		return DistrictServer.ask(cityName, null);
	}
}
