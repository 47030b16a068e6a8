/*
 * Context menu contributor for a table on the diagram: it adds table-level commands to the menu
 * and a submenu listing the table's foreign keys that have no association wire yet. Picking a
 * submenu entry calls back into addForeignKeyWire, which builds an AddForeignTablesCommand at the
 * cursor; every action runs its command through executeCommand and then calls reset. The table
 * model always comes from the host edit part's model.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.diagram.ContextMenuProvider2;
import com.obvelin.uml.diagram.FigureUtil;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Action contributor that provides actions to table models.
 */
public class TableForeignKeyActionContributor extends SchemaDiagramPart implements ContextMenuProvider2 {

	@Override
	public void buildMenu(IMenuManager menu) {
		super.buildMenu(menu);

		MinimizeTableCommand minTableCommand = new MinimizeTableCommand(getTableModel());
		// No image is given; the action is enabled only while the minimize command can execute.
		CreateForeignKeyAction foreignKeyAction = new CreateForeignKeyAction(this, Messages3.getString(194), null, minTableCommand);
		foreignKeyAction.setToolTipText(Messages3.getString(195));
		menu.insertAfter("group.show", foreignKeyAction); //$NON-NLS-1$

		SingleTableVisibilityCommand singleTableCommand = new SingleTableVisibilityCommand(getTableModel());
		// This action takes its menu text from the command's label instead of a fixed string.
		ForeignKeyMenuAction createCreateForeignKey = new ForeignKeyMenuAction(this, singleTableCommand);
		createCreateForeignKey.setToolTipText(Messages3.getString(195));
		menu.insertAfter("group.show", createCreateForeignKey); //$NON-NLS-1$

		TableToggleCommand tableCommand = new TableToggleCommand(getTableModel());
		CreateIndexAction index = new CreateIndexAction(this, Messages3.getString(196), null, tableCommand);
		index.setToolTipText(Messages3.getString(197));
		// Each insertAfter places its item directly after "group.show", so the final order there
		// is this index action, then the visibility action, then the foreign key action.
		menu.insertAfter("group.show", index); //$NON-NLS-1$

		// link foreign key menu
		menu.insertAfter("group-tools", createForeignKeyMenu()); //$NON-NLS-1$

	}

	private TableEditModel getTableModel() {
		return (TableEditModel) getEditPart().getModel();
	}

	/**
	 * Starts from every key tied to the table and removes those already drawn as association
	 * wires; e.g. own keys A and B plus incoming key C, with a wire for B, leaves A and C in
	 * unspecified order.
	 */
	private DatabaseForeign[] getUnlinkedForeignKeys() {
		HashSet set = new HashSet();
		// Get all the foreign keys for this table
		DatabaseForeign[] allForeignKeys = getTableForeignKeys();
		for (int i = 0; i < allForeignKeys.length; i++) {
			set.add(allForeignKeys[i]);
		}
		// Wires come from the table model's getAllWires; each association wire's source object is
		// compared with the keys in the set.
		List wires = ((TableEditModel) ((EditPart) getEditPart()).getModel()).getAllWires();
		Iterator iter = wires.iterator();
		while (iter.hasNext()) {
			WireEditModel wire = (WireEditModel) iter.next();
			// Only association wires carry a foreign key. Their element must be a DatabaseForeign,
			// or the cast throws.
			if (wire instanceof DatabaseAssociationEditModel) {
				DatabaseAssociationEditModel association = (DatabaseAssociationEditModel) wire;
				DatabaseForeign key = (DatabaseForeign) association.getSourceObject();
				if (set.contains(key)) {
					set.remove(key);
				}
			}
		}
		DatabaseForeign[] temp = new DatabaseForeign[set.size()];

		set.toArray(temp);

		return temp;
	}

	/**
	 * Combines the keys of other tables that point here with this table's own keys. Duplicates are
	 * removed by the caller's set.
	 */
	private DatabaseForeign[] getTableForeignKeys() {
		DatabaseTable table = (DatabaseTable) ((TableEditModel) ((EditPart) getEditPart()).getModel()).getSourceObject();
		List localKeys = new ArrayList();
		// Incoming references come first, then the table's own keys.
		Iterator iter = table.getForeignKeysReference().iterator();

		while (iter.hasNext()) {
			DatabaseForeign fkr = (DatabaseForeign) iter.next();
			localKeys.add(fkr);
		}
		localKeys.addAll(table.getForeignKeys());
		return (DatabaseForeign[]) localKeys.toArray(new DatabaseForeign[localKeys.size()]);
	}

	protected MenuManager createForeignKeyMenu() {
		DatabaseForeign[] keys = getUnlinkedForeignKeys();

		MenuManager menuMan = new MenuManager(Messages3.getString(207)); 

		String localTableName = getTableModel().getDisplayName();

		// With no unlinked keys the submenu is still returned, just empty.
		if (keys.length > 0) {
			for (int i = 0; i < keys.length; i++) {
				String direction;
				ImageDescriptor image;

				DatabaseForeign k = keys[i];
				String tableName = k.getLocal().getName();
				String referencedTableName = k.getForeign().getName();

				direction = null;
				image = null;

				// The display name is matched against the key's local table name: for a table
				// shown as "orders", a key orders->customers reads "-> customers" and a key
				// items->orders reads "<- items".
				if (localTableName.equals(tableName)) {
					// current table has foreign key
					direction = "-> " + referencedTableName; //$NON-NLS-1$
					image = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(84));
				} else {
					// foreign key referenced from foreign table
					direction = "<- " + tableName; //$NON-NLS-1$
					image = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(83));
				}
				LinkForeignKeyAction action = new LinkForeignKeyAction(this, direction, image, k);
				menuMan.add(action);
			}
		}
		return menuMan;
	}

	/**
	 * The added tables are placed at the cursor, in the coordinates of the host's parent, the
	 * diagram part, and the command runs through executeCommand.
	 */
	void addForeignKeyWire(DatabaseForeign foreignKey) {
		// The table model's parent is taken to be the database diagram model, and the cast fails
		// otherwise.
		DatabaseDiagramEditModel dbDiagramModel = (DatabaseDiagramEditModel) this.getTableModel().getParent();
		Point loc = FigureUtil.getCursorLocation((GraphicalEditPart) getEditPart().getParent());
		executeCommand(new AddForeignTablesCommand(dbDiagramModel, foreignKey, loc));
	}
}
