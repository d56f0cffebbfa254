// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
// The name is this stand-in's own: it is the type of the field `a` of com.baidu.platform.base.a.
package com.baidu.platform.base;

/** Reads the service's answers into results and hands them to the handler. */
public abstract class ResultReader {
	protected SearchType searchType;
	protected d<?> handler;

	public void a(SearchType searchType) {
		this.searchType = searchType;
	}

	public void a(d<?> handler) {
		this.handler = handler;
	}

	/** Reads one answer; called on the search's worker thread. */
	protected abstract void read(String answer);
}
