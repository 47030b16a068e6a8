/*
 * Produces labels and images for state machine elements. It first reduces the given object to a
 * model element, then delegates to an EMF item-provider label provider with no decorator. A
 * structured selection becomes its first element, an edit part its model, and an adaptable its
 * notation View. A View resolves to its semantic element, or to itself when it has none. getText
 * prefers a NamedElement's own name.
 */
package com.obvelin.uml.statemachine;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin;
import org.eclipse.uml2.uml.NamedElement;

public class StateMachineLabelProvider extends DecoratingLabelProvider {

	public StateMachineLabelProvider() {
		super(new AdapterFactoryLabelProvider(UMLDiagramEditorPlugin.getInstance()
				.getItemProvidersAdapterFactory()), null);
	}
	public String getText(Object element) {
		element = resolveObject(element);
		if (element instanceof NamedElement) {
			// The raw name is returned with no fallback to the item provider's text.
			return ((NamedElement) element).getName();
		}
		return super.getText(element);
	}

	public Image getImage(Object element) {
		element = resolveObject(element);
		return super.getImage(element);
	}

	private Object resolveObject(Object elem) {
		if (elem instanceof IStructuredSelection) {
			// An empty selection gives a null first element, which passes every instanceof check
			// and comes back as null.
			return resolveObject(((IStructuredSelection) elem)
					.getFirstElement());
		}
		if (elem instanceof EditPart) {
			return resolveEditPart((EditPart) elem);
		}
		if (elem instanceof IAdaptable) {
			View view = (View) ((IAdaptable) elem).getAdapter(View.class);
			if (view != null) {
				return resolveView(view);
			}
		}
		return elem;
	}

	private Object resolveEditPart(EditPart editPart) {
		if (editPart.getModel() instanceof View) {
			View view = (View) editPart.getModel();
			return resolveView(view);
		}
		return editPart.getModel();
	}

	private Object resolveView(View view) {
		return view.getElement() == null ? (Object) view : view.getElement();
	}
}
