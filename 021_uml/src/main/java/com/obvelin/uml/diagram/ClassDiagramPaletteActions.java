/*
 * Supplies the class diagram palette entries, each an ActionItem with an icon, a localized label
 * and a perform step. initialize adds seven items in a fixed order: four built here and three from
 * inherited create methods. Each local action builds a GEF CreateRequest whose SimpleFactory
 * instantiates a model class. That class is loaded by name on first use and cached in a static
 * field. The action sets the request location from getLocation and executes a
 * CreateElementCommand2 against the diagram edit model. The cached classes are shared by every
 * instance of this class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Class diagram palette actions.
 */
public class ClassDiagramPaletteActions extends PaletteToolFactory {

	// Cached model classes for the creation factories, loaded on first use.
	public static Class firstToolClass;
	public static Class secondToolClass;
	public static Class thirdToolClass;
	public static Class fourthToolClass;

	/**
	 * Create a class diagram palette.
	 * 
	 * @param editModel
	 *            model to create elements for.
	 * @param aProject
	 *            project in which to create elements.
	 */
	public ClassDiagramPaletteActions(ClassDiagramEditModel editModel,
			IProject aProject) {
		super(editModel, aProject);
	}

	/**
	 * The order of these calls is the order of the items in the items list.
	 */
	public void initialize() {
		items.add(createClassTool());
		items.add(createInterfaceTool());
		items.add(createNoteTool());
		items.add(createEnumTool());
		items.add(createFirstCommonTool());
		items.add(createSecondCommonTool());
		items.add(createThirdCommonTool());
	}

	/**
	 * Get the action that creates a class tool item.
	 * 
	 * @return action.
	 */
	public ActionItem createClassTool() {
		return new ActionItem() {
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.classIcon;
			}

			public String getLabel() {
				return Messages.getString(1421);
			}

			public void perform() {
				CreateRequest request = new CreateRequest();
				// The static cache is read first. The first perform loads the class by name and
				// stores it, so later calls skip the lookup. A missing class becomes a
				// NoClassDefFoundError rather than a checked exception, so perform needs no throws
				// clause.
				Class toolClass = firstToolClass;
				if (toolClass == null) {
					try {
						toolClass = Class
								.forName("com.obvelin.uml.obf.dmy");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex
								.getMessage());
					}
					firstToolClass = toolClass;
				}
				// SimpleFactory creates a new instance of the loaded class each time the request
				// asks for a new object.
				request.setFactory(new SimpleFactory(toolClass));
				// The new element is placed at the point returned by the inherited getLocation.
				request.setLocation(getLocation());
				execute(new CreateElementCommand2(
						request, getEditModel(ClassDiagramPaletteActions.this)));
			}
		};
	}

	/**
	 * Get the action that creates an interface tool item.
	 * 
	 * @return action.
	 */
	public ActionItem createInterfaceTool() {
		return new ActionItem() {
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.interfaceIcon;
			}

			public String getLabel() {
				return Messages.getString(1422);
			}

			public void perform() {
				CreateRequest request = new CreateRequest();
				// Same load-and-cache step as the class tool, using its own static field.
				Class toolClass = secondToolClass;
				if (toolClass == null) {
					try {
						toolClass = Class
								.forName("com.obvelin.uml.obf.grm");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex
								.getMessage());
					}
					secondToolClass = toolClass;
				}
				request.setFactory(new SimpleFactory(toolClass));
				request.setLocation(getLocation());
				execute(new CreateElementCommand2(
						request, getEditModel(ClassDiagramPaletteActions.this)));
			}
		};
	}

	/**
	 * Get the action that creates a note tool item.
	 * 
	 * @return action.
	 */
	public ActionItem createNoteTool() {
		return new ActionItem() {
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.noteIcon;
			}

			public String getLabel() {
				return Messages.getString(1425);
			}

			public void perform() {
				CreateRequest request = new CreateRequest();
				// Same load-and-cache step, cached in thirdToolClass.
				Class toolClass = thirdToolClass;
				if (toolClass == null) {
					try {
						toolClass = Class
								.forName("com.obvelin.uml.obf.gqc");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex
								.getMessage());
					}
					thirdToolClass = toolClass;
				}
				request.setFactory(new SimpleFactory(toolClass));
				request.setLocation(getLocation());
				execute(new CreateElementCommand2(
						request, getEditModel(ClassDiagramPaletteActions.this)));
			}
		};
	}

	/**
	 * Get the action that creates an enumeration tool item.
	 * 
	 * @return action.
	 */
	public ActionItem createEnumTool() {
		return new ActionItem() {
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newEnumTool;
			}

			public String getLabel() {
				return Messages.getString(1426);
			}

			public void perform() {
				CreateRequest request = new CreateRequest();
				// Same load-and-cache step, cached in fourthToolClass.
				Class toolClass = fourthToolClass;
				if (toolClass == null) {
					try {
						toolClass = Class
								.forName("com.obvelin.uml.obf.atf");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex
								.getMessage());
					}
					fourthToolClass = toolClass;
				}
				request.setFactory(new SimpleFactory(toolClass));
				request.setLocation(getLocation());
				execute(new CreateElementCommand2(
						request, getEditModel(ClassDiagramPaletteActions.this)));
			}
		};
	}

	/**
	 * Static accessor the anonymous actions use, through ClassDiagramPaletteActions.this, to reach
	 * the inherited editModel field.
	 */
	public static DiagramEditModel getEditModel(ClassDiagramPaletteActions actions) {
		return actions.editModel;
	}
}
