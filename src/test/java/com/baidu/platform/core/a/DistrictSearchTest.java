/*
 * Runs searches through d with a DistrictSearchOption and checks the single DistrictResult each
 * one delivers. The helper collects results in a queue and waits for exactly one. The third test
 * calls DistrictResultHandler directly with a null answer twice, changing d's retry fields by hand
 * between the calls.
 */
package com.baidu.platform.core.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class DistrictSearchTest {
	/** Searches through d as a caller would and returns the one result its listener gets. */
	private static DistrictResult search(String city, String district) throws InterruptedException {
		BlockingQueue<DistrictResult> results = new LinkedBlockingQueue<>();
		d search = new d();
		search.a(results::add);
		search.a(new DistrictSearchOption().cityName(city).districtName(district));
		// Waits up to 5 s for the first result; a null here means none arrived, and the next
		// assertion fails.
		DistrictResult result = results.poll(5, TimeUnit.SECONDS);
		assertNotNull("a result", result);
		// A second result within a further 300 ms fails the test, so each search must deliver
		// exactly once.
		assertNull("only one result", results.poll(300, TimeUnit.MILLISECONDS));
		return result;
	}

	@Test
	public void notFoundDistrictComesBackAsItsCityWithTheFirstAnswersCodeAndCentre() throws Exception {
		DistrictResult result = search("杭州市", "余杭区");
		assertEquals(SearchResult.ERRORNO.NO_ERROR, result.error);
		assertEquals("杭州市", result.getCityName());
		assertEquals(179, result.getCityCode());
		assertEquals(30.2741, result.getCenterPt().latitude, 1e-9);
		assertEquals(120.1551, result.getCenterPt().longitude, 1e-9);
	}

	@Test
	public void withoutACityNameTheResultIsDeliveredAsNotFound() throws Exception {
		DistrictResult result = search("不存在市", "某区");
		assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, result.error);
		assertNull(result.getCityName());
	}

	@Test
	public void aNullResultIsDeliveredOnTheFirstAttemptAndOnTheRetry() {
		List<DistrictResult> results = new ArrayList<>();
		d search = new d();
		search.a(results::add);
		DistrictResultHandler handler = new DistrictResultHandler(search);
		handler.a(null);
		// Between the two calls the test puts d into a later attempt with a cached result. Both
		// calls must still deliver null, and the cache must end cleared.
		search.firstAttempt = false;
		search.cachedResult = new DistrictResult();
		handler.a(null);
		assertEquals(Arrays.asList(null, null), results);
		assertNull(search.cachedResult);
	}
}
