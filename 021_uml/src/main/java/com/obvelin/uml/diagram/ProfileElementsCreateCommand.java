/*
 * Builds diagram edit models for a profile in three passes, one each for stereotypes, extensions
 * and enumerations, and reports each pass as its own monitor task. One diagonal grid spans all
 * three passes, because count and logicalBlock carry over from one pass to the next. Each
 * extension reuses or creates a metaclass node keyed by metaclass name. If the extended stereotype
 * is in the diagram's stereotype map, the extension also gets a reference connection from that
 * stereotype to the metaclass. Every new node is recorded in createdModels so undo can delete it;
 * reference connections are not recorded.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.ExtensionEnd;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Command whose execution creates a graphical representation of the
 * stereotypes, extensions and enumerations of a UML Profile.
 */
public class ProfileElementsCreateCommand extends ProgressMonitorAction {

	/**
	 * Step between grid columns and rows in diagram coordinates.
	 */
	private static final int HORIZONTAL_SPACING = 150;
	private static final int VERTICAL_SPACING = 100;

	public ProfileDiagramEditModel diagramModel;
	private Stereotype[] stereotypes;
	public Extension[] extensions;
	private Enumeration[] enumerations;
	/**
	 * Filled by runWithMonitor, then emptied by undo after deleting its entries.
	 */
	public List createdModels = new ArrayList();
	private Rectangle bounds;

	/**
	 * Constructor.
	 * @param diagramModel the target diagram
	 * @param stereotypes the stereotypes used in this profile
	 * @param extensions the extensions used in this profile
	 * @param enumerations the enumerations used in this profile
	 * @param bounds the insertion location
	 */
	public ProfileElementsCreateCommand(ProfileDiagramEditModel diagramModel,
			Stereotype[] stereotypes, Extension[] extensions,
			Enumeration[] enumerations, Rectangle bounds) {
		this.diagramModel = diagramModel;
		this.stereotypes = stereotypes;
		this.extensions = extensions;
		this.enumerations = enumerations;
		this.bounds = bounds;
	}

