/*
 * Creates one profile metaclass edit model for each class name, adds a metaclass reference to the
 * profile, and places the new models on the diagram in a grid. Progress advances one unit per
 * name. Created models are kept in createdModels for undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;

/**
 * Creates meta class edit models for the given class names and lays them out on the profile diagram.
 */
public class CreateMetaClassesTask extends ProgressCommand {

	public String[] classNames;
	public ProfileDiagramEditModel diagramModel;
	private Rectangle origin;
	public List createdModels = new ArrayList();
	private static final int CELL_WIDTH = 150;
	private static final int CELL_HEIGHT = 100;

	/**
	 * Initialize the task.
	 */
	public CreateMetaClassesTask(ProfileDiagramEditModel diagramModel, String[] classNames, Rectangle origin) {
		this.diagramModel = diagramModel;
		this.classNames = classNames;
		this.origin = origin;
	}

	@Override
	public void runWithProgress(IProgressMonitor monitor) {

		EditModelFactory2 factory = diagramModel.getController().getEditModelFactory();
		Profile profile = (Profile) diagramModel.getSourceObject();
		Point position = this.origin.getLocation();
		// A negative origin coordinate is clamped to 3 pixels from the edge.
		if (position.x < 0) {
			position.x = 3;
		}
		if (position.y < 0) {
			position.y = 3;
		}
		// Cells fill anti-diagonals: (col,row) runs (0,0), (1,0), (0,1), (2,0), (1,1), (0,2). A
		// cell sits at origin plus col*150 and row*100 pixels.
		int columnCount = 0;
		int colunm = 0;
		int row = 0;
		monitor.beginTask(Messages.getMessage(1186), classNames.length);
		for (int i = 0; i < classNames.length; i++) {
			String className = classNames[i];
			monitor.subTask(className);
			ProfileMetaClassEditModel sourceModel = factory.createProfileMetaClass();
			org.eclipse.uml2.uml.Class clazz = ProfileUtil.findClass(className);
			sourceModel.addElementTo(new ProfileMetaClassCreator(sourceModel, (Element) null, diagramModel.getProject(),
					diagramModel.getController()), diagramModel);
			sourceModel.setDisplayName(className);
			ProfileUtil.addMetaclassReference(profile, clazz);
			// Recorded before being added to the diagram, so that undo can visit it.
			createdModels.add(sourceModel);
			diagramModel.addChild(sourceModel);
			sourceModel.setLocation(position.getTranslated(colunm * CELL_WIDTH, row * CELL_HEIGHT));
			// fill the grid along diagonals
			if (colunm == 0) {
				columnCount++;
				colunm = columnCount;
				row = 0;
			} else {
				colunm--;
				row++;
			}
			monitor.worked(1);
		}
	}

	@Override
	public void undo() {
		// Calls updateColors on each model created by the last run, then clears the list, so a
		// second undo finds nothing to visit.
		for (Iterator iter = createdModels.iterator(); iter.hasNext();) {
			SchemaEditModel model = (SchemaEditModel) iter.next();
			model.updateColors();
		}
		createdModels.clear();
	}
}
