/*
 * Builds context-menu entries that add to the diagram the classifiers related to one project node
 * but not yet connected to it there. Each of the four get methods starts from the registry's
 * incoming or outgoing dependency or extension names. It then drops every name already joined to
 * this node by a matching connection. The add methods sort what remains, skip names the registry
 * cannot resolve and add one action per name. Choosing an action places that classifier at the
 * default location through the DiagramCommandBuilder and executes the command.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.ui.ReferenceKeys;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class RelationMenuBuilder {
  public final ProjectEditPart editPart;
  /**
   * One label provider serves every action built here, for both entry text and kind icons.
   */
  private final ClassifierLabelProvider labelProvider = new ClassifierLabelProvider();
  /**
   * Built once from the node's parent diagram. Every action created by this builder runs through
   * it.
   */
  private final DiagramCommandBuilder commandExecutor;

  public RelationMenuBuilder(ProjectEditPart editPart) {
    this.editPart = editPart;
    this.commandExecutor = new DiagramCommandBuilder(getDiagramPart());
  }

  /**
   * The cast requires the node's direct parent to be a DiagramEditPart, and the constructor calls
   * this immediately.
   */
  private DiagramEditPart getDiagramPart() {
    return (DiagramEditPart) this.editPart.getParent();
  }

  /**
   * Lists names from getDependencyTargets. Nothing is added when that set is empty.
   */
  public void addDependencyTargetMenu(IMenuManager manager, String edgeName) {
    Collection targetNames = getDependencyTargets(edgeName);
    String[] names = (String[]) targetNames.toArray(new String[targetNames
        .size()]);
    if (names.length != 0)
      addMenuActions(names, manager);
  }

  public void addDependencySourceMenu(IMenuManager manager, String edgeName) {
    Collection sourceNames = getDependencySources(edgeName);

    String[] names = (String[]) sourceNames.toArray(new String[sourceNames
        .size()]);
    if (names.length != 0) {
      addMenuActions(names, manager);
    }
  }

  /**
   * Extension entries are labelled with both the mounting name and the classifier name through
   * addNamedMenuActions, while dependency entries use only the label provider's text.
   */
  public void addExtensionSourceMenu(IMenuManager manager, String mountingName) {
    Collection sourceNames = getExtensionSources(mountingName);
    String[] names = (String[]) sourceNames.toArray(new String[sourceNames
        .size()]);
    if (names.length != 0)
      addNamedMenuActions(mountingName, names, manager);
  }

  public void addExtensionTargetMenu(IMenuManager manager, String mountingName) {
    Collection sourceNames = getExtensionTargets(mountingName);
    String[] names = (String[]) sourceNames.toArray(new String[sourceNames
        .size()]);
    if (names.length != 0)
      addNamedMenuActions(mountingName, names, manager);
  }

  /**
   * The array passed in is sorted in place, so the caller's array is reordered: for example {"b",
   * "a"} becomes {"a", "b"}. A name the registry cannot resolve yields no action, and nothing
   * signals it.
   */
  public void addMenuActions(String[] names, IMenuManager manager) {
    Arrays.sort(names);
    for (int i = 0; i < names.length; i++) {
      final String label = names[i];
      final ClassifierInfo info = ClassifierRegistry.INSTANCE.getClassifier(label);
      if (info != null) {
        Action action = new Action(this.labelProvider.getText(info),
            this.labelProvider.getKindImage(info.getKind())) {

          // The anonymous action reaches the builder's private runAction through the static
          // dispatchAction, using the info captured for this entry.
          public void run() {
            RelationMenuBuilder.dispatchAction(RelationMenuBuilder.this, info);
          }
        };
        manager.add(action);
      }
    }
  }

  public void addNamedMenuActions(String leftLabel, String[] rightLabels,
      IMenuManager manager) {
    // This sorts the caller's array in place as well. Unresolved labels are skipped by the
    // continue below.
    Arrays.sort(rightLabels);
    for (int i = 0; i < rightLabels.length; i++) {
      final String label = rightLabels[i];
      final ClassifierInfo info = ClassifierRegistry.INSTANCE.getClassifier(label);
      if (info == null)
        continue;
      String actionLabel = buildActionLabel(leftLabel, label);
      Action action = new Action(actionLabel,
          this.labelProvider.getKindImage(info.getKind())) {

        public void run() {
          RelationMenuBuilder.dispatchAction(RelationMenuBuilder.this, info);
        }
      };
      manager.add(action);
    }
  }

  /**
   * Starts from the registry's incoming dependencies of edgeName and removes the source name of
   * each Dependency connection ending at this node. For example, the registry gives {A, B, C} and
   * a dependency from B already ends here, so the result is {A, C}. Connections of other kinds are
   * ignored, and the set collapses duplicate names.
   */
  public Collection getDependencyTargets(String edgeName) {
    Set targetNames = new HashSet();
    targetNames.addAll(ClassifierRegistry.INSTANCE.getIncomingDependencies(edgeName));
    List<ConnectionNodeEditPart> connections = this.editPart.getTargetConnections();
    for (ConnectionNodeEditPart conn : connections) {
      EObject element = conn.getNotationView().getElement();
      if ((element instanceof Dependency)) {
        targetNames.remove(((Dependency) element).getSource().getName());
      }
    }

    return targetNames;
  }

  /**
   * The mirror of getDependencyTargets. It starts from the outgoing dependencies and removes the
   * target name of each Dependency connection leaving this node.
   */
  public Collection getDependencySources(String edgeName) {
    Set sourceNames = new HashSet();
    sourceNames.addAll(ClassifierRegistry.INSTANCE.getOutgoingDependencies(edgeName));
    List<ConnectionNodeEditPart> connections = this.editPart.getSourceConnections();
    for (ConnectionNodeEditPart conn : connections) {
      EObject element = conn.getNotationView().getElement();
      if ((element instanceof Dependency)) {
        sourceNames.remove(((Dependency) element).getTarget().getName());
      }
    }

    return sourceNames;
  }

  /**
   * Starts from the outgoing extensions of mountingName and removes the target names of Extension
   * connections that leave this node.
   */
  public Collection getExtensionSources(String mountingName) {
    Set sourceNames = new HashSet();
    sourceNames.addAll(ClassifierRegistry.INSTANCE.getOutgoingExtensions(mountingName));
    List<ConnectionNodeEditPart> connections = this.editPart.getSourceConnections();
    for (ConnectionNodeEditPart conn : connections) {
      EObject element = conn.getNotationView().getElement();
      if ((element instanceof Extension)) {
        sourceNames.remove(((Extension) element).getTarget().getName());
      }
    }

    return sourceNames;
  }

  /**
   * Starts from the incoming extensions of mountingName and removes the source names of Extension
   * connections that end at this node.
   */
  public Collection getExtensionTargets(String mountingName) {
    Set targetNames = new HashSet();
    targetNames.addAll(ClassifierRegistry.INSTANCE.getIncomingExtensions(mountingName));
    List<ConnectionNodeEditPart> connections = this.editPart.getTargetConnections();
    for (ConnectionNodeEditPart conn : connections) {
      EObject element = conn.getNotationView().getElement();
      if ((element instanceof Extension)) {
        targetNames.remove(((Extension) element).getSource().getName());
      }
    }

    return targetNames;
  }

  /**
   * Queues the classifier's element at the builder's default location and then executes the built
   * command.
   */
  private void runAction(ClassifierInfo info) {
    this.commandExecutor.addAtDefaultLocation(info.getElement());
    this.commandExecutor.executeCommand();
  }

  /**
   * First tries the join with leftLabel first and falls back to the reversed order when that gives
   * null or an empty string. For example, a right label R with a join value J produces "R (J)".
   */
  private String buildActionLabel(String leftLabel, String rightLabel) {
    String extension = ReferenceKeys.join(leftLabel, rightLabel, ',');
    if ((extension == null) || (extension.equals(""))) {
      extension = ReferenceKeys.join(rightLabel, leftLabel, ',');
    }
    return rightLabel + " (" + extension + ")";
  }

  public static void dispatchAction(RelationMenuBuilder builder,
      ClassifierInfo info) {
    builder.runAction(info);
  }
}
