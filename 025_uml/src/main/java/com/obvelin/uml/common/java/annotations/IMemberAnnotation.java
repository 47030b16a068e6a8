/*
 * Declares a member annotation that records property, member and type names, an array dimension
 * and an optional association end. It can reach the annotation that contains it through getParent.
 */
package com.obvelin.uml.common.java.annotations;

public interface IMemberAnnotation extends IModelAnnotation {

	String getPropertyName();

	void setPropertyName(String name);

	int getDimension();

	void setDimension(int dimension);

	String getMemberName();

	void setMemberName(String name);

	String getMemberTypeName();

	void setMemberTypeName(String type);

	String getMemberTypeSignature();

	IAssociationEndAnnotation getAssociationEndAnnotation();

	void setAssociationEndAnnotation(IAssociationEndAnnotation associationEnd);

	String getTargetTypeName();

	boolean isExistingProperty();

	IModelAnnotation getParent();
}
