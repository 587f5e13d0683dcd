/*
 * Remote home interface; create returns a PEAS remote business object.
 */
package it.csi.peas.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

public interface PEASHome extends EJBHome {

	public PEAS create()
		throws javax.ejb.CreateException, RemoteException;
}
