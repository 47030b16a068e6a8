package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Command that updates the contents of a Profile Diagram from the corresponding
 * UML profile. Elements that are present in the diagram but not in the model
 * are removed, while those that are present in the model but not the diagram
 * are created.
 */
public class ProfileDiagramSyncCommand extends DeleteEditPartPolicy {

	/**
	 * Constructor.
	 * @param part the target edit part
	 * @param selection the model elements to show in the diagram
	 * @param bounds the insertion location
	 */
	public ProfileDiagramSyncCommand(GraphicalEditPart part, Object[] selection, Point bounds) {
		// The part's model must be a ProfileDiagramEditModel.
		ProfileDiagramEditModel diagramModel = (ProfileDiagramEditModel) part.getModel();
		Map enumerationModels = diagramModel.getEnumerationModels();
		Map extensionModels = diagramModel.getExtensionModels();
		Map stereotypeModels = diagramModel.getStereotypeModels();
		List newExtensions = new ArrayList();
		List newEnumerations = new ArrayList();
		List newStereotypes = new ArrayList();
		for (int i = 0; i < selection.length; i++) {
			Object next =  selection[i];
			if (next instanceof Stereotype) {
				// Matching is by name only. A null result means the element is not yet shown.
				// Whatever stays in the maps after this loop is shown but no longer selected.
				if (stereotypeModels.remove(((NamedElement) next).getName()) == null) {
					newStereotypes.add(next);
				}
			} else if (next instanceof Extension) {
				if (extensionModels.remove(((NamedElement) next).getName()) == null) {
					newExtensions.add(next);
				}
			} else if (next instanceof Enumeration) {
				if (enumerationModels.remove(((NamedElement) next).getName()) == null) {
					newEnumerations.add(next);
				}
			}
		}
		// create new stereotypes, extensions, enumerations, and generalizations
		if (newExtensions.size() != 0 || newStereotypes.size() != 0 || newEnumerations.size() != 0) {
			// Created only when something is new. The generalization command is added after it, so
			// it runs after the elements exist.
			add(new ProfileElementsCreateCommand(diagramModel,
					(Stereotype[]) newStereotypes.toArray(new Stereotype[newStereotypes.size()]),
					(Extension[]) newExtensions.toArray(new Extension[newExtensions.size()]),
					(Enumeration[]) newEnumerations.toArray(new Enumeration[newEnumerations.size()]),
					getPaddedBounds(part, bounds)));
			add(new CreateProfileGeneralizationsCommand(diagramModel));
		}
		// delete elements that are no longer in the diagram owner
		deleteSelected(part, extensionModels.values());
		// Entries left in the maps after the loop are the ones removed from the diagram here.
		deleteOrphans(part, stereotypeModels.values());
		deleteHidden(part, enumerationModels.values());
	}
}
