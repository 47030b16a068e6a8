/*
 * Shows the added, removed and matched groups of a GroupDiffCalculator in three labelled tree
 * panes laid side by side in a SashForm. createDialogArea builds the panes in a fixed order, then
 * weights them so that only non-empty categories take width. Every tree gets its content provider
 * from createTreeViewer. When a group has no children, that provider falls back to collectItems,
 * which resolves the group's link endpoints to names through the project field.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Dialog to show the cycle change status of model.
 */
public class CycleChangeDialog extends TitleAreaDialog {
	/**
	 * Both labels are looked up once, at class initialization, and shared by all instances.
	 */
	private static final String groupLabel = ResourceStrings.get(1651);
	private static final String cycleLabel =  ResourceStrings.get(1652);
	/**
	 * Used by every content provider and by ElementIds.resolveName to resolve link ids.
	 */
	private IProject project;
	
	/**
	 * The bean hold groups information.
	 */
	private GroupDiffCalculator model;

	public CycleChangeDialog(IProject project, GroupDiffCalculator model) {
		super(UMLPlugin.getActiveShell());
		// Adding SWT.RESIZE to the inherited style bits lets the user resize the dialog, and the
		// sash panes grow with it.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.model = model;
		this.project=project;
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		final Composite dialogComposite = new Composite(parent, parent
				.getStyle());
		GridLayout dialogLayout = new GridLayout();
		dialogComposite.setLayout(dialogLayout);
		dialogComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		SashForm centerSash = new SashForm(dialogComposite, parent.getStyle());
		centerSash.setOrientation(SWT.HORIZONTAL);
		centerSash.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Each flag sets its pane's weight to 1 or 0, so an empty category gets no share of the
		// width unless every category is empty.
		boolean addedVisible = model.hasAddedGroups();
		boolean cycleVisible = model.hasRemovedGroups();
		boolean updatedVisible = model.hasMatchedGroups();
		// Creation order fixes the pane order (added, removed, matched), and the weights array
		// below must follow that same order.
		createGroupPanel(centerSash);
		createCyclePanel(centerSash);
		createUpdatedPanel(centerSash);

		boolean allEmpty = !addedVisible && !cycleVisible && !updatedVisible;
		// SashForm.setWeights throws IllegalArgumentException unless the array length equals the
		// child count, so all three panes must exist first. Example: only removed groups gives {0,
		// 1, 0}; nothing at all gives {1, 1, 1}.
		centerSash.setWeights(new int[] { // assumes three panes
				addedVisible || allEmpty ? 
						1 : 0, 
						cycleVisible || allEmpty ? 1 : 0, 
						updatedVisible || allEmpty ? 1 : 0});
		centerSash.setVisible(true);
		return dialogComposite;
	}

	private Control createUpdatedPanel(SashForm sf) {
		Composite comp = new Composite(sf, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		// Zero margins keep the label and tree flush with the sash edges.
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		comp.setLayout(gridLayout);
		comp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));

		Label label = new Label(comp, SWT.NONE);
		// Unlike the other two panes, this heading comes from CycleMessages rather than a static
		// field.
		label.setText(CycleMessages.ShowCycleChangeDialog_Updated_cycle_label);

		TreeViewer treeView = createTreeViewer(comp);
		treeView.setInput(model.getMatchedGroups());
		return comp;
	}

	/**
	 * Creates the cycle panel
	 * 
	 * @param sf
	 *            the parent composite
	 * @return the composite
	 */
	private Control createCyclePanel(Composite sf) {
		Composite comp = new Composite(sf, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		comp.setLayout(gridLayout);
		comp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));

		Label label = new Label(comp, SWT.NONE);
		label.setText(cycleLabel);

		TreeViewer treeView = createTreeViewer(comp);
		treeView.setInput(model.getRemovedGroups());
		return comp;
	}

	/**
	 * Creates the group panel
	 * 
	 * @param sf
	 *            the parent composite
	 * @return the composite
	 */
	private Control createGroupPanel(Composite sf) {
		Composite comp = new Composite(sf, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		comp.setLayout(gridLayout);
		comp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));

		Label label = new Label(comp, SWT.NONE);
		label.setText(groupLabel);

		TreeViewer treeView = createTreeViewer(comp);
		treeView.setInput(model.getAddedGroups());
		return comp;
	}

	private TreeViewer createTreeViewer(Composite comp) {
		TreeViewer treeView;
		treeView = new DependencyTreeViewer(comp, SWT.MULTI | SWT.BORDER);
		treeView.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		// Each pane gets its own provider instance, and isFlat returning false keeps it in tree
		// mode.
		treeView.setContentProvider(new GroupContentProvider(project){
			/*
			 * @see GroupContentProvider#isFlat()
			 */
			public boolean isFlat() {
				return false;
			}
			
			public Object[] getGroupChildren(Group pointGroup) {
				Object[] children = super.getGroupChildren(pointGroup);
				// Only an empty child array triggers the fallback to the group's link endpoints; a
				// non-empty one is shown unchanged.
				if(children.length==0){
					return collectItems(pointGroup);
				}
				return children;
			}
		});
		treeView.setLabelProvider(new GroupLabelProvider());
		return treeView;
	}
	
	// Resolves both ends of each "start->end" link of the group.
	private Object[] collectItems(Group group) {
		// The set keeps each resolved name once even when several links share an endpoint, and the
		// returned order is unspecified.
		Set result = new HashSet();
		List links = new ArrayList();
		group.collectLinks(links);
		
		for (Iterator iter = links.iterator(); iter.hasNext();) {
			String role = (String) iter.next();
			// The start id is the text before the first '-', so "12->34" gives "12". A link with
			// no '-' makes indexOf return -1, and substring then throws.
			String startId = role.substring(0,role.indexOf("-"));
			String start = ElementIds.resolveName(project, startId);
			result.add(start);
			String endStr = "->";
			// The end id is the text after the first "->": in "12->34" that index is 2, plus 2
			// gives 4, so the end id is "34".
			String endId = role.substring(role.indexOf(endStr)+endStr.length());
			String finish = ElementIds.resolveName(project, endId);
			result.add(finish);
			
		}
		return result.toArray();
	}
}
