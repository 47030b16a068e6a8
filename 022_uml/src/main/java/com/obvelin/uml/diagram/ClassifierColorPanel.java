/*
 * Builds a panel of radio buttons that sets one comparator on every item in a collection at once.
 * The constructor fills a titled group with a RadioButtonGroup from parallel label and value
 * arrays, picks the starting choice in initSelection, and then attaches an
 * ActionSelectionListener. If every item has the same comparator, its value is shown; otherwise a
 * value from the diagram preference is shown in grey. The static apply method runs applySelection,
 * which looks up the chosen comparator and writes it to all items.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Panel to choose the comparator applied to the items
 */
public class ClassifierColorPanel extends Composite {

    private String[] labels;
    private String[] values;
    /**
     * Chooses which diagram preference is shown when the items disagree: 0 font name, 1 font
     * colour, 2 second font name, 3 line style.
     */
    public int kind;

    private RadioButtonGroup colorCombo;
    /**
     * Holds ClassifierItem objects, which are read in initSelection and written in applySelection.
     */
    private Collection items;
    public final ClassifierSelectionDialog dialog;

    /**
     * Constructor.
     *
     * items Items whose settings should be displayed
     */
    public ClassifierColorPanel(ClassifierSelectionDialog dialog,
            Composite parent, GridData layoutData,
            int kind, Collection items,
            String[] labels, String[] values) {

        super(parent, SWT.NONE);
        this.dialog = dialog;
        this.items = items;
        this.kind = kind;
        setLayoutData(layoutData);

        setLayout(new GridLayout());

        // Aggregate panel
        Group colorPanel = new Group(this, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        colorPanel.setLayoutData(gridData);

        colorPanel.setText(Messages.getMessage(105));
        colorPanel.setLayout(new GridLayout());

        colorCombo = new RadioButtonGroup(colorPanel, SWT.VERTICAL);

        colorCombo.setLabels(labels);
        colorCombo.setValues(values);
        colorCombo.setLayoutData(gridData);

        // Runs before the listener is added, so setting the starting value does not count as a
        // user choice.
        initSelection();

        colorCombo.addSelectionListener(new ActionSelectionListener(this));
    }

    /**
     * Returns the shared comparator when the items agree. Example: A and B both have X, so X is
     * shown; A has X and B has Y, so the loop breaks with null. A null comparator on a leading
     * item lets the next item's value take over, but a null after a non-null one counts as a
     * difference.
     */
    private void initSelection() {
        BaseComparator comparator = null;
        BaseComparator tmpComparator = null;
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ClassifierItem item = (ClassifierItem) iter.next();
            tmpComparator = item.getComparator();

            if (comparator == null) {
                comparator = tmpComparator;
            } else if (comparator.equals(tmpComparator)) {
                continue;
            } else {

                comparator = null;
                break;
            }

        }

        // When items is empty, comparator stays null, so this takes the preference branch.
        if (comparator != null) {
            // all items share the same value: show it
            colorCombo.setSelectedValue(comparator.getValue());
        } else {
            // obtain first classifier diagram as reference
            ClassDiagramEditModel diagramModel = ClassifierSelectionDialog.diagramModelOf(dialog);
            UMLClassDiagramPreference preference
                    = (UMLClassDiagramPreference) diagramModel.getPreference();

            // values differ: show the diagram preference
            switch (kind) {
                case 0:
                    colorCombo.setSelectedValue(preference.getFontName());
                    break;
                case 1:
                    colorCombo.setSelectedValue(preference.getFontColor());
                    break;
                case 2:
                    colorCombo.setSelectedValue(preference.getFontName2());
                    break;
                case 3:
                    colorCombo.setSelectedValue(preference.getLineStyle());
                    break;
                // Any kind outside 0 to 3 leaves the radio group without a starting selection, but
                // it is still greyed.
                default:
                    break;
            }

            // mark the selection as mixed
            colorCombo.setSelectedForeground(ColorConstants.gray);
        }
    }

    /**
     * Applies comparator selection for content panels.
     */
    private void applySelection() {
        // The selected radio value is the key into ClassifierDiagramItem.COMPARATORS.
        BaseComparator comparator = selectedValue();
        // once a value is chosen, the selection is no longer mixed
        colorCombo.setForeground2(ColorConstants.black);

        // Every item gets the same comparator object, even items that had different values before.
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ClassifierItem item = (ClassifierItem) iter.next();
            item.setComparator(comparator);
        }
    }

    public BaseComparator selectedValue() {
        String commandID = colorCombo.getSelectedValue();
        return (BaseComparator) ClassifierDiagramItem.COMPARATORS.get(commandID);
    }

    /**
     * Static entry point that lets code holding a panel trigger its private applySelection.
     */
    public static void apply(ClassifierColorPanel panel) {
        panel.applySelection();
    }
}
