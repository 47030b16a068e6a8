/*
 * Ensures that both tables of one foreign key have models on a database diagram, then creates the
 * association between them. The constructor indexes the schema's tables by name. execute looks up
 * each end among the diagram's table models by display name. If an end is absent, it creates a
 * model through the controller's edit factory, places it at the given location with a 100 by 100
 * size and remembers it. Undo first runs the inherited undo, then passes each model this command
 * created to moveChildToFront and forgets them.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * <p> Adds the local and the referenced table of a foreign key to the
 * diagram when they are missing and connects them. </p>
 */
public class AddForeignTablesCommand extends CreateAssociationCommand
{
    private DatabaseForeign foreign;
    private List createdModels;
    private final Point location;
    /**
     * Schema tables keyed by name, filled once in the constructor; a later table with a duplicate
     * name replaces the earlier entry.
     */
    private Map tablesByName;
    private static final Dimension DEFAULT_SIZE = new Dimension(100,100);

    public AddForeignTablesCommand(DatabaseDiagramEditModel editModel, DatabaseForeign foreign, final Point location)
    {
        super(editModel);
        this.createdModels = new ArrayList();
        this.tablesByName = new HashMap();
        this.foreign = foreign;
        this.location = location;
        // The diagram's source object must be a DatabaseSchema, or the cast throws
        // ClassCastException.
        DatabaseSchema schema = (DatabaseSchema) editModel.getSourceObject();
        for(Iterator i = schema.getTables().iterator(); i.hasNext();)
        {
            DatabaseTable table = (DatabaseTable)i.next();
            tablesByName.put(table.getName(), table);
        }
    }

    @Override
    public void execute()
    {
        TableEditModel localTable = findOrCreateTable(foreign.getLocal());
        String name = foreign.getName();
        String foreignKeyId = foreign.getId();
        // When the key references its own table, this second lookup finds the model the first call
        // just added, so only one model is created.
        TableEditModel referTable = findOrCreateTable(foreign.getForeign());
        createAssociation(localTable,// source
                referTable,// target
                name, foreignKeyId);
    }

    /**
     * Returns the existing table model whose display name equals the table's name; otherwise it
     * builds a new one from the schema table of that name.
     */
    private TableEditModel findOrCreateTable(DatabaseTable table)
    {
        for (Iterator i = editModel.getChildren().iterator(); i.hasNext();)
        {
            Object o = i.next();
            if (!(o instanceof TableEditModel))
                continue;
            TableEditModel model = (TableEditModel) o;
            if (model.getDisplayName().equals(
                    table.getName()))
                return model;
        }
        // The factory gets the schema's table looked up by name, not the argument itself; a name
        // missing from the schema passes null.
        SchemaEditModel model = editModel.getController().getEditFactory()
        .createEditModel(editModel.getProject(), tablesByName.get(table.getName()), editModel);

        editModel.addChild(model);
        createdModels.add(model);
        model.refresh();
        // Every created model gets the same location, so when both ends are new they start on top
        // of each other.
        model.setLocation(location);
        model.setSize(DEFAULT_SIZE);
        return (TableEditModel)model;
    }
    
    @Override
    public void undo()
    {
        super.undo();
        // Created models are handled only after super.undo has reversed the association.
        for (Iterator i = createdModels.iterator(); i.hasNext();)
        {
            SchemaEditModel model = (SchemaEditModel) i.next();
            editModel.moveChildToFront(model);
        }
        // Clearing the list means a second undo without a new execute touches no models.
        createdModels.clear();
    }
}
