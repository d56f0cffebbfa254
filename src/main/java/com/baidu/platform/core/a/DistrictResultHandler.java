package com.baidu.platform.core.a;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;

/**
 * Delivers district results to the owning search's listener, allowing at most one retry by city
 * name per search.
 */
class DistrictResultHandler implements com.baidu.platform.base.d<DistrictResult> {
	final d search;

	DistrictResultHandler(d search) {
		this.search = search;
	}

	public void a(DistrictResult result) {
		// When the district is not found, retry once with the result's city name; a null result,
		// which has none, is delivered as it is
		if(result != null && result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			// The flag limits the retry to once; it is reset only after a result is delivered.
			if(this.search.firstAttempt) {
				this.search.firstAttempt = false;
				String city = result.getCityName();
				if(city != null && !city.equals("")) {
					this.search.searchCity(city);
					this.search.cachedResult = result;
					return;
				}
			}
		}

		// On a successful retry, keeps the city code and center point from the first, not-found
		// result.
		if(!this.search.firstAttempt && this.search.cachedResult != null && result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			result.setCityCode(this.search.cachedResult.getCityCode());
			result.setCenterPt(this.search.cachedResult.getCenterPt());
		}

		// Reset so the next search may retry again.
		this.search.firstAttempt = true;
		this.search.cachedResult = null;
		if(this.search.listener != null) {
			this.search.listener.onGetDistrictResult(result);
		}

	}
}
