/*
 * Field command for association ends. A navigable end takes the full FieldCommand prepare. An end
 * that is not navigable but is editable only regenerates accessors around its Java field, using
 * the base name given by the diagram factory.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;

import com.obvelin.uml.diagram.DiagramNameHelper;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;

public class FieldNameCommand extends FieldCommand {
	public FieldNameCommand(AssociationEndModel model) {
		super(model);
	}

	public FieldNameCommand(AssociationEndModel model,
			CompilationUnitRewriter unit) {
		super(model, unit);
	}

	@Override
	public void prepare(IProgressMonitor monitor) throws JavaModelException {
		if (isSkipped()) {
			return;
		}
		AssociationEndModel end = (AssociationEndModel) getModel();
		if (end.isNavigable()) {
			super.prepare(monitor);
		} else if (end.isEditable()) {
			String baseName = DiagramNameHelper.getDiagramFactory()
					.getAccessorBaseName(end);
			boolean hasBaseName = !end.getName().equals(end.getDisplayType());
			generateAccessors(end.getJavaField(), baseName, true, hasBaseName,
					monitor);
		}
	}

	/**
	 * Derives a base name from the field name, with project prefixes and suffixes removed by JDT
	 * NamingConventions and a trailing Map dropped, so itemsMap becomes items. A null or
	 * nonexistent field uses the model's default flags. The name comes from the field when one is
	 * given, otherwise from the end.
	 */
	protected String fieldBaseName(IField field) {
		int flags = 0;
		if (field == null || !field.exists()) {
			flags = model.getDefaultFlags();
		} else {
			try {
				flags = field.getFlags();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		String name = field != null ? field.getElementName()
				: ((AssociationEndModel) getModel()).getName();
		String baseName = NamingConventions.removePrefixAndSuffixForFieldName(
				model.getType().getJavaProject(), name, flags);
		if (baseName.endsWith("Map")) {
			baseName = baseName.substring(0, baseName.length() - 3);
		}
		return baseName;
	}
}
