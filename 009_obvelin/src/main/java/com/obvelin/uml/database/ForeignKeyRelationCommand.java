/*
 * Performs a ForeignKeyRelationModel built from one of the table's foreign keys, found by name,
 * and then adjusts the diagram. After a successful perform it runs a CompoundCommandWrapper for
 * the matching ForeignKeyEditModel child, if one is found. It also runs a WireReconnectCommand for
 * the matching outgoing DatabaseAssociationEditModel wire, if one is found. Undo reverses these
 * sub-commands after the inherited undo step, and dispose releases them. Undo depends on the
 * operation's undo handle, since createUndoCommand throws.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.uml.diagram.WireReconnectCommand;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForeignKeyRelationCommand extends ForeignKeyCommand
{
    /**
     * Null until a matching foreign key model is found in executeSubCommand; undo and dispose skip
     * it while it is null.
     */
    private CompoundCommandWrapper foreignKeyCommand;

    private WireReconnectCommand associationCommand;

    public ForeignKeyRelationCommand(TableEditModel tableModel,
            String foreignKeyName)
    {
        setTableModel(tableModel);
        setName(foreignKeyName);
        setLabel(Messages2.getString(506));
    }

    /**
     * Matches on display name and the ForeignKeyEditModel type over a copy of the children;
     * returns null when nothing matches.
     */
    private GraphicalEditModel findForeignKeyModel(String foreignKeyName)
    {
        List modelList = new ArrayList(this.tableModel.getChildren());
        for (Iterator i = modelList.iterator(); i.hasNext();)
        {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            if (foreignKeyName.equals(model.getDisplayName())
                    && model instanceof ForeignKeyEditModel)
            {
                return model;
            }
        }
        return null;
    }

    @Override
    protected Command2 createCommand()
    {
        // The key is looked up by name among the table's foreign keys. The relation model takes
        // its local and foreign tables from the key, not from tableModel.
        DatabaseForeign foreignKey = DatabaseForeign.getDatabaseForeign(
                getTable().getForeignKeys(), name);

        // set parameters;
        ForeignKeyRelationModel relationModel = new ForeignKeyRelationModel(foreignKey.getLocal(),
                foreignKey.getForeign(), foreignKey.getName());

        return relationModel;
    }

    @Override
    protected Command2 createUndoCommand()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void executeSubCommand()
    {
        super.executeSubCommand();

        // Runs only after a successful perform, so the edit models are changed only when the
        // database operation went through.
        GraphicalEditModel fkModel = findForeignKeyModel(name);
        if (fkModel != null)
        {

            foreignKeyCommand = new CompoundCommandWrapper();

            foreignKeyCommand.setParent(this.tableModel);
            foreignKeyCommand.setChild(fkModel);
            foreignKeyCommand.execute();
        }

        // Only outgoing wires are searched, so the association is found only when this table is
        // its source.
        WireEditModel associationModel = findAssociationModel();
        if (associationModel != null)
        {
            associationCommand = new WireReconnectCommand();
            associationCommand.setWire(associationModel);

            associationCommand.execute();
        }

    }

    private WireEditModel findAssociationModel()
    {
        for (Iterator i = tableModel.getOutWires().iterator(); i.hasNext();)
        {
            WireEditModel associationModel = (WireEditModel) i.next();
            // The display name must equal the key name and the wire must be a
            // DatabaseAssociationEditModel; the first match is returned.
            if (name.equals(associationModel.getDisplayName())
                    && associationModel instanceof DatabaseAssociationEditModel)
            {
                return associationModel;
            }
        }
        return null;
    }

    @Override
    protected void undoSubCommand()
    {
        super.undoSubCommand();
        // The wrapper is undone before the wire reconnect; each null check covers runs in which
        // nothing was found or executed.
        if (foreignKeyCommand != null)
        {
            foreignKeyCommand.undo();
        }
        if (associationCommand != null)
        {
            associationCommand.undo();
        }
    }

    @Override
    public void dispose()
    {
        super.dispose();
        if (foreignKeyCommand != null)
            foreignKeyCommand.dispose();

        // Fields are cleared after disposal, so a later undoSubCommand finds nothing to reverse.
        foreignKeyCommand = null;
        if (associationCommand != null)
            associationCommand.dispose();
        associationCommand = null;
    }
}
