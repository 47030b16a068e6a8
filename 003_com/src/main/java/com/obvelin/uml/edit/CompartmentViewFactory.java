/*
 * Builds the notation view for a list compartment. It supplies drawer, title, sorting and
 * filtering styles and gives a view with no hint a default type. After the superclass decorates
 * the view, it turns the compartment's title on and leaves the compartment expanded. A compartment
 * created inside a container from another diagram model also gets a shortcut annotation.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ListCompartmentViewFactory;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.TitleStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry;

public class CompartmentViewFactory extends ListCompartmentViewFactory {

	public List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		styles.add(NotationFactory.eINSTANCE.createTitleStyle());
		styles.add(NotationFactory.eINSTANCE.createSortingStyle());
		styles.add(NotationFactory.eINSTANCE.createFilteringStyle());
		return styles;
	}

	@Override
	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// A null hint falls back to the registry type for id 7030, and the view is retyped to
		// match so the hint and the view's type agree.
		if (semanticHint == null) {
			semanticHint = UMLVisualIDRegistry.getType(7030);
			view.setType(semanticHint);
		}

		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);

		// Both helpers look their style up on the view and skip silently when it is missing. A
		// view without a TitleStyle or DrawerStyle therefore keeps its defaults.
		applyTitleStyle(view);
		applyDrawerStyle(view);

		// The annotation is added only when the container's model id differs from "UMLClass". It
		// records modelID=UMLClass under the "Shortcut" source.
		if (!"UMLClass".equals(UMLVisualIDRegistry.getModelID(containerView)))  { //$NON-NLS-1$
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails().put("modelID", "UMLClass"); //$NON-NLS-1$ //$NON-NLS-2$
			view.getEAnnotations().add(shortcutAnnotation);
		}
	}

	public void applyTitleStyle(View view) {
		// show the compartment title
		TitleStyle tstyle = (TitleStyle) view.getStyle(NotationPackage.eINSTANCE
				.getTitleStyle());
		if (tstyle != null) {
			tstyle.setShowTitle(true);
		}
	}

	public void applyDrawerStyle(View view) {
		// keep the compartment expanded
		DrawerStyle dstyle = (DrawerStyle) view
				.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		// Setting collapsed to false means a newly created compartment opens expanded rather than
		// folded.
		if (dstyle != null) {
			dstyle.setCollapsed(false);
		}
	}
}
