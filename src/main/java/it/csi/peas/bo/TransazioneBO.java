package it.csi.peas.bo;

import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.dao.TransazioneDAO;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.PaymentGateway;
import it.csi.peas.entity.StrumentoPagamento;
import it.csi.peas.entity.Transazione;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.IllegalTXStateException;
import it.csi.peas.interf.TranIDNotFoundException;

/**
 * Il Business Object per la gestione delle transazioni.
 */
public class TransazioneBO {

	Transazione transazione;
  TransazioneDAO transazioneDAO  = new TransazioneDAO();
  
  /**
   * Delegates straight to the DAO and returns the id it assigns; the basket check happens there,
   * as BasketNotFoundException shows.
   */
  public String initTransazione(Transazione transazione) throws UnrecoverableException, BasketNotFoundException{
    String newTransazId = transazioneDAO.initTransazione(transazione);
    return newTransazId;
  }
  
  /**
   * Metodo che prepara al cambiamento di stato, verificando la 
   * transazione. Se tale stato non esiste esce con errore.
   */
  public void setStatoTransazione(String transactionID, 
  															int codStato,
  															PaymentGateway pg,  															StrumentoPagamento sp,
  															double commissioniApplicate,
  															ExtraAttribute[] transazioneBancariaAttribute)
  															throws UnrecoverableException, 
  																			TranIDNotFoundException,
  																			IllegalTXStateException{
  
  	//Si controllano la validita' dei parametri del metodo.
  	if (!this.isValidValue(transactionID) || !this.isValidRange(transactionID, 30)){
  		// The blank check runs first, so isValidRange is never reached with a null id. The limit
  		// is inclusive: 30 characters pass and 31 fail.
  		throw new it.csi.peas.interf.IllegalArgumentException("id della" +
  																		" transazione nullo, vuoto o avente lunghezza " +
  																		"eccedente i 30 caratteri");
  	}
  	// This treats NOT_INITIALIZED_STATUS and INCASSOKO as the lowest and highest state codes. A
  	// code inside that range that no branch below handles is still rejected by the final else.
  	if (codStato < Transazione.NOT_INITIALIZED_STATUS || codStato > Transazione.INCASSOKO){
  		throw new IllegalTXStateException("lo stato di codice "+
  																codStato+ " non esiste");
  	}
  
  	// CONFIGURED is the only target state that validates its inputs. Gateway and instrument must
  	// both be non-null, with non-blank code and name.
  	if (codStato == Transazione.CONFIGURED_STATUS ){
  		if (null == pg)
      	 throw new IllegalTXStateException("Non è stato specificato il " +
      	 																"payment gateway: la transazione non può passare in" +
      	 																" stato " + "\"CONFIGURED\"."); 
      if (null == sp)
         throw new IllegalTXStateException("Non è stato specificato lo " +
                                           "strumento di pagamento: la transazione non può passare in" +
                                           " stato " + "\"CONFIGURED\"."); 
      //Se il codice o il nome del payment gateway sono vuoti......
      if (!this.isValidValue(pg.getCod()) || !this.isValidValue(pg.getNome())){
      	
      		throw new it.csi.peas.interf.IllegalArgumentException("codice Payment Gateway nullo, vuoto o avente lunghezza eccessiva");

      }
      if (!this.isValidValue(sp.getCod()) || !this.isValidValue(sp.getNome())){
        
            throw new it.csi.peas.interf.IllegalArgumentException("codice Strumento Pagamento nullo, vuoto o avente lunghezza eccessiva");

      }
      
  		// Extra attributes are not passed on this path, so null is accepted for them.
  		transazioneDAO.setStatoTransazioneConfigured(transactionID, codStato, pg, sp,
  				                                  commissioniApplicate);
      
  	}
  	else if (codStato == Transazione.STARTED_STATUS){
			// STARTED does no checks on pg, sp or the fee, so any of them may be null here.
			transazioneDAO.setStatoTransazioneStart(transactionID, codStato, pg, sp,
																	commissioniApplicate); 

  	}else if (codStato == Transazione.SUCCESSFUL_STATUS || codStato == Transazione.UNSUCCESSFUL_STATUS || codStato == Transazione.INCASSOKO){
			// All three terminal codes share one DAO call, and only this path forwards the bank
			// attributes.
			transazioneDAO.setStatoTransazioneFinish(transactionID, codStato, pg, sp,
																	commissioniApplicate, transazioneBancariaAttribute); 
  	}else{
  		// This catches codes inside the accepted range that are not valid targets, for example
  		// NOT_INITIALIZED_STATUS itself.
  		throw new IllegalTXStateException("la transazione non può passare nello stato di codice " + codStato);
  	}
  	
  
  }
  
