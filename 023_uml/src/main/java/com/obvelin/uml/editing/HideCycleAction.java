/*
 * Checkbox action that puts the selected cycle groups into, or takes them out of, the classifier
 * collection of each cycle's CycleExplorerData, and then notifies the view. Its initial check
 * state reflects whether any selected cycle is already in that collection. The view is registered
 * as a property listener in the constructor and removed in dispose.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractCycleAction;
import com.obvelin.uml.dialogs.CycleExplorerHelper;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.Iterator;
import java.util.List;

public class HideCycleAction extends AbstractCycleAction {
	private static final String LABEL =  MessageBundle.get(1663);
	private List cycles;
	public HideCycleAction(CycleExplorerView view,List cycles) {
		super(view, AS_CHECK_BOX);
		setText(LABEL);
		this.cycles = cycles;
		// A null list throws NullPointerException here, before the check state is computed or the
		// view registered.
		if(cycles==null){
			throw new NullPointerException("No cycle selected.");
		}
		setChecked(computeChecked());
		addPropertyChangeListener(view);
	}
	public boolean computeChecked(){
		// Becomes true once any cycle with data is found in its collection; cycles with no data
		// are skipped.
		boolean result = false;
		Group cycle;
		CycleExplorerData data;
		for (Iterator iter = cycles.iterator(); iter.hasNext();) {
			cycle = (Group)iter.next();
			data = CycleExplorerHelper.findCycleData(cycle);
			if(data!=null){
				if(result){
					result = result|| data.getClassifiers().contains(cycle);
				}else{
					result = data.getClassifiers().contains(cycle);
				}
			}
		}
		return result;
	}
	/*
	 * @see Action#run()
	 */
	public void run() {
		Group cycle;
		CycleExplorerData data;
		for (Iterator iter = cycles.iterator(); iter.hasNext();) {
			cycle = (Group)iter.next();
			data = CycleExplorerHelper.findCycleData(cycle);
			if (data != null) {
				// When checked, every cycle with data is added; when unchecked, each is removed.
				if (isChecked()) {
					data.getClassifiers().add(cycle);
				} else {
					data.getClassifiers().remove(cycle);
				}
			}
		}
		notifyViewMode("hidden cycles changed");
	}

	public void dispose() {
		removePropertyChangeListener(getView());
	}
}
