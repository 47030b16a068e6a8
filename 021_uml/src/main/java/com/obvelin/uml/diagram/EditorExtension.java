/*
 * Declares no members, so implementing it adds nothing beyond the type.
 */
package com.obvelin.uml.diagram;

public interface EditorExtension
{

}