  /**
   * Metodo che richiede al DAO la transazione con l'id passato come argomento.
   * @param transactionID l'id della richiesta
   * @return l'oggetto di tipo Transazione contenente la transazione con quell'id
   * @throws UnrecoverableException
   * @throws TranIDNotFoundException
   * @throws IllegalArgumentException
   */
  public Transazione getDatiTransazione(String transactionID)
  															throws UnrecoverableException, 
  																		 TranIDNotFoundException,
  																		 it.csi.peas.interf.IllegalArgumentException{
  	//Si controllano la validita' dei parametri del metodo.
  	if (!this.isValidValue(transactionID) || !this.isValidRange(transactionID, 30)){
  		throw new it.csi.peas.interf.IllegalArgumentException("id della" +
  																		" transazione nullo, vuoto o avente lunghezza " +
  																		"eccedente i 30 caratteri");
  	}
  	Transazione transazione = transazioneDAO.getDatiTransazione(transactionID);
  	return transazione;
  }
  
  
  /**
   * Metodo che richiede al DAO di settare alcuni attributi della transazione.
   * @param optAttr gli attributi opzionali da settare, con l'id della transazione
   * @throws UnrecoverableException
   * @throws TranIDNotFoundException
   * @throws IllegalArgumentException
   */
  public void setOptionalAttributes(OptAttr optAttr)
  															throws UnrecoverableException, 
  																			TranIDNotFoundException,
  																			it.csi.peas.interf.IllegalArgumentException{
  	//Si controllano la validita' dei parametri del metodo.
  	if (!this.isValidValue(optAttr.getTransactionID()) || !this.isValidRange(optAttr.getTransactionID(), 30)){
			// optAttr must be non-null, since its id is read before any check.
			throw new it.csi.peas.interf.IllegalArgumentException("id della" +
																" transazione nullo, vuoto o avente lunghezza " +
																"eccedente i 30 caratteri");
    }
    // The buyer name is mandatory, with at most 50 characters.
    if (!this.isValidValue(optAttr.getBuyerName()) || !this.isValidRange(optAttr.getBuyerName(), 50)){
      throw new it.csi.peas.interf.IllegalArgumentException("Buyer Name nullo, vuoto o avente lunghezza " +
                                        "eccessiva");
    }
    // The fiscal code is mandatory, with at most 16 characters.
    if (!this.isValidValue(optAttr.getBuyerCodFisc()) || !this.isValidRange(optAttr.getBuyerCodFisc(), 16)){
      throw new it.csi.peas.interf.IllegalArgumentException("Buyer Code nullo, vuoto o avente lunghezza " +
                                        "eccessiva");
    }
    // Extra attributes are optional, and a null or empty array skips this loop. Every element
    // present must be non-null, with a name of at most 50 and a value of at most 255 characters.
    // All checks finish before the DAO call, so one bad attribute stops the whole write.
    if (null != optAttr.getExtraAttributes() && optAttr.getExtraAttributes().length > 0){
      for (int i = 0; i < optAttr.getExtraAttributes().length; i++){
        ExtraAttribute extrAttr = optAttr.getExtraAttributes()[i];
        if (!this.isValidValue(extrAttr.getName()) || !this.isValidRange(extrAttr.getName(), 50)){
          throw new it.csi.peas.interf.IllegalArgumentException("Extra Attribute name nullo, vuoto o avente lunghezza eccessiva");
          
        }
        if (!this.isValidValue(extrAttr.getValue()) || !this.isValidRange(extrAttr.getValue(), 255)){
          throw new it.csi.peas.interf.IllegalArgumentException("Extra Attribute value nullo, vuoto o avente lunghezza eccessiva");
        }
      }  
    }
  	transazioneDAO.setOptionalAttributes(optAttr);
  }
  
  
  /**
   * Metodo che richiede al DAO l'optional Attribute data la transazione
   * @param transactionID
   * @return l'oggetto di tipo OptAttr
   * @throws UnrecoverableException
   * @throws TranIDNotFoundException
   * @throws IllegalArgumentException
   */
  public OptAttr getOptionalAttributes(String transactionID)
                                throws UnrecoverableException, 
                                      TranIDNotFoundException,
                                      it.csi.peas.interf.IllegalArgumentException{
    //Si controllano la validita' dei parametri del metodo.
    if (!this.isValidValue(transactionID) || !this.isValidRange(transactionID, 30)){
      throw new it.csi.peas.interf.IllegalArgumentException("id della" +
                                    " transazione nullo, vuoto o avente lunghezza " +
                                    "eccedente i 30 caratteri");
    }
    OptAttr optAttr = transazioneDAO.getOptionalAttributes(transactionID);
    return optAttr;
  }

  
  /**
   * Metodo che verifica se una stringa e' valida o meno.
   * Una stringa e' valida se non e' nulla o vuota.
   * @param value la stringa da verificare
   * @return true se la stringa e' valida, false altrimenti.
   */
  private boolean isValidValue(String value){
  	// Whitespace-only input counts as empty. The trim is used only for the test, and the value is
  	// never altered.
  	if (null == value  || value.trim().equals(""))
  		return false;
  	return true;
  }
  
