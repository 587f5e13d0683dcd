package it.csi.peas.interf;

import it.csi.csi.wrapper.CSIException;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.Item;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.PaymentGateway;
import it.csi.peas.entity.StrumentoPagamento;
import it.csi.peas.entity.Transazione;

/**
 * 
 * Transazione life cicle services.  
 *
 */
public interface PEABasket 
{
	/** 
	 * Crea un nuovo basket e ne restituisce il BasketID.
	 *
	 */
	public String getNewBasket() throws CSIException;
	
	/**
	 * Ogni transazione puo' avere un set di attributi opzionali 
	 * che possono dare informazioni aggiuntive.
	 *
	 */
	public void setOptionalAttributes(OptAttr optAttr) throws CSIException;
	
	/**
	 * Viene preso un item e messo nel basket con il BasketID ricevuto
	 * dall'applicazione che chiama.
	 * 
	 * @param basketID
	 * @param item
	 */
	public void putItem(String basketID, Item item)	throws BasketNotFoundException, IllegalArgumentException, CSIException;
	
	/**
	 * Rimuove un Item dal Basket indicato dal BasketID.
	 * 
	 * @param basketID
	 * @param itemID
	 */
	public void removeItem(String basketID, int itemID) throws ItemNotFoundException, BasketNotFoundException, CSIException;
	
	/**
	 * Inizia formalmente la transazione.
	 *
	 * @param tran
	 * @return il TransactionID univoco di sistema che identifica la transazione
	 */
	public String initTransazione(Transazione tran) throws BasketNotFoundException, IllegalArgumentException, CSIException;
  
	/**
	 * Imposta lo stato della transazione (campo StatoTransaz).
	 * 
	 * @param codStato uno degli stati definiti in Transazione
	 */
	public void setStatoTransazione(String transactionID, int codStato, PaymentGateway gateway, StrumentoPagamento strPag, double commissioniApplicate) throws TranIDNotFoundException, IllegalTXStateException, CSIException;
        
        	/**
	 * Imposta lo stato della transazione (campo StatoTransaz),
	 * con extra-attribute aggiuntivi.
	 * 
	 * @param codStato uno degli stati definiti in Transazione
         */
        public void setStatoTransazione(String transactionID, int codStato, PaymentGateway gateway, StrumentoPagamento strPag, double commissioniApplicate, ExtraAttribute[] extraAttributes)
                throws TranIDNotFoundException, IllegalTXStateException, CSIException;

}
