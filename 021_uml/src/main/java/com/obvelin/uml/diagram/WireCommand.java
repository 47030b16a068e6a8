package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

public final class WireCommand extends Command
{

  /**
   * Final, so the factory stays fixed for the command's lifetime.
   */
  public final WireCommandFactory factory;

  /**
   * @param _factory Wire command factory.
   * @param _id command label. 
   */
  public WireCommand(WireCommandFactory _factory, String _id)
  {
    // The id becomes the command label.
    super( _id );
    this.factory = _factory;
  }
}
