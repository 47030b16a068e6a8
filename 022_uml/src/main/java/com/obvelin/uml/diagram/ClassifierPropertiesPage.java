/*
 * Builds a dialog page that shows display options for a set of classifier edit models as check
 * boxes and writes the user's choices back. The constructor wraps each model twice, into a primary
 * and a secondary list of ClassifierDiagramItem, and gathers three sub-items of each primary
 * wrapper into names, kinds and visibilities. createExtraControls then lays out three
 * DisplayOptionGroup columns, one per sub-item collection. Each group fills its boxes from its
 * items when built: a box is checked if any item has the option, and gray if the items disagree.
 * applyToModels copies the box states back onto the items, and checkLicense packages both wrapper
 * lists into a command.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

/**
 * The groups read names, kinds and visibilities directly, so those collections must be filled
 * before createExtraControls runs; the constructor fills them.
 */
public class ClassifierPropertiesPage extends ConfigDialogBase {

    /**
     * One ClassifierDiagramItem per input model, in input order; the groups edit the sub-items of
     * these wrappers, and the first group also sets their owner and child flags.
     */
    public final Collection primaryWrappers;

    /**
     * A second, separate wrapper per input model, built from the same models; no group reads it,
     * and it is only handed to the command built by checkLicense.
     */
    public final Collection secondaryWrappers;

    /**
     * Label sub-items of the primary wrappers, one per model in input order; createWrappers fills
     * it as a side effect, and field initializers run before the constructor body, so it already
     * exists when that happens.
     */
    public final Collection names = new ArrayList();

    /**
     * Type sub-items of the primary wrappers, parallel to names; the second group edits these.
     */
    public final Collection kinds = new ArrayList();

    /**
     * Value sub-items of the primary wrappers, parallel to names and kinds; the third group edits
     * these.
     */
    public final Collection visibilities = new ArrayList();

    /**
     * One titled column of check boxes bound to one collection of ClassifierItem objects; the
     * first group kind also carries owner and child boxes bound to the wrappers themselves.
     */
    public class DisplayOptionGroup extends Composite {

        /**
         * ownerButton and childButton are created only when groupKind is 0 and stay null
         * otherwise, so every use of them sits under that test.
         */
        private Button attributeButton, operationButton, classButton,
                relationButton, stateButton, ownerButton, childButton;

        /**
         * A snapshot of whether any item had each option when the boxes were filled: First is
         * attribute, Second class, Third operation, Fourth relation and Fifth state.
         */
        private boolean anyFirst, anySecond, anyThird, anyFourth, anyFifth;

        /**
         * These use the same order as the any flags; each is true when every item agreed on that
         * option, including when there were no items at all.
         */
        private boolean allFirstSame, allSecondSame, allThirdSame,
                allFourthSame, allFifthSame;

        /**
         * items are cast to ClassifierItem and wrapperItems to ClassifierDiagramItem; wrapperItems
         * is read only when the group kind is 0.
         */
        private Collection items, wrapperItems;

        private int groupKind;

        /**
         * The enclosing page; it is asked through disableOptions whether the boxes may be edited.
         */
        public final ClassifierPropertiesPage owner;

