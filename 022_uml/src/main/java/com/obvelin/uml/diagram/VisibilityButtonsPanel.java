/*
 * Shows four visibility check boxes (public, protected, private and package) that edit the
 * visibility flags of a collection of ClassifierDiagramItem objects together. updateSelection sets
 * each box to the OR of the items' flags and greys boxes where the items disagree. On a click,
 * applyChanges writes every box whose foreground is black to all items, and only then turns the
 * clicked box black. This means a box becomes writable only after it has been clicked, unless its
 * foreground already equals black.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Panel to display visibility buttons
 */
public class VisibilityButtonsPanel extends Composite {

    private Button publicCheck;
    private Button protectedCheck;
    private Button privateCheck;
    private Button packageCheck;
    /**
     * Every entry is cast to ClassifierDiagramItem, so the collection must not hold other item
     * types.
     */
    private Collection items;
    /**
     * Stored only for callers; the panel itself never reads it.
     */
    public final ClassifierSelectionDialog dialog;

    /**
     * Constructor.
     *
     * items Items whose visibility settings should be displayed
     */
    public VisibilityButtonsPanel(ClassifierSelectionDialog dialog,
            Composite parent, GridData layoutData,
            Collection items) {

        super(parent, SWT.NONE);
        this.dialog = dialog;
        this.items = items;
        setLayoutData(layoutData);

        setLayout(new GridLayout());

        // Aggregate panel
        Group visibilityPanel = new Group(this, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // The visibility group spans three rows of this panel's one-column grid layout.
        gridData.verticalSpan = 3;
        visibilityPanel.setLayoutData(gridData);

        visibilityPanel.setText(Messages.getMessage(827));
        RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
        rowLayout.marginLeft = 5;
        rowLayout.marginRight = 5;
        rowLayout.marginTop = 5;
        rowLayout.marginBottom = 5;
        visibilityPanel.setLayout(rowLayout);

        publicCheck = new Button(visibilityPanel, SWT.CHECK);
        publicCheck.setText(Messages.getMessage(111));
        protectedCheck = new Button(visibilityPanel, SWT.CHECK);
        protectedCheck.setText(Messages.getMessage(112));
        privateCheck = new Button(visibilityPanel, SWT.CHECK);
        privateCheck.setText(Messages.getMessage(312));
        packageCheck = new Button(visibilityPanel, SWT.CHECK);
        packageCheck.setText(Messages.getMessage(113));

        // The starting state is set before the listeners are attached, so filling the boxes writes
        // nothing back to the items.
        updateSelection();

        // Add selection listeners

        SelectionListener selectionListener = new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                applyChanges((Button) e.widget);
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                applyChanges((Button) e.widget);
            }
        };

        publicCheck.addSelectionListener(selectionListener);
        protectedCheck.addSelectionListener(selectionListener);
        privateCheck.addSelectionListener(selectionListener);
        packageCheck.addSelectionListener(selectionListener);

    }

    private void updateSelection() {

        // Running OR of each visibility flag; isNone holds package visibility, and all stay false
        // when items is empty.
        boolean isPublic = false, isProtected = false,
                isPrivate = false, isNone = false;

        boolean isPublicSame = true, isProtectedSame = true,
                isPrivateSame = true, isNoneSame = true;

        // The first item seeds the values; later items are compared with the running OR and then
        // ORed in.
        boolean isFirst = true;
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ClassifierDiagramItem item = (ClassifierDiagramItem) iter.next();

            if (isFirst) {
                isPublic = item.isPublicVisible();
                isProtected = item.isProtectedVisible();
                isPrivate = item.isPrivateVisible();
                isNone = item.isPackageVisible();
                isFirst = false;
            } else {

                // Example: public true, true, false keeps isPublic true and makes isPublicSame
                // false, so the public box is checked and grey.
                isPublicSame = isPublicSame && item.isPublicVisible() == isPublic;
                isProtectedSame = isProtectedSame && item.isProtectedVisible() == isProtected;
                isPrivateSame = isPrivateSame && item.isPrivateVisible() == isPrivate;
                isNoneSame = isNoneSame && item.isPackageVisible() == isNone;


                isPublic = isPublic || item.isPublicVisible();
                isProtected = isProtected || item.isProtectedVisible();
                isPrivate = isPrivate || item.isPrivateVisible();
                isNone = isNone || item.isPackageVisible();
            }
        }

        setPublic(isPublic);
        setProtected(isProtected);
        setPrivate(isPrivate);
        setPackage(isNone);

        // Only disagreement sets a colour here; boxes where the items agree keep their default
        // foreground.
        if (!isPublicSame) {
            publicCheck.setForeground(ColorConstants.gray);
        }
        if (!isProtectedSame) {
            protectedCheck.setForeground(ColorConstants.gray);
        }
        if (!isPrivateSame) {
            privateCheck.setForeground(ColorConstants.gray);
        }
        if (!isNoneSame) {
            packageCheck.setForeground(ColorConstants.gray);
        }
    }

    /**
     * Reads all four boxes, then writes to the items only the boxes that are black at this moment.
     */
    private void applyChanges(Button changedButton) {

        boolean isPublic = publicCheck.getSelection();
        boolean isProtected = protectedCheck.getSelection();
        boolean isPrivate = privateCheck.getSelection();
        boolean isNone = packageCheck.getSelection();

        // Propagate only the settings which are not mixed
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ClassifierDiagramItem item = (ClassifierDiagramItem) iter.next();

            // Compared by colour value. The clicked box turns black only after this loop, so if it
            // was not black already, its new value is not written on this click.
            if (publicCheck.getForeground().equals(ColorConstants.black)) {
                item.setPublicVisible(isPublic);
            }
            if (protectedCheck.getForeground().equals(ColorConstants.black)) {
                item.setProtectedVisible(isProtected);
            }
            if (privateCheck.getForeground().equals(ColorConstants.black)) {
                item.setPrivateVisible(isPrivate);
            }
            if (packageCheck.getForeground().equals(ColorConstants.black)) {
                item.setPackageVisible(isNone);
            }
        }

        // Update only checkbox which was changed
        changedButton.setForeground(ColorConstants.black);

    }

    /**
     * Sets only the check state; no listener fires and the items are not changed.
     */
    public void setPublic(boolean selection) {
        publicCheck.setSelection(selection);
    }

    public void setProtected(boolean selection) {
        protectedCheck.setSelection(selection);
    }

    public void setPrivate(boolean selection) {
        privateCheck.setSelection(selection);

    }

    public void setPackage(boolean selection) {
        packageCheck.setSelection(selection);
    }

}
