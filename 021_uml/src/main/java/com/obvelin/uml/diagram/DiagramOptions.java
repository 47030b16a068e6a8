package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;

/**
 * Holds a set of named options that can be enabled or disabled as a whole.
 */
public interface DiagramOptions extends Named {
	/**
	 * Answers whether I'm available.
	 * 
	 * @return if I'm available
	 */
	boolean isEnabled();

	/**
	 * Sets if I'm available for use.
	 * 
	 * @param enabled is me
	 */
	void setEnabled(boolean enabled);

	/**
	 * Answers a map holding data for each option.
	 * 
	 * @return a Map of the options
	 */
	Map getOptionMap();

	/**
	 * Sets the names of the options.
	 * 
	 * @param names the option names
	 */
	void setOptionNames(String[] names);

	/**
	 * Answers a list of the option states.
	 * 
	 * @return a list of States
	 */
	List getOptionList();
}
