/*
 * Fills a sequence diagram palette with action items, each pairing an icon and a localized label
 * with a perform step. That step builds a GEF CreateRequest for a model factory class at the
 * item's location and executes a CreateElementCommand against the palette's diagram model. Two
 * tools also re-align what they create: after adding it to its container, they pin it to y = 20
 * and stretch items back to the earlier bottom. The anonymous commands reach the inherited
 * diagramEditModel through the static getDiagramModel helper.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Sequence Diagram palette, made of ActionItem entries that provide the
 * label and icon of each tool.
 */
public class SequencePaletteFactory extends AbstractDiagramPalette {

	public SequencePaletteFactory(DiagramEditModel schema, IProject project) {
		super(schema, project);
	}

	@Override
	public void initialize() {
		// Items are appended in this order; nothing here clears items first, so a second call
		// would add every tool again.
		items.add(createLifelineTool());
		items.add(createMessageTool());
		items.add(createNoteTool());
		items.add(createCommentTool());
		items.add(createPackageTool());
		items.add(createInterfaceTool());
		items.add(createClassTool());
	}

	public ActionItem createLifelineTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.objectOnIcon;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1475);
			}

			@Override
			public void perform() {
				// A fresh request per use; SimpleFactory instantiates the given class reflectively
				// when the command asks for the new object, so that class needs a no-arg
				// constructor.
				CreateRequest request = new CreateRequest();
				request
						.setFactory(new SimpleFactory(GraphicalEditModelCreator.class));
				request.setLocation(getLocation());
				CreateElementCommand command = new CreateElementCommand(request,
						SequencePaletteFactory.getDiagramModel(SequencePaletteFactory.this)){
					@Override
					public void addToContainer() {
						// The item is added first so its bottom can be measured. The height is
						// recorded before setLocation moves the item, then items are extended back
						// to that height.
						super.addToContainer();
						SequenceItemEditModel editModel = (SequenceItemEditModel)getNewModel();
						int oldHeight = SequenceItemSizeHelper.getBottomOfLastItem(editModel);
						// Only y is forced; x is kept. Example: an item requested at (140, 300)
						// ends at (140, 20).
						editModel.setLocation(editModel.getLocation2().x, 20);
						SequenceItemSizeHelper.extendItemsToHeight(editModel, oldHeight);
					}
				};
				execute(command);
			}
		};
	}

	public ActionItem createMessageTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.actorIconAlias;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1476);
			}

			@Override
			public void perform() {
				CreateRequest request = new CreateRequest();
				request
						.setFactory(new SimpleFactory(GraphicalEditModelFactory.class));
				request.setLocation(getLocation());
				CreateElementCommand command = new CreateElementCommand(request,
						SequencePaletteFactory.getDiagramModel(SequencePaletteFactory.this)){
					@Override
					public void addToContainer() {
						super.addToContainer();
						SequenceItemEditModel editModel = (SequenceItemEditModel)getNewModel();
						int oldHeight = SequenceItemSizeHelper.getBottomOfLastItem(editModel);
						// Same alignment as the lifeline tool: the bottom is measured after
						// insertion, then y is set to 20 and items are extended to that bottom.
						editModel.setLocation(editModel.getLocation2().x, 20);
						SequenceItemSizeHelper.extendItemsToHeight(editModel, oldHeight);
					}
				};
				execute(command);
			}
		};
	}

	public ActionItem createNoteTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.lostMessageOnIcon;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1545);
			}

			@Override
			public void perform() {
				CreateRequest request = new CreateRequest();
				request
						.setFactory(new SimpleFactory(DefaultEditModelCopier.class));
				request.setLocation(getLocation());
				// No post-insertion adjustment here, so the new element keeps the requested
				// location.
				execute(new CreateElementCommand(request,
						SequencePaletteFactory.getDiagramModel(SequencePaletteFactory.this)));
			}
		};
	}

	public ActionItem createCommentTool() {
		return new ActionItem() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.frameOnIcon;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1477);
			}

			@Override
			public void perform() {
				CreateRequest request = new CreateRequest();
				request
						.setFactory(new SimpleFactory(FrameEditModelCreator.class));
				request.setLocation(getLocation());
				// Like the note tool, the created element stays where it was requested.
				execute(new CreateElementCommand(request,
						SequencePaletteFactory.getDiagramModel(SequencePaletteFactory.this)));
			}
		};
	}

	/**
	 * Static so the anonymous command subclasses, where this means the command, can pass
	 * SequencePaletteFactory.this and get the enclosing palette's diagram model.
	 */
	public static DiagramEditModel getDiagramModel(
			SequencePaletteFactory part) {
		return part.diagramEditModel;
	}
}
