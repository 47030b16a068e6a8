/*
 * Base for class-diagram actions. The workbench run step goes through doRun, which turns the
 * reverse-engineering launch flag off for the length of performAction. Subclasses supply
 * performAction and generateDiagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.IWorkbenchPage;

public abstract class ClassDiagramActionHandler extends AbstractActionHandler {

	public ClassDiagramActionHandler(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * Final, so a subclass cannot skip the flag handling around its own performAction.
	 */
	public final void doRun(IProgressMonitor progressMonitor) {
		try {
			ProjectModelFacade.setShouldLaunchReverseEngineering(false);
			performAction(progressMonitor);
		} finally {
			// Runs in finally, so the flag is cleared even when performAction throws.
			ProjectModelFacade.clearShouldLaunchReverseEngineering();
		}
	}

	public abstract void performAction(IProgressMonitor progressMonitor);

	public abstract void generateDiagram(IPackageFragmentRoot packageFragmentRoot,
			ClassDiagramOptions options);

}
