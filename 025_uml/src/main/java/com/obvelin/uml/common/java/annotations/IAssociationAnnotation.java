/*
 * Declares an association annotation that adds only a settable name to the model annotation
 * contract.
 */
package com.obvelin.uml.common.java.annotations;

public interface IAssociationAnnotation extends IModelAnnotation {

	String getName();

	void setName(String name);
}
