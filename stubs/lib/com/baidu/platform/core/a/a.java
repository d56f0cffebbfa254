// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.platform.core.a;

import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.platform.base.SearchRequest;

/** The request for a district search option (city name, district name). */
class a extends SearchRequest {
	private final String cityName;
	private final String districtName;

	a(DistrictSearchOption option) {
		this.cityName = option.getCityName();
		this.districtName = option.getDistrictName();
	}

	@Override
	protected String ask() {
		return DistrictServer.ask(cityName, districtName);
	}
}
