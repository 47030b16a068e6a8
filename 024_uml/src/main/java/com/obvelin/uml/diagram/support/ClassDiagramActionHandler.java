/*
 * Base for actions that open class diagrams: the final doRun wraps the subclass's execute so that
 * the reverse-engineering flag is off while it runs and is cleared afterward.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.ProjectModelFacade;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.IWorkbenchPage;

public abstract class ClassDiagramActionHandler extends AbstractActionHandler {

	public ClassDiagramActionHandler(IWorkbenchPage page) {
		super(page);
	}

	protected final void doRun(IProgressMonitor progressMonitor) {
		try {
			// The finally block clears the flag even when execute throws, so later diagram
			// openings are not left with it off.
			ProjectModelFacade.setShouldLaunchReverseEngineering(false);
			execute(progressMonitor);
		} finally {
			ProjectModelFacade.clearShouldLaunchReverseEngineering();
		}
	}

	/**
	 * Opens the diagram for a package root with the given options; each subclass decides how.
	 */
	protected abstract void openDiagram(IPackageFragmentRoot root,
			ClassDiagramOptions options);

	protected abstract void execute(IProgressMonitor progressMonitor);
}
