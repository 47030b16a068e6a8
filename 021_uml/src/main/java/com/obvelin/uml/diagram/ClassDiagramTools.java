/*
 * Fills the inherited actions list with palette tools for a class diagram. The enumeration tool is
 * added only when the project permits enumerations. Each create tool builds a GEF CreateRequest
 * whose SimpleFactory makes an instance of a model class, which is loaded by name on first use and
 * cached in a static field that all instances share. The request is placed at the palette's
 * current location and run as a CreateElementCommand2 against this factory's edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public class ClassDiagramTools extends PaletteToolFactory {

	public ClassDiagramTools(ClassDiagramEditModel model, IProject project) {

		super(model, project);
	}

	public void
	initialize() {

		// Items are added in this order, which is the order they are listed in.
		actions.add(createActivityTool());
		actions.add(createClassTool());
		actions.add(createInterfaceTool());

		if (DiagramPermissions.supportsEnumerations(project)) {
			actions.add(createEnumerationTool());
		}
		actions.add(createFirstSharedTool());
		actions.add(createSecondSharedTool());
		actions.add(createThirdSharedTool());

	}

	public ActionItem
	createActivityTool() {

		ActionItem item = new ActionItem() {

			public ImageDescriptor
			getImageDescriptor() {

				return ImageRegistry.ACTIVITY_TOOL_IMAGE;
			}

			public String
			getLabel() {

				return Messages.getString(1409);
			}

			public void
			perform() {

				final CreateRequest request = new CreateRequest();

				// Loads the class by name only once; later clicks reuse the cached Class, and a
				// failed load is rethrown as NoClassDefFoundError.
				Class class2 = activityModelClass;

				if (activityModelClass == null) {
					try {
						class2 = activityModelClass = Class.forName("com.obvelin.uml.obf.dmy");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				}

				request.setFactory(new SimpleFactory(class2));
				// The location is read when the tool is performed, not when the item is created.
				request.setLocation(getLocation());

				executeCommand(new CreateElementCommand2(request, ClassDiagramTools.getEditModel(ClassDiagramTools.this)));
			}
		};
		return item;
	}

	public ActionItem
	createClassTool() {

		ActionItem item = new ActionItem() {

			public ImageDescriptor
			getImageDescriptor() {

				return ImageRegistry.CLASS_TOOL_IMAGE;
			}

			public String
			getLabel() {

				return Messages.getString(1410);
			}

			public void
			perform() {

				final CreateRequest request = new CreateRequest();

				// Same lazy cached load as the activity tool, but for the class element's model
				// class.
				Class class2 = classModelClass;

				if (classModelClass == null) {
					try {
						class2 = classModelClass = Class.forName("com.obvelin.uml.obf.grm");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				}

				request.setFactory(new SimpleFactory(class2));
				request.setLocation(getLocation());

				executeCommand(new CreateElementCommand2(request, ClassDiagramTools.getEditModel(ClassDiagramTools.this)));
			}
		};
		return item;
	}

	public ActionItem
	createInterfaceTool() {

		ActionItem item = new ActionItem() {

			public ImageDescriptor
			getImageDescriptor() {

				return ImageRegistry.INTERFACE_TOOL_IMAGE;
			}

			public String
			getLabel() {

				return Messages.getString(1411);
			}

			public void
			perform() {

				final CreateRequest request = new CreateRequest();

				// Same lazy cached load as the activity tool, but for the interface element's
				// model class.
				Class class2 = interfaceModelClass;

				if (interfaceModelClass == null) {
					try {
						class2 = interfaceModelClass = Class.forName("com.obvelin.uml.obf.gcs");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				}

				request.setFactory(new SimpleFactory(class2));
				request.setLocation(getLocation());

				executeCommand(new CreateElementCommand2(request, ClassDiagramTools.getEditModel(ClassDiagramTools.this)));
			}
		};
		return item;
	}

	public ActionItem
	createEnumerationTool() {

		ActionItem item = new ActionItem() {

			public ImageDescriptor
			getImageDescriptor() {

				return ImageRegistry.ENUMERATION_TOOL_IMAGE;
			}

			public String
			getLabel() {

				return Messages.getString(1412);
			}

			public void
			perform() {

				final CreateRequest request = new CreateRequest();

				// Same lazy cached load as the activity tool; this tool is only reachable when
				// initialize found enumerations supported.
				Class class2 = enumerationModelClass;

				if (enumerationModelClass == null) {
					try {
						class2 = enumerationModelClass = Class.forName("com.obvelin.uml.obf.gqc");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
				}

				request.setFactory(new SimpleFactory(class2));
				request.setLocation(getLocation());

				executeCommand(new CreateElementCommand2(request, ClassDiagramTools.getEditModel(ClassDiagramTools.this)));
			}
		};
		return item;
	}

	/**
	 * Static accessor that the anonymous ActionItem classes use to reach the editModel field of
	 * their enclosing factory.
	 */
	public static DiagramEditModel
	getEditModel(ClassDiagramTools classDiagramTools) {

		return classDiagramTools.editModel;
	}

	/**
	 * Static caches filled by the perform methods, one per element type, shared across all
	 * ClassDiagramTools instances.
	 */
	public static Class activityModelClass;

	public static Class classModelClass;

	public static Class interfaceModelClass;

	public static Class enumerationModelClass;
	

}
