package it.csi.peas.exceptions;

public class DaoException extends Exception {

	/* (non Javadoc)
	 * Constructor that allows a specific error message to be specified.
	 */
	public DaoException( String message ) {
		super( message );
	}

	/* (non Javadoc)
	 * Constructor that allows a specific error message and stack trace
	 * to be specified.
	 */
	public DaoException( String message, final Throwable cause ) {
		super( message, cause );
	}

}
