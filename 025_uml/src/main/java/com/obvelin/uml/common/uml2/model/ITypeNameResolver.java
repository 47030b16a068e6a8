/*
 * Maps a type name string to a resolved type name string.
 */
package com.obvelin.uml.common.uml2.model;

public interface ITypeNameResolver {
    public String resolve(String typeName);
}
