/*
 * Object identified by a string handle; the manager keys its classifier table by this handle.
 */
package com.obvelin.uml.common.jre;

public interface IHandleObject extends IObject {
	String getHandle();
}
