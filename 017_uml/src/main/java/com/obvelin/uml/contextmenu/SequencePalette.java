/*
 * Fills a sequence-diagram palette with seven tools: four defined here plus three common ones.
 * Each tool defined here supplies an icon and a label. On execute, it sends a CreateRequest for
 * its item class, at the current location, through a CreateItemCommand on the palette's edit
 * model. The two sequence item tools also move the new item to the top line after it is created.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public class SequencePalette extends DiagramPalette {

	public SequencePalette(DiagramEditModel model, IProject project) {
		super(model, project);
	}

	@Override
	public void populate() {

		tools.add(createFirstItemTool());
		tools.add(createSecondItemTool());
		tools.add(createNoteTool());
		tools.add(createTextTool());
		tools.add(createFirstCommonTool());
		tools.add(createSecondCommonTool());
		tools.add(createThirdCommonTool());

	}

	public PaletteTool createFirstItemTool() {
		return new PaletteTool() {
			@Override
			public ImageDescriptor getIcon() {
				return EditorImages.FIRST_ITEM;
			}

			@Override
			public String getLabel() {
				return Messages.get(1475);
			}

			@Override
			public void execute() {
				CreateRequest request = new CreateRequest();
				// SimpleFactory creates a new instance of the given class when the request asks
				// for its new object.
				request.setFactory(new SimpleFactory(FirstSequenceItem.class));
				request.setLocation(getLocation());
				// The command targets the palette's own edit model, obtained through editModelOf
				// because this code is nested inside anonymous classes.
				runCommand(new CreateItemCommand(request, editModelOf(SequencePalette.this)) {
					@Override
					public void postExecute() {
						// Worked example: an item created at (150, 300) ends at (150, 20). Its x
						// is kept and only y changes.
						super.postExecute();
						// move the new item to y = 20 while keeping its size
						SequenceItemEditModel model = (SequenceItemEditModel) getEditModel();
						// The size is read before setLocation and written back after it, so the
						// item keeps its pre-move size.
						int size = SequenceItemSizeHelper.getSize(model);
						model.setLocation(model.getLocation().x, 20);
						SequenceItemSizeHelper.setSize(model, size);
					}
				});
			}
		};
	}

	public PaletteTool createSecondItemTool() {
		return new PaletteTool() {
			@Override
			public ImageDescriptor getIcon() {
				return EditorImages.SECOND_ITEM;
			}

			@Override
			public String getLabel() {
				return Messages.get(1476);
			}

			@Override
			public void execute() {
				CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(SecondSequenceItem.class));
				request.setLocation(getLocation());
				runCommand(new CreateItemCommand(request, editModelOf(SequencePalette.this)) {
					@Override
					public void postExecute() {
						// Same adjustment as the first item tool: x stays, y becomes 20 and the
						// pre-move size is restored.
						super.postExecute();
						// move the new item to y = 20 while keeping its size
						SequenceItemEditModel model = (SequenceItemEditModel) getEditModel();
						int size = SequenceItemSizeHelper.getSize(model);
						model.setLocation(model.getLocation().x, 20);
						SequenceItemSizeHelper.setSize(model, size);
					}
				});
			}
		};
	}

	public PaletteTool createNoteTool() {
		return new PaletteTool() {
			@Override
			public ImageDescriptor getIcon() {
				return EditorImages.NOTE;
			}

			@Override
			public String getLabel() {
				return Messages.get(1545);
			}

			@Override
			public void execute() {
				CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(SequenceNote.class));
				request.setLocation(getLocation());
				// Notes stay wherever they were created, without the y adjustment.
				runCommand(new CreateItemCommand(request, editModelOf(SequencePalette.this)));
			}
		};
	}

	public PaletteTool createTextTool() {
		return new PaletteTool() {
			@Override
			public ImageDescriptor getIcon() {
				return EditorImages.TEXT;
			}

			@Override
			public String getLabel() {
				return Messages.get(1477);
			}

			@Override
			public void execute() {
				CreateRequest request = new CreateRequest();
				request.setFactory(new SimpleFactory(SequenceText.class));
				request.setLocation(getLocation());
				// Text items are likewise created at the requested location and are not moved.
				runCommand(new CreateItemCommand(request, editModelOf(SequencePalette.this)));
			}
		};
	}

	/**
	 * Gives the anonymous tools access to the palette's edit model.
	 */
	public static DiagramEditModel editModelOf(SequencePalette palette) {
		return palette.editModel;
	}
}
