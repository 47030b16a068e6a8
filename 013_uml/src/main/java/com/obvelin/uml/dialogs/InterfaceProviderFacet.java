/*
 * Result type of createInterfaceProvider, which returns null in the base mapper.
 */
package com.obvelin.uml.dialogs;

public interface InterfaceProviderFacet  extends ConnectionFacet {

}
