package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.diagram.support.ProjectIcons;
import com.obvelin.uml.project.projects.Project;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Supplies icons for this diagram. A Project's image is chosen by its type through ProjectIcons,
 * and anything else falls back to the image registered in ProjectsElementTypes. provides() answers
 * by actually running the icon operation against this provider, so getIcon already runs during the
 * check, and the provider claims the operation only when that returns an image.
 */
public class ProjectsIconProvider extends AbstractProvider implements
		IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		Object eObject = hint.getAdapter(EObject.class);
		if (eObject instanceof Project) {
			Project project = (Project) eObject;
			return ProjectIcons.getImage(project.getType());
		}
		Image element = ProjectsElementTypes.getImage(hint);
		return element;
	}

	public boolean provides(IOperation operation) {

		if (operation instanceof GetIconOperation) {
			Object icon = ((GetIconOperation) operation)
					.execute(this);
			if (icon == null) {
				return false;
			}
			return true;
		}
		return false;
	}

}
