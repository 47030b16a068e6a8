/*
 * Builds palette action items that each create one kind of diagram element. When an item is
 * performed, it builds a GEF CreateRequest whose SimpleFactory makes an instance of the given
 * class. The request is placed at the item's getLocation() and run as a CreateElementCommand
 * against the shared diagramEditModel. Each item takes its icon from DiagramImages and its label
 * from Messages by number.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class AbstractDiagramPalette extends LazyItems {

	/**
	 * Each tool's perform() reads this field when it runs, not when the item is built, so
	 * replacing it redirects later creations.
	 */
	public DiagramEditModel diagramEditModel;

	public IProject project;

	public AbstractDiagramPalette(DiagramEditModel diagramEditModel, IProject project) {
		super();
		this.diagramEditModel = diagramEditModel;
		this.project = project;
	}

	/**
	 * Creates notes through NotepadCreationPolicy, shown with the note icon.
	 */
	public ActionItem createClassTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.noteIcon;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1427);
			}

			@Override
			public void perform() {
				CreateRequest request = new CreateRequest();
				// GEF's SimpleFactory makes a new instance of the given class each time the
				// request asks for a new object.
				request.setFactory(new SimpleFactory(NotepadCreationPolicy.class));
				// The location is read when the action is performed, so the element goes where the
				// item reports at that moment.
				request.setLocation(getLocation());
				execute(new CreateElementCommand(request, diagramEditModel));
			}
		};
	}

	public ActionItem createInterfaceTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.linkOffIcon;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1428);
			}

			@Override
			public void perform() {
				CreateRequest request = new CreateRequest();
				// The same request and command path as the note tool, with only the factory class,
				// icon and label changed.
				request.setFactory(new SimpleFactory(BlueResourceLinkFactory.class));
				request.setLocation(getLocation());
				execute(new CreateElementCommand(request, diagramEditModel));
			}
		};
	}

	public ActionItem createPackageTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.labelOffIcon;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1430);
			}
			@Override
			public void perform() {
				CreateRequest request = new CreateRequest();
				// Again only the factory class differs, so all three tools build their elements
				// through the same command type and edit model.
				request.setFactory(new SimpleFactory(ModuleLabelFactory.class));
				request.setLocation(getLocation());
				execute(new CreateElementCommand(request, diagramEditModel));
			}
		};
	}

}
