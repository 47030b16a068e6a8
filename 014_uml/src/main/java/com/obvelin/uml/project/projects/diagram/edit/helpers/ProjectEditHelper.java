/*
 * Empty subclass relying entirely on ProjectsBaseEditHelper for its edit behavior.
 */
package com.obvelin.uml.project.projects.diagram.edit.helpers;

public class ProjectEditHelper extends ProjectsBaseEditHelper {
}
