/*
 * User exception with only a message; both setStatoTransazione overloads declare it.
 */
package it.csi.peas.interf;

import it.csi.csi.wrapper.UserException;

public class IllegalTXStateException extends UserException{

	public IllegalTXStateException(String msg) {
		super(msg);
	}
}
