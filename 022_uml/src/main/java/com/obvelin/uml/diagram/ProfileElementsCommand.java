/*
 * Composite command that reconciles a profile diagram with a selection of stereotypes, extensions
 * and enumerations. Each selected element is removed by name from the matching model map. Elements
 * with no entry are handed to a ProfileDiagramPopulator at the drop location, followed by a
 * generalization command. Whatever remains in the maps afterwards is passed to the delete calls.
 */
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

public class ProfileElementsCommand extends GroupDeletePolicy {

    public ProfileElementsCommand(GraphicalEditPart host, Object[] selection,
            Point location) {
        ProfileDiagramEditModel model = (ProfileDiagramEditModel) host
                .getModel();
        Map metaclasses = model.getMetaclasses();
        Map extensions = model.getStereotypes();
        Map stereotypes = model.getProfiles();
        List meaninglessExtensions = new ArrayList();
        List meaninglessMetaclasses = new ArrayList();
        List meaninglessStereotypes = new ArrayList();
        // Example: with entries S1 and S2 in the map read from getProfiles and a selection of S2
        // and S3, S2 is removed from the map and kept on the diagram. S3 is collected for
        // populating, and S1 stays in the map and is deleted. Elements of other types are ignored.
        for (int i = 0; i < selection.length; i++) {
            Object object = selection[i];
            if (object instanceof Stereotype) {
                // A name mapped to null counts the same as a missing name.
                if (stereotypes.remove(((NamedElement) object).getName()) == null) {
                    meaninglessStereotypes.add(object);
                }
            } else if (object instanceof Extension) {
                if (extensions.remove(((NamedElement) object).getName()) == null)
                    meaninglessExtensions.add(object);
            } else if (object instanceof Enumeration) {
                if (metaclasses.remove(((NamedElement) object).getName()) == null)
                    meaninglessMetaclasses.add(object);
            }
        }

        // The populator and the generalization command are added only when something new is to be
        // shown, and they are added before the delete calls run.
        if (meaninglessExtensions.size() != 0
                || meaninglessStereotypes.size() != 0
                || meaninglessMetaclasses.size() != 0) {
            ProfileDiagramPopulator pp = new ProfileDiagramPopulator(model,
                    (Stereotype[]) meaninglessStereotypes
                            .toArray(new Stereotype[meaninglessStereotypes
                                    .size()]), (Extension[]) meaninglessExtensions
                            .toArray(new Extension[meaninglessExtensions.size()]),
                    (Enumeration[]) meaninglessMetaclasses
                            .toArray(new Enumeration[meaninglessMetaclasses
                                    .size()]), getBoundsWithMargin(
                            host, location));
            add(pp);
            add(new ProfileGeneralizationCommand(model));
        }
        deleteParts(host, extensions.values());
        deleteSelection(host, stereotypes.values());
        deleteChildren(host, metaclasses.values());
    }
}
