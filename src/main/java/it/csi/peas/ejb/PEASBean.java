/*
 * A session bean that implements the remote interface by handing every business call to one
 * it.csi.peas.bean.PEAS object. That object is built in setSessionContext, so the container must
 * call setSessionContext before any business method. Methods that change state catch
 * UnrecoverableException, mark the container transaction rollback-only and rethrow it. Read
 * methods and checks pass the delegate's result or exception straight through.
 */
package it.csi.peas.ejb;

import it.csi.csi.wrapper.CSIException;
import it.csi.csi.wrapper.SystemException;
import it.csi.csi.wrapper.UnrecoverableException;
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

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class PEASBean implements javax.ejb.SessionBean, PEAS {

  /**
   * Logger named "peasnewsrv", assigned in setSessionContext and null until then.
   */
  Logger logger;
  /**
   * Delegate that does the actual work; one per bean instance, shared by all of its business
   * calls.
   */
  private it.csi.peas.bean.PEAS peas;
  /**
   * Used only to mark the current transaction rollback-only when the delegate raises
   * UnrecoverableException.
   */
  SessionContext sessionContext;

  public PEASBean() {
    super();
  }

  public void ejbCreate() throws javax.ejb.CreateException {
  }

  /**
   * Remove method for the bean.
   */
  public void ejbRemove() {
  }

  /**
   * Activate method - called from Container.
   */
  public void ejbActivate() {
  }

  /**
   * Passivate method - called from Container.
   */
  public void ejbPassivate() {
  }

  /**
   * Sets all three fields; any business method run before this would hit a null logger or
   * delegate.
   */
  public void setSessionContext(SessionContext sessionContext) {

    this.sessionContext = sessionContext;
    logger = Logger.getLogger("peasnewsrv");
    peas = new it.csi.peas.bean.PEAS();
  }

  public String getNewBasket()
          throws CSIException, RemoteException {

    logger.info("[PEASBean::getNewBasket]: BEGIN");
    String basketID = null;
    try {
      // END is logged only when this call returns normally.
      basketID = peas.getNewBasket();
    } catch (UnrecoverableException ex) {
      // Rollback-only stops the container committing work done before the failure, while the
      // rethrow lets the caller see the original exception.
      sessionContext.setRollbackOnly();
      throw ex;
    }
    logger.info("[PEASBean::getNewBasket]: END");
    return basketID;
  }

  public void setOptionalAttributes(OptAttr optionalAttr)
          throws CSIException, RemoteException {

    logger.info("[PEASBean::setOptionalAttributes]: BEGIN");
    try {
      peas.setOptionalAttributes(optionalAttr);
      logger.info("[PEASBean::setOptionalAttributes]: END");
    } catch (UnrecoverableException ex) {
      sessionContext.setRollbackOnly();
      throw ex;
    }
  }

  public void putItem(String basketID, Item basketItem)
          throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException {

    logger.info("[PEASBean::putItem]: BEGIN");
    try {
      peas.putItem(basketID, basketItem);
      logger.info("[PEASBean::putItem]: END");
    } catch (UnrecoverableException ex) {
      sessionContext.setRollbackOnly();
      throw ex;
    }
  }

  public void removeItem(String basketID, int itemID)
          throws ItemNotFoundException, BasketNotFoundException, CSIException, RemoteException {

    logger.info("[PEASBean::removeItem]: BEGIN");
    try {
      peas.removeItem(basketID, itemID);
      logger.info("[PEASBean::removeItem]: END");
    } catch (UnrecoverableException ex) {
      sessionContext.setRollbackOnly();
      throw ex;
    }
  }

  /**
   * No logging or rollback marking here; any exception from the delegate reaches the caller
   * unchanged.
   */
  public OptAttr getOptionalAttributes(java.lang.String transactionID)
          throws TranIDNotFoundException, CSIException, RemoteException {

    return peas.getOptionalAttributes(transactionID);
  }

  public Basket getBasket(java.lang.String basketID)
  throws BasketNotFoundException, CSIException, RemoteException {

    return peas.getBasket(basketID);
  }

  public String initTransazione(Transazione tx)
          throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException {

    String transazioneID = null;
    logger.info("[PEASBean::initTransazione]: BEGIN");
    try {
      // Returns the delegate's transaction ID; on UnrecoverableException nothing is returned and
      // the transaction is marked rollback-only.
      transazioneID = peas.initTransazione(tx);
      logger.info("[PEASBean::initTransazione]: END");
    } catch (UnrecoverableException ex) {
      sessionContext.setRollbackOnly();
      throw ex;
    }
    return transazioneID;
  }

  public Transazione getDatiTransazione(java.lang.String transactionID)
          throws TranIDNotFoundException, CSIException, RemoteException {

    return peas.getDatiTransazione(transactionID);
  }

  public boolean isAppIdEnabled(String applicationID)
          throws CSIException, RemoteException {

    return peas.isAppIdEnabled(applicationID);
  }

  public String[] getPaymentGateways()
          throws CSIException, RemoteException {

    return peas.getPaymentGateways();
  }

  public String[] getPaymentModes(String gateway)
          throws CSIException, RemoteException {

    return peas.getPaymentModes(gateway);
  }

  /**
   * The five-argument overload passes null for the extra attributes, so both forms share one code
   * path and one rollback rule.
   */
  public void setStatoTransazione(java.lang.String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp, double commissioniApplicate)
          throws TranIDNotFoundException, IllegalTXStateException, CSIException, RemoteException {
    // Old signature: delegates to the new one without extra attributes

    setStatoTransazione(transactionID, codStato, pg, sp, commissioniApplicate, null);
    // Runs only if the delegated call returned without throwing.
    logger.debug("[PEASBean::setStatoTransazione]: Vecchia implementazione, resta solo per retrocompatibilit\u00E0");
  }

  public void setStatoTransazione(java.lang.String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp, double commissioniApplicate, ExtraAttribute[] transazioneBancariaAttribute)
          throws TranIDNotFoundException, IllegalTXStateException, CSIException, RemoteException {
      
    logger.info("[PEASBean::setStatoTransazione]: BEGIN");
    logger.debug("[PEASBean::setStatoTransazione]: Nuova implementazione di setStatoTransazione");
    try {
      peas.setStatoTransazione(transactionID, codStato, pg, sp, commissioniApplicate, transazioneBancariaAttribute);
      logger.info("[PEASBean::setStatoTransazione]: END");
    } catch (UnrecoverableException ex) {
      sessionContext.setRollbackOnly();
      throw ex;
    }
  }
  
  /**
   * Declares only SystemException, which is narrower than the interface allows; the initial true
   * is always overwritten by the delegate's answer.
   */
  public boolean testResources() throws SystemException {

    logger.info("[PEASBean::testResources]: BEGIN");
    boolean stato = true;

    stato = peas.testResources();

    return stato;
  }
  
  public boolean isAppNewMDPReady(String applicationID) throws SystemException {

    logger.info("[PEASBean::isAppNewMDPReady]: BEGIN");
    boolean ret = false;

    ret = peas.isAppNewMDPReady(applicationID);

    return ret;
  }

  /**
   * Answers true without calling the delegate, so it shows only that the bean can be reached.
   */
  public boolean isAlive() throws RemoteException {

    return true;
  }

  /**
   * This method and the four EJBObject methods after it return fixed values (null, or false) or do
   * nothing.
   */
  public EJBHome getEJBHome() throws RemoteException {
    return null;
  }

  public Handle getHandle() throws RemoteException {
    return null;
  }

  public Object getPrimaryKey() throws RemoteException {
    return null;
  }

  public boolean isIdentical(EJBObject otherEJBObject) throws RemoteException {
    return false;
  }

  public void remove() throws RemoteException, RemoveException {
    return;
  }
}
