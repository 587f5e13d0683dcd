/*
 * Sostituto minimo della classe omonima del framework CSI (it.csi.csi.wrapper),
 * che nessun registry distribuisce: contiene solo cio' che il progetto usa.
 * Errore applicativo causato dai dati forniti dal chiamante.
 */
package it.csi.csi.wrapper;

public class UserException extends CSIException {

	public UserException(String msg) {
		super(msg);
	}
}
