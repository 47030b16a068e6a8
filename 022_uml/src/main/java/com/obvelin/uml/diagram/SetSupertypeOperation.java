package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SetSupertypeOperation extends AbstractTypePairOperation {

	/**
	 * @param subType
	 * @param superType
	 */
	public SetSupertypeOperation(IType subType, IType superType) {
		super(subType, superType);
	}

	@Override
	public void execute(IProgressMonitor monitor) throws JavaModelException {
		try {
			// If subType already extends superType, nothing is added, so a repeated run adds no
			// duplicate.
			boolean contains = ElementFilter.isSubtypeOf(subType, superType);
			if (contains)
				return;

			codeManager.addSupertype(subType, superType);
		} catch (JavaModelException e) {
			PluginLog.logError("JavaCodeManager.setSupertype(IType, IType) : ", e); //$NON-NLS-1$
		}
	}
}
