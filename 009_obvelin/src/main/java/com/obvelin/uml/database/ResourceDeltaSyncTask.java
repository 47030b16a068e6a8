/*
 * Runs the visitor's begin, perform and end update steps in that order, the same as the listener's
 * inline path. It is used through syncExec when the change arrives off the UI thread.
 */
package com.obvelin.uml.database;

/*
 * Helper class for #resourceChanged
 */
class ResourceDeltaSyncTask implements Runnable {

	final DatabaseResourceListener owner;
	private final DatabaseResourceDeltaVisitor visitor;

	ResourceDeltaSyncTask(DatabaseResourceListener owner,
			DatabaseResourceDeltaVisitor visitor) {
		this.owner = owner;
		this.visitor = visitor;
	}

	public void run() {
		visitor.beginUpdate();
		visitor.performUpdate();
		visitor.endUpdate();
	}
}
