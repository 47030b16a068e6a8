/*
 * Dialog that edits per-classifier member settings for a chosen set of classifier edit models. The
 * constructor wraps each model twice in new ClassifierDisplayController objects. The three
 * MemberModifierPanel tables edit the primary set through its attribute, operation and nested
 * groups, while the secondary set holds separate controllers. createCommand hands both sets to a
 * ClassifierStateCommand.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class ClassifierTablesDialog extends SequenceTitleAreaDialog {
	protected final Collection primaryItems;
	protected final Collection secondaryItems;

	/**
	 * These lists are filled only from the primary controllers. Field initializers run before the
	 * constructor body, so the lists exist when createItems adds to them.
	 */
	protected final Collection attributeItems = new ArrayList();
	protected final Collection methodItems = new ArrayList();
	protected final Collection innerClassItems = new ArrayList();

	private MemberModifierPanel attributeTable;
	private MemberModifierPanel methodTable;
	private MemberModifierPanel innerClassTable;

	private boolean initialized;

	private boolean modified;

	private final static int ATTRIBUTES_PAGE = 0;
	private final static int METHODS_PAGE = 1;
	private final static int INNER_CLASSES_PAGE = 2;

	public ClassifierTablesDialog(Shell parentShell, Collection items) {
		super(parentShell, Messages.getString(866));

		this.primaryItems = createItems(items, true);
		this.secondaryItems = createItems(items, false);
	}

	/**
	 * Returns one controller per model, in iteration order, and with showMembers true also records
	 * each controller's three member groups. Example: two models, one of them read-only, give two
	 * controllers, two entries in each member list and the error flag set.
	 */
	private Collection createItems(Collection editModels, boolean showMembers) {
		Collection items = new ArrayList();
		Iterator iterator = editModels.iterator();
		while (iterator.hasNext()) {
			ClassifierEditModel model = (ClassifierEditModel) iterator.next();
			ClassifierDisplayController controller = new ClassifierDisplayController(
					model, true);
			items.add(controller);
			if (showMembers) {
				attributeItems.add(controller.getAttributeGroup());
				methodItems.add(controller.getOperationGroup());
				innerClassItems.add(controller.getNestedGroup());
			}

			// The error flag only goes from false to true, so a later writable model never clears
			// it and the second createItems call finds it already set.
			if (!isError() && model.isReadOnly()) {
				setError(true);
			}
		}
		return items;
	}

	public Command createCommand() {
		return new ClassifierStateCommand(primaryItems, secondaryItems);
	}

	@Override
	protected Composite createInnerContents(Composite parent) {
		setTitle(Messages.getString(1594));

		setMessage(Messages.getString(1597));

		Composite group = new Composite(parent, 0);
		GridData gd = new GridData(1808);
		group.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);

		gd = new GridData(1808);
		String title = Messages.getString(99);
		// Each panel gets its own member-group list but the same primary controllers, with index
		// 0, 1 or 2 for the three kinds.
		attributeTable = new MemberModifierPanel(this, group, gd, title,
				attributeItems, primaryItems, 0);

		gd = new GridData(1808);
		title = Messages.getString(114);
		methodTable = new MemberModifierPanel(this, group, gd, title,
				methodItems, primaryItems, 1);

		gd = new GridData(1808);
		title = Messages.getString(110);
		innerClassTable = new MemberModifierPanel(this, group, gd, title,
				innerClassItems, primaryItems, 2);

		return group;
	}

}
