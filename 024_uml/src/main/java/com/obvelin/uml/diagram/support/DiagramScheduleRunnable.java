/*
 * Runnable that, each time it runs, schedules the DependencyCountJob instance obtained for its
 * DiagramEditPart.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

public class DiagramScheduleRunnable implements Runnable {

	final DiagramEditPart editPart;

	public DiagramScheduleRunnable(DiagramEditPart editPart) {
		this.editPart = editPart;
	}

	public void run() {
		DependencyCountJob.getInstance(editPart).schedule();
	}

}
