/*
 * Fills a class diagram palette with seven creation tools. The four defined here are anonymous
 * ActionItems that differ only in image, message label and the class given to SimpleFactory. Each
 * perform builds a GEF CreateRequest at getLocation(), wraps it in a CreateElementCommand aimed at
 * the palette's diagram model and executes it. The other three tools come from inherited creators.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public class ClassDiagramPalette2 extends AbstractDiagramPalette {
    public ClassDiagramPalette2(ClassDiagramEditModel diagramEditModel, IProject project) {
        super(diagramEditModel, project);
    }

    @Override
    public void initialize() {
        // Items are added in display order: the four tools defined here first, then the three
        // inherited ones.
        items.add(createClassTool2());
        items.add(createInterfaceTool2());
        items.add(createPackageTool2());
        items.add(createNoteTool());
        items.add(createClassTool());
        items.add(createInterfaceTool());
        items.add(createPackageTool());
    }

    public ActionItem createClassTool2() {
        return new ActionItem() {

            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.emfEPackageOn;
            }

            @Override
            public String getLabel() {
                return Messages.getMessage(1421);
            }

            @Override
            public void perform() {
                CreateRequest request = new CreateRequest();
                // SimpleFactory creates the new object by reflection from this class, so the class
                // needs an accessible no-argument constructor.
                request.setFactory(new SimpleFactory(EditModelResolver.class));
                Point l = getLocation();
                request.setLocation(l);
                // The command targets the enclosing palette's diagram model and is run at once
                // through execute.
                CreateElementCommand c = new CreateElementCommand(request,
                        getDiagramModel(ClassDiagramPalette2.this));
                execute(c);
            }
        };
    }

    public ActionItem createInterfaceTool2() {
        return new ActionItem() {

            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.emfEClassOn;
            }

            @Override
            public String getLabel() {
                return Messages.getMessage(1422);
            }

            @Override
            public void perform() {
                CreateRequest request = new CreateRequest();
                // Same steps as the first tool; only the class handed to SimpleFactory differs.
                request.setFactory(new SimpleFactory(ThreeCompartmentClassCreator.class));
                Point l = getLocation();
				request.setLocation(l);
                CreateElementCommand c = new CreateElementCommand(request,
                        getDiagramModel(ClassDiagramPalette2.this));
                execute(c);
            }
        };
    }

    public ActionItem createPackageTool2() {
        return new ActionItem() {

            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.emfEEnumOn;
            }

            @Override
            public String getLabel() {
                return Messages.getMessage(1425);
            }

            @Override
            public void perform() {
                CreateRequest request = new CreateRequest();
                request.setFactory(new SimpleFactory(EnumerationFilter.class));
                Point l = getLocation();
				request.setLocation(l);
                CreateElementCommand c = new CreateElementCommand(request,
                        getDiagramModel(ClassDiagramPalette2.this));
                execute(c);
            }
        };
    }

    public ActionItem createNoteTool() {
        return new ActionItem() {

            @Override
            public ImageDescriptor getImageDescriptor() {
                return DiagramImages.emfEDataTypeOn;
            }

            @Override
            public String getLabel() {
                return Messages.getMessage(1426);
            }

            @Override
            public void perform() {
                CreateRequest request = new CreateRequest();
                request.setFactory(new SimpleFactory(DefaultEditModelProvider.class));
                Point l = getLocation();
				request.setLocation(l);
                CreateElementCommand c = new CreateElementCommand(request,
                        getDiagramModel(ClassDiagramPalette2.this));
                execute(c);
            }
        };
    }

	/**
	 * Static accessor for the inherited diagramEditModel field, used by each tool's perform.
	 */
	public static DiagramEditModel getDiagramModel(ClassDiagramPalette2 palette) {
		return palette.diagramEditModel;
	}

}
