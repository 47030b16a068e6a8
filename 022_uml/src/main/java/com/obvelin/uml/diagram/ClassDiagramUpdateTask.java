package com.obvelin.uml.diagram;

import com.obvelin.uml.emf.ClassDiagramEditor$7;

import org.eclipse.swt.widgets.Display;

public final class ClassDiagramUpdateTask implements Runnable
{
	/** The owner. */
	public final ClassDiagramEditor$7 owner;

	/**
	 * Instantiates a new class diagram update task.
	 * 
	 * @param owner
	 *            the owner
	 */
	public ClassDiagramUpdateTask(final ClassDiagramEditor$7 owner)
	{
		this.owner = owner;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// timerExec must be called on the display's thread; the update then fires once, 150 ms
		// later.
		final Display display = Display.getDefault();
		display.timerExec(150, new DelayedDiagramUpdate(this));
	}

	/**
	 * Static accessor for the owner of a given task.
	 */
	public static ClassDiagramEditor$7 getOwner(ClassDiagramUpdateTask task)
	{
		return task.owner;
	}
}
