/*
 * Turns a host type and type signature into a qualified-name string, and can be cleared.
 */
package com.obvelin.uml.common.uml2.model;

import org.eclipse.jdt.core.IType;

public interface ITypeCacheResolver {
    public String resolveJavaFullQualifiedName(IType hostType, String elementTypeSignature);

    public void clear();
}
