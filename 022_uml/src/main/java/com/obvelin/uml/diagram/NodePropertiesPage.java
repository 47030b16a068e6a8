/*
 * Wizard page that edits a node's name, stereotype, keyword and visibility flag. createControl
 * builds the widgets, and it must run before loadFromModel, validateInput or applyToModel, because
 * all three read those widget fields. loadFromModel fills the widgets from the edit model for an
 * existing node, or validates the blank form for a new one. applyToModel writes the widgets back
 * to the model. validateInput runs on every change to the name or stereotype field and sets page
 * completion and the error message.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NodePropertiesPage
        extends UmlWizardPage {
    /** The is new. */
    private boolean isNew;

    /** The name text. */
    private Text nameText;

    /** The stereotype text. */
    private Text stereotypeText;

    /** The checkbox. */
    private Button checkbox;

    /**
     * Instantiates a new node properties page.
     * 
     * @param parent the parent shell
     * @param project the project
     * @param asNew the as new
     */
    public NodePropertiesPage(Shell parent, IProject project,
            boolean asNew) {
        super(parent, project);
        // Fixed for the life of the page. It chooses between the creating and editing titles and
        // decides whether loadFromModel reads the model.
        this.isNew = asNew;
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.UmlWizardPage#applyToModel()
     */
    @Override
    public void applyToModel() {
        // Values are stored exactly as typed. validateInput trims text only to check it, so
        // surrounding spaces in an accepted name are kept in the model.
        NodeEditModel model = (NodeEditModel) editModel;
        model.setName(nameText.getText());
        model.setStereotype(stereotypeText.getText());
        model.setVisible(checkbox.getSelection());
        // The combo text is stored as the model's tooltip, and loadFromModel reads it back from
        // there, so the two methods must stay paired.
        model.setTooltip(keywordCombo.getText());
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.UmlWizardPage#loadFromModel()
     */
    @Override
    public void loadFromModel() {
        // For an existing node, a null model field leaves its widget at the default instead of
        // setting null text.
        if (!isNew) {
            NodeEditModel model = (NodeEditModel) editModel;
            String name = model.getName();
            if (name != null) {
                nameText.setText(name);
            }
            String stereotypes = model.getStereotype();
            if (stereotypes != null) {
                stereotypeText.setText(stereotypes);
            }
            checkbox.setSelection(model.isVisible());
            String type = model.getTooltip();
            if (type != null) {
                keywordCombo.setText(type);
            }
        } else {
            // A new node starts with blank name and stereotype fields. The page therefore starts
            // incomplete and shows the blank-input error immediately.
            validateInput();
        }
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.UmlWizardPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, 0);
        GridData data = new GridData();
        data.horizontalAlignment = 4;
        composite.setLayoutData(data);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);

        Label nodeLabel = new Label(composite, 0);
        nodeLabel.setText(Messages.getMessage(848));
        nodeLabel.setLayoutData(new GridData(768));

        // Each text change revalidates, so page completion follows the name and stereotype fields
        // as the user types.
        nameText = new Text(composite, 2052);
        GridData data2 = new GridData(768);
        data2.widthHint = 200;
        nameText.setLayoutData(data2);
        nameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateInput();
            }
        });
        nameText.setFocus();

        Label stereotypeLabel = new Label(composite, 0);
        stereotypeLabel.setText(Messages.getMessage(849));
        stereotypeLabel.setLayoutData(new GridData(768));

        // Same listener as the name field, because either field can make the page valid. The combo
        // and checkbox below have no listener and never trigger validation.
        stereotypeText = new Text(composite, 2052);
        GridData data3 = new GridData(768);
        data3.widthHint = 200;
        stereotypeText.setLayoutData(data3);
        stereotypeText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateInput();
            }
        });

        Label typeLabel = new Label(composite, 0);
        typeLabel.setText(Messages.getMessage(847));
        typeLabel.setLayoutData(new GridData(768));
        keywordCombo = new Combo(composite, 0);
        // The combo's items come from getStereotypeKeywords, so a subclass that overrides it
        // changes the choices offered.
        keywordCombo.setItems(getStereotypeKeywords());
        GridData data4 = new GridData(768);
        data4.widthHint = 200;
        keywordCombo.setLayoutData(data4);

        Label visLabel = new Label(composite, 0);
        visLabel.setText(Messages.getMessage(854));
        visLabel.setLayoutData(new GridData(768));
        checkbox = new Button(composite, 32);
        GridData data5 = new GridData(768);
        checkbox.setLayoutData(data5);
    }

    /**
     * Method validateInput.
     */
    public void validateInput() {
        // The page is complete when either the trimmed name or the trimmed stereotype is
        // non-blank. Example: name "  " with stereotype "" trims to two empty strings, so the page
        // is incomplete and shows the error; name "db" with an empty stereotype is complete.
        String nodeName = nameText.getText().trim();
        String stereotype = stereotypeText.getText().trim();
        String errorMessage = null;
        // A non-blank name turns the visibility checkbox on. Because this runs on every name
        // change, it overrides an earlier manual untick.
        if (!nodeName.equals("")) {
            checkbox.setSelection(true);
        }
        boolean valid = true;
        if (nodeName.equals("") && stereotype.equals("")) {
            errorMessage = Messages.getMessage(947);
            valid = false;
        }
        // A null message on success clears any error left from an earlier failing check.
        setPageComplete(valid);
        setErrorMessage(errorMessage);
    }

    /**
     * Method getDialogTitle.
     * 
     * @return String
     */
    @Override
    public String getDialogTitle() {
        // Both the dialog title here and the page title below branch on isNew and pick different
        // message entries for creating and editing.
        if (isNew) {
            return Messages.getMessage(839);
        }
        return Messages.getMessage(846);
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.UmlWizardPage#getDescription()
     */
    @Override
    public String getDescription() {
        return Messages.getMessage(898);
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.UmlWizardPage#getStereotypeKeywords()
     */
    @Override
    public String[] getStereotypeKeywords() {
        return StereotypeKeywords.NODE_STEREOTYPES;
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.UmlWizardPage#getPageTitle()
     */
    @Override
    public String getPageTitle() {
        if (isNew) {
            return Messages.getMessage(838);
        } else {
            return Messages.getMessage(845);
        }
    }
}
