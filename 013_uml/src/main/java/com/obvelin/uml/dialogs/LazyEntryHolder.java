package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * An object that generally has subelements that are retrieved
 * on-demand rather than at construction time 
 * 
 */
public abstract class LazyEntryHolder {

	protected final List entries;

	protected LazyEntryHolder() {
		this.entries = new ArrayList();
	}

	/**
	 * Populates this entry if it hasn't been populated already.
	 */
	public void ensurePopulated() {
		// The flag is set only after populate returns, so populate that throws is tried again on
		// the next call.
		if (this.populated)
			return;
		populate();
		this.populated = true;
	}

	protected abstract void populate();

	private boolean populated = false;

	public boolean isNotEmpty() {
		return !this.entries.isEmpty();
	}

	/**
	 * Returns the live list, which stays empty until ensurePopulated has run.
	 */
	public List getEntries() {
		return entries;
	}
}
