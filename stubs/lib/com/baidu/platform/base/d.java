// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.platform.base;

/** Handles a search's result. */
public interface d<T> {
	void a(T result);
}
