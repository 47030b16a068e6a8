/*
 * Applies an edited association end first to the UML model and then to its Java annotation. Both
 * steps return early when the command is skipped, and both end with the base implementation. When
 * the builder refers to a different existing property, the edited property takes that property's
 * place in the association, and the referred property is destroyed.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CompilationUnitEditor2;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class AssociationEndCommand extends ModelCommand {

    public AssociationEndCommand(AssociationEndBuilder builder) {
	super(builder);
    }

    public AssociationEndCommand(AssociationEndBuilder builder,
	    CompilationUnitEditor2 modifier) {
	super(builder, modifier);
    }

    public void applyChanges(IProgressMonitor pm) throws JavaModelException {
	if (isSkipped()) {
	    return;
	}
	AssociationEndBuilder builder = (AssociationEndBuilder) getBuilder();
	Property property = (Property) builder.getModelElement();
	Property referedProperty = builder.getReferredProperty();

	// The swap runs only for a distinct, non-null referred property; otherwise only navigability
	// and the read-only flag are set.
	if (property != referedProperty && referedProperty != null) {
	    property.setType(referedProperty.getType());
	    Association association = referedProperty.getAssociation();
	    Property sourceProperty = HelperFactory.property
		    .getOpposite(referedProperty);
	    if (association.getMemberEnds().contains(referedProperty)) {
		int index = association.getMemberEnds().indexOf(referedProperty);
		association.getMemberEnds().remove(index);
		// The replacement is inserted at the old position, so member end order is kept.
		association.getMemberEnds().add(index, property);
	    }
	    // An end owned by the association stays owned by it; otherwise the property becomes an
	    // owned attribute of the opposite end's type.
	    if (association.getOwnedEnds().contains(referedProperty)) {
		association.getOwnedEnds().remove(referedProperty);
		association.getOwnedEnds().add(property);
	    } else {
		Type type = sourceProperty.getType();
		HelperFactory.type.getOwnedAttributes(type).add(property);
	    }

	    // The referred property is destroyed only after it has been replaced in the member ends
	    // and in the owned ends or type attributes.
	    referedProperty.destroy();
	}
	HelperFactory.association.setNavigable(property, builder.isNavigable());

	property.setIsReadOnly(builder.isReadOnly());
	super.applyChanges(pm);
    }

    public void applyAnnotation(IProgressMonitor pm)
	    throws JavaModelException {
	if (isSkipped())
	    return;
	AssociationEndBuilder builder = (AssociationEndBuilder) getBuilder();
	IAssociationEndAnnotation endAnnotation = (IAssociationEndAnnotation) builder
		.getAnnotation();
	// Only navigable ends get their property name copied and association tags written; a
	// non-navigable end goes straight to the base call.
	if (builder.isNavigable()) {
	    Property property = (Property) builder.getModelElement();
	    endAnnotation.setPropertyName(property.getName());
	    AssociationAnnotator.annotate(builder.getContext(), property,
		    endAnnotation, pm);
	}
	super.applyAnnotation(pm);
    }
}
