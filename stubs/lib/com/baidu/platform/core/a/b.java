// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.platform.core.a;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.platform.base.ResultReader;

/**
 * Reads district answers ("STATUS|city name|city code|lat,lng", the later parts when known) into
 * DistrictResults and hands them to the handler.
 */
class b extends ResultReader {
	private boolean cityAnswer = false;

	/** Readies this reader for a city answer, which carries the city's name only. */
	void b() {
		this.cityAnswer = true;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void read(String answer) {
		String[] parts = answer.split("\\|");
		DistrictResult result = new DistrictResult();
		result.error = SearchResult.ERRORNO.valueOf(parts[0]);
		if(parts.length > 1) {
			result.setCityName(parts[1]);
		}
		if(!cityAnswer && parts.length > 3) {
			result.setCityCode(Integer.parseInt(parts[2]));
			String[] centre = parts[3].split(",");
			result.setCenterPt(new LatLng(Double.parseDouble(centre[0]), Double.parseDouble(centre[1])));
		}
		((com.baidu.platform.base.d<DistrictResult>) handler).a(result);
	}
}
