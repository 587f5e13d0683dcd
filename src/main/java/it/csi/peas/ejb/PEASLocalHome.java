/*
 * Local home interface; create returns a PEASLocal object without RemoteException.
 */
package it.csi.peas.ejb;

import javax.ejb.EJBLocalHome;

public interface PEASLocalHome extends EJBLocalHome {
    public PEASLocal create()
		throws javax.ejb.CreateException;
}
