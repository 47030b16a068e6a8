/*
 * Brings the aggregate models on a database diagram in line with a given array of aggregates, as
 * one compound command. The constructor builds every step at once. Aggregates with no model get a
 * TableLayoutCommand that places them within bounds computed from the edit part and location. Each
 * aggregate model whose element id is not in the array gets its edit part's delete command. A
 * CreateForeignWiresCommand is added last. staleModels carries the id-to-model map from the first
 * step to the second, so addNewAggregates must run before addDeleteCommands.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

public class DeleteAggregatesCommand extends CompoundCommand
{
    protected GraphicalEditPart editPart;
    
    protected Object[] aggregates;
    
    protected Point location;
    
    /**
     * Maps element id to AggregateEditModel; it starts with every aggregate model on the diagram
     * and ends with only those whose id is not in the array.
     */
    protected Map staleModels;
    
    protected DatabaseDiagramEditModel diagramModel;

    public DeleteAggregatesCommand(GraphicalEditPart editPart, IProject project, Object[] aggregates, Point location)
    {
        this.staleModels = new HashMap();
        this.editPart = editPart;
        this.aggregates = aggregates;
        this.location = location;
        // The edit part's model must be a DatabaseDiagramEditModel, or the cast throws.
        this.diagramModel = (DatabaseDiagramEditModel)editPart.getModel();

        setLabel(Messages2.getString(279));
        
        buildCommands();
    }

    protected void buildCommands()
    {
        addNewAggregates();
        
        addDeleteCommands(staleModels, this.editPart);

        // Added last, so the compound runs it after the layout and delete commands added before
        // it.
        add(new CreateForeignWiresCommand(this.diagramModel));
    }

    protected void addNewAggregates()
    {
        List newElements = new ArrayList();
        for (Iterator i = this.diagramModel.getChildren().iterator(); i.hasNext();)
        {
            Object object = i.next();
            if (object instanceof AggregateEditModel)
            {
                AggregateEditModel model = (AggregateEditModel) object;
                staleModels.put(model.getElementId(), model);
            }
        }

        // aggregates without a model on the diagram are new; the matched models are no longer stale
        for (int i = 0; i < aggregates.length; i++)
        {
            DatabaseAggregate aggregate = (DatabaseAggregate) aggregates[i];
            // remove returns null when no model has this id. For example, with models for ids a
            // and b and aggregates b and c, c is new, b is matched and a stays stale.
            if (staleModels.remove(aggregate.getId()) == null) {
                newElements.add(aggregate);
            }
        }
        // With no new aggregates, no layout command is added and no bounds are computed.
        if (newElements.size() == 0)
            return;
        Rectangle allocation = DiagramLocationUtil.computeBounds(editPart, this.location);
        add(new TableLayoutCommand(this.diagramModel, (DatabaseAggregate[]) newElements.toArray(new DatabaseAggregate[newElements.size()]), allocation));
    }

    private void addDeleteCommands(Map staleNodes, GraphicalEditPart editPart)
    {
        // The viewer's registry maps each model to its edit part; each stale model must have a
        // registered part, since the looked-up part is used directly.
        GraphicalViewer viewer = (GraphicalViewer) editPart.getRoot().getViewer();
        Map nodeMap = viewer.getEditPartRegistry();
        GroupRequest deleteReq = new GroupRequest("delete");
        for (Iterator i = staleNodes.values().iterator(); i.hasNext();)
        {
            // CompoundCommand.add ignores a null command, so a part that returns no command for
            // the delete request adds nothing.
            add(((EditPart)nodeMap.get(i.next())).getCommand(deleteReq));
        }
    }
}
