/*
 * Joins WireLayoutBase with LinkActionProvider, adding no members of its own.
 */
package com.obvelin.uml.dialogs;

public class DiagramEditAction extends WireLayoutBase implements LinkActionProvider {
}
