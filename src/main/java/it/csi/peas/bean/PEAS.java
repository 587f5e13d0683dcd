/*
 * Exposes the payment service's public operations as a facade: every basket, transaction,
 * attribute and gateway call is handed unchanged to one shared Pagamento instance. Pagamento
 * builds a fresh business object for each call and returns that object's result or exception. The
 * calls that log BEGIN and END only rethrow UnrecoverableException, so END is written only when
 * the delegated call succeeds. Two health checks skip Pagamento and talk to the database through
 * ConnectionFactory and DAO.closeConnection, while isAlive answers without touching any resource.
 */
package it.csi.peas.bean;

import it.csi.csi.wrapper.CSIException;
import it.csi.csi.wrapper.SystemException;
import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.bo.Pagamento;
import it.csi.peas.dao.ConnectionFactory;
import it.csi.peas.dao.DAO;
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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class PEAS 
{
    
    /**
     * A single Pagamento is reused by every delegating method of this instance, and Pagamento
     * replaces its business-object fields on each call.
     */
    private Pagamento pagamento=new Pagamento();  
    /**
     * The same "peasnewsrv" logger name is used by BasketBO, Pagamento and PewsBO, so all of their
     * messages land in one log category.
     */
    Logger logger = Logger.getLogger("peasnewsrv");

        
    /**
     * Callable from Anybody
     */
    public PEAS() 
    {
    }
    
    /**
     * Callable from Anybody
     */
    public String getNewBasket() throws CSIException, RemoteException 
    {
       
        logger.info("[PEAS::getNewBasket]: BEGIN");
        
        String basketID=null;
        
        try{
        
            // Returns whatever id the basket DAO generates, because BasketBO adds only logging
            // around that call.
            basketID=pagamento.getNewBasket();
        
        }catch(UnrecoverableException ex){
            // The exception is rethrown as is, so the END line below is skipped on failure; other
            // exceptions pass through without any catch.
            throw ex;
        }
        
        logger.info("[PEAS::getNewBasket]: END");
        
        return basketID;
        
    }
    
    /**
    * Callable from Anybody
    */
    public void setOptionalAttributes(OptAttr optionalAttr) throws CSIException, RemoteException
    {
        logger.info("[PEAS::setOptionalAttributes]: BEGIN");
        
        try{
        
            pagamento.setOptionalAttributes(optionalAttr);
            logger.info("[PEAS::setOptionalAttributes]: END");
        }catch(UnrecoverableException ex){
            throw ex;
        }
    }
    
    /**
     * Callable from Anybody
     */
    public void putItem(String basketID, Item basketItem) throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException
    {
        logger.info("[PEAS::putItem]: BEGIN");
        
        try{
        
            // BasketBO rejects a null or over-30-character basket id, or an item with an over-long
            // description or attribute text, with IllegalArgumentException before anything reaches
            // the DAO.
            pagamento.putItem(basketID, basketItem);
            logger.info("[PEAS::putItem]: END");
        }catch(UnrecoverableException ex){
            throw ex;
        }
    }
    
    /**
     * Callable from Anybody
     */
    public void removeItem(String basketID, int itemID) throws ItemNotFoundException, BasketNotFoundException, CSIException, RemoteException
    {
       logger.info("[PEAS::removeItem]: BEGIN");
       
       try{
       
            // The basket id is checked the same way as in putItem, but the item id is passed on
            // without any check.
            pagamento.removeItem(basketID, itemID);
            logger.info("[PEAS::removeItem]: END");
       }catch(UnrecoverableException ex){
           throw ex;
       }
    }
    
    /**
     * Callable from Anybody
     */
    public OptAttr getOptionalAttributes(String transactionID) throws TranIDNotFoundException, CSIException, RemoteException
    {
        // Unlike the calls above, this read-only lookup and the ones below delegate with no
        // logging and no catch.
        return pagamento.getOptionalAttributes(transactionID);
    }
    
    /**
    * Callable from Anybody.
    * Method used to get a basket datas, from the datastore.
    * @param  basketID  id del basket da reperire
    */
    public Basket getBasket(String basketID) throws BasketNotFoundException,CSIException, RemoteException
    {
        // BasketBO validates the id first, so a null or over-long id fails with
        // IllegalArgumentException before any BasketNotFoundException lookup.
        return pagamento.getBasket(basketID);
    }
    
    /**
     * Callable from Anybody
     */
    public String initTransazione(Transazione tx) throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException
    {
        String transazioneID=null;
        
        logger.info("[PEAS::initTransazione]: BEGIN");
        
        try{
        
            // Returns the id that TransazioneBO assigns to the new transaction; tx is forwarded
            // unchanged.
            transazioneID=pagamento.initTransazione(tx);
        
            logger.info("[PEAS::initTransazione]: END");
            
        }catch(UnrecoverableException ex){
            throw ex;
        }
        
        return transazioneID;
        
    }
   
    /**
     * Callable from Anybody
     */
    public Transazione getDatiTransazione(String transactionID) throws TranIDNotFoundException, CSIException, RemoteException
    {
        return pagamento.getDatiTransazione(transactionID);
    }
    
    
    public boolean isAppIdEnabled(String applicationID) throws CSIException, RemoteException
    {
        // Returns true only when the gateway DAO finds at least one enabled gateway for this
        // application, and a null result list counts as false.
        return pagamento.isAppIdEnabled(applicationID);
    }
    
    
    public String [] getPaymentGateways() throws CSIException, RemoteException
    {
        // Returns null, not an empty array, when no enabled gateway exists, so callers must check
        // for null before reading the array.
        return pagamento.getPaymentGateways();
    }
    
    
    public String [] getPaymentModes(String gateway) throws CSIException, RemoteException
    {
        // The argument is matched against the payment modes' gateway id, and the result holds
        // their descriptions, or null when none match.
        return pagamento.getPaymentModes(gateway);
    }
    
    /**
     * Callable from Anybody
     */
    public void setStatoTransazione(
                                    String transactionID, 
                                    int codStato, 
                                    PaymentGateway pg, 
                                    StrumentoPagamento sp,
                                    double commissioniApplicate) throws TranIDNotFoundException, IllegalTXStateException, CSIException, RemoteException
    {
        // Forwards with a null attribute array, and the debug note below is written only after
        // that call returns normally.
        setStatoTransazione(transactionID, 
                            codStato, 
                            pg, 
                            sp,
                            commissioniApplicate,
                            null);
        logger.debug("[PEAS::setStatoTransazione]: Vecchia implementazione, resta solo per retrocompatibilità");
    }
    
    
    
    /**
     * Callable from Anybody
     */
        public void setStatoTransazione(
                                    String transactionID, 
                                    int codStato, 
                                    PaymentGateway pg, 
                                    StrumentoPagamento sp,
                                    double commissioniApplicate, 
                                    ExtraAttribute [] transazioneBancariaAttribute) throws TranIDNotFoundException, IllegalTXStateException, CSIException, RemoteException
    {
        logger.info("[PEAS::setStatoTransazione]: BEGIN");
        logger.debug("[PEAS::setStatoTransazione]: Nuova implementazione di setStatoTransazione");       
        try{
        
            // Both overloads end here, and the extra bank attributes may be null, which is what
            // the five-argument form passes.
            pagamento.setStatoTransazione(transactionID, 
                                          codStato, 
                                          pg, 
                                          sp, 
                                          commissioniApplicate,
                                          transazioneBancariaAttribute);
            logger.info("[PEAS::setStatoTransazione]: END");
        }catch(UnrecoverableException ex){
            throw ex;
        }
    }
    
    /**
     * metodo che testa la connessione al DataBase per controllarne lo stato
     */
    public boolean testResources() throws SystemException
    {
        
        logger.info("[PEAS::testResources]: BEGIN");

        // The method returns true whenever the query runs, and a SQL failure ends in the
        // SystemException below instead of a false result.
        boolean stato=true;

        Connection conn=null;
        Statement st=null;
        ResultSet rs=null;


        // The connection is obtained outside the try, so a failure here is not wrapped in the
        // "inactive" SystemException and the finally block does not run for it.
        conn=ConnectionFactory.getConnection();
        
        try{

            st=conn.createStatement();
            // Any row proves the connection works, so the result is never read, only closed.
            rs=st.executeQuery("SELECT sysdate FROM dual");
            
            rs.close();
            rs=null;
            st.close();
            st=null;
            
         }catch(SQLException ex){

             stato=false;
             
             throw new SystemException("IL DATABASE DEL SERVIZIO 'PEAS' E' INATTIVO: ", ex);

         }finally{
             
            // This runs on both success and failure; on the success path the result set and
            // statement were already closed inside the try.
            DAO.closeConnection(conn, st);
            logger.info("[PEAS::testResources]: END");
        }
        


        return stato;

    }
    
/**
     * Metodo che serve ad una applicazione per sapere se è stata abilitata la modalità de redirect
     * verso il nuovo MDP
     * Callable from Anybody
     * @param applicationID
     * @throws it.csi.csi.wrapper.SystemException
     */
    public boolean isAppNewMDPReady(String applicationID) throws SystemException{
        
        logger.info("[PEAS::isAppNewMDPReady]: BEGIN");
        
        boolean ret=false;
        
        Connection conn=null;
        PreparedStatement ps=null;
        ResultSet rs=null;
        
        String cmd="";
        
        try{
            conn=ConnectionFactory.getConnection();
            
            // NVL maps a null REDIRECT_NEWMDP to 0, so an application with no value set reads as
            // not ready.
            cmd="SELECT NVL(REDIRECT_NEWMDP,0) REDIRECT_NEWMDP FROM APPLICATION WHERE ID = ?";
            ps=conn.prepareStatement(cmd);
            // The id is trimmed before binding, so " X " matches the row for X; a null
            // applicationID throws NullPointerException here, which is not caught, although the
            // finally block still runs.
            ps.setString(1, applicationID.trim());
            rs=ps.executeQuery();
            // Only the first row is read. No row gives false, and only the value 1 gives true, so
            // 0 and 2 both mean not ready.
            if(rs.next()){
                int iRedirect=rs.getInt("REDIRECT_NEWMDP");
                if(iRedirect==1) 
                    ret=true;
            }
                      
        }catch(SQLException ex){
            
            ret = false;
            
            // The message quotes the untrimmed id and keeps the SQLException as the cause.
            throw new SystemException("ERRORE NELLA LETTURA DELL'APPLICAZIONE '" + applicationID + "': ", ex);
            
        }finally{
            
            DAO.closeConnection(conn, ps);
            logger.info("[PEAS::isAppNewMDPReady]: END");
        }
        
        return ret;
        
    }
	
	
	public boolean isAlive()
	{
		// Answers true without touching the database, unlike testResources, so it only shows that
		// the service can be reached.
		return true;
	}

    
}
