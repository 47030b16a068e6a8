package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

/**
 * Applies an association end builder to the model, then hands on to the element command.
 */
public class AssociationEndCommand extends ElementCommand {

	public AssociationEndCommand(AssociationEndBuilder builder) {
		super(builder);
	}

	public AssociationEndCommand(AssociationEndBuilder builder, CompilationUnitRewriter cuModifier) {
		super(builder, cuModifier);
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		if (isDisabled()) {
			return;
		}
		AssociationEndBuilder b = (AssociationEndBuilder) getBuilder();
		Property owneeProperty = (Property) b.getModelElement();
		Property propertyType = b.getExistingProperty();
		// Runs only when the builder found a different existing end. The owned property takes that
		// end's place, and the old end is then destroyed.
		if (owneeProperty != propertyType && propertyType != null) {
			// Replace the existing end by the owned property, taking over its type.
			owneeProperty.setType(propertyType.getType());
			Association association = propertyType.getAssociation();
			// The opposite end must be read here, while propertyType is still attached to the
			// association.
			Property opposite = HelperFactory.property.getOpposite(propertyType);
			// Removing and then adding appends the new end, so its position among the member ends
			// can change.
			if (association.getMemberEnds().contains(propertyType)) {
				association.getMemberEnds().remove(propertyType);
				association.getMemberEnds().add(owneeProperty);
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
	public void undo(IProgressMonitor monitor) {
		if (isDisabled()) {
			return;
		}
		// Annotate source
		AssociationEndBuilder b = (AssociationEndBuilder) getBuilder();
		IAssociationEndAnnotation annotation = (IAssociationEndAnnotation) b.getAnnotation();
		// Only navigable ends are annotated. The name is copied from the model property before the
		// source is synced.
		if (b.isNavigable()) {
			Property association = (Property) b.getModelElement();
			annotation.setPropertyName(association.getName());
			SourceProviderAnnotator.syncModelAnnotation(b.getSource(), association, annotation,
					monitor);
		}

		super.undo(monitor);
	}

}
