package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.diagram.AbstractEditorContext;
import com.obvelin.uml.diagram.EditModelFactory;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.ModelFileWriter;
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

	private SchemaHelper services = new SchemaHelper();

	public DatabaseEditorContribution() {
		model = new EditModelFactory() {
			public SchemaEditModel createEditModel(IProject project, Object element, GraphicalEditModel parent) {
				if (!(element instanceof DatabaseTable)) {
					return null;
				}
				TableEditModel editModel = factory.createTable();
				editModel.addElementTo(new TableEditPart(editModel, (DatabaseTable) element, project,
						DatabaseEditorContribution.this), parent);
				return editModel;
			}
		};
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
