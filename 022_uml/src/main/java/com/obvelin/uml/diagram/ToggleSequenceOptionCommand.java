/*
 * A GEF command that flips one boolean of a sequence diagram's preference, chosen by the option
 * code given at construction. OPTION_LAYOUT flips number display and also re-lays out the diagram;
 * the other three codes only flip their flag. Each execute ends with model.disable(). undo simply
 * runs execute again, since flipping a flag twice restores it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.gef.commands.Command;

public class ToggleSequenceOptionCommand extends Command implements SequenceDiagramPreferenceKeys
{
    // options that this command can toggle

    public static final int OPTION_LAYOUT = 0;

    public static final int OPTION_SHOW_RETURN_MESSAGES = 1;

    public static final int OPTION_SHOW_DESTRUCTIONS = 2;

    public static final int OPTION_SHOW_FRAMES = 3;

    private static final String LABEL = Messages
            .getMessage(833);

    private SequenceDiagramEditModel model;

    private int option;

    /**
     * option is expected to be one of the four OPTION_ constants; any other value toggles nothing,
     * but execute still calls disable.
     */
    public ToggleSequenceOptionCommand(SequenceDiagramEditModel model, int option)
    {
        super();
        setLabel(LABEL);

        this.model = model;
        this.option = option;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#execute()
     */
    @Override
    public void execute()
    {
        SequenceDiagramPreference preference = model.getPreference();
        switch (option)
        {
            case OPTION_LAYOUT:
                preference.setShowNumbers(!preference.isShowNumbers());
                // The re-layout follows the flag change, so it runs with the new numbering
                // setting.
                LayoutHelper.layoutDiagram(model);
                break;
            case OPTION_SHOW_RETURN_MESSAGES:
                preference.setShowReturnMessages(!preference.isShowReturnMessages());
                break;
            case OPTION_SHOW_DESTRUCTIONS:
                preference.setShowDestructions(!preference.isShowDestructions());
                break;
            case OPTION_SHOW_FRAMES:
                preference.setShowFrames(!preference.isShowFrames());
                break;
        }
        model.disable();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#undo()
     */
    @Override
    public void undo()
    {
        // For OPTION_LAYOUT, undo also lays the diagram out again under the restored setting.
        execute();
    }

}
