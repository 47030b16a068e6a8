/*
 * Supplies class diagram icons from the element type images. provides decides by running the
 * get-icon operation against this provider itself and accepts only when an image comes back, so
 * the image lookup runs during that check.
 */
package org.eclipse.uml2.diagram.clazz.providers;

import com.obvelin.uml.edit.ClassDiagramElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class UMLIconProvider extends AbstractProvider implements IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		return ClassDiagramElementTypes.getImage(hint);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			Object icon = ((GetIconOperation) operation).execute(this);
			return icon != null;
		}
		return false;
	}

}
