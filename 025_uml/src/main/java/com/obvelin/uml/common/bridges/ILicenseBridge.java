/*
 * Declares no members, so it only serves as the type that IBridge.getLicense returns.
 */
package com.obvelin.uml.common.bridges;

public interface ILicenseBridge {

}
