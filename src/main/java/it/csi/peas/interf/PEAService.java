/*
 * One service contract that joins the basket lifecycle, the data requests and wrapper control, and
 * adds liveness and resource checks.
 */
package it.csi.peas.interf;

import it.csi.csi.wrapper.CSIException;
import it.csi.csi.wrapper.SystemException;
import it.csi.csi.wrapper.WrapperControl;

public interface PEAService 
	extends PEABasket, PEADataRequest, WrapperControl
{
	public boolean isAlive() throws CSIException;

	public boolean testResources() throws SystemException, CSIException;
        
        public boolean isAppNewMDPReady(String appId)throws SystemException, CSIException; 
        
}
