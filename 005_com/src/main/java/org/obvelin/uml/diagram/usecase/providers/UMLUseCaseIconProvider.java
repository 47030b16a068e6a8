/*
 * Supplies icons through UseCaseElementTypes, and accepts a GetIconOperation only when running it
 * against this provider yields an image.
 */
package org.obvelin.uml.diagram.usecase.providers;

import com.obvelin.uml.usecase.UseCaseElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class UMLUseCaseIconProvider extends AbstractProvider implements
		IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		return UseCaseElementTypes.getImage(hint);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			// Runs the lookup once just to test for a non-null image; getIcon ignores the flags.
			return ((GetIconOperation) operation).execute(this) != null;
		}
		return false;
	}

}
