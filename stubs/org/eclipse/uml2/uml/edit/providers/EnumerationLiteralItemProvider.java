// Stand-in for org.eclipse.uml2.uml.edit.providers.EnumerationLiteralItemProvider (UML2 Edit, not served): the
// item provider of a UML EnumerationLiteral; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class EnumerationLiteralItemProvider extends ElementItemProvider {

	public EnumerationLiteralItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
