/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.IElementType of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * A kind of model element: its metaclass and the edit helper that answers edit requests on it.
 */
public interface IElementType extends IAdaptable {

	String getId();

	String getDisplayName();

	EClass getEClass();

	ICommand getEditCommand(IEditCommandRequest request);
}
