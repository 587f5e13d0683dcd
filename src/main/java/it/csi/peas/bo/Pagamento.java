package it.csi.peas.bo;

import it.csi.csi.wrapper.CSIException;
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

import org.apache.log4j.Logger;

/**
 * Pagamento on-line, manages the payment itself
 */
public class Pagamento {
  /**
   * These fields are reassigned on every call, so each operation runs on a fresh BO and no state
   * carries from one call to the next.
   */
  BasketBO basketBO;
  TransazioneBO transazioneBO;
  PewsBO pewsBO;
  
  Logger logger = Logger.getLogger("peasnewsrv");

  /**
   * Generates a new Basket id
   * @return String the newly generated basket id
   */
  public String getNewBasket() throws UnrecoverableException {
    // No validation happens here; id generation is left to BasketBO and its DAO.
    basketBO = new BasketBO();
    return basketBO.getNewBasket();
  }

  
  /**
    * Returns the basket's objets
    *
    * @param basketID basket identifier             
    * @return Basket  basket datas
    * @throws BasketNotFoundException non exist a basket with the ID passed
    */
  public Basket getBasket(String basketID) throws UnrecoverableException, BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException{
      // BasketBO validates the id first, so malformed ids fail with IllegalArgumentException
      // before reaching the datastore.
      basketBO = new BasketBO();
      return basketBO.getBasket(basketID);
  }
  

 /**
    * Inserts an item inside the payment basket
    *
    * @param basketID basket's identifier where put item
    * @param item         element to put in to the basket
    */
    public void putItem(String basketID, Item item) throws UnrecoverableException, it.csi.peas.interf.IllegalArgumentException, BasketNotFoundException{
        basketBO = new BasketBO();
        basketBO.putItem(basketID, item);
        
    }
   
    
    /**
    * Removes an item from the specified payment basket
    *
    * @param basketID basket's identifier where put item
    * @param itemID    Code of the element to delete
    */
    public void removeItem(String basketID, int itemID) throws ItemNotFoundException ,UnrecoverableException, BasketNotFoundException{
        basketBO = new BasketBO();
        basketBO.removeItem(basketID, itemID);
    }

    /**
     * Method used to start a new transaction
     * @param transazione   Dati della transazione
     * @return String
     */
    public String initTransazione(Transazione transazione)throws BasketNotFoundException, UnrecoverableException
    {
        transazioneBO = new TransazioneBO();
        // The returned id comes straight from TransazioneBO; no further checks are made here.
        String newTransazID = transazioneBO.initTransazione(transazione);
       
        return newTransazID;
    }

    /**
     * Method che setta lo stato del pagamento relativo all'id in input
     * @param codStato  Codice del nuovo Stato
     * @param transactionID     Codice della transazione
     * @param pg    modalità di pagamento
     * @param sp    dettaglio del tipo di pagamento
     */
    public void setStatoTransazione(String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp, double commissioniApplicate, ExtraAttribute[] transazioneBancariaAttribute) throws TranIDNotFoundException, IllegalTXStateException, UnrecoverableException
    {
        // This local variable shadows the field, so the field keeps whatever the last other call
        // assigned.
        TransazioneBO transazioneBO = new TransazioneBO();
        
        transazioneBO.setStatoTransazione(transactionID, codStato, pg, sp, commissioniApplicate, transazioneBancariaAttribute);
        
        
    }

    /**
     * Method used to set, optional attributes to a transaction
     * @param optAttr     attributi opzionali
     */
    public void setOptionalAttributes(OptAttr optAttr) throws it.csi.peas.interf.IllegalArgumentException, TranIDNotFoundException, UnrecoverableException
    {
        // Local variable again; the transazioneBO field is not updated by this method.
        TransazioneBO transazioneBO = new TransazioneBO();
        
        transazioneBO.setOptionalAttributes(optAttr);
        
    }

    /**
    * Method used to retrieve the transaction's data relative to the specified identifier
    *
    * @param  transactionID    Identifier of the transaction
    * @return Transazione        dati della transazione
    */
    public Transazione getDatiTransazione(String transactionID) throws TranIDNotFoundException, UnrecoverableException, it.csi.peas.interf.IllegalArgumentException{
        transazioneBO =  new TransazioneBO();
        Transazione transazione = transazioneBO.getDatiTransazione(transactionID);
        
        return(transazione);
        
    }

    /**
     * this method returns the optional params of a transaction
     * @param transactionID
     * @throws it.csi.peas.interf.TranIDNotFoundException
     * @throws it.csi.csi.wrapper.UnrecoverableException
     * @throws it.csi.peas.interf.IllegalArgumentException
     */
    public OptAttr getOptionalAttributes(String transactionID) throws TranIDNotFoundException, UnrecoverableException, it.csi.peas.interf.IllegalArgumentException{
        transazioneBO =  new TransazioneBO();
        return transazioneBO.getOptionalAttributes(transactionID);
        
    }

    /**
     * @return  true se esistono gateway abilitati per quella applicazione
     */
    public boolean isAppIdEnabled(String applicationID) throws CSIException
    {
        // PewsBO converts DAO failures to CSIException, which is why this method declares only
        // CSIException.
        pewsBO = new PewsBO();
        logger.debug("isAppIdEnabled");
        return pewsBO.isAppIdEnabled(applicationID);
    }

    
    /**
     * @return  Restituisce tutti i payment gateways funzianti
     */
    public String [] getPaymentGateways() throws CSIException
    {
        pewsBO = new PewsBO();
        return pewsBO.getPaymentGateways();
    }

   
    /**
     * @return  Restituisce i payment modes del gateway passato
     */
    public String [] getPaymentModes(String gateway) throws CSIException
    {
        pewsBO = new PewsBO();
        return pewsBO.getPaymentModes(gateway);
    }

}
