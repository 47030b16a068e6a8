/*
 * Diagram edit model for profiles, exposing raw maps of profiles, stereotypes, metaclasses and tag
 * definitions.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Map;

public interface ProfileDiagramEditModel extends DiagramEditModel {

	Map getProfiles();

	Map getStereotypes();

	Map getMetaclasses();

	Map getTagDefinitions();

}
