package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Command for adding tables to a database or schema.
 * 
 */
public class TableLayoutCommand extends AbstractLayoutCommand {

	private static final int COLUMN_WIDTH = 200;

	private static final int ROW_HEIGHT = 100;

	/**
	 * The diagram-schema edit model to which tables are added.
	 */
	protected DatabaseDiagramEditModel editModel;

	/**
	 * The array of tables to be added.
	 */
	protected DatabaseAggregate[] aggregates;

	/**
	 * List of models created by this command.
	 */
	protected List createdModels;

	private Rectangle bounds;

	/**
	 * Constructs a new command for adding tables to a database or schema.
	 * 
	 * @param editModel
	 *            the edit model
	 * @param aggregates
	 *            the tables to add
	 * @param bounds
	 *            the area whose location is the start position
	 */
	public TableLayoutCommand(DatabaseDiagramEditModel editModel,
			DatabaseAggregate[] aggregates, Rectangle bounds) {
		createdModels = new ArrayList();
		this.editModel = editModel;
		this.aggregates = aggregates;
		this.bounds = bounds;
	}

	public void run(IProgressMonitor monitor) {
		EditModelFactory factory = editModel.getFactories().getEditModelFactory();
		Point position = bounds.getLocation();
		// A negative coordinate is replaced by 35, each axis on its own.
		if (position.x < 0) {
			position.x = 35;
		}
		if (position.y < 0) {
			position.y = 35;
		}

		int i = 0;
		int x = 0;
		int y = 0;
		int row = 0;

		monitor.beginTask(Messages2.getString(510),
				aggregates.length); 

		// An empty array creates nothing but still begins the task with zero work.
		for (i = 0; i < aggregates.length; i++) {
			DatabaseAggregate table = aggregates[i];
			monitor.subTask(table.getName());

			SchemaEditModel model = factory.createSchemaModel(
					editModel.getModelRoot(), table, editModel); 
			// A null model is skipped without using up a grid cell, but still counts one unit of
			// progress.
			if (model != null) {
				createdModels.add(model);
				editModel.addChild(model);

				model.update();
				// Tables fill the grid along anti-diagonals: (0,0), (1,0), (0,1), (2,0), (1,1),
				// (0,2), ... A cell (x, y) lies at position + (200x, 100y), so the fifth table
				// goes at offset (200, 100).
				Point addPoint = position.getTranslated(x * COLUMN_WIDTH, y
						* ROW_HEIGHT);
				model.setLocation(addPoint);
				if (x == 0) { // start the next diagonal
					row++;
					x = row;
					y = 0;
				} else {
					y++;
					x--;
				}
			}
			monitor.worked(1);
		}
	}

	/**
	 * Removes only the models this command created, then forgets them, so a second undo does
	 * nothing.
	 */
	public void undo() {
		for (Iterator iter = createdModels.iterator(); iter.hasNext();) {
			SchemaEditModel table = (SchemaEditModel) iter.next();
			table.remove();

		}
		createdModels.clear();
	}
}
