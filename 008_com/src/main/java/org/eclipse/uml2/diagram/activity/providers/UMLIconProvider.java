/*
 * Supplies icons for activity diagram elements by passing the hint to
 * ActivityElementTypes.getIcon; the flags argument is not used.
 */
package org.eclipse.uml2.diagram.activity.providers;

import com.obvelin.uml.activity.ActivityElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class UMLIconProvider extends AbstractProvider implements
		IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		return ActivityElementTypes.getIcon(hint);
	}
	
	/**
	 * Runs the icon request against this provider itself and claims it only when an image actually
	 * comes back.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			return null != ((GetIconOperation) operation).execute(this);
		}
		return false;
	}

}
