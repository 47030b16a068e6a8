/*
 * Java binding part for a field: it refreshes a field binding's name and derives a property name
 * using the project's naming conventions.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;

public class FieldEditPart extends JavaBindingBase {

	public FieldEditPart(JavaBindingModel javaBinding) {
		super(javaBinding);
	}

	public FieldEditPart(JavaBindingModel javaBinding, CompilationUnitRewriter adapter) {
		super(javaBinding, adapter);
	}

	@Override
	public void refreshChildren(IProgressMonitor monitor) throws JavaModelException {
		// An up-to-date part skips the refresh; default bindings take the base refresh, field
		// bindings update the field name, others do nothing.
		if (isUpToDate()) {
			return;
		}

		final JavaBindingModel model = (JavaBindingModel) getModel();
		if (model.isDefaultBinding()) {
			super.refreshChildren(monitor);
		} else if (model.isFieldBinding()) {
			// The fourth argument is true when the alias differs from the element name.
			updateFieldName(model.getFieldName(), EditionExtensionRegistry.getStyleServices().getNameOf(model), true,
					!model.getAlias().equals(model.getElementName()), monitor);
		}
	}

	public String getPropertyName(IField field) {
		int flags = 0;
		// Flags come from an existing field; a null or missing field uses the model's default
		// flags, and a read failure leaves them at 0.
		if (field != null && field.exists()) {
			try {
				flags = field.getFlags();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		} else {
			flags = model.getDefaultFlags();
		}
		String fieldName = field != null ? field.getElementName() : ((JavaBindingModel) getModel()).getFieldName();
		String after = NamingConventions.removePrefixAndSuffixForFieldName(model.getJavaElement().getJavaProject(), fieldName, flags);
		// A trailing Map is dropped after prefix and suffix removal, so ordersMap becomes orders.
		if (after.endsWith("Map")) {
			after = after.substring(0, after.length() - 3);
		}
		return after;
	}
}
