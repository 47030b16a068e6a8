/*
 * Wizard page that shows one check box for each entry of ElementTypeRegistry.elementTypes and
 * reports which entries are ticked. createControl builds the boxes in index order, so
 * checkButtons[i] stands for elementTypes[i], and getSelectedItems relies on that match to map
 * ticked boxes back to their handlers. The page counts as complete once at least one box is
 * ticked, and each toggle recomputes that state.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SelectionWizardPage extends WizardPage
{
    public Button[] checkButtons;

    public SelectionWizardPage(String pageId)
    {
        super(pageId);
    }

    /**
     * Constructor for SelectionWizardPage.
     *
     * @param pageId
     * @param pageTitle
     * @param image
     */
    public SelectionWizardPage(String pageId, String pageTitle,
                               ImageDescriptor image)
    {
        super(pageId, pageTitle, image);
    }

    @Override
    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        Group group = new Group(composite, SWT.NONE);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_BOTH));

        SelectionListener selectionListener = new SelectionListener()
        {
            public void widgetSelected(SelectionEvent e)
            {
                // Passes the recomputed state to the wizard, so its buttons follow the ticks.
                setPageComplete(isPageComplete());
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
                setPageComplete(isPageComplete());
            }
        };

        // checkButtons is created here, so isPageComplete and getSelectedItems need createControl
        // to have run first.
        checkButtons = new Button[ElementTypeRegistry.elementTypes.length];
        for (int i = 0; i < checkButtons.length; i++)
        {
            checkButtons[i] = new Button(group, SWT.CHECK);
            checkButtons[i].setText(ElementTypeRegistry.elementTypes[i]
                .getDescription());
            checkButtons[i].addSelectionListener(selectionListener);
            checkButtons[i]
                .setEnabled(ElementTypeRegistry.elementTypes[i].canSave());
        }

        setControl(composite);
    }

    @Override
    public boolean isPageComplete()
    {
        // Returns at the first ticked box; with no boxes, or none ticked, the page is incomplete.
        for (int i = 0; i < checkButtons.length; i++)
        {
            if (checkButtons[i].getSelection())
            {
                return true;
            }
        }
        return false;
    }

    public FileSaveHandler[] getSelectedItems()
    {
        Collection selectedList = new ArrayList();
        for (int i = 0; i < checkButtons.length; i++)
        {
            if (checkButtons[i].getSelection())
            {
                selectedList.add(ElementTypeRegistry.elementTypes[i]);
            }
        }
        // The array is sized to the ticked count and keeps registry order: ticking boxes 0 and 2
        // gives elementTypes[0] and elementTypes[2].
        FileSaveHandler[] result = new FileSaveHandler[selectedList.size()];
        selectedList.toArray(result);
        return result;
    }

}
