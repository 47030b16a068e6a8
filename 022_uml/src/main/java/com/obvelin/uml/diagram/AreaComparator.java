/*
 * Orders graphical edit models by the area of their size. Ties, and any pair where either object
 * is not a graphical edit model, go to the base comparison. INSTANCE is built with the boolean
 * constructor set to true, and getValue reports KEY.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class AreaComparator extends BaseComparator {
    private static final long serialVersionUID = 1L;
    public static final String KEY = Messages.getMessage(338);

    public static final AreaComparator INSTANCE = new AreaComparator(true);

    public AreaComparator() {
        super();
    }

    public AreaComparator(boolean toolChecked) {
        super(toolChecked);
    }

    public AreaComparator(BaseComparator copyDelegate) {
        super(copyDelegate);
    }

    @Override
    public int compare(Object h1, Object h2) {
        if (h1 instanceof GraphicalEditModel && h2 instanceof GraphicalEditModel) {
            GraphicalEditModel g1 = (GraphicalEditModel) h1;
            GraphicalEditModel g2 = (GraphicalEditModel) h2;
            int n1 = g1.getSize().getArea();
            int n2 = g2.getSize().getArea();
            if (n1 == n2) {
                return super.compare(h1, h2);
            }
            // The area difference sets the order: areas 100 and 400 give -300, so the first model
            // sorts ahead.
            return n1 - n2;
        }
        return super.compare(h1, h2);
    }

    @Override
    public String getValue() {
        return KEY;
    }
}
