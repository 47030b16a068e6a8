package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;

/**
 * One end of an association as the association dialog and its end tabs edit it: a property of the
 * opposite classifier with navigability, aggregation and an optional qualifier key.
 */
public interface AssociationEndBuilder extends PropertyElement {

	/**
	 * Takes over an existing member of the owner type.
	 */
	void load(IMemberAnnotation annotation);

	void setOwnerPackage(ModuleEditModel ownerPackage);

	IType getType();

	Property getProperty();

	void setProperty(Property property);

	boolean isBound();

	boolean isNavigable();

	void setNavigable(boolean navigable);

	AggregationKind getAggregationKind();

	void setAggregationKind(AggregationKind kind);

	String getStereotype();

	void setStereotype(String stereotype);

	/**
	 * True when the end is held in a map keyed by the qualifier.
	 */
	boolean isExtendable();

	void setUsingQualifier(boolean usingQualifier);

	Property getQualifierKey();

	void setKeyProperty(Property keyProperty);

	String getContainerTypeName2();

	void setContainerTypeName2(String typeName);

	void setMultiplicity(Multiplicity multiplicity);

	void setMultiplicityFromString(int dimension, String multiplicity);

	void setOrdered(boolean ordering);
}
