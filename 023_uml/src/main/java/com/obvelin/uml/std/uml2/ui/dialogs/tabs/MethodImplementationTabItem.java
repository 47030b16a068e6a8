/*
 * Builds a dialog tab that holds an implementation editor and moves the implementation text
 * between that editor and a ConstructorBuilder taken from the holder. create must run first,
 * because it assigns fBuilder and, through createContent, fEditor, and every later method uses one
 * of them. read loads the builder into the editor and save writes the editor's implementation
 * back. checkPerformCompletion reports OK when the builder is already implemented or the tab is
 * read-only; otherwise it defers to the inherited check.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.editing.ClassifierHelper;
import com.obvelin.uml.editing.ConstructorBuilder;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.ImplementationEditor;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * This class create the Tab for the method implementation.
 */
public class MethodImplementationTabItem extends AbstractExtensionTabItem
		implements ExtensionTabItem {

	/**
	 * Created in createContent; read, save and enableFields use it, so none of them may run before
	 * create.
	 */
	private ImplementationEditor fEditor;

	/**
	 * The builder is both the source for read and the target for save, and checkPerformCompletion
	 * asks it whether an implementation exists.
	 */
	private ConstructorBuilder fBuilder;

	private String tabLabel = Messages.getString(95);
	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#create(com.obvelin.uml.std.external.profile.ModelDataHolder, org.eclipse.swt.widgets.TabFolder, com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier, boolean)
	 */
	public TabItem create(ModelDataHolder holder, TabFolder folder,
			ExtensionTabItemNotifier notifier, boolean isReadOnly) {
		setReadOnly(isReadOnly);
		// The holder's graph model is cast to ConstructorBuilder, so a holder whose graph model is
		// another type makes create throw ClassCastException before any widget exists.
		fBuilder = (ConstructorBuilder) ClassifierHelper.getGraphModel(holder);
		Composite composite = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		// create a Tab Item
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(composite);
		item.setImage(ImageRegistry.getImage(ImageRegistry.IMPLEMENTATION_IMAGE));
		// createContent must run before enableFields below, because it is what assigns fEditor,
		// which enableFields dereferences.
		createContent(composite, ClassifierHelper.getSchemaModel(holder),
				notifier);
		// enable fields according to the read-only state.
		enableFields();
		return item;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#getId()
	 */
	public String getId() {
		// The tab id is the same localized string shown as the tab text.
		return tabLabel;
	}
	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#getWarningMsg()
	 */
	public String getWarningMsg() {
		return null;
	}

	private void enableFields() {
		fEditor.setEnabled(!isReadOnly());
	}

	/**
	 * @param composite
	 * @param model
	 * @param notifier
	 */
	private void createContent(Composite composite, Object model,
			ExtensionTabItemNotifier notifier) {
		// The red label spans both grid columns above the editor and is handed to the editor
		// rather than kept in a field here.
		Label label = new Label(composite, SWT.NONE);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = 2;
		label.setLayoutData(labelData);
		label.setForeground(ColorConstants.red);
		fEditor = new ImplementationEditor(composite, label);
		Control control = fEditor.getControl();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		control.setLayoutData(gd);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#read()
	 */
	public void read() {
		fEditor.load(fBuilder);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#save()
	 */
	public void save() {
		// Overwrites the builder's implementation with whatever the editor holds, including an
		// unchanged value.
		fBuilder.setImplementation(fEditor.getImplementation());
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.uml2.ui.dialogs.tabs.AbstractExtensionTabItem#checkPerformCompletion()
	 */
	public void checkPerformCompletion() {
		// A read-only tab never blocks completion, even when the builder has no implementation.
		if (fBuilder.isImplemented() || isReadOnly()) {
			setOKStatus();
		} else {
			super.checkPerformCompletion();
		}
	}
}
