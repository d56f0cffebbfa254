// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
// The name is this stand-in's own: the callers only need a common type for what a(request) sends.
package com.baidu.platform.base;

/** A request to the search service. */
public abstract class SearchRequest {
	/** Asks the service and returns its answer; called on the search's worker thread. */
	protected abstract String ask();
}
