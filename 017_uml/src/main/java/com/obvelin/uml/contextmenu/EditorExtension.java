/*
 * Marker interface extending EditorContribution without adding any methods.
 */
package com.obvelin.uml.contextmenu;

public interface EditorExtension extends EditorContribution {
}
