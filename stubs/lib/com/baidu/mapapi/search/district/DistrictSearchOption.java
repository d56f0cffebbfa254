// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.mapapi.search.district;

/** What to search: a city name and, optionally, a district name in it. */
public class DistrictSearchOption {
	private String cityName;
	private String districtName;

	public DistrictSearchOption cityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	public DistrictSearchOption districtName(String districtName) {
		this.districtName = districtName;
		return this;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDistrictName() {
		return districtName;
	}
}
