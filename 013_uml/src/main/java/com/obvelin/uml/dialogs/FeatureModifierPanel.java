/*
 * Shows five check boxes that summarize and set five visibility flags on a collection of
 * VisibilityGroup2 objects. The constructor builds the boxes and calls refreshSelection, which
 * checks a box when any element has its flag and grays it when the elements disagree. It then
 * attaches one FeaturePanelListener to all the boxes. A click runs applySelection, which copies
 * every box to every element and clears all gray marks. The isXMixed methods report the gray
 * marks, and the isXSelected methods report the check states.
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

class FeatureModifierPanel extends Composite {

	public FeatureModifierPanel(ModifierDialog owner, Composite parent,
			GridData gridData, Collection feature) {
		super(parent, SWT.NONE);
		this.owner = owner;

		// Every element must be a VisibilityGroup2, because refreshSelection and applySelection
		// both cast to that type.
		this.features = feature;

		setLayoutData(gridData);
		setLayout(new GridLayout());

		Group group = new Group(this, SWT.NONE);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gridData2);

		group.setText(Messages.getString(829));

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

		FeaturePanelListener listener = new FeaturePanelListener(this);

		refreshSelection();

		staticToggle.addSelectionListener(listener);
		finalToggle.addSelectionListener(listener);
		abstractToggle.addSelectionListener(listener);
		visibleToggle.addSelectionListener(listener);
		derivedToggle.addSelectionListener(listener);
	}

	/**
	 * The first element seeds each value. Each later element clears the matching allIs flag if it
	 * differs, then ORs its value in. Example with isPublicVisible true, true, false: isStatic
	 * ends true and allIsStatic false, so the static box is checked and gray. With no elements,
	 * every box stays unchecked and none is grayed.
	 */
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

		staticToggle.setSelection(isStatic);
		finalToggle.setSelection(isFinal);
		abstractToggle.setSelection(isAbstract);
		visibleToggle.setSelection(isVisible);
		derivedToggle.setSelection(isDerived);

		// a gray check box marks a flag that differs among the features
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
	}

	/**
	 * No flag is skipped: all five boxes, gray ones included, are written to every element, so one
	 * click makes each flag uniform across the collection. All boxes then turn black.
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

	}

	/**
	 * A box counts as mixed only while its foreground equals ColorConstants.gray; after any
	 * applySelection, all five report false.
	 */
	public boolean isStaticMixed() {
		return staticToggle.getForeground().equals(ColorConstants.gray);
	}

	public boolean isFinalMixed() {
		return finalToggle.getForeground().equals(ColorConstants.gray);
	}

	public boolean isAbstractMixed() {
		return abstractToggle.getForeground().equals(ColorConstants.gray);
	}

	public boolean isVisibleMixed() {
		return visibleToggle.getForeground().equals(ColorConstants.gray);
	}

	public boolean isDerivedMixed() {
		return derivedToggle.getForeground().equals(ColorConstants.gray);
	}

	/**
	 * Returns only the check state; for a gray box this is the OR of the elements' values, not a
	 * value they share.
	 */
	public boolean isStaticSelected() {
		return staticToggle.getSelection();
	}

	public boolean isFinalSelected() {
		return finalToggle.getSelection();
	}

	public boolean isAbstractSelected() {
		return abstractToggle.getSelection();
	}

	public boolean isVisibleSelected() {
		return visibleToggle.getSelection();
	}

	public boolean isDerivedSelected() {
		return derivedToggle.getSelection();
	}

	private Button staticToggle;
	private Button finalToggle;
	private Button abstractToggle;
	private Button visibleToggle;
	private Button derivedToggle;

	private Collection features;

	final ModifierDialog owner;
}
