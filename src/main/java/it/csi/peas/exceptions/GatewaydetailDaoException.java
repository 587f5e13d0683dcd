package it.csi.peas.exceptions;

/**
 * DAO failure for gateway detail data. The two-argument constructor keeps the underlying cause
 * chained.
 */
public class GatewaydetailDaoException extends DaoException{

	/* (non Javadoc)
	 * Constructor that allows a specific error message to be specified.
	 */
	public GatewaydetailDaoException( String message ) {
		super( message );
	}
	
	/* (non Javadoc)
	 * Constructor that allows a specific error message and stack trace
	 * to be specified.
	 */
	public GatewaydetailDaoException( String message, final Throwable cause ) {
		super( message, cause );
	}

}
