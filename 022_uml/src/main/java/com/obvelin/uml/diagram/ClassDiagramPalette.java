/*
 * Fills a class diagram's tool palette with action items and lets each item create a diagram
 * element at the location it reports. initialize adds the items in a fixed order to the inherited
 * items list, using the diagram edit model and project passed to the constructor. Every new tool
 * item's perform builds a GEF CreateRequest whose factory is a SimpleFactory over one creator
 * class, sets the location, and runs a CreateElementCommand against the palette's diagram edit
 * model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public class ClassDiagramPalette extends AbstractDiagramPalette {

	public ClassDiagramPalette(ClassDiagramEditModel diagramEditModel, IProject project) {
		super(diagramEditModel, project);
	}

	@Override
	public void initialize() {
		items.add(newClassTool());
		items.add(newInterfaceTool());
		items.add(newPackageTool());
		// The enumeration item is added only when UMLProjectHelper.isJdkTargetDProject accepts the
		// project, so the palette can have one item fewer and the items after it shift position.
		if (UMLProjectHelper.isJdkTargetDProject(project)) {
			items.add(newEnumerationTool());
		}
		items.add(createClassTool());
		items.add(createInterfaceTool());
		items.add(createPackageTool());
	}

	/**
	 * The label comes from Messages by a numeric id, and the request factory is EditModelResolver;
	 * the other three new tools differ from this one only in icon, message id and factory class.
	 */
	public ActionItem newClassTool() {
		return new ActionItem() {

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newPackageTool;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1409);
			}

			@Override
			public void perform() {
				// The request carries the factory and the location, and CreateElementCommand
				// receives both the request and the diagram model before execute runs it.
				final CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(EditModelResolver.class));
				request.setLocation(getLocation());
				execute(new CreateElementCommand(request,
						ClassDiagramPalette.getDiagramModel(ClassDiagramPalette.this)));
			}
		};
	}

	public ActionItem newInterfaceTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newClassTool;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1410);
			}

			@Override
			public void perform() {
				final CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(ThreeCompartmentClassCreator.class));
				request.setLocation(getLocation());
				execute(new CreateElementCommand(request,
						ClassDiagramPalette.getDiagramModel(ClassDiagramPalette.this)));
			}
		};
	}

	public ActionItem newPackageTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newInterfaceTool;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1411);
			}

			@Override
			public void perform() {
				final CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(InterfaceModelCreator.class));
				request.setLocation(getLocation());
				execute(new CreateElementCommand(request,
						ClassDiagramPalette.getDiagramModel(ClassDiagramPalette.this)));
			}
		};
	}

	public ActionItem newEnumerationTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newEnumTool;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1412);
			}

			@Override
			public void perform() {
				final CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(EnumerationFilter.class));
				request.setLocation(getLocation());
				execute(new CreateElementCommand(request,
						ClassDiagramPalette.getDiagramModel(ClassDiagramPalette.this)));
			}
		};
	}

	/**
	 * Static accessor that lets the anonymous ActionItem classes reach the palette's
	 * diagramEditModel field through ClassDiagramPalette.this.
	 */
	public static DiagramEditModel getDiagramModel(ClassDiagramPalette palette) {
		return palette.diagramEditModel;
	}

}
