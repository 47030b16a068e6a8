/*
 * Provides icons for diagram elements by asking the statemachine element types for an icon. The
 * provider claims an icon request only when that lookup actually yields an image.
 */
package org.eclipse.uml2.diagram.statemachine.providers;

import com.obvelin.uml.statemachine.StateMachineElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class UMLIconProvider extends AbstractProvider implements IIconProvider {

	public Image getIcon(IAdaptable element, int flags) {
		return StateMachineElementTypes.getIcon(element);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			// Runs the operation against this provider to decide. An element whose icon lookup
			// returns null is therefore left to other icon providers.
			if (((GetIconOperation) operation).execute(this) != null) {
				return true;
			}
		}
		return false;
	}
}
