/*
 * Supplies GMF edit policies: provides claims every CreateEditPoliciesOperation, and
 * createEditPolicies then installs a new ComponentEditPolicy on the edit part under the role key
 * "ComponentEditPolicy".
 */
package com.obvelin.uml.explorer;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider;

/**
 * Provider of additional {@link ComponentEditPolicy}.
 */
public class ComponentEditPolicyProvider implements IEditPolicyProvider {

	public void createEditPolicies(EditPart editPart) {
		editPart.installEditPolicy("ComponentEditPolicy", new ComponentEditPolicy());
	}

	public boolean provides(IOperation operation) {
		// Accepts any edit-policy creation request, whatever the edit part, so each edit part
		// offered to this provider gets the policy.
		return operation instanceof CreateEditPoliciesOperation;
	}

	/**
	 * Listeners are not stored, since this provider raises no change events.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}
}
