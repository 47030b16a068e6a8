/*
 * Extends the schema bridge with classifier operations: self-wire layout, inheritance checks and
 * collection, and lookups of shown associations and generalizations.
 */
package com.obvelin.uml.common.bridges;

import java.util.Collection;

public interface IClassifierBridge extends ISchemaBridge {

	void selfWireAutolayout(Object modelElement);

	Object[] getAllShownAssociationClassifiers(Object classifierChild);

	/**
	 * Has the same signature as the method inherited from ISchemaBridge, so both declarations name
	 * one method; only the parameter names differ.
	 */
	boolean hasWireParticipants(Object classifier, Object wire);

	boolean checkInheritance(Object unexpandedClassifier);

	void collectAllShownInherirancesClassifiers(Object unexpandedClassifier,
			Collection shownInheritances, Collection shownClassifiers);

	void shareAllSpecializations(Object inheritChild);

	Object getRootClassifier(Object context);

	Object[] getShownGeneralizations(Object modelElement);

}
