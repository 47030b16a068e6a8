package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A change to one compilation unit, run as a TaskSequence step: reconcile parses the unit into a
 * rewriter, open makes the change on it (execute) and save writes it back. A read-only unit is
 * left alone.
 */
public abstract class AbstractElementModel implements ModelOperation {

	public final ICompilationUnit unit;

	public CompilationUnitRewriter codeManager;

	private boolean dirty = true;

	public AbstractElementModel(ICompilationUnit unit) {
		this.unit = unit;
	}

	/**
	 * Works on a rewriter the caller already holds; reconcile keeps it.
	 */
	public AbstractElementModel(CompilationUnitRewriter codeManager) {
		this(codeManager.compilationUnit);
		this.codeManager = codeManager;
	}

	/**
	 * Makes the change on codeManager.
	 */
	public abstract void execute(IProgressMonitor monitor) throws JavaModelException;

	public boolean isReadOnly() {
		return !ElementFilter.isEditable(unit);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void reportError(Exception exception) {
		PluginLog.logException(exception);
	}

	public void reconcile(IProgressMonitor monitor) throws JavaModelException {
		if (!isReadOnly() && codeManager == null) {
			codeManager = new CompilationUnitRewriter(unit);
		}
	}

	public void open(IProgressMonitor monitor) throws JavaModelException {
		if (codeManager != null) {
			execute(monitor);
		}
	}

	public void save(IProgressMonitor monitor) throws JavaModelException {
		if (codeManager != null) {
			codeManager.commit(true, UMLPreferences.isSourceFormatEnabled(), monitor);
			codeManager = null;
			dirty = false;
		}
	}

	public void close(IProgressMonitor monitor) {
		codeManager = null;
	}

	public CompilationUnitRewriter getEditContext() {
		return codeManager;
	}
}
