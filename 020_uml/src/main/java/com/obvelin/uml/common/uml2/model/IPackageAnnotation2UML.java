package com.obvelin.uml.common.uml2.model;

/**
 * Package-level counterpart of IJavaTypeAnnotation2UML: run transfers the annotations of a Java
 * package fragment into its UML package.
 */
public interface IPackageAnnotation2UML extends IJavaAnnotation2UML {
}
