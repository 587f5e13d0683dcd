/*
 * User exception with only a message; PEABasket.removeItem declares it.
 */
package it.csi.peas.interf;

import it.csi.csi.wrapper.UserException;

public class ItemNotFoundException extends UserException{

	public ItemNotFoundException(String msg) {
		super(msg);
	}
}