        public DisplayOptionGroup(ClassifierPropertiesPage page, Composite parent,
                GridData dat, String text, Collection items,
                Collection wrappers, int groupKind) {
            super(parent, SWT.NONE);
            owner = page;
            this.groupKind = groupKind;
            this.items = items;
            this.wrapperItems = wrappers;
            setLayoutData(dat);
            setLayout(new GridLayout());
            // The Group supplies the titled frame; the boxes stack vertically inside it with a
            // five-pixel margin on each side.
            Group inner = new Group(this, SWT.NONE);
            GridData grid = new GridData(GridData.FILL_HORIZONTAL);
            inner.setLayoutData(grid);
            inner.setText(text);
            RowLayout layout = new RowLayout(SWT.VERTICAL);
            layout.marginLeft = 5;
            layout.marginRight = 5;
            layout.marginTop = 5;
            layout.marginBottom = 5;
            inner.setLayout(layout);
            attributeButton = new Button(inner, SWT.CHECK);
            attributeButton.setText(Messages.getMessage(103));
            classButton = new Button(inner, SWT.CHECK);
            classButton.setText(Messages.getMessage(102));
            operationButton = new Button(inner, SWT.CHECK);
            operationButton.setText(Messages.getMessage(101));
            relationButton = new Button(inner, SWT.CHECK);
            relationButton.setText(Messages.getMessage(100));
            stateButton = new Button(inner, SWT.CHECK);
            stateButton.setText(Messages.getMessage(107));
            if (groupKind == 0) {
                ownerButton = new Button(inner, SWT.CHECK);
                ownerButton.setText(Messages.getMessage(1126));
                childButton = new Button(inner, SWT.CHECK);
                childButton.setText(Messages.getMessage(1128));
            }
            DelegatingSelectionListener listener = new DelegatingSelectionListener(this);
            refreshSelections();
            attributeButton.addSelectionListener(listener);
            classButton.addSelectionListener(listener);
            operationButton.addSelectionListener(listener);
            relationButton.addSelectionListener(listener);
            stateButton.addSelectionListener(listener);
            if (groupKind == 0) {
                // A box the user has clicked holds a chosen value, so it is no longer mixed. This
                // runs before the listener, so the click is written on its own pass.
                SelectionAdapter blacken = new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        ((Button) e.widget).setForeground(ColorConstants.black);
                    }
                };
                ownerButton.addSelectionListener(blacken);
                childButton.addSelectionListener(blacken);
                ownerButton.addSelectionListener(listener);
                childButton.addSelectionListener(listener);
            }
        }

        /**
         * Sets each box from the items: checked when at least one item has the option, gray when
         * the items disagree, and disabled when the page reports disableOptions. With no items,
         * every box stays unchecked and black. This method never turns a box back to black;
         * applyToModels does that.
         */
        private void refreshSelections() {
            boolean attribute, class_, operation, relation, state;
            attribute = class_ = operation = relation = state = false;
            boolean allAttribute, allClass, allOperation, allRelation, allState;
            allAttribute = allClass = allOperation = allRelation = allState = true;
            boolean owner, child;
            owner = child = false;
            boolean allOwner, allChild;
            allOwner = allChild = true;
            boolean firstTime = true;
            // Each later item is compared with the running OR, not with the first item. The result
            // is the same, because the OR equals the shared value until the first disagreement,
            // and by then the all flag is already false. Example: attribute values false, false,
            // true leave allAttribute true, true, then false, and attribute ends true, so the box
            // shows checked in gray.
            for (Iterator iter = (items).iterator(); iter.hasNext();) {
                ClassifierItem item = (ClassifierItem) iter.next();
                if (firstTime) {
                    attribute = item.isAttribute();
                    class_ = item.isClass();
                    operation = item.isOperation();
                    relation = item.isRelation();
                    state = item.isState();
                    firstTime = false;
                } else {
                    allAttribute = allAttribute && item.isAttribute() == attribute;
                    allClass = allClass && item.isClass() == class_;
                    allOperation = allOperation && item.isOperation() == operation;
                    allRelation = allRelation && item.isRelation() == relation;
                    allState = allState && item.isState() == state;
                    attribute = attribute || item.isAttribute();
                    class_ = class_ || item.isClass();
                    operation = operation || item.isOperation();
                    relation = relation || item.isRelation();
                    state = state || item.isState();
                }
            }
            // Owner and child come from the wrappers rather than from items, and follow the same
            // any/all rule.
            if (groupKind == 0) {
                firstTime = true;
                for (Iterator iter = (wrapperItems).iterator(); iter.hasNext();) {
                    ClassifierDiagramItem item = (ClassifierDiagramItem) iter.next();
                    if (firstTime) {
                        owner = item.isOwner();
                        child = item.isChild();
                        firstTime = false;
                    } else {
                        allOwner = allOwner && item.isOwner() == owner;
                        owner = owner || item.isOwner();
                        allChild = allChild && item.isChild() == child;
                        child = child || item.isChild();
                    }
                }
            } // owner of wrappers
            attributeButton.setSelection(attribute);
            classButton.setSelection(class_);
            operationButton.setSelection(operation);
            relationButton.setSelection(relation);
            stateButton.setSelection(state);
            // record input
            anyFirst = attribute;
            anyFourth = relation;
            anySecond = class_;
            anyThird = operation;
            anyFifth = state;
            allFirstSame = allAttribute;
            allFourthSame = allRelation;
            allSecondSame = allClass;
            allThirdSame = allOperation;
            allFifthSame = allState;
            if (groupKind == 0) {
                ownerButton.setSelection(owner);
                childButton.setSelection(child);
            }
            // mixed values are shown in gray
            if (!allAttribute) {
                attributeButton.setForeground(ColorConstants.gray);
            }
            if (!allClass) {
                classButton.setForeground(ColorConstants.gray);
            }
            if (!allOperation) {
                operationButton.setForeground(ColorConstants.gray);
            }
            if (!allRelation) {
                relationButton.setForeground(ColorConstants.gray);
            }
            if (!allState) {
                stateButton.setForeground(ColorConstants.gray);
            }
            if (groupKind == 0) {
                if (!allOwner) {
                    ownerButton.setForeground(ColorConstants.gray);
                }
                if (!allChild) {
                    childButton.setForeground(ColorConstants.gray);
                }
            }
            // this.owner is needed here because the local boolean named owner hides the field that
            // holds the page.
            boolean enableFlag = !this.owner.disableOptions();
            attributeButton.setEnabled(enableFlag);
            classButton.setEnabled(enableFlag);
            operationButton.setEnabled(enableFlag);
            relationButton.setEnabled(enableFlag);
            stateButton.setEnabled(enableFlag);
            if (groupKind == 0) {
                ownerButton.setEnabled(enableFlag);
                childButton.setEnabled(enableFlag);
            }
        }

        /**
         * Writes the current box states to every item, so a gray box overwrites all items with its
         * shown value and the group becomes uniform. Example: three items with class values true,
         * false, false show a checked gray class box; applying leaves all three true.
         */
        void applyToModels() {
            boolean showAtt, showCls, showMem, showRel, showSta;
            showAtt = attributeButton.getSelection();
            showCls = classButton.getSelection();
            showMem = operationButton.getSelection();
            showRel = relationButton.getSelection();
            showSta = stateButton.getSelection();
            // apply the selections to the model objects
            for (Iterator iter = (items).iterator(); iter.hasNext();) {
                ClassifierItem item = (ClassifierItem) iter.next();
                item.setAttribute(showAtt);
                item.setClass(showCls);
                item.setOperation(showMem);
                item.setRelation(showRel);
                item.setState(showSta);
            }
            // After the write all items agree, so the five boxes lose their mixed gray.
            attributeButton.setForeground(ColorConstants.black);
            classButton.setForeground(ColorConstants.black);
            operationButton.setForeground(ColorConstants.black);
            relationButton.setForeground(ColorConstants.black);
            stateButton.setForeground(ColorConstants.black);
            if (groupKind == 0) {
                boolean ownerSelected = ownerButton.getSelection();
                boolean childSelected = childButton.getSelection();
                for (Iterator iter = wrapperItems.iterator(); iter.hasNext();) {
                    ClassifierDiagramItem wrapper = (ClassifierDiagramItem) iter
                            .next();
                    // Owner and child work differently. A box that is still gray was mixed and
                    // never clicked, so each wrapper keeps its own value. A black box, whether
                    // clicked or uniform from the start, is written to every wrapper.
                    if (ownerButton.getForeground().equals(ColorConstants.black)) {
                        wrapper.setOwner(ownerSelected);
                    }
                    if (childButton.getForeground().equals(ColorConstants.black)) {
                        wrapper.setChild(childSelected);
                    }
                }
                // These boxes are blackened only after the test above; doing it first would push
                // one value onto every wrapper even for a mixed box the user never touched.
                ownerButton.setForeground(ColorConstants.black);
                childButton.setForeground(ColorConstants.black);
            }
        }
    }

    /**
     * Group kinds; only GROUP_FIRST adds the owner and child boxes.
     */
    private static final int GROUP_FIRST = 0;

    private static final int GROUP_SECOND = 1;

    private static final int GROUP_THIRD = 2;

    private DisplayOptionGroup firstGroup, secondGroup, thirdGroup;

    private boolean changed, pending;

    /**
     * models must hold only ClassifierEditModel objects, because createWrappers casts each one.
     */
    public ClassifierPropertiesPage(Shell shell, Collection models) {
        super(shell, Messages.getMessage(866));
        // record input
        this.primaryWrappers = createWrappers(models, true);
        this.secondaryWrappers = createWrappers(models, false);
    }

    /**
     * Wraps every element in a new ClassifierDiagramItem and returns the wrappers in input order.
     * An empty input gives an empty list and leaves the page's valid flag as it was.
     */
    private Collection createWrappers(Collection input, boolean isPrimary) {
        Collection retVal = new ArrayList();
        for (Iterator iter = input.iterator(); iter.hasNext();) {
            ClassifierEditModel element = (ClassifierEditModel) iter.next();
            ClassifierDiagramItem wrapper = new ClassifierDiagramItem(element,
                    true);
            retVal.add(wrapper);
            if (isPrimary) {
                // this is one of the wrappers we're going to manipulate
                names.add(wrapper.getLabelsItem());
                kinds.add(wrapper.getTypesItem());
                visibilities.add(wrapper.getValuesItem());
            }
            // Marks the page valid when options are enabled and a model is locked; nothing here
            // sets it back to false. Both wrapper passes visit every model, so this can run twice
            // for each locked model.
            if (!this.disableOptions() && element.isLocked()) {
                this.setValid(true);
            }
        }
        return retVal;
    }

    /**
     * Builds a new command over both wrapper lists on each call and leaves the page's own state
     * unchanged.
     */
    public Command checkLicense() {
        return new ElementPositionCommand(primaryWrappers,
                secondaryWrappers);
    }

    @Override
    public org.eclipse.swt.widgets.Composite createExtraControls(Composite parent) {
        this.setTitle(Messages.getMessage(1594));
        this.setMessage(Messages.getMessage(1597));
        Composite composite = new Composite(parent, SWT.NONE);
        GridData grid = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(grid);
        GridLayout layout = new GridLayout();
        // Three columns, so the three groups sit side by side.
        layout.numColumns = 3;
        composite.setLayout(layout);
        // one column of check boxes for each group of items
        GridData dat;
        String text;
        dat = new GridData(GridData.FILL_BOTH);
        text = Messages.getMessage(99);
        // All three groups get the primary wrappers, but only this one reads them, for the owner
        // and child boxes.
        firstGroup = new DisplayOptionGroup(this, composite, dat, text, names, primaryWrappers,
                GROUP_FIRST);
        dat = new GridData(GridData.FILL_BOTH);
        text = Messages.getMessage(114);
        secondGroup = new DisplayOptionGroup(this, composite, dat, text, kinds, primaryWrappers,
                GROUP_SECOND);
        dat = new GridData(GridData.FILL_BOTH);
        text = Messages.getMessage(110);
        thirdGroup = new DisplayOptionGroup(this, composite, dat, text, visibilities,
                primaryWrappers, GROUP_THIRD);
        return composite;
    }
}
