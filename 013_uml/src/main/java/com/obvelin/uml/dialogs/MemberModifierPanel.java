/*
 * Check-box panel for a ClassifierTablesDialog that merges five flags over a VisibilityGroup2
 * collection. When variant is 0, it also merges two flags over a ClassifierDisplayController
 * collection. The constructor builds the boxes and calls refreshSelection to set check states,
 * gray marks for disagreeing flags and the enabled state. It then attaches one
 * ModifierPanelListener, and each click runs applySelection to write the boxes back. The gray
 * foreground is what applySelection checks to tell which owner and query flags are mixed.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

class MemberModifierPanel extends Composite {
	private Button staticToggle;
	private Button abstractToggle;
	private Button finalToggle;
	private Button visibleToggle;
	private Button derivedToggle;
	/**
	 * ownerToggle and queryToggle are created only when variant is 0 and stay null otherwise;
	 * every use is guarded by that same check.
	 */
	private Button ownerToggle;
	private Button queryToggle;
	/**
	 * Copies of the merged check states and agreement flags, stored at the end of
	 * refreshSelection.
	 */
	private boolean staticState;
	private boolean finalState;
	private boolean abstractState;
	private boolean visibleState;
	private boolean derivedState;
	private boolean allStaticSame;
	private boolean allFinalSame;
	private boolean allAbstractSame;
	private boolean allVisibleSame;
	private boolean allDerivedSame;

	private Collection features;
	private Collection classifiers;

	/**
	 * A value of 0 adds the owner and query boxes backed by classifiers; any other value shows
	 * only the five feature boxes and never reads classifiers.
	 */
	private int variant;

	public MemberModifierPanel(ClassifierTablesDialog owner, Composite parent,
			GridData gridData, String title, Collection feature,
			Collection classifier, int variant) {
		super(parent, SWT.NONE);
		this.owner = owner;
		this.variant = variant;

		this.features = feature;
		this.classifiers = classifier;

		setLayoutData(gridData);
		setLayout(new GridLayout());

		Group group = new Group(this, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(title);

		RowLayout gridLayout = new RowLayout(SWT.VERTICAL);
		gridLayout.marginLeft = 5;
		gridLayout.marginRight = 5;
		gridLayout.marginTop = 5;
		gridLayout.marginBottom = 5;
		group.setLayout(gridLayout);

		staticToggle = new Button(group, SWT.CHECK);

		staticToggle.setText(Messages.getString(103));

		finalToggle = new Button(group, SWT.CHECK);
		finalToggle.setText(Messages.getString(102));

		abstractToggle = new Button(group, SWT.CHECK);
		abstractToggle.setText(Messages.getString(101));

		visibleToggle = new Button(group, SWT.CHECK);
		visibleToggle.setText(Messages.getString(100));

		derivedToggle = new Button(group, SWT.CHECK);
		derivedToggle.setText(Messages.getString(107));

		if (variant == 0) {
			ownerToggle = new Button(group, SWT.CHECK);
			ownerToggle.setText(Messages.getString(1126));

			queryToggle = new Button(group, SWT.CHECK);
			queryToggle.setText(Messages.getString(1128));
		}
		ModifierPanelListener listener = new ModifierPanelListener(this);
		refreshSelection();

		staticToggle.addSelectionListener(listener);
		finalToggle.addSelectionListener(listener);
		abstractToggle.addSelectionListener(listener);
		visibleToggle.addSelectionListener(listener);
		derivedToggle.addSelectionListener(listener);

		if (variant == 0) {
			ownerToggle.addSelectionListener(listener);
			queryToggle.addSelectionListener(listener);
		}
	}

	private void refreshSelection() {

		boolean isStatic = false;
		boolean isFinal = false;
		boolean isAbstract = false;
		boolean isVisible = false;
		boolean isDerived = false;

		boolean allIsStatic = true;
		boolean allIsFinal = true;
		boolean allIsAbstract = true;
		boolean allIsVisible = true;
		boolean allIsDerived = true;

		boolean first = true;

		// The first feature seeds each value. Each later one clears the matching allIs flag when
		// it differs and ORs its value in. Example with isPrivateVisible false, false, true:
		// isAbstract ends true and allIsAbstract false, so the abstract box is checked and gray.
		// An empty collection leaves all five unchecked and none gray.
		for (Iterator iter = features.iterator(); iter.hasNext();) {
			VisibilityGroup2 feature = (VisibilityGroup2) iter.next();
			if (first) {

				// The static box reads isPublicVisible, final isProtectedVisible, abstract
				// isPrivateVisible, visible isPackageVisible and derived isStaticVisible;
				// applySelection writes through the same pairs.
				isStatic = feature.isPublicVisible();
				isFinal = feature.isProtectedVisible();
				isAbstract = feature.isPrivateVisible();
				isVisible = feature.isPackageVisible();
				isDerived = feature.isStaticVisible();
				first = false;
			} else {
				allIsStatic = allIsStatic
						&& (feature.isPublicVisible() == isStatic);
				allIsFinal = allIsFinal
						&& (feature.isProtectedVisible() == isFinal);
				allIsAbstract = allIsAbstract
						&& (feature.isPrivateVisible() == isAbstract);
				allIsVisible = allIsVisible
						&& (feature.isPackageVisible() == isVisible);
				allIsDerived = allIsDerived
						&& (feature.isStaticVisible() == isDerived);

				isStatic = isStatic || feature.isPublicVisible();
				isFinal = isFinal || feature.isProtectedVisible();
				isAbstract = isAbstract || feature.isPrivateVisible();
				isVisible = isVisible || feature.isPackageVisible();
				isDerived = isDerived || feature.isStaticVisible();
			}
		}

		boolean allOwner = true;
		boolean allQuery = true;
		boolean ownercontain = false;
		boolean querycontain = false;
		if (variant == 0) {
			// The owner box merges isStaticFlag and the query box merges isCheckedA over the
			// classifier controllers, by the same rule: the first seeds, later ones compare and
			// OR.
			first = true;
			for (Iterator iter = classifiers.iterator(); iter.hasNext();) {
				ClassifierDisplayController feature = (ClassifierDisplayController) iter
						.next();
				if (first) {
					ownercontain = feature.isStaticFlag();
					querycontain = feature.isCheckedA();
					first = false;
				} else {
					allOwner = allOwner
							&& (feature.isStaticFlag() == ownercontain);
					allQuery = allQuery
							&& (feature.isCheckedA() == querycontain);
					ownercontain = ownercontain || (feature.isStaticFlag());
					querycontain = querycontain || (feature.isCheckedA());
				}
			}
		}
		staticToggle.setSelection(isStatic);
		finalToggle.setSelection(isFinal);
		abstractToggle.setSelection(isAbstract);
		visibleToggle.setSelection(isVisible);
		derivedToggle.setSelection(isDerived);

		staticState = isStatic;
		visibleState = isVisible;
		finalState = isFinal;
		abstractState = isAbstract;
		derivedState = isDerived;

		this.allStaticSame = allIsStatic;
		this.allVisibleSame = allIsVisible;
		this.allFinalSame = allIsFinal;
		this.allAbstractSame = allIsAbstract;
		this.allDerivedSame = allIsDerived;

		if (variant == 0) {
			ownerToggle.setSelection(ownercontain);
			queryToggle.setSelection(querycontain);
		}

		// a gray check box marks a flag that differs among the elements
		if (!allIsStatic) {
			staticToggle.setForeground(ColorConstants.gray);
		}
		if (!allIsFinal) {
			finalToggle.setForeground(ColorConstants.gray);
		}
		if (!allIsAbstract) {
			abstractToggle.setForeground(ColorConstants.gray);
		}
		if (!allIsVisible) {
			visibleToggle.setForeground(ColorConstants.gray);
		}
		if (!allIsDerived) {
			derivedToggle.setForeground(ColorConstants.gray);
		}
		if (variant == 0) {

			if (!allOwner) {
				ownerToggle.setForeground(ColorConstants.gray);
			}
			if (!allQuery) {
				queryToggle.setForeground(ColorConstants.gray);
			}
		}

		// Every box is disabled while the owning dialog reports read-only, so user clicks cannot
		// reach applySelection then.
		boolean enabled = !owner.isReadOnly();

		staticToggle.setEnabled(enabled);
		finalToggle.setEnabled(enabled);
		abstractToggle.setEnabled(enabled);
		visibleToggle.setEnabled(enabled);
		derivedToggle.setEnabled(enabled);
		if (variant == 0) {
			ownerToggle.setEnabled(enabled);
			queryToggle.setEnabled(enabled);
		}

	}

	/**
	 * The five feature flags are written to every feature whether gray or not, and their boxes
	 * turn black. The owner and query flags are written only if their box is already black. After
	 * the loop both boxes turn black, whichever box was clicked, so a gray one is written from the
	 * next click on.
	 */
	final void applySelection() {
		boolean isStatic = staticToggle.getSelection();
		boolean isFinal = finalToggle.getSelection();
		boolean isAbstract = abstractToggle.getSelection();
		boolean isVisible = visibleToggle.getSelection();
		boolean isDerived = derivedToggle.getSelection();

		for (Iterator iter = features.iterator(); iter.hasNext();) {
			VisibilityGroup2 feature = (VisibilityGroup2) iter.next();

			feature.setPublicVisible(isStatic);
			feature.setProtectedVisible(isFinal);
			feature.setPrivateVisible(isAbstract);
			feature.setPackageVisible(isVisible);
			feature.setStaticVisible(isDerived);
		}

		staticToggle.setForeground(ColorConstants.black);
		finalToggle.setForeground(ColorConstants.black);
		abstractToggle.setForeground(ColorConstants.black);
		visibleToggle.setForeground(ColorConstants.black);
		derivedToggle.setForeground(ColorConstants.black);
		if (variant == 0) {
			boolean isOwner = ownerToggle.getSelection();
			boolean isQuery = queryToggle.getSelection();

			for (Iterator iter = classifiers.iterator(); iter.hasNext();) {
				ClassifierDisplayController feature = (ClassifierDisplayController) iter
						.next();

				// Black means not mixed: either every controller agreed at refresh time, or an
				// earlier click already reset the mark.
				if (ownerToggle.getForeground().equals(ColorConstants.black)) {
					feature.setStaticFlag(isOwner);
				}
				if (queryToggle.getForeground().equals(ColorConstants.black)) {
					feature.setCheckedA(isQuery);
				}
			}
			ownerToggle.setForeground(ColorConstants.black);
			queryToggle.setForeground(ColorConstants.black);
		}
	}
	final ClassifierTablesDialog owner;
}
