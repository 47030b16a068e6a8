/*
 * Joins ClassifierContextMenuContributor with StateActionProvider, adding no members of its own.
 */
package com.obvelin.uml.dialogs;

public class ContainerEditAction extends ClassifierContextMenuContributor implements StateActionProvider {
}
