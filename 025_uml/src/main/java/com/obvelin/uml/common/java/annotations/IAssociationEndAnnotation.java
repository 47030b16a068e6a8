/*
 * Declares one end of an association as a property annotation that also has an int aggregation
 * code, a list of inverse participants, an optional qualifier with a flag for its use, and a link
 * back to its association.
 */
package com.obvelin.uml.common.java.annotations;

import java.util.List;

public interface IAssociationEndAnnotation extends IPropertyAnnotation {

	int getAggregation();

	void setAggregation(int aggregation);

	List getInverses();

	void addInverse(Participant behavior);

	void removeInverse(Participant behavior);

	void setInverses(Participant[] participants);

	void removeAllInverses();

	Qualifier getQualifier();

	void setQualifier(Qualifier qualifier);

	String getName();

	void setName(String name);

	IAssociationAnnotation getAssociation();

	void setAssociation(IAssociationAnnotation association);

	boolean isUsingQualifier();

	void setUsingQualifier(boolean isQualifier);
}
