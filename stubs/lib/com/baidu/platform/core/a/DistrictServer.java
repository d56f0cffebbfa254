// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.platform.core.a;

import java.util.Map;

/**
 * Replaces Baidu's district service, a server that can't be had, with a small table: a few cities,
 * each with its code, centre and some districts, each district with its centre.
 */
final class DistrictServer {
	private record City(int code, double lat, double lng, Map<String, double[]> districts) {
	}

	private static final Map<String, City> CITIES = Map.of(
			"北京市", new City(131, 39.9042, 116.4074, Map.of(
					"东城区", new double[] {39.9288, 116.4164},
					"海淀区", new double[] {39.9593, 116.2985},
					"朝阳区", new double[] {39.9215, 116.4433})),
			"上海市", new City(289, 31.2304, 121.4737, Map.of(
					"黄浦区", new double[] {31.2317, 121.4846},
					"徐汇区", new double[] {31.1884, 121.4365},
					"浦东新区", new double[] {31.2211, 121.5447})),
			"杭州市", new City(179, 30.2741, 120.1551, Map.of(
					"西湖区", new double[] {30.2595, 120.1300},
					"上城区", new double[] {30.2425, 120.1693})),
			"广州市", new City(257, 23.1291, 113.2644, Map.of(
					"天河区", new double[] {23.1246, 113.3612},
					"越秀区", new double[] {23.1290, 113.2668})));

	private DistrictServer() {
	}

	/**
	 * The answer for a city and district (null for the city alone): a known district gives its
	 * city's name and code and its own centre; an unknown district of a known city is not found but
	 * gives the city's name, code and centre; an unknown city is not found, with nothing more; the
	 * city alone gives its name only.
	 */
	static String ask(String cityName, String districtName) {
		City city = cityName == null ? null : CITIES.get(cityName);
		if(city == null) {
			return "RESULT_NOT_FOUND";
		}
		if(districtName == null || districtName.isEmpty()) {
			return "NO_ERROR|" + cityName;
		}
		double[] centre = city.districts().get(districtName);
		if(centre == null) {
			return "RESULT_NOT_FOUND|" + cityName + "|" + city.code() + "|" + city.lat() + "," + city.lng();
		}
		return "NO_ERROR|" + cityName + "|" + city.code() + "|" + centre[0] + "," + centre[1];
	}
}
