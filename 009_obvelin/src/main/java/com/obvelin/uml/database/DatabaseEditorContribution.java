package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.diagram.AbstractEditorContext;
import com.obvelin.uml.diagram.CreationCommandFactory;
import com.obvelin.uml.diagram.EditModelFactory;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.ModelEditPartFactory3;
import com.obvelin.uml.diagram.ModelFileWriter;
import com.obvelin.uml.diagram.SchemaEditHost;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The database diagram context, registered under ("db", "j") by the database plug-in when a
 * diagram is first saved. Its edit factory makes a table's model from its DatabaseTable
 * (AddForeignTablesCommand asks it so), hosted by the table's editor TableEditPart; it makes no
 * model for anything else.
 */
public class DatabaseEditorContribution extends AbstractEditorContext {

	/**
	 * A diagram read from its file gets the element holder it was saved with (the holder is not
	 * written), so its unset display flags have the diagram settings to fall back to.
	 */
	private EditModelFactory2 factory = new ModelFileWriter(this) {
		public DiagramEditModel loadDiagram(EditingDomain editingDomain, IFile diagramFile,
				IProgressMonitor monitor) throws Exception {
			DiagramEditModel diagram = super.loadDiagram(editingDomain, diagramFile, monitor);
			if (diagram instanceof DatabaseDiagramEditModel && diagram.getLayout() == null) {
				// Not a change of the file: set without notifying the resource.
				boolean deliver = diagram.eDeliver();
				diagram.eSetDeliver(false);
				diagram.setLayout(new DiagramEditListener((DatabaseDiagramEditModel) diagram, null,
						diagramFile.getProject(), DatabaseEditorContribution.this));
				diagram.eSetDeliver(deliver);
			}
			return diagram;
		}
	};

	/**
	 * The hosts of a diagram's models read from its file (the diagram load's regenerateCode asks
	 * for them, the diagram first): the diagram's holder, and for a table the table editor bound
	 * to the table of the diagram's schema named as the model; a table association's connection
	 * rules (asked for when it is first connected) are WireConnectionOperation's, which accept any
	 * two tables; others as the base factory gives.
	 */
	private CreationCommandFactory creation = new ModelEditPartFactory3(this) {
		public SchemaEditHost createSchema(SchemaEditModel editModel, String label, IProject project) {
			if (editModel instanceof DatabaseDiagramEditModel) {
				return new DiagramEditListener((DatabaseDiagramEditModel) editModel, label, project,
						DatabaseEditorContribution.this);
			}
			if (editModel instanceof TableEditModel) {
				SchemaEditModel diagram = editModel.getParentEditModel();
				DatabaseSchema schema = diagram == null ? null : (DatabaseSchema) diagram.getSourceObject();
				return new TableEditPart((TableEditModel) editModel, schema == null ? null : schema
						.getTable(editModel.getDisplayName()), project, DatabaseEditorContribution.this);
			}
			if (editModel instanceof DatabaseAssociationEditModel) {
				return new WireConnectionOperation((DatabaseAssociationEditModel) editModel, label, project,
						DatabaseEditorContribution.this);
			}
			return super.createSchema(editModel, label, project);
		}
	};

	private SchemaHelper services = new SchemaHelper();

	public DatabaseEditorContribution() {
		model = new EditModelFactory() {
			public SchemaEditModel createEditModel(IProject project, Object element, GraphicalEditModel parent) {
				if (!(element instanceof DatabaseTable)) {
					return null;
				}
				TableEditModel editModel = factory.createTable();
				// kept in the diagram file: a diagram read back finds the table by it
				editModel.setDisplayName(((DatabaseTable) element).getName());
				editModel.addElementTo(new TableEditPart(editModel, (DatabaseTable) element, project,
						DatabaseEditorContribution.this), parent);
				return editModel;
			}
		};
	}

	public CreationCommandFactory getCreationCommandFactory() {
		return creation;
	}

	public EditModelFactory2 getEditModelFactory() {
		return factory;
	}

	public SchemaHelper getServices() {
		return services;
	}

	public String getName() {
		return "j"; //$NON-NLS-1$
	}

	@Override
	public String getVersion() {
		return "db"; //$NON-NLS-1$
	}
}
