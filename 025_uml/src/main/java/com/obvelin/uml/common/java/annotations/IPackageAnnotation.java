/*
 * Marks package-level annotations without adding anything to the model annotation contract.
 */
package com.obvelin.uml.common.java.annotations;

public interface IPackageAnnotation extends IModelAnnotation {

}