	/**
	 * {@inheritDoc}
	 */
	public void runWithMonitor(IProgressMonitor monitor) {
		int count = 0;
		int logicalBlock = 0;
		ProfileStereotypeEditModel stereotypeModel = null;
		ProfileMetaClassEditModel metaClassModel = null;
		EnumerationEditModel enumerationModel = null;
		ProfileReferenceEditModel referenceModel = null;

		EditContext editContext = diagramModel.getController();
		EditModelFactory2 editModelFactory = editContext.getEditModelFactory();

		Point insertionPoint = bounds.getLocation();
		// A negative coordinate is moved to 3; zero and positive values are kept.
		if (insertionPoint.x < 0) {
			insertionPoint.x = 3;
		}
		if (insertionPoint.y < 0) {
			insertionPoint.y = 3;
		}
		monitor.beginTask(Messages.getMessage(1187), stereotypes.length); 
		for (int i = 0; i < stereotypes.length; i++) {
			Stereotype stereotype = stereotypes[i];
			monitor.subTask(stereotype.getName());
			stereotypeModel = editModelFactory.createProfileStereotype();
			stereotypeModel.initialize(new StereotypeProfileEditor(stereotypeModel,
					stereotype, diagramModel.getProject(), editContext),
					diagramModel);
			createdModels.add(stereotypeModel);
			diagramModel.addChild(stereotypeModel);

			stereotypeModel.initializeContents();
			// count selects the column and logicalBlock the row.
			stereotypeModel.setLocation(insertionPoint.getTranslated(count
					* HORIZONTAL_SPACING, logicalBlock * VERTICAL_SPACING));
			// apply vertical stacking pattern
			if (count == 0) {
				count = ++logicalBlock;
				logicalBlock = 0;
			} else {
				logicalBlock++;
				count--;
			}
			monitor.worked(1);
		}
		// Stereotype models are looked up by the name of the type on the extension's first owned
		// end; without a match no reference is drawn.
		Map typeModels = diagramModel.getStereotypeModels();
		Map metaClassModels = diagramModel.getMetaClassModels();
		monitor.beginTask(Messages.getMessage(1188), extensions.length); 
		for (int i = 0; i < extensions.length; i++) {
			Extension extension = extensions[i];
			String metaClassName = extension.getMetaclass().getName();
			String targetType = ((ExtensionEnd) extension.getOwnedEnds().get(0))
					.getType().getName();
			monitor.subTask(extension.getName());
			metaClassModel = (ProfileMetaClassEditModel) metaClassModels
					.get(metaClassName);
			// When a metaclass is new, its node is created and put into the map, so later
			// extensions of the same metaclass share that node.
			if (metaClassModel == null) {
				metaClassModel = editModelFactory.createProfileMetaClass();
				metaClassModel.initialize(new MetaClassProfileEditor(metaClassModel, (Element) null,
						diagramModel.getProject(), editContext),
						diagramModel);
				metaClassModel.setMetaClassName(metaClassName);
				createdModels.add(metaClassModel);
				diagramModel.addChild(metaClassModel);
				metaClassModel.initializeContents();
				metaClassModel.setLocation(insertionPoint.getTranslated(count
						* HORIZONTAL_SPACING, logicalBlock * VERTICAL_SPACING));
				metaClassModels.put(metaClassName, metaClassModel);
			}
			// apply vertical stacking pattern
			if (count == 0) {
				count = ++logicalBlock;
				logicalBlock = 0;
			} else {
				logicalBlock++;
				count--;
			}
			// relate to stereotype
			GraphicalEditModel stereotypeModel2 = (GraphicalEditModel) typeModels
					.get(targetType);
			if (stereotypeModel2 != null) {
				// relate to meta class
				referenceModel = editModelFactory.createProfileReference();
				referenceModel.initialize(new ExtensionProfileEditor(
						referenceModel, extension, diagramModel.getProject(),
						editContext), diagramModel);
				referenceModel.setAttached(true);
				referenceModel.setSource(stereotypeModel2);
				referenceModel.setSourceEnd(editModelFactory
						.createConnectorModel(referenceModel));
				// Never null here, because a missing metaclass model is created above.
				referenceModel.setTarget(metaClassModel);
				referenceModel.setTargetEnd(editModelFactory
						.createConnectorModel(referenceModel));
				referenceModel.attachSource();
				referenceModel.attachTarget();
				referenceModel.refreshEnds();
				referenceModel.register();
				referenceModel.refresh();
			}
			monitor.worked(1);
		}
		monitor.beginTask(Messages.getMessage(1189), enumerations.length); 
		for (int i = 0; i < enumerations.length; i++) {
			Enumeration enumeration = enumerations[i];
			monitor.subTask(enumeration.getName());

			enumerationModel = editModelFactory.createEnumeration();
			enumerationModel.initialize(new EnumerationProfileEditor(
					enumerationModel, enumeration, diagramModel.getProject(),
					editContext), diagramModel);
			createdModels.add(enumerationModel);
			diagramModel.addChild(enumerationModel);
			enumerationModel.initializeContents();
			// Literals are set up after the general contents.
			enumerationModel.initializeLiterals();
			enumerationModel.setLocation(insertionPoint.getTranslated(count
					* HORIZONTAL_SPACING, logicalBlock * VERTICAL_SPACING));
			// apply vertical stacking pattern
			if (count == 0) {
				count = ++logicalBlock;
				logicalBlock = 0;
			} else {
				logicalBlock++;
				count--;
			}
			monitor.worked(1);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void undo() {
		// Only nodes are deleted. The list is cleared afterwards, so a second undo deletes
		// nothing.
		Iterator i = createdModels.iterator();
		while (i.hasNext()) {
			SchemaEditModel model = (SchemaEditModel) i.next();
			model.delete();
		}
		createdModels.clear();
	}
}
