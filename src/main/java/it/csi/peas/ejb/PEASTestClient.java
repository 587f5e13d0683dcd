/*
 * Drives a remote transaction-and-basket bean by hand: initialize() looks up its home interface
 * over JNDI on a WebLogic server, and create() obtains the remote reference stored in pEAS. Each
 * public wrapper then forwards one call to that reference. When logging is on, it logs the call
 * and its elapsed time. It catches any exception and prints its stack trace, and returns the
 * remote result or a default. Every wrapper depends on create() having succeeded first; otherwise
 * it prints an error and returns null, "" or nothing. main chains the wrappers: it fills a basket,
 * opens a transaction, moves its status forward, reads it back and removes the item.
 */
package it.csi.peas.ejb;

import it.csi.peas.entity.Basket;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.Item;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.PaymentGateway;
import it.csi.peas.entity.StrumentoPagamento;
import it.csi.peas.entity.Transazione;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class PEASTestClient {

	/**
	 * Printed by every wrapper whose pEAS is still null, meaning create() was not called or did
	 * not succeed.
	 */
	private static final String ERROR_NULL_REMOTE =
		"Remote interface reference is null.  It must be created by calling one of the Home interface methods first.";
	/**
	 * Cap used by log(): a 130-character message prints its first 100 characters followed by "
	 * ...".
	 */
	private static final int MAX_OUTPUT_LINE_LENGTH = 100;
	/**
	 * Gates all timing and log() output in the wrappers; nothing in this class assigns it after
	 * initialization.
	 */
	private boolean logging = true;
	/**
	 * Set only by initialize(); stays null if the lookup fails, in which case create() throws
	 * inside its try block and pEAS stays null.
	 */
	private PEASHome pEASHome = null;
	/**
	 * Set only by create() and shared by every wrapper, each of which checks it before calling
	 * out.
	 */
	private PEAS pEAS = null;

	public PEASTestClient() {
		super();
		// Runs the lookup at construction so that create() can be called right after new.
		initialize();
	}

	public void initialize() {

		// Taken only when logging is on, since the elapsed time is printed only then.
		long startTime = 0;
		if (logging) {
			log("Initializing bean access.");
			startTime = System.currentTimeMillis();
		}

		try {
			Context context = getInitialContext();
			// Looks up the name "peas/PA_PEAS"; any lookup or connection failure is caught below
			// and never propagates to the caller.
			Object ref = context.lookup("peas/PA_PEAS");
			// PortableRemoteObject.narrow checks and converts the looked-up object to the
			// requested home type, as RMI-IIOP requires in place of a plain cast.
			pEASHome = (PEASHome) PortableRemoteObject.narrow(ref, PEASHome.class);
			
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded initializing local bean access through Local Home interface.");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed initializing bean access.");
			}
			// The failure is only printed, so the constructor always completes and later calls run
			// into the null checks instead.
			ex.printStackTrace();
		}
	}

	private Context getInitialContext() throws Exception {

		// Builds the JNDI context from the WebLogic initial-context factory and this t3 provider
		// URL; on failure it logs the URL and rethrows so initialize() reports the error.
		String url = "t3://wls.example:7001";

		String user = "<user>";
		String password = "<password>";

		Properties properties = null;
		try {
			properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
			properties.put(Context.PROVIDER_URL, url);
			return new InitialContext(properties);
		} catch (Exception e) {
			log("Unable to connect to WebLogic server at " + url);
			log("Please make sure that the server is running.");
			throw e;
		}
	}

	/**
	 * Calls create() on Home interface.
	 */
	public PEAS create() {

		// Each call replaces pEAS with a fresh remote reference; if the home call throws, pEAS
		// keeps its earlier value (null at first), and that value is both logged and returned.
		long startTime = 0;

		if (logging) {
			log("Calling create()");
			startTime = System.currentTimeMillis();
		}

		try {
			pEAS = pEASHome.create();
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: create()");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: create()");
			}
			ex.printStackTrace();
		}

		if (logging) {
			log("Return value from create(): " + pEAS + ".");
		}
		return pEAS;
	}

	/**
	 * Calls getDatiTransazione() on Remote interface.
	 */
	public it.csi.peas.entity.Transazione getDatiTransazione(java.lang.String transactionID) {

		// Stays null when pEAS is missing or the remote call throws, so callers must expect null.
		it.csi.peas.entity.Transazione returnValue = null;

		// Uses System.out directly rather than log(), so this error shows even with logging off.
		if (pEAS == null) {
			System.out.println(
				"Error in getDatiTransazione(): "
					+ ERROR_NULL_REMOTE);
			return returnValue;
		}

		long startTime = 0;

		if (logging) {
			log("Calling getDatiTransazione(" + transactionID + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			returnValue = pEAS.getDatiTransazione(transactionID);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: getDatiTransazione(" + transactionID + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: getDatiTransazione(" + transactionID + ")");
			}
			// Any remote or runtime failure is swallowed here; the method still logs and returns
			// the current returnValue.
			ex.printStackTrace();
		}

		if (logging) {
			log("Return value from getDatiTransazione(" + transactionID + "): " + returnValue + ".");
		}
		return returnValue;
	}

	/**
	 * Calls getBasket() on Remote interface.
	 */
	public it.csi.peas.entity.Basket getBasket(java.lang.String basketID) {

		// Same pattern as getDatiTransazione(): null is returned on a missing reference or a
		// failed call.
		it.csi.peas.entity.Basket returnValue = null;

		if (pEAS == null) {
			System.out.println("Error in getBasket(): " + ERROR_NULL_REMOTE);
			return returnValue;
		}

		long startTime = 0;

		if (logging) {
			log("Calling getBasket(" + basketID + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			returnValue = pEAS.getBasket(basketID);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: getBasket(" + basketID + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: getBasket(" + basketID + ")");
			}
			ex.printStackTrace();
		}

		if (logging) {
			log("Return value from getBasket(" + basketID + "): " + returnValue + ".");
		}
		return returnValue;
	}

	/**
	 * Calls getOptionalAttributes() on Remote interface.
	 */
	public it.csi.peas.entity.OptAttr getOptionalAttributes(java.lang.String transactionID) {

		// Returns null on failure; the optional attributes are looked up by transaction id.
		it.csi.peas.entity.OptAttr returnValue = null;

		if (pEAS == null) {
			System.out.println(
				"Error in getOptionalAttributes(): "
					+ ERROR_NULL_REMOTE);
			return returnValue;
		}

		long startTime = 0;

		if (logging) {
			log("Calling getOptionalAttributes(" + transactionID + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			returnValue = pEAS.getOptionalAttributes(transactionID);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: getOptionalAttributes(" + transactionID + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: getOptionalAttributes(" + transactionID + ")");
			}
			ex.printStackTrace();
		}

		if (logging) {
			log("Return value from getOptionalAttributes(" + transactionID + "): " + returnValue + ".");
		}
		return returnValue;
	}

	/**
	 * Calls setStatoTransazione() with bank transaction attributes on Remote interface.
	 */
	public void setStatoTransazione(
		java.lang.String transactionID,
		int codStato,
		it.csi.peas.entity.PaymentGateway pg,
		it.csi.peas.entity.StrumentoPagamento sp,
		double commissioniApplicate,
		it.csi.peas.entity.ExtraAttribute[] transazioneBancariaAttribute) {

		// This overload also forwards the ExtraAttribute array to the remote call, but its log
		// lines leave the array out.
		if (pEAS == null) {
			System.out.println(
				"Error in setStatoTransazione(): "
					+ ERROR_NULL_REMOTE);
			return;
		}

		long startTime = 0;

		if (logging) {
			// Long argument strings are cut to 100 characters by log(), so the tail of this
			// message may be lost.
			log("Calling setStatoTransazione(" + transactionID + ", " + codStato + ", " + pg + ", " + sp + ", " + commissioniApplicate + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			pEAS.setStatoTransazione(transactionID, codStato, pg, sp, commissioniApplicate, transazioneBancariaAttribute);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: setStatoTransazione(" + transactionID + ", " + codStato + ", " + pg + ", " + sp + ", " + commissioniApplicate + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: setStatoTransazione(" + transactionID + ", " + codStato + ", " + pg + ", " + sp + ", " + commissioniApplicate + ")");
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Calls setStatoTransazione() on Remote interface.
	 */
	public void setStatoTransazione(
		java.lang.String transactionID,
		int codStato,
		it.csi.peas.entity.PaymentGateway pg,
		it.csi.peas.entity.StrumentoPagamento sp,
		double commissioniApplicate) {

		// Overload without bank transaction attributes; it has no return value, so the caller can
		// tell a failure only from the printed stack trace.
		if (pEAS == null) {
			System.out.println(
				"Error in setStatoTransazione(): "
					+ ERROR_NULL_REMOTE);
			return;
		}

		long startTime = 0;

		if (logging) {
			log("Calling setStatoTransazione(" + transactionID + ", " + codStato + ", " + pg + ", " + sp + ", " + commissioniApplicate + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			pEAS.setStatoTransazione(transactionID, codStato, pg, sp, commissioniApplicate);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: setStatoTransazione(" + transactionID + ", " + codStato + ", " + pg + ", " + sp + ", " + commissioniApplicate + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: setStatoTransazione(" + transactionID + ", " + codStato + ", " + pg + ", " + sp + ", " + commissioniApplicate + ")");
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Calls getNewBasket() on Remote interface.
	 */
	public java.lang.String getNewBasket() {

		// Defaults to an empty string rather than null, so a failed call hands "" to the caller,
		// which main then passes on as a basket id.
		java.lang.String returnValue = "";

		if (pEAS == null) {
			System.out.println(
				"Error in getNewBasket(): "
					+ ERROR_NULL_REMOTE);
			return returnValue;
		}

		long startTime = 0;

		if (logging) {
			log("Calling getNewBasket()");
			startTime = System.currentTimeMillis();
		}

		try {
			returnValue = pEAS.getNewBasket();
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: getNewBasket()");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: getNewBasket()");
			}
			ex.printStackTrace();
		}

		if (logging) {
			log("Return value from getNewBasket(): " + returnValue + ".");
		}
		return returnValue;
	}

	/**
	 * Calls setOptionalAttributes() on Remote interface.
	 */
	public void setOptionalAttributes(it.csi.peas.entity.OptAttr optionalAttr) {

		// Sends the attributes as given; the transaction they belong to is whatever id the caller
		// set inside the object.
		if (pEAS == null) {
			System.out.println(
				"Error in setOptionalAttributes(): "
					+ ERROR_NULL_REMOTE);
			return;
		}

		long startTime = 0;

		if (logging) {
			log("Calling setOptionalAttributes(" + optionalAttr + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			pEAS.setOptionalAttributes(optionalAttr);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: setOptionalAttributes(" + optionalAttr + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: setOptionalAttributes(" + optionalAttr + ")");
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Calls putItem() on Remote interface.
	 */
	public void putItem(java.lang.String basketID, it.csi.peas.entity.Item basketItem) {

		// Adds the item to the basket named by basketID; failures are printed and otherwise
		// ignored.
		if (pEAS == null) {
			System.out.println(
				"Error in putItem(): "
					+ ERROR_NULL_REMOTE);
			return;
		}

		long startTime = 0;

		if (logging) {
			log("Calling putItem(" + basketID + ", " + basketItem + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			pEAS.putItem(basketID, basketItem);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: putItem(" + basketID + ", " + basketItem + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: putItem(" + basketID + ", " + basketItem + ")");
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Calls removeItem() on Remote interface.
	 */
	public void removeItem(java.lang.String basketID, int itemID) {

		// Removes by basket id and item id; itemID is the value given to Item.setItemID, as main
		// shows with 1234.
		if (pEAS == null) {
			System.out.println(
				"Error in removeItem(): "
					+ ERROR_NULL_REMOTE);
			return;
		}

		long startTime = 0;

		if (logging) {
			log("Calling removeItem(" + basketID + ", " + itemID + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			pEAS.removeItem(basketID, itemID);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: removeItem(" + basketID + ", " + itemID + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: removeItem(" + basketID + ", " + itemID + ")");
			}
			ex.printStackTrace();
		}
	}

	public java.lang.String initTransazione(Transazione tx) {

		// Returns the transaction id produced by the remote call, or "" if pEAS is null or the
		// call throws.
		java.lang.String returnValue = "";

		if (pEAS == null) {
			System.out.println(
				"Error in initTransazione(): "
					+ ERROR_NULL_REMOTE);
			return returnValue;
		}

		long startTime = 0;

		if (logging) {
			log("Calling initTransazione(" + tx + ")");
			startTime = System.currentTimeMillis();
		}

		try {
			returnValue = pEAS.initTransazione(tx);
			if (logging) {
				long endTime = System.currentTimeMillis();
				log("Succeeded: initTransazione(" + tx + ")");
				log("Execution time: " + (endTime - startTime) + " ms.");
			}
		} catch (Exception ex) {
			if (logging) {
				log("Failed: initTransazione(" + tx + ")");
			}
			ex.printStackTrace();
		}

		if (logging) {
			log("Return value from initTransazione(" + tx + "): " + returnValue + ".");
		}
		return returnValue;
	}

	/**
	 * Code for logging output.
	 * 
	 * @param message
	 *            java.lang.String
	 */
	private void log(java.lang.String message) {

		// A null message prints as "-- null" instead of failing on length().
		if (message == null) {
			System.out.println("-- null");
			return;
		}

		// Every line gets the "-- " prefix; only messages over MAX_OUTPUT_LINE_LENGTH get the "
		// ..." suffix.
		if (message.length() > MAX_OUTPUT_LINE_LENGTH) {
			System.out.println("-- " + message.substring(0, MAX_OUTPUT_LINE_LENGTH) + " ...");
		} else {
			System.out.println("-- " + message);
		}
	}

	public static void main(java.lang.String[] args) {

		// The constructor has already attempted the lookup, so create() is the next required step.
		PEASTestClient client = new PEASTestClient();

		client.create();

		// A new basket id comes first; getBasket and putItem below both work on it.
		String idb = client.getNewBasket();

		Basket basket = client.getBasket(idb);

		Item primo = new Item();
		primo.setItemID(1234);
		primo.setDescription("multa per eccesso di velocità");
		double priceItemPrimo = 250.25;
		// The same commission, 15.75, is passed to both status updates further down.
		double commissioniApplicate = 15.75;
		primo.setPriceItem(priceItemPrimo);
		primo.setQuantity(1);
		// Total is quantity times unit price: 1.0 × 250.25 = 250.25.
		primo.setPriceTotal(1.0 * priceItemPrimo);
		primo.addExtraAttribute("sospensione patente", "eseguito");
		primo.addExtraAttribute("arresto", "eseguito");
		primo.addExtraAttribute("stato ubriachezza", "presente");
		// Uses the id from the fetched Basket object rather than idb for the basket operations.
		client.putItem(basket.getId(), primo);

		Transazione tx = new Transazione();
		// The transaction starts as NOT_INITIALIZED_STATUS and is linked to the basket before it
		// is sent for initialization.
		tx.setCodStato(Transazione.NOT_INITIALIZED_STATUS);
		tx.setLanguage("ITA");
		tx.setCcy("EUR");
		tx.setBuyerEMail("buyer@shop.example");
		tx.setApplicationID("PAGARE_MULTE");
		tx.setBasketID(basket.getId());

		// initTransazione returns the id that every later call in this sequence uses.
		String transactionID = client.initTransazione(tx);
		System.out.println(" transactionID: " + transactionID);

		OptAttr optAttr = new OptAttr();
		optAttr.setBuyerCodFisc("AAAAAA00A00A000A");
		optAttr.setBuyerName("Mario Rossi");
		optAttr.addExtraAttribute("proprietario veicolo", "NO");
		optAttr.addExtraAttribute("passeggero veicolo", "SI");
		// Links the optional attributes to the transaction; setOptionalAttributes takes no
		// separate id.
		optAttr.setTransactionID(transactionID);

		StrumentoPagamento sp = new StrumentoPagamento();
		sp.setCod("CCR");
		sp.setNome("VISA MASTER CARD");

		PaymentGateway pg = new PaymentGateway();
		pg.setCod("BSLL");
		pg.setNome("Banca Sella");

		// Status moves to CONFIGURED_STATUS first, then the optional attributes are stored, then
		// status moves to STARTED_STATUS with the same gateway, instrument and commission.
		client.setStatoTransazione(transactionID, Transazione.CONFIGURED_STATUS, pg, sp, commissioniApplicate);
		client.setOptionalAttributes(optAttr);
		client.setStatoTransazione(transactionID, Transazione.STARTED_STATUS, pg, sp, commissioniApplicate);

		// Reads the transaction back so the printed fields show what the remote side stored after
		// the updates.
		Transazione txr = client.getDatiTransazione(transactionID);
		System.out.println(" AP_ID: " + txr.getApplicationID());
		System.out.println(" buyer email: " + txr.getBuyerEMail());
		System.out.println(" COD_STATO: " + txr.getCodStato());
		System.out.println(" COMM APPL: " + txr.getCommissioniApplicate());
		System.out.println(" init date: " + txr.getInitDate());
		System.out.println(" start date: " + txr.getStartDate());

		// Reads back the payment instrument and gateway recorded by the status updates.
		StrumentoPagamento spr = txr.getStrumentoPagamento();
		PaymentGateway pgr = txr.getGateway();
		System.out.println(" sp: " + spr.getCod() + "   " + spr.getNome());
		System.out.println(" pg: " + pgr.getCod() + "   " + pgr.getNome());

		OptAttr optr = txr.getOptAttr();
		System.out.println(" optAttr: " + optr.getBuyerCodFisc() + "   " + optr.getBuyerName());
		ExtraAttribute[] extr = optr.getExtraAttributes();
		// Prints each stored extra attribute as a name and value pair.
		for (int i = 0; i < extr.length; i++) {
			ExtraAttribute extrEl = extr[i];
			System.out.println(" opt extra attribute: " + extrEl.getName() + "    " + extrEl.getValue());
		}

		// Cleans up by removing item 1234, the id given to the first item above.
		client.removeItem(basket.getId(), 1234);
	}
}
