/*
 * Resizable dialog that shows how cycle groups changed, in three side-by-side tree panes: added
 * groups, removed groups and matched groups, all taken from one GroupDiffCalculator. Each pane is
 * a header label over a CycleViewerBase tree. Each tree's content provider calls back into
 * collectCycleEntries when a group yields no children of its own, so the dialog's project is
 * needed to resolve entries to compilation units. The order in which panes are created must match
 * the order of the sash weights.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.editing.GroupDiffCalculator;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class CycleChangeDialog extends TitleAreaDialog {

	private final static String newCyclesLabel = MessageBundle.getString(1651);
	private final static String oldCyclesLabel = MessageBundle.getString(1652);
	private IProject project;
	private GroupDiffCalculator cycleChanges;

	public CycleChangeDialog(IProject project, GroupDiffCalculator cycleChanges) {
		super(UMLPlugin.getActiveShell());
		// Adds SWT.RESIZE to the inherited shell style so the panes can be widened.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.cycleChanges = cycleChanges;
		this.project = project;
	}

	protected Control createDialogArea(Composite parent) {
		// The area fills both directions so that the sash inside it grows with the dialog.
		Composite area = new Composite(parent, parent.getStyle());
		area.setLayout(new GridLayout());
		area.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		SashForm sash = new SashForm(area, parent.getStyle());
		sash.setOrientation(SWT.HORIZONTAL);
		sash.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		boolean showAdded = cycleChanges.hasAddedGroups();
		boolean showRemoved = cycleChanges.hasRemovedGroups();
		boolean showMatched = cycleChanges.hasMatchedGroups();

		// Creation order fixes the sash's child order, which the weights array follows: added,
		// removed, matched.
		createFirstPane(sash);
		createSecondPane(sash);
		createUpdatedCyclesPane(sash);
		// All three panes always exist, so there is one weight per pane. A weight of 0 collapses a
		// pane whose list is empty. For example, only removed groups gives {0, 1, 0}. When all
		// three are empty, all three get 1, as the sash refuses a zero total.
		boolean allEmpty = !showAdded && !showRemoved && !showMatched;
		sash.setWeights(new int[] { showAdded || allEmpty ? 1 : 0, showRemoved || allEmpty ? 1 : 0,
				showMatched || allEmpty ? 1 : 0 });
		sash.setVisible(true);

		return area;
	}

	private Control createUpdatedCyclesPane(SashForm parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label header = new Label(composite, SWT.NONE);
		header.setText(CycleMessages.ShowCycleChangeDialog_Updated_cycle_label);

		TreeViewer viewer = createCycleTree(composite);
		// Matched groups feed the third pane; the list itself is the viewer input, which the
		// content provider expands.
		List added = cycleChanges.getMatchedGroups();
		viewer.setInput(added);

		return composite;
	}

	private Control createSecondPane(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label header = new Label(composite, SWT.NONE);
		header.setText(oldCyclesLabel);

		TreeViewer viewer = createCycleTree(composite);
		List added = cycleChanges.getRemovedGroups();
		viewer.setInput(added);

		return composite;
	}

	private Control createFirstPane(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label header = new Label(composite, SWT.NONE);
		header.setText(newCyclesLabel);

		TreeViewer viewer = createCycleTree(composite);
		List added = cycleChanges.getAddedGroups();
		viewer.setInput(added);

		return composite;
	}

	/**
	 * Shared by all three panes. Each pane gets its own content provider instance, bound to this
	 * dialog and project, so no provider state passes between panes.
	 */
	private TreeViewer createCycleTree(Composite parent) {
		TreeViewer viewer = new CycleViewerBase(parent, SWT.MULTI | SWT.BORDER);
		viewer.getTree().setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		viewer.setContentProvider(new GroupContentProvider2(this, project));
		viewer.setLabelProvider(new ModelLabelProvider());
		return viewer;
	}

	/**
	 * Collects the compilation units on both sides of each "source-&gt;target" entry of the group.
	 */
	Object[] collectCycleEntries(Group group) {
		// A set, so a unit that appears in several entries, or on both sides of one entry, is
		// returned once.
		Set result = new HashSet();
		List groupStrList = new ArrayList();
		group.addElements(groupStrList);
		for (Iterator iterator = groupStrList.iterator(); iterator.hasNext();) {
			String entry = (String) iterator.next();
			// The source name is everything before the first hyphen: for "a.B->c.D" it is "a.B",
			// and the target after "->" is "c.D". Both lookups use the dialog's project.
			String className = entry.substring(0, entry.indexOf("-"));
			ICompilationUnit compUnit = AnnotationUtil.findCompilationUnit(project, className);
			result.add(compUnit);

			String link = "->";
			className = entry.substring(entry.indexOf(link) + link.length());
			compUnit = AnnotationUtil.findCompilationUnit(project, className);
			result.add(compUnit);
		}
		return result.toArray();
	}
}
