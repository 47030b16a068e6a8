/*
 * Result type of createInterfaceConnection, which returns null in the base mapper.
 */
package com.obvelin.uml.dialogs;

public interface InterfaceConnectionFacet  extends ConnectionFacet {

}
