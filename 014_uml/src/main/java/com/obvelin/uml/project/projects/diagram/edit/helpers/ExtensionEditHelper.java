/*
 * Adds no members, so ProjectsBaseEditHelper's edit behavior applies unchanged.
 */
package com.obvelin.uml.project.projects.diagram.edit.helpers;

public class ExtensionEditHelper extends ProjectsBaseEditHelper {
}
