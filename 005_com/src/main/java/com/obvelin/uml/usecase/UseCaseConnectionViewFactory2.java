/*
 * Creates the notation view for a use case connection. It attaches routing, font and line styles,
 * sets the view's type from a default visual ID when no hint was passed, and marks the view as a
 * shortcut when its container belongs to another diagram model. It then adds one child node with
 * visual ID 4007. Style values come from the plugin's preference store when one is available.
 */
package com.obvelin.uml.usecase;

import com.obvelin.uml.editor.AppearancePreferences;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UseCaseConnectionViewFactory2 extends ConnectionViewFactory
{
	public List createStyles(View view)
	{
		List list = new ArrayList();
		list.add(NotationFactory.eINSTANCE.createRoutingStyle());
		list.add(NotationFactory.eINSTANCE.createFontStyle());
		list.add(NotationFactory.eINSTANCE.createLineStyle());
		return list;
	}

	@Override
	public void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted)
	{
		// Without a hint the view falls back to visual ID 3001, which is recorded as the view type
		// before the superclass decorates the view.
		if(semanticHint == null)
		{
			semanticHint = UMLUseCaseVisualIDRegistry.toVisualIDString(3001);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
		// A container whose model ID is not "UMLUseCase" gets a "Shortcut" annotation, which
		// RelationshipEditPolicy checks so that deleting the view leaves the model element alone.
		if(!"UMLUseCase".equals(UMLUseCaseVisualIDRegistry.getModelID(containerView)))
		{
			EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource("Shortcut");
			annotation.getDetails().put("modelID", "UMLUseCase");
			view.getEAnnotations().add(annotation);
		}
		// Index -1 appends the child at the end, and the true flag makes it a persisted view.
		getViewService().createNode(semanticAdapter, view, UMLUseCaseVisualIDRegistry.toVisualIDString(4007), -1, true, getPreferencesHint());
	}

	public void initializeFromPreferences(View view)
	{
		IPreferenceStore store = UMLUseCaseDiagramEditorPlugin.getInstance().getPreferenceStore();
		// Without a store, the styles keep the values they were created with.
		if(store == null)
		{
			return;
		}
		else
		{
			AppearancePreferences.applyRoutingStyle(store, view);
			AppearancePreferences.applyFontStyle(store, view);
			AppearancePreferences.applyLineStyle(store, view);
			return;
		}
	}
}
