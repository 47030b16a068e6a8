/*
 * Adds a dependency through the source edit part, and undoes it by writing back the compilation
 * unit's source text saved just before the change. runWithProgress takes that snapshot only when
 * the source element is a Java element with a compilation unit. undoWithProgress puts the snapshot
 * into a working copy and commits it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class DependencyCommand extends ProgressiveCommand {
	public AbstractFrameEditPart source;
	public String sourceText;
	public ICompilationUnit compilationUnit;
	public Dependency dependency;
	
	public DependencyCommand(AbstractFrameEditPart source, Dependency dependency) {
		super(Messages.getString(1270));
		this.source = source;
		this.dependency = dependency;
	}

	public boolean canExecute() {
		return source.isEditable();
	}

	/**
	 * Undo is offered only after a snapshot was taken; any other source element leaves sourceText
	 * null.
	 */
	public boolean canUndo() {
		if(sourceText != null) {
			return true;
		}
		return false;
	}

	public void runWithProgress(IProgressMonitor monitor) {
		Object o = source.getSourceElement();
		if(o instanceof IJavaElement) {
			compilationUnit = JavaModelHelper.getCompilationUnit((IJavaElement)o);
			if(compilationUnit != null) {
				sourceText = JavaModelHelper.getSource(compilationUnit);
			}
		}
		source.createDependency(dependency, monitor);
	}
	
	public void undoWithProgress(IProgressMonitor monitor) {
		ICompilationUnit workingCopy = null;
		try {
			workingCopy = compilationUnit.isWorkingCopy() ? compilationUnit : compilationUnit.getWorkingCopy(monitor);
			workingCopy.getBuffer().setContents(sourceText);
			workingCopy.commitWorkingCopy(true, monitor);
		} catch (JavaModelException err) {
			err.printStackTrace();
		} finally {
			// Only a working copy opened here is discarded; if the compilation unit already was a
			// working copy, it stays open.
			if(workingCopy != null && workingCopy != compilationUnit) {
				try {
					workingCopy.discardWorkingCopy();
				} catch (JavaModelException err) {
					err.printStackTrace();
				}
			}
		}
	}

}
