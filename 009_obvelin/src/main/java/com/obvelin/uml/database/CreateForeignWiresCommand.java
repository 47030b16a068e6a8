/*
 * Creates an association for each foreign key whose two tables both have models on the diagram.
 * execute maps the diagram's table models by display name and walks each table's foreign key map.
 * It skips keys whose referenced table has no model, and self-referencing keys already drawn as an
 * outgoing wire whose qualified name is the key id. It calls createAssociation for the rest and
 * finally runs the inherited execute.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CreateForeignWiresCommand  extends CreateAssociationCommand
{
    public CreateForeignWiresCommand(DatabaseDiagramEditModel editModel)
    {
        super(editModel);
    }

    @Override
    public void execute()
    {
        // Display names are the keys, so two table models with the same display name collapse to
        // the last one seen.
        Map<String, TableEditModel> tableModels = getTableModels();
        for (TableEditModel tableModel : tableModels.values())
        {
            Collection foreignKeyCollection = tableModel.getForeignKeyMap().values();
            for (Iterator i = foreignKeyCollection.iterator(); i.hasNext();)
            {
                DatabaseForeign foreignKey = (DatabaseForeign) i.next();
                TableEditModel referencedTable = tableModels
                        .get(foreignKey.getForeign().getName());
                if (referencedTable != null)
                {
                    String keyId = foreignKey.getId();
                    // Only a self-referencing key checks for an existing wire; for a key between
                    // two different tables the flag stays false and createAssociation is called.
                    boolean hasIdenticalEdge = tableModel.equals(referencedTable);
                    if (hasIdenticalEdge)
                    {
                        // true if we have already set an identical edge.  Used when source and target are set to the same model
                        final WireEditModel connectionList[] = (WireEditModel[]) tableModel
                                .getOutWires().toArray(new WireEditModel[0]);
                        // The flag is reset before the scan, because the true from the equality
                        // test only selected this branch. For example, with out wires named fk_a
                        // and fk_b and keyId fk_b, the flag ends true and the key is skipped.
                        hasIdenticalEdge = false;
                        for (int pos = 0; pos < connectionList.length; pos++)
                        {
                            WireEditModel connection = connectionList[pos];
                            hasIdenticalEdge = hasIdenticalEdge
                                    || keyId.equals(connection.getQualifiedName());
                        }
                    }
                    if (hasIdenticalEdge)
                        continue;
                    createAssociation(tableModel, referencedTable, foreignKey
                            .getName(), keyId);
                }
            }
        }
        // The inherited execute runs only after the loops have called createAssociation for every
        // qualifying key.
        super.execute();
    }

    /**
     * Collects only TableEditModel children, keyed by display name; a child that is not a
     * GraphicalEditModel makes the cast throw.
     */
    protected Map getTableModels()
    {
        Map tableModels = new HashMap();
        // initialize table models
        for (Iterator i = editModel.getChildren().iterator(); i.hasNext();)
        {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            if (model instanceof TableEditModel)
            {
                tableModels.put(model.getDisplayName(), model);
            }
        }
        return tableModels;
    }
}
