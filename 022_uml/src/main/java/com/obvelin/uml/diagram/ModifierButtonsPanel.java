/*
 * Shows five modifier check boxes (abstract, static, final, read-only and default) that edit a
 * collection of ClassifierItem objects together. updateSelection sets each box to the logical OR
 * of the items' flags and greys a box when the items disagree. Any click writes all five current
 * box values to every item and turns every box black. Callers read the results through the is…
 * getters, and the is…Mixed methods report whether a box is still grey.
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
 * Panel to display modifiers buttons
 */
public class ModifierButtonsPanel extends Composite {

    private Button abstractCheck;
    private Button finalCheck;
    private Button staticCheck;
    private Button readOnlyCheck;
    private Button defaultCheck;
    /**
     * ClassifierItem objects that share whatever the boxes show; any click writes to all of them.
     */
    private Collection items;
    /**
     * Stored only for callers; the panel itself never reads it.
     */
    public final ClassifierSelectionDialog dialog;

    /**
     * Constructor.
     *
     * items Items whose modifiers should be displayed
     */
    public ModifierButtonsPanel(ClassifierSelectionDialog dialog,
            Composite parent, GridData layoutData,
            Collection items) {

        super(parent, SWT.NONE);
        this.dialog = dialog;
        this.items = items;
        setLayoutData(layoutData);

        setLayout(new GridLayout());

        // Aggregate panel
        Group modifiersPanel = new Group(this, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        modifiersPanel.setLayoutData(gridData);

        // The group title and box labels come from message ids; the boxes are stacked vertically
        // with 5-pixel margins.
        modifiersPanel.setText(Messages.getMessage(829));
        RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
        rowLayout.marginLeft = 5;
        rowLayout.marginRight = 5;
        rowLayout.marginTop = 5;
        rowLayout.marginBottom = 5;
        modifiersPanel.setLayout(rowLayout);


        abstractCheck = new Button(modifiersPanel, SWT.CHECK);
        abstractCheck.setText(Messages.getMessage(103));
        staticCheck = new Button(modifiersPanel, SWT.CHECK);
        staticCheck.setText(Messages.getMessage(102));
        finalCheck = new Button(modifiersPanel, SWT.CHECK);
        finalCheck.setText(Messages.getMessage(101));
        readOnlyCheck = new Button(modifiersPanel, SWT.CHECK);
        readOnlyCheck.setText(Messages.getMessage(100));
        defaultCheck = new Button(modifiersPanel, SWT.CHECK);
        defaultCheck.setText(Messages.getMessage(107));

        // A normal selection and a default selection both apply the same way.
        SelectionListener selectionListener = new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                applySelection();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                applySelection();
            }
        };

        // Init selection from input
        updateSelection();


