/*
 * Adds a supertype to the source type through codeManager, and skips the change when SourceUtil
 * reports the relation already exists.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SetSupertypeOperation extends AbstractTypePairCommand {

	public SetSupertypeOperation(IType subtype, IType supertype) {
		super(subtype, supertype);
	}

	public void perform(IProgressMonitor pm) throws JavaModelException {
		try {
			boolean exist = SourceUtil.hasSupertype(sourceType,
					targetType);
			if (exist) {
				return;
			}
			codeManager.addSupertype(sourceType,
					targetType);
		} catch (JavaModelException e) {
			// The exception is logged and not rethrown, so callers never see it.
			PluginLog
					.logError(
							"JavaCodeManager.setSupertype(IType, IType) : ", e); //$NON-NLS-1$
		}
	}

}
