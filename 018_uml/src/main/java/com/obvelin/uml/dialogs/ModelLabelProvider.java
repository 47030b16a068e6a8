package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Labels cycles by their label, model elements by their qualified name and Java elements (the
 * compilation units of the cycle change dialog) by their name. A property change
 * makes the viewers relabel everything.
 */
public class ModelLabelProvider extends LabelProvider implements IPropertyChangeListener {

	public String getText(Object element) {
		if (element instanceof Group) {
			return ((Group) element).getLabel();
		}
		if (element instanceof NamedElement) {
			NamedElement named = (NamedElement) element;
			String name = named.getQualifiedName();
			return name != null ? name : named.getName();
		}
		if (element instanceof IJavaElement) {
			return ((IJavaElement) element).getElementName();
		}
		return super.getText(element);
	}

	public void propertyChange(PropertyChangeEvent event) {
		fireLabelProviderChanged(new LabelProviderChangedEvent(this));
	}
}
