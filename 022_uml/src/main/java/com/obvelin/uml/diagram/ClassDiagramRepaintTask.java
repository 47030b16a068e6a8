package com.obvelin.uml.diagram;

import com.obvelin.uml.emf.ClassDiagramEditor$7;

import org.eclipse.swt.widgets.Display;

public final class ClassDiagramRepaintTask implements Runnable
{
	/** The owner. */
	public final ClassDiagramEditor$7 owner;

	/**
	 * Instantiates a new class diagram repaint task.
	 * 
	 * @param owner
	 *            the owner
	 */
	public ClassDiagramRepaintTask(final ClassDiagramEditor$7 owner)
	{
		this.owner = owner;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// timerExec must be called on the display's thread; the repaint then fires once, 150 ms
		// later.
		final Display display = Display.getDefault();
		display.timerExec(150, new DelayedDiagramRepaint(this));
	}

	/**
	 * Static accessor for the owner of a given task.
	 */
	public static ClassDiagramEditor$7 getOwner(ClassDiagramRepaintTask task)
	{
		return task.owner;
	}
}
