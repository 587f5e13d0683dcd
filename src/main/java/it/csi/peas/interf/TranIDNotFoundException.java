/*
 * User exception with only a message; methods that look up a transaction ID declare it.
 */
package it.csi.peas.interf;

import it.csi.csi.wrapper.UserException;

public class TranIDNotFoundException extends UserException{

	public TranIDNotFoundException(String msg) {
		super(msg);
	}
}
