/*
 * Converts a sequence diagram into a new collaboration diagram and opens it in an editor.
 * convertToCollaboration first creates an empty collaboration model. populateCollaboration then
 * copies each sequence instance and actor as a collaboration item placed on a grid, and rebuilds
 * each sequence message as a collaboration message between the mapped items. diagramFile picks an
 * unused workspace file for the result. A map from sequence models to their new items is state
 * that the item pass fills and the message pass reads through resolveMappedModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.AutoLayoutCommand;
import com.obvelin.uml.diagram.CreationCommandFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.FileResourceUtil;
import com.obvelin.uml.diagram.StereotypeHelperMarker;
import com.obvelin.uml.diagram.WorkspaceFiles;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.geometry.Dimension;

public class DiagramConverter {

    private DiagramConverter() {}

    public static void convertToCollaboration(
            SequenceDiagramEditModel sequenceModel) {
        EditContext controller = sequenceModel.getController();
        EditModelFactory2 editModelFactory = controller.getEditModelFactory();
        CollaborationDiagramOptions options = DiagramOptionsFactory.newCollaborationOptions();
        // Set before the options are passed to both createCollaborationDiagram and
        // createDiagramFile, so both receive the user save option.
        options.setSaveOption(DiagramSaveOption.USER_SAVE);
        CollaborationDiagramEditModel collaborationModel = editModelFactory
                .createCollaborationDiagram(sequenceModel.getProject(),
                        options);
        StereotypeHelperMarker stereotypeHelper = controller.getCreationCommandFactory()
                .createCollaborationDiagram(collaborationModel,
                        sequenceModel.getQualifiedName(),
                        sequenceModel.getProject());

        // Population runs before the diagram file is created, so the saved file and the opened
        // editor hold the converted content.
        populateCollaboration(sequenceModel, collaborationModel);

        IFile file = diagramFile(sequenceModel);
        FileResourceUtil.openEditor(editModelFactory.createDiagramFile(
                collaborationModel, stereotypeHelper, file, options, null));

    }

    private static final int NODE_SPACING = 200;

    private static void populateCollaboration(
            SequenceDiagramEditModel sequenceModel,
            CollaborationDiagramEditModel collaborationModel) {
        // Maps each sequence instance or actor to the collaboration item made from it.
        Map subModelMap = new HashMap();
        EditContext controller = sequenceModel.getController();
        CreationCommandFactory creationCommandFactory = controller.getCreationCommandFactory();

        int x = 10, y = 10, index = 0;
        // Grid width from the number of child models n: rows = (int)(2 * sqrt(n / 3)). For
        // example, 12 wires give 2 * sqrt(4) = 4. Because the check below is "<= rows", each row
        // holds rows + 1 cells, so 12 wires fill rows of 5, 5 and 2. With no wires the loop never
        // runs.
        int rows = (int) (2 * Math.sqrt(sequenceModel.getChildEditModels().size()
                / (float) 3));
        // Items are placed from (10,10) in steps of NODE_SPACING. With rows = 4, the first five
        // sit at x = 10, 210, 410, 610 and 810, and the sixth starts the next row at (10, 210).
        // Each item is given this one 50 by 50 Dimension.
        Dimension size = new Dimension(50, 50);

        for (Iterator iter = sequenceModel.getChildEditModels().iterator(); iter
                .hasNext();) {
            Object next = iter.next();
            if (next instanceof InstanceEditModel) {
                InstanceEditModel obj = (InstanceEditModel) next;
                CollaborationInstanceEditModel child = EditmodelFactory.defaultFactory
                        .createCollaborationInstanceEditModel();
                child.setLocation(x, y);
                child.setSize(size);
                collaborationModel.addChild(child);
                // Only instances get a model element from a creation command, added to the
                // collaboration diagram; actors below are only placed, sized, added and named.
                child.addElementTo(creationCommandFactory
                        .createCollaborationInstance(child,
                                obj.getQualifiedName(),
                                sequenceModel.getProject()),
                        collaborationModel);
                child.setItemName(obj.getTitle());

                subModelMap.put(obj, child);
            } else if (next instanceof ActorEditModel) {
                ActorEditModel next2 = (ActorEditModel) next;
                CollaborationActorEditModel c = EditmodelFactory.defaultFactory
                        .createCollaborationActorEditModel();
                c.setLocation(x, y);
                c.setSize(size);
                collaborationModel.addChild(c);
                c.setItemName(next2.getTitle());

                subModelMap.put(next2, c);
            }
            // The position advances for every child model, including ones that create no item.
            if (++index <= rows) {
                x = x + NODE_SPACING;
            } else {
                index = 0;
                x = 10;
                y = y + NODE_SPACING;
            }
        }
        // The keys are the instance and actor models mapped above; HashMap key order is
        // unspecified, so messages are built in no fixed order.
        Set set = subModelMap.keySet();
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            SequenceItemEditModel next3 = (SequenceItemEditModel) iter.next();
            for (Iterator it = next3.getChildEditModels().iterator(); it.hasNext();) {
                Object object = it.next();
                // Every child model of a mapped item must be an activation, or this cast throws
                // ClassCastException. Messages are read from each activation's outgoing wires.
                for (Iterator iterator = ((AbstractActivationEditModel) object)
                        .getOutWires().iterator(); iterator.hasNext();) {
                    Object element = iterator.next();
                    if (element instanceof SequenceMessageEditModel) {
                        SequenceMessageEditModel message = (SequenceMessageEditModel) element;
                        String signature = message.getSignature();
                        // Asynchronous messages are given the literal signature "<init>" in place
                        // of their own.
                        if (message.isAsynchronous()) {
                            signature = "<init>";
                        }
                        CollaborationMessageEditModel collaborationMessage = EditmodelFactory.defaultFactory
                                .createCollaborationMessageEditModel();
                        // Each end is found through the map, so an end whose item was not
                        // converted is set to null.
                        collaborationMessage.setSource(resolveMappedModel(
                                subModelMap, message.getSource()));
                        collaborationMessage
                                .setSourceEnd(EditmodelFactory.defaultFactory
                                        .createCollaborationEndEditModel());
                        collaborationMessage
                                .setTarget(resolveMappedModel(
                                        subModelMap, message.getTarget()));
                        collaborationMessage
                                .setTargetEnd(EditmodelFactory.defaultFactory
                                        .createCollaborationEndEditModel());
                        // The wire is attached to its source and target only after both ends are set.
                        collaborationMessage.attachSource();
                        collaborationMessage.attachTarget();
                        collaborationMessage.setDirty(true);
                        // Unlike instances, the message element is added with null as the second
                        // argument instead of the collaboration diagram.
                        collaborationMessage.addElementTo(creationCommandFactory
                                .createCollaborationMessage(
                                        collaborationMessage,
                                        message.getQualifiedName(),
                                        message.getProject()), null);
                        collaborationMessage.setSynchronization(message
                                .getSynchronization());
                        collaborationMessage.layoutChildren();
                        collaborationMessage.setSignature(signature);
                        collaborationMessage.setArguments(message
                                .getArguments());
                        collaborationMessage.reconnect();
                    }
                }
            }
        }

        // Auto layout runs only after every item and message has been added.
        collaborationModel.disable();
        new AutoLayoutCommand(collaborationModel).execute();
    }

    private static GraphicalEditModel resolveMappedModel(Map subModelMap,
            GraphicalEditModel source2) {
        // An activation end is replaced by its start item, because the map is keyed by instances
        // and actors, not by activations. Other ends are looked up as they are, and an unmapped
        // one yields null.
        GraphicalEditModel source = source2;
        if (source instanceof AbstractActivationEditModel) {
            AbstractActivationEditModel ae = (AbstractActivationEditModel) source;
            source = ae.getStartItem();
        }
        return (GraphicalEditModel) subModelMap.get(source);
    }

    private static IFile diagramFile(DiagramEditModel editModel) {
        // For "platform:/resource/proj/dia.usd" the extension becomes ".uld" and, after the
        // substring below, location is "proj/dia", so the first candidate is "proj/dia.uld"; a URI
        // not ending in ".usd" gets ".eld".
        String location = editModel.eResource().getURI().toString();

        // lastDot is taken on the full URI, which is the index space the substring below uses.
        // Skipping the prefix length plus one also drops the slash after "platform:/resource". The
        // URI must start with that prefix and have a dot after it, or substring throws.
        int lastDot = location.lastIndexOf('.');
        String extension = location.endsWith(".usd") ? ".uld" : ".eld";
        // remove platform:/resource
        location = location.substring("platform:/resource".length() + 1,
                lastDot);

        IFile workspaceFile = WorkspaceFiles.workspaceFile(location + extension);

        // Taken names are skipped by inserting _1, _2 and so on before the extension, so
        // "proj/dia.uld" is followed by "proj/dia_1.uld". The first name with no existing file is
        // returned.
        int index = 1;
        while (workspaceFile.exists()) {
            workspaceFile = WorkspaceFiles.workspaceFile(location + '_'
                    + (index++) + extension);
        }
        return workspaceFile;
    }

}
