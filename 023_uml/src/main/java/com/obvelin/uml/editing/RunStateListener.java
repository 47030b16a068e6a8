package com.obvelin.uml.editing;

/**
 * Implemented by anything that is interested in a run state
 */
public interface RunStateListener {

	/**
	 *  notification that the run has started.
	 */
	void started();

	/**
	 *  notification that the run has stopped.
	 */
	void stopped();
}
