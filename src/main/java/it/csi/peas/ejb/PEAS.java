/*
 * Declares the remote EJB business interface clients use to work with baskets and transactions. It
 * covers creating a basket, adding and removing items, storing optional attributes, starting a
 * transaction and reading or setting its state. It also lists payment gateways and the modes for
 * one gateway, and has health checks. Every method declares RemoteException, as a remote EJB
 * method must, and most also declare CSIException, so callers must handle both. Nothing here
 * enforces a call order; it only declares which not-found and state exceptions each operation may
 * raise.
 */
package it.csi.peas.ejb;

import it.csi.csi.wrapper.CSIException;
import it.csi.csi.wrapper.SystemException;
import it.csi.peas.entity.Basket;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.Item;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.PaymentGateway;
import it.csi.peas.entity.StrumentoPagamento;
import it.csi.peas.entity.Transazione;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.IllegalTXStateException;
import it.csi.peas.interf.ItemNotFoundException;
import it.csi.peas.interf.TranIDNotFoundException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Extends EJBObject, so clients also get the standard EJB object methods through this interface.
 */
public interface PEAS extends EJBObject, Remote {

  public Transazione getDatiTransazione(java.lang.String transactionID)
          throws TranIDNotFoundException, CSIException, RemoteException;

  public Basket getBasket(java.lang.String basketID)
          throws TranIDNotFoundException, CSIException, RemoteException;

  public OptAttr getOptionalAttributes(java.lang.String transactionID)
          throws TranIDNotFoundException, CSIException, RemoteException;

  /**
   * The six-argument form carries ExtraAttribute values on top of what the five-argument overload
   * takes, and both may raise IllegalTXStateException.
   */
  public void setStatoTransazione(java.lang.String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp, double commissioniApplicate, ExtraAttribute[] transazioneBancariaAttribute)
          throws TranIDNotFoundException, IllegalTXStateException, CSIException, RemoteException;

  public void setStatoTransazione(java.lang.String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp, double commissioniApplicate)
          throws TranIDNotFoundException, IllegalTXStateException, CSIException, RemoteException;

  public java.lang.String getNewBasket()
          throws CSIException, RemoteException;

  public void setOptionalAttributes(OptAttr optionalAttr)
          throws CSIException, RemoteException;

  /**
   * Declares the package's own IllegalArgumentException, a checked type from the interf package
   * rather than the java.lang one.
   */
  public void putItem(java.lang.String basketID, Item basketItem)
          throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException;

  public void removeItem(java.lang.String basketID, int itemID)
          throws ItemNotFoundException, BasketNotFoundException, CSIException, RemoteException;

  public java.lang.String initTransazione(Transazione tx)
          throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException;

  /**
   * The only methods declaring SystemException are this one and isAppNewMDPReady.
   */
  public boolean testResources()
          throws CSIException, SystemException, RemoteException;
  
  public boolean isAppNewMDPReady(String applicationID)
	           throws SystemException, RemoteException;
  
  public boolean isAppIdEnabled(String applicationID)
	           throws CSIException, RemoteException;
  
 		public String[] getPaymentGateways()
	        throws CSIException, RemoteException;

 		public String[] getPaymentModes(String gateway)
		 		throws CSIException, RemoteException;
  
  
 		public boolean isAlive()
	  throws CSIException, RemoteException ;
  
}