  /**
   * Metodo che controlla se una stringa e' compresa entro un range
   * @param value la stringa da valutare
   * @param range il range nel quale cadere
   * @return true se la condizione e' verificata, false altrimenti
   */
  private boolean isValidRange(String value, int range){
    // Precondition: value is non-null, which callers guarantee by calling isValidValue first.
    if (value.length() <= range)
      return true;
    return false;
  }
  
  /**
   * Manual run of the full sequence: init, configure, store optional attributes, then read
   * everything back. It needs a reachable database.
   */
  public static void main(String args[]){

  	TransazioneBO bo = new TransazioneBO();
  	Transazione t = new Transazione();
  	t.setApplicationID("TEST_PEAS");
  	t.setLanguage("ENG");
  	t.setCcy("EUR");
  	t.setBuyerEMail("acquirente@negozio.example");
  	t.setBasketID("1");
  	try{    
  	  
  		// The returned id is ignored, and the id printed and used afterwards is read from t.
  		bo.initTransazione(t);
  		System.out.println(" ID: " + t.getTransactionID());
  		PaymentGateway pg = new PaymentGateway();
  		StrumentoPagamento sp = new StrumentoPagamento();
  		pg.setNome("Banca di Paperopoli");
  		pg.setCod("BNCPPRPL");
  		sp.setNome("VISA Credit Card");
  		sp.setCod("VISACARD");
  		double commissioniApplicate = 12.11;

      System.out.println(" TRANSAZIONE CORRENTE: " + t.getTransactionID());
  		// Passing null for the bank attributes is fine here because the CONFIGURED path never
  		// reads them.
  		bo.setStatoTransazione(t.getTransactionID(), Transazione.CONFIGURED_STATUS, pg, sp, commissioniApplicate, null);
      OptAttr optAttrIn = new OptAttr();
      optAttrIn.setBuyerCodFisc("TSTBYR00A01Z000X");
      optAttrIn.setBuyerName("Zio Paperino");
      optAttrIn.setTransactionID(t.getTransactionID());
      ExtraAttribute extr1 = new ExtraAttribute("antani", "la tapioca");
      ExtraAttribute extr2 = new ExtraAttribute("spidiguda", "a destra scoppella");
      ExtraAttribute extr3 = new ExtraAttribute("sfartani", "a sinistra livella");
      ExtraAttribute[] exAttrs = {extr1, extr2, extr3};
      optAttrIn.setExtraAttributes(exAttrs); 
      bo.setOptionalAttributes(optAttrIn);
      
  		Transazione transazioneDb = bo.getDatiTransazione(t.getTransactionID());
  		System.out.println(" APPLICATION_ID " + transazioneDb.getApplicationID());
  		System.out.println(" LANGUAGE "+transazioneDb.getLanguage());
  		System.out.println(" INIT DATE: " + transazioneDb.getInitDate());
  		System.out.println(" COMMISSIONI: "+transazioneDb.getCommissioniApplicate());
      System.out.println(" --------------------------- ");
  		System.out.println(" PAYMENT GATEWAY:");
  		PaymentGateway paymentDb = transazioneDb.getGateway();
  		System.out.println(" COD " + paymentDb.getCod());
  		System.out.println(" NOME " + paymentDb.getNome());
      System.out.println(" --------------------------- ");
  		System.out.println(" STRUMENTO PAGAMENTO:");
  		StrumentoPagamento strumentoDb = transazioneDb.getStrumentoPagamento();
  		System.out.println(" COD " + strumentoDb.getCod());
  		System.out.println(" NOME " + strumentoDb.getNome());
      System.out.println(" --------------------------- ");
      System.out.println(" DATI OPZIONALI SU OPT_ATTR");
      OptAttr optAttr = transazioneDb.getOptAttr();
      System.out.println(" BUYER CODFISC: " + optAttr.getBuyerCodFisc());
      System.out.println(" BUYER CODNAME: " + optAttr.getBuyerName());
      System.out.println(" --------------------------- ");
      System.out.println(" EXTRA ATTRIBUTES DI OPT_ATTR");
      // This assumes the stored attributes come back as a non-null array.
      for (int i= 0; i< optAttr.getExtraAttributes().length; i++){
        ExtraAttribute extrAttr = optAttr.getExtraAttributes()[i];
        System.out.println(" >>>>>> NAME: " + extrAttr.getName() + "    VALUE: " + extrAttr.getValue());
      
      }
  	
    }catch (UnrecoverableException ex){
			ex.printStackTrace();
		}catch (TranIDNotFoundException tex){
			tex.printStackTrace();
		}catch (BasketNotFoundException bex){
      bex.printStackTrace();
    }catch (IllegalTXStateException itxs){
      itxs.printStackTrace();
    }
  }
}
