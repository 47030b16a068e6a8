package com.obvelin.uml.editing;

import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.Iterator;
import java.util.List;

public class HideCycleAction extends CycleExplorerAction {
	private static final String LABEL =  ResourceStrings.get(1663);
	private List cycles;
	public HideCycleAction(CycleExplorerView view,List cycles) {
		super(view, AS_CHECK_BOX);
		setText(LABEL);
		this.cycles = cycles;
		// A null list aborts construction. An empty list gives an unchecked action whose run only
		// sends the notification.
		if(cycles==null){
			throw new NullPointerException("No cycle selected.");
		}
		setChecked(computeChecked());
		addPropertyChangeListener(view);
	}
	/**
	 * Checked when at least one listed cycle is in its data's hidden set. Cycles without data are
	 * ignored.
	 */
	public boolean computeChecked(){
		boolean result = false;
		Group cycle;
		CycleExplorerData data;
		for (Iterator iter = cycles.iterator(); iter.hasNext();) {
			cycle = (Group)iter.next();
			data = CycleExplorerDataUtil.getData(cycle);
			if(data!=null){
				if(result){
					result = result|| data.getHiddenCycles().contains(cycle);
				}else{
					result = data.getHiddenCycles().contains(cycle);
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
			data = CycleExplorerDataUtil.getData(cycle);
			if (data != null) {
				// One check state applies to every listed cycle, so all of them are hidden or
				// shown together.
				if (isChecked()) {
					data.getHiddenCycles().add(cycle);
				} else {
					data.getHiddenCycles().remove(cycle);
				}
			}
		}
		notifyChange("hidden cycles changed");
	}

	public void dispose() {
		removePropertyChangeListener(getView());
	}
}
