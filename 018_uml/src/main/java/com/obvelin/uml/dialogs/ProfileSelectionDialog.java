/*
 * A checkbox tree dialog that lists profiles by name for the user to choose from. Profiles without
 * a project analyser are noted at construction and shown grayed once the tree exists. On OK the
 * checked nodes under the result root are flattened, depth first, into a list of their values,
 * which replaces the dialog result.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.external.profile.ObvelinProfile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ProfileSelectionDialog extends TreeCheckDialog
{
    /**
     * Filled in the constructor and read in createDialogArea, which runs later, when the dialog
     * opens.
     */
    private List unanalysedProfiles;

    public ProfileSelectionDialog(ObvelinProfile[] profiles)
    {
        super(UMLPlugin.getShell(), null);

        setLabelProvider(new ProfileLabelProvider2());
        setContentProvider(new ProfileContentProvider());

        unanalysedProfiles = new ArrayList();

        for (int i = 0; i < profiles.length; i++)
        {
            ObvelinProfile p = profiles[i];
            if (p.getProjectAnalyser() == null)
            {
                unanalysedProfiles.add(p);
            }
        }

        setInput(profiles);
        setTitle(Labels.getString(579));
        setMessage(Labels.getString(580));
    }

    protected Control createDialogArea(Composite composite)
    {
        Composite area = (Composite) super.createDialogArea(composite);

        CheckboxTree tree = getCheckboxTree();

        tree.expandAll();

        for (int i = 0; i < unanalysedProfiles.size(); i++)
        {
            // Graying has to wait until the tree widget exists and has been expanded, which is why
            // it happens here and not in the constructor.
            tree.setGrayed(unanalysedProfiles.get(i), true);
        }

        return area;
    }

    protected void okPressed()
    {
        super.okPressed();

        ProfileTreeNode root = getResultRoot();

        ArrayList selected = new ArrayList();
        addChildren(root, selected);
        // Calling setResult after super.okPressed replaces any result set there with the flat list
        // of values.
        setResult(selected);
    }

    private void addChildren(ProfileTreeNode parent, List selected)
    {
        // A parent's value comes before its children's; for example, a root holding A with child
        // A1 yields [A, A1]. The root's own value is not added.
        for (ProfileTreeNode child : (List<ProfileTreeNode>) parent.getChildren())
        {
            selected.add(child.getValue());
            addChildren(child, selected);
        }
    }

    @Override
    protected void handleCheckStateChanged(CheckStateChangedEvent event)
    {
        super.handleCheckStateChanged(event);
    }

    /**
     * Also used by ProfileContentProvider to sort the tree input.
     */
    public static final Comparator PROFILE_NAME_ORDER = new ProfileNameComparator();
}
