/*
 * Serves icons for diagram elements. A Project's icon is chosen by ProjectImages from the
 * project's flags. Any other element gets the element-type image from ProjectsElementTypes.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.ui.ProjectImages;
import com.obvelin.uml.project.projects.Project;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class ProjectsIconProvider extends AbstractProvider implements
		IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		Object element = hint.getAdapter(EObject.class);
		// A project uses the icon its flags select. Every other element falls back to the
		// image of its element type.
		if (element instanceof Project) {
			return ProjectImages.imageFor(((Project) element)
					.getFlags());
		} else {
			return ProjectsElementTypes.getImage(hint);
		}
	}

	/**
	 * Claims a GetIconOperation only when running it against this provider yields an icon, so the
	 * icon is computed just to answer provides.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			if (((GetIconOperation) operation).execute(this) != null) {
				return true;
			}
		}
		return false;
	}

}
