/*
 * Looks up an ImportTemplate for a type, given either a UML Type or its qualified name.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.uml2.uml.Type;

public interface TypeResolver {

  ImportTemplate resolveType(Type type);
    
  ImportTemplate resolveType(String qualifiedName);
    
}