        abstractCheck.addSelectionListener(selectionListener);
        staticCheck.addSelectionListener(selectionListener);
        finalCheck.addSelectionListener(selectionListener);
        readOnlyCheck.addSelectionListener(selectionListener);
        defaultCheck.addSelectionListener(selectionListener);
    }

    private void updateSelection() {

        // Running OR of each flag over all items; all stay false when items is empty.
        boolean isAbstract = false, isStatic = false,
                isFinal = false, isReadOnly =false, isDefault= false;

        // Each …Same flag stays true until an item's value differs from the running OR.
        boolean isAbstractSame = true, isStaticSame = true,
                isFinalSame = true, isReadOnlySame =true, isDefaultSame= true;

        // The first item seeds the values; only later items are compared and ORed in.
        boolean isFirst = true;
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ClassifierItem item = (ClassifierItem) iter.next();

            if (isFirst) {
                isAbstract = item.isAbstract();
                isStatic = item.isStatic();
                isFinal = item.isFinal();
                isReadOnly = item.isReadOnly();
                isDefault = item.isDefault();
                isFirst = false;
            } else {
                // Example: items abstract true then false leaves isAbstract true and
                // isAbstractSame false, so the box is checked and grey.
                isAbstractSame = isAbstractSame && item.isAbstract() == isAbstract;
                isStaticSame = isStaticSame && item.isStatic() == isStatic;
                isFinalSame = isFinalSame && item.isFinal() == isFinal;
                isReadOnlySame = isReadOnlySame && item.isReadOnly() == isReadOnly;
                isDefaultSame = isDefaultSame && item.isDefault() == isDefault;

                isAbstract = isAbstract || item.isAbstract();
                isStatic = isStatic || item.isStatic();
                isFinal = isFinal || item.isFinal();
                isReadOnly = isReadOnly || item.isReadOnly();
                isDefault = isDefault || item.isDefault();

            }
        }

        // Update selection
        abstractCheck.setSelection(isAbstract);
        staticCheck.setSelection(isStatic);
        finalCheck.setSelection(isFinal);
        readOnlyCheck.setSelection(isReadOnly);
        defaultCheck.setSelection(isDefault);

        // Update foreground
        if (!isAbstractSame) {
            abstractCheck.setForeground(ColorConstants.gray);
        }
        if (!isStaticSame) {
            staticCheck.setForeground(ColorConstants.gray);
        }
        if (!isFinalSame) {
            finalCheck.setForeground(ColorConstants.gray);
        }
        if (!isReadOnlySame) {
            readOnlyCheck.setForeground(ColorConstants.gray);
        }
        if (!isDefaultSame) {
            defaultCheck.setForeground(ColorConstants.gray);
        }
    }

    /**
     * Writes all five boxes to every item, including boxes that are still grey. So a click on one
     * box also replaces mixed values elsewhere with the OR shown in those boxes.
     */
    private void applySelection() {

        boolean isAbstract = abstractCheck.getSelection();
        boolean isStatic = staticCheck.getSelection();
        boolean isFinal = finalCheck.getSelection();
        boolean isReadOnly = readOnlyCheck.getSelection();
        boolean isDefault = defaultCheck.getSelection();

        // Update items
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ClassifierItem item = (ClassifierItem) iter.next();
            item.setAbstract(isAbstract);
            item.setStatic(isStatic);
            item.setFinal(isFinal);
            item.setReadOnly(isReadOnly);
            item.setDefault(isDefault);
        }

        // Init foreground
        abstractCheck.setForeground(ColorConstants.black);
        staticCheck.setForeground(ColorConstants.black);
        finalCheck.setForeground(ColorConstants.black);
        readOnlyCheck.setForeground(ColorConstants.black);
        defaultCheck.setForeground(ColorConstants.black);
    }

    /**
     * Mixed is tested by comparing the current foreground to ColorConstants.gray, so it only
     * reflects the colour set by updateSelection and applySelection.
     */
    public boolean isAbstractMixed() {

        return abstractCheck.getForeground().equals(ColorConstants.gray);
    }
    
    public boolean isStaticMixed() {

        return staticCheck.getForeground().equals(ColorConstants.gray);
    }
    
    public boolean isFinalMixed() {

        return finalCheck.getForeground().equals(ColorConstants.gray);
    }
    
    public boolean isReadOnlyMixed() {

        return readOnlyCheck.getForeground().equals(ColorConstants.gray);
    }
    
    public boolean isDefaultMixed() {

        return defaultCheck.getForeground().equals(ColorConstants.gray);
    }
    
    /**
     * Returns the shown check state. For a grey box this is the OR of the items, not a value they
     * all share.
     */
    public boolean isAbstract() {

        return abstractCheck.getSelection();
    }
    
    public boolean isStatic() {

        return staticCheck.getSelection();
    }
    
    public boolean isFinal() {

        return finalCheck.getSelection();
    }
    
    public boolean isReadOnly() {

        return readOnlyCheck.getSelection();
    }
    
    public boolean isDefault() {

        return defaultCheck.getSelection();
    }

}
