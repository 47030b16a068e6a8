/*
 * Progress command that runs a dependency through its wire adapter. Before running, it saves the
 * source of the compilation unit behind the adapter's Java element so that undo can write that
 * text back. Execute is allowed only while the adapter is navigable, and undo only once some
 * source has been saved.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class DependencySourceCommand extends AbstractProgressCommand {

	public Dependency dependency;

	public String savedSource;

	public ICompilationUnit compilationUnit;

	public DependencyWireAdapter model;

	public DependencySourceCommand(DependencyWireAdapter model,
			Dependency dependency) {
		super(Messages.getMessage(1270));
		this.model = model;
		this.dependency = dependency;
	}

	@Override
	public boolean canExecute() {
		return model.isNavigable();
	}

	@Override
    public boolean canUndo() {
		// Undo needs saved source, which stays null when the adapter's element is not a Java
		// element or has no compilation unit.
		if (savedSource != null)
			return true;
		return false;
	}

	@Override
	public void doExecute(IProgressMonitor monitor) {

        Object editPart = model.getJavaElement();
        if (editPart instanceof IJavaElement) {
        	IJavaElement element = (IJavaElement) editPart;
        	this.compilationUnit = JavaModelHelper.getCompilationUnit(element);
        	if (compilationUnit != null) {
        		savedSource = JavaModelHelper.getSource(this.compilationUnit);
        	}
        }

		// Runs whether or not any source was saved.
		model.runDependency(dependency, monitor);
	}

	@Override
    public void doUndo(IProgressMonitor monitor) {
		ICompilationUnit workCopy = null;
		try {
			// An existing working copy is used directly; otherwise one is obtained so its buffer
			// can be replaced and committed with force, and discarded afterwards.
			workCopy = (compilationUnit.isWorkingCopy() ? compilationUnit
					: compilationUnit.getWorkingCopy(monitor));
			workCopy.getBuffer().setContents(savedSource);
			workCopy.commitWorkingCopy(true, monitor);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} finally {
			// Only a working copy obtained in this method is discarded; a compilation unit that
			// was already a working copy is left open.
			if (workCopy != null && workCopy != compilationUnit) {
				try {
					workCopy.discardWorkingCopy();
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
