package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AttributeCodeCommand;
import com.obvelin.uml.diagram.AttributeModel;
import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

/**
 * Applies an association end builder to the model, then hands on to the attribute's source command;
 * on save the end's annotation is synced from the model before the source is written.
 */
public class AssociationEndCommand extends AttributeCodeCommand {

	public AssociationEndCommand(AssociationEndBuilder builder) {
		super((AttributeModel) builder);
	}

	public AssociationEndCommand(AssociationEndBuilder builder, CompilationUnitRewriter cuModifier) {
		super((AttributeModel) builder, cuModifier);
	}

	@Override
	public void execute(IProgressMonitor monitor) throws JavaModelException {
		if (isReadOnly()) {
			return;
		}
		AssociationEnd b = (AssociationEnd) getAttribute();
		Property owneeProperty = (Property) b.getElement2();
		Property propertyType = b.getProperty();
		// Runs only when the builder found a different existing end. The owned property takes that
		// end's place, and the old end is then destroyed.
		if (owneeProperty != propertyType && propertyType != null) {
			// Replace the existing end by the owned property, taking over its type.
			owneeProperty.setType(propertyType.getType());
			Association association = propertyType.getAssociation();
			// The opposite end must be read here, while propertyType is still attached to the
			// association.
			Property opposite = HelperFactory.property.getOpposite(propertyType);
			// The new end is inserted at the old end's position, so member end order is kept.
			if (association.getMemberEnds().contains(propertyType)) {
				int index = association.getMemberEnds().indexOf(propertyType);
				association.getMemberEnds().remove(index);
				association.getMemberEnds().add(index, owneeProperty);
			}
			if (association.getOwnedEnds().contains(propertyType)) {
				association.getOwnedEnds().remove(propertyType);
				association.getOwnedEnds().add(owneeProperty);
			} else {
				HelperFactory.type.getOwnedAttributes(opposite.getType()).add(owneeProperty);
			}
			// Destroy comes last, after this end's type, association and opposite have all been
			// read.
			propertyType.destroy();
		}
		HelperFactory.association.setNavigable(owneeProperty, b.isNavigable());
		owneeProperty.setIsReadOnly(b.isReadOnly());
		super.execute(monitor);
	}

	@Override
	public void save(IProgressMonitor monitor) throws JavaModelException {
		if (isReadOnly()) {
			return;
		}
		// Annotate source
		AssociationEnd b = (AssociationEnd) getAttribute();
		IAssociationEndAnnotation annotation = (IAssociationEndAnnotation) b.getAnnotation();
		// Only navigable ends are annotated. The name is copied from the model property before the
		// source is synced.
		if (b.isNavigable()) {
			Property association = (Property) b.getElement2();
			annotation.setPropertyName(association.getName());
			SourceProviderAnnotator.syncModelAnnotation(b.getProject(), association, annotation,
					monitor);
		}

		super.save(monitor);
	}

}
