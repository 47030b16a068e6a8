/*
 * Creates an SWT ExpandBar whose listener resizes the enclosing shell as items open and close:
 * expanding grows the shell by the item control's preferred height, clipped to what fits on the
 * primary monitor, and remembers that amount per item so collapsing shrinks the shell by the same
 * amount.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ExpandEvent;
import org.eclipse.swt.events.ExpandListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class ExpandBarFactory
{
    public ExpandBarFactory()
    {
    } // ctor

    public static ExpandBar createExpandBar(Composite top, int style)
    {
        final ExpandBar eb = new ExpandBar(top, style);
        eb.addExpandListener(new ExpandListener()
        {
            // Height each item added to the shell on its last expansion; entries are replaced on
            // each expansion and never removed.
            private Map itemHeights = new HashMap();

            public void itemCollapsed(ExpandEvent e)
            {
                final ExpandItem item = (ExpandItem) e.item;
                // Uses the stored amount, not the control's current size, so the shell returns to
                // its height before the expansion.
                final Integer height = (Integer) itemHeights.get(item);
                final Shell dialogShell = item.getParent().getShell();
                final Point shellSize = dialogShell.getSize();
                dialogShell.setSize(shellSize.x, shellSize.y - height.intValue());
            } // itemCollapsed()

            public void itemExpanded(ExpandEvent e)
            {
                final ExpandItem item = (ExpandItem) e.item;
                final Point controlSize = item.getControl().computeSize(SWT.DEFAULT,
                        SWT.DEFAULT);
                final Shell dialogShell = item.getParent().getShell();
                final Point shellSize = dialogShell.getSize();
                final Display currentDisplay = Display.getCurrent();
                final Monitor primaryMonitor = currentDisplay.getPrimaryMonitor();
                final Rectangle monitorBounds = primaryMonitor.getClientArea();
                // Room left on the primary monitor below the shell's current height. Example:
                // client area height 1000, shell height 600, control wants 500: room is 400, so
                // the control height is clipped to 400.
                final int screenHeightAvailable = monitorBounds.height - shellSize.y;
                if (controlSize.y > screenHeightAvailable) // avoid going beyond screen estate
                    controlSize.y = screenHeightAvailable;
                final Point shellLocation = dialogShell.getLocation();
                // If the grown shell would pass the monitor's bottom it is moved up; with the
                // shell at y = 100, 100 + 600 + 400 = 1100 > 1000, so it moves to y = 1000 - 1000
                // = 0.
                if (shellLocation.y + shellSize.y + controlSize.y > monitorBounds.height)
                    dialogShell.setLocation(shellLocation.x, monitorBounds.height
                            - (shellSize.y + controlSize.y));
                // Records the clipped height, so a later collapse subtracts exactly 400 in the
                // example and restores the height of 600.
                itemHeights.put(item, new Integer(controlSize.y));
                dialogShell.setSize(shellSize.x, shellSize.y + controlSize.y);
            } // itemExpanded()
        });
        return eb;
    } // createExpandBar()

} // class ExpandBarFactory
