package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Takes superType out of subType's extends or implements clause; the inverse of
 * SetSupertypeOperation.
 */
public class SetSubtypeOperation extends AbstractTypePairOperation {

	public SetSubtypeOperation(IType subType, IType superType) {
		super(subType, superType);
	}

	@Override
	public void execute(IProgressMonitor monitor) throws JavaModelException {
		try {
			// Nothing is removed when subType does not extend superType.
			if (!ElementFilter.isSubtypeOf(subType, superType))
				return;

			codeManager.removeSupertype(subType, superType);
		} catch (JavaModelException e) {
			PluginLog.logError("JavaCodeManager.removeSupertype(IType, IType) : ", e); //$NON-NLS-1$
			throw e;
		}
	}
}
