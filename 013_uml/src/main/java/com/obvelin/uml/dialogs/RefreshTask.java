/*
 * Runs refresh on the diagram part again; AbstractLayoutPart schedules it on a 500 ms timer while
 * the model is not ready.
 */
package com.obvelin.uml.dialogs;

final class RefreshTask
implements Runnable
{

	final AbstractLayoutPart diagram;

	RefreshTask(AbstractLayoutPart paramAbstractLayoutPart)
	{
		diagram = paramAbstractLayoutPart;
	}

	/** @see java.lang.Runnable#run() */
	public void run()
	{
		diagram.refresh();
	}

}
