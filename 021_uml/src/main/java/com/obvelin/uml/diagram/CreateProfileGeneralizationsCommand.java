/*
 * Draws generalization wires on a profile diagram for generalizations that already exist between
 * stereotypes in the UML profile. Execute indexes the diagram's stereotype parts by name, walks
 * each stereotype's generalizations, looks up the general by name, and creates an auto-created
 * GeneralizationEditModel when both ends are shown and no such wire joins them yet. Each new wire
 * runs a GeneralizationCommand through the diagram's EditContext and is kept in createdModels.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Stereotype;

public class CreateProfileGeneralizationsCommand extends DiagramCommand {

  private ProfileDiagramEditModel diagramModel;

  private List createdModels = new ArrayList();

  public CreateProfileGeneralizationsCommand(
      ProfileDiagramEditModel diagramModel) {
    this.diagramModel = diagramModel;
  }

  public void execute() {
    // create map: name to part
    Map partMap = new HashMap();
    EditContext context = diagramModel.getController();
    // Parts are keyed by name, so two stereotypes with the same name leave only the later one in
    // the map.
    for (Iterator iter = diagramModel.getChildren().iterator(); iter
        .hasNext();) {
      GraphicalEditModel part = (GraphicalEditModel) iter
          .next();
      if (part instanceof ProfileStereotypeEditModel) {
        partMap.put(part.getName(), part);
      }
    }
    Collection values = partMap.values();
    for (Iterator iter = values.iterator(); iter.hasNext();) {
      // Only ProfileStereotypeEditModel parts enter the map, and each one is used here as a
      // SchemaEditModel whose element is a Stereotype.
      SchemaEditModel part = (SchemaEditModel) iter.next();
      Stereotype stereotype = (Stereotype) part.getElement();
      EList generalizations = stereotype.getGeneralizations();
      for (Iterator iterator = generalizations.iterator(); iterator
          .hasNext();) {
        Generalization generalization = (Generalization) iterator.next();
        // A general that is not on the diagram gives null here, isGeneralizationAbsent then
        // returns false, and no wire is made. Example: stereotype A generalizing B, with both
        // shown, gives partMap.get("B") as B's part.
        GraphicalEditModel target = (GraphicalEditModel) partMap
            .get(generalization.getGeneral().getName());
        if (isGeneralizationAbsent(part, target)) {
          createGeneralization(part, target, generalization, context);
        }
      }
    }
  }

  /**
   * True only when the target exists and none of its incoming wires is a GeneralizationEditModel
   * coming from part; other wire kinds between the same two parts do not count.
   */
  private boolean isGeneralizationAbsent(GraphicalEditModel part,
      GraphicalEditModel target) {
    if (target == null) {
      return false;
    }
    List wires = target.getTargetConnections();
    for (Iterator iter = wires.iterator(); iter.hasNext();) {
      WireEditModel wire = (WireEditModel) iter.next();

      if (wire.getSource().equals(part)
          && wire instanceof GeneralizationEditModel) {
        return false;
      }
    }
    return true;
  }

  private void createGeneralization(GraphicalEditModel part,
      GraphicalEditModel target, Generalization generalization, EditContext context) {
    GeneralizationEditModel connection = context
        .getEditModelFactory().createGeneralization();
    connection.setAutoCreated(true);
    connection.setSource(part);
    connection.setSourceAnchor(ProfileFactory.instance.createAnchor());
    connection.setTarget(target);
    connection.setTargetAnchor(ProfileFactory.instance.createAnchor());
    connection.attachSource();
    connection.attachTarget();
    // The command receives the existing UML Generalization and the diagram's profile; the calls
    // that follow update the view of the new wire.
    connection.runCommand(new GeneralizationCommand(connection, generalization,
        diagramModel.getProfile(), context), null);
    connection.refresh();
    connection.refreshBounds();
    connection.notifyChanged();
    connection.reveal();
    createdModels.add(connection);
  }

  public void undo() {

  }
}
