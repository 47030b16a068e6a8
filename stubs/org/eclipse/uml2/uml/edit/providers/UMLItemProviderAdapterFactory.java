// Stand-in for org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory (UML2 Edit, not
// served): adapts UML elements to their label providers. The create...Adapter methods of a subclass
// fill the provider fields; any other element gets the generic element provider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.uml2.uml.util.UMLAdapterFactory;

public class UMLItemProviderAdapterFactory extends UMLAdapterFactory {

	protected ClassItemProvider classItemProvider;

	protected EnumerationItemProvider enumerationItemProvider;

	protected EnumerationLiteralItemProvider enumerationLiteralItemProvider;

	protected InterfaceItemProvider interfaceItemProvider;

	protected LiteralBooleanItemProvider literalBooleanItemProvider;

	protected LiteralIntegerItemProvider literalIntegerItemProvider;

	protected LiteralNullItemProvider literalNullItemProvider;

	protected LiteralStringItemProvider literalStringItemProvider;

	protected LiteralUnlimitedNaturalItemProvider literalUnlimitedNaturalItemProvider;

	protected ModelItemProvider modelItemProvider;

	protected OperationItemProvider operationItemProvider;

	protected PackageItemProvider packageItemProvider;

	protected ParameterItemProvider parameterItemProvider;

	protected PrimitiveTypeItemProvider primitiveTypeItemProvider;

	protected PropertyItemProvider propertyItemProvider;

	protected ElementItemProvider elementItemProvider;

	public Adapter createElementAdapter() {
		if (elementItemProvider == null) {
			elementItemProvider = new ElementItemProvider(this);
		}
		return elementItemProvider;
	}

	public boolean isFactoryForType(Object type) {
		return type == IItemLabelProvider.class || super.isFactoryForType(type);
	}

	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class) || ((Class) type).isInstance(adapter)) {
				return adapter;
			}
		}
		return null;
	}

	public Adapter adapt(Notifier notifier, Object type) {
		// The providers are kept on the element under this factory as their type.
		return super.adapt(notifier, this);
	}
}
