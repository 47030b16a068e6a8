package com.obvelin.uml.database;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.diagram.EditPartFactoryBase;
import com.obvelin.uml.diagram.LayoutConstrainedEditPart;
import com.obvelin.uml.diagram.RefreshTreeItem;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

/**
 * Turns the edit models of a database diagram into its edit parts: the diagram, its tables and
 * the tables' keys, indexes and columns, and the labels and ends of the wires between tables (as
 * the UML diagrams' wire labels and the component diagrams' ends).
 */
public class DatabaseEditPartFactory extends EditPartFactoryBase {

	public EditModelDispatcher getDiagramEditPartFactory() {
		return connectionFactory;
	}

	public EditModelDispatcher getConnectionEditPartFactory() {
		return nodeFactory;
	}

	/**
	 * Every visit returns a new part.
	 */
	public EditModelDispatcher nodeFactory = new EditModelDispatcher() {

		public Object visitDatabaseDiagram(DatabaseDiagramEditModel editModel) {
			return new ContainerEditPart();
		}

		public Object visitTable(TableEditModel editModel) {
			return new TableEditPart2();
		}

		public Object visitIndex(IndexEditModel editModel) {
			return new IndexEditPart();
		}

		public Object visitPrimaryKey(PrimaryKeyEditModel editModel) {
			return new PrimaryKeyEditPart();
		}

		public Object visitForeignKey(ForeignKeyEditModel editModel) {
			return new ForeignKeyEditPart();
		}

		public Object visitWireLabel(WireLabelEditModel editModel) {
			return new RefreshTreeItem();
		}

		/**
		 * The column rows and the wires' ends have no visit of their own.
		 */
		public Object visitSchema(SchemaEditModel editModel) {
			if (editModel instanceof ColumnEditModel) {
				return new ColumnEditPart();
			}
			if (editModel instanceof IndexColumnEditModel) {
				return new IndexColumnEditPart();
			}
			if (editModel instanceof PrimaryKeyColumnEditModel) {
				return new PrimaryKeyColumnEditPart();
			}
			if (editModel instanceof ForeignKeyColumnEditModel) {
				return new ForeignKeyColumnEditPart();
			}
			if (editModel instanceof DatabaseEndEditModel) {
				return new LayoutConstrainedEditPart();
			}
			return null;
		}
	};

	/**
	 * The database diagram's wires have no parts of their own yet: the base's plain wire part
	 * shows them.
	 */
	public EditModelDispatcher connectionFactory = new EditModelDispatcher();
}
