package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.gef.commands.Command;

public class CompoundCommand2 extends DiagramCommand {

  public ArrayList commands;

  public CompoundCommand2() {
    super();
  }

  public CompoundCommand2(String label) {
    super(label);
  }

  /**
   * Gets commands.
   * 
   * @return the commands
   */
  public ArrayList getCommands() {
    // Created on first use, so getCommands never returns null.
    if (commands == null) {
      commands = new ArrayList();
    }
    return commands;
  }

  /**
   * Appends the given command.
   */
  public void addCommand(Command command) {
    getCommands().add(command);
  }

  /**
   * Executes all the commands.
   */
  public void execute() {
    // Commands run in insertion order; undo walks them in reverse order.
    for (Iterator iter = getCommands().iterator(); iter.hasNext();)
      ((Command) iter.next()).execute();
  }

  public void redo() {
    super.redo();
  }

  /**
   * Undoes all the commands.
   */
  public void undo() {
    for (int i = getCommands().size() - 1; i >= 0; i--)
      ((Command) getCommands().get(i)).undo();
  }

  public void clearCommands() {
    // Nothing to clear when no command was ever added.
    if (commands != null) {
      commands.clear();
    }
  }
}
