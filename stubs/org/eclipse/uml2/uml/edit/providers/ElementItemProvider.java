// Stand-in for org.eclipse.uml2.uml.edit.providers.ElementItemProvider (UML2 Edit, not served): the
// label of a UML element, "<type> name", built from appendType and appendLabel, and a generic icon
// (the UML2 Edit icons are not served; the served EMF Edit plug-in's item icon is used).
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.uml2.uml.NamedElement;

public class ElementItemProvider extends ItemProviderAdapter implements IItemLabelProvider {

	public ElementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object getImage(Object object) {
		return overlayImage(object, EMFEditPlugin.INSTANCE.getImage("full/obj16/Item")); //$NON-NLS-1$
	}

	public String getText(Object object) {
		return appendLabel(appendType(new StringBuffer(), ((EObject) object).eClass().getName()), object).toString();
	}

	public StringBuffer appendType(StringBuffer text, String typeValue) {
		return text.append('<').append(typeValue).append('>');
	}

	public StringBuffer appendLabel(StringBuffer text, Object object) {
		String name = object instanceof NamedElement ? ((NamedElement) object).getName() : null;
		if (name != null && name.length() > 0) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(name);
		}
		return text;
	}
}
