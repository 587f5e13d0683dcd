package it.csi.peas.interf;

import it.csi.csi.wrapper.UserException;

/**
 * Declared by putItem, removeItem, initTransazione and getBasket when the BasketID is unknown.
 */
public class BasketNotFoundException extends UserException{

	/**
	 * Usata quando il paniere richiesto (BasketID) non esiste.
	 */
	public BasketNotFoundException(String msg) {
		super(msg);
	}
}
