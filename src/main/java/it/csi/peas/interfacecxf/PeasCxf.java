/*
 * Implements the SOAP endpoint by handing each operation to a single PEAS object created with the
 * endpoint, logging BEGIN and END at info level around the call. Nothing is transformed: whatever
 * PEAS returns goes back to the caller and whatever it throws propagates. Because no logging sits
 * in a finally block, a failed call leaves BEGIN without END in the log. initTransazione, putItem,
 * removeItem and setOptionalAttributes catch UnrecoverableException and rethrow the same object.
 */
package it.csi.peas.interfacecxf;

import it.csi.csi.wrapper.CSIException;
import it.csi.csi.wrapper.SystemException;
import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.bean.PEAS;
import it.csi.peas.entity.Basket;
import it.csi.peas.entity.Item;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.Transazione;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.ItemNotFoundException;
import it.csi.peas.interf.TranIDNotFoundException;

import java.rmi.RemoteException;

import javax.jws.WebService;

import org.apache.log4j.Logger;

@WebService(endpointInterface="it.csi.peas.interfacecxf.IPeasCxf")
public class PeasCxf implements IPeasCxf {
	/**
	 * Uses the same literal as Constants.APPLICATION_CODE but not the constant itself, so changing
	 * one does not change the other.
	 */
	private Logger logger=Logger.getLogger("peasnewsrv");
	/**
	 * Any state PEAS keeps is shared by every call served by this endpoint instance.
	 */
	private PEAS peas=new PEAS();
	@Override
	public Basket getBasket(String basketID) throws BasketNotFoundException,  CSIException, RemoteException {
		logger.info("[PeasCxf::getBasket]: BEGIN");
		Basket retBasket = peas.getBasket(basketID);
		// Reached only if PEAS returned normally; a thrown exception skips this END log.
		logger.info("[PeasCxf::getBasket]: END");
		return retBasket;
	}

	@Override
	public Transazione getDatiTransazione(String transactionID) throws TranIDNotFoundException, CSIException, RemoteException {
		logger.info("[PeasCxf::getDatiTransazione]: BEGIN");

		Transazione retTrans = peas.getDatiTransazione(transactionID);
		logger.info("[PeasCxf::getDatiTransazione]: END");
		return retTrans;
	}

	@Override
	public String getNewBasket() throws CSIException, RemoteException {
		logger.info("[PeasCxf::getNewBasket]: BEGIN");

		// The null is overwritten at once by PEAS's result, so null is returned only if PEAS
		// returns null.
		String basketID = null;
		basketID = peas.getNewBasket();
		logger.info("[PeasCxf::getNewBasket]: END");
		return basketID;
	}

	@Override
	public OptAttr getOptionalAttributes(String transactionID) throws TranIDNotFoundException, CSIException, RemoteException {
		logger.info("[PeasCxf::getOptionalAttributes]: BEGIN");

		OptAttr retOptAttr = peas.getOptionalAttributes(transactionID);
		logger.info("[PeasCxf::getOptionalAttributes]: END");
		return retOptAttr;
	}

	@Override
	public String[] getPaymentGateways() throws CSIException, RemoteException {
		logger.info("[PeasCxf::getPaymentGateways]: BEGIN");

		String [] retLista = peas.getPaymentGateways();
		logger.info("[PeasCxf::getPaymentGateways]: END");
		return retLista;
	}

	@Override
	public String[] getPaymentModes(String gateway) throws CSIException, RemoteException {
		logger.info("[PeasCxf::getPaymentModes]: BEGIN");

		String [] retLista = peas.getPaymentModes(gateway);
		logger.info("[PeasCxf::getPaymentModes]: END");
		return retLista;
	}

	@Override
	public String initTransazione(Transazione tx)
			throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException {
		// Assigned only inside the try, and the catch rethrows, so the method never returns this
		// initial null.
		String transazioneID=null;
		logger.info("[PeasCxf::initTransazione]: BEGIN");

		try {
			transazioneID=peas.initTransazione(tx);
			logger.info("[PeasCxf::initTransazione]: END");
			return transazioneID;

		} catch (UnrecoverableException ex) {
			// Rethrows the original exception object, so the caller gets the same type and stack
			// trace; the END log is not written on this path.
			throw ex;
		}
	}

	@Override
	public boolean isAppIdEnabled(String applicationID) throws CSIException, RemoteException {
		logger.info("[PeasCxf::isAppIdEnabled]: BEGIN");

		boolean ret=false;
		// The false default is replaced by PEAS's answer; an exception from PEAS propagates
		// instead of yielding false.
		ret = peas.isAppIdEnabled(applicationID);
		logger.info("[PeasCxf::isAppIdEnabled]: END");
		return ret;
	}

	@Override
	public boolean isAppNewMDPReady(String applicationID) throws SystemException {
		logger.info("[PeasCxf::isAppNewMDPReady]: BEGIN");

		boolean ret=false;
		// As in isAppIdEnabled, false is returned only if PEAS says so; a failure propagates.
		ret = peas.isAppNewMDPReady(applicationID);
		logger.info("[PeasCxf::isAppNewMDPReady]: END");
		return ret;
	}

	@Override
	public void putItem(String basketID, Item basketItem)
			throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, RemoteException {
		logger.info("[PeasCxf::putItem]: BEGIN");

		try {
			peas.putItem(basketID, basketItem);
			logger.info("[PeasCxf::putItem]: END");
			return;

		} catch (UnrecoverableException ex) {
			// Same rethrow as in initTransazione: the exception leaves unchanged and without an
			// END log.
			throw ex;
		}
	}

	@Override
	public void removeItem(String basketID, int itemID) throws ItemNotFoundException, BasketNotFoundException, CSIException, RemoteException {
		logger.info("[PeasCxf::removeItem]: BEGIN");

		try {
			peas.removeItem(basketID, itemID);
			logger.info("[PeasCxf::removeItem]: END");
			return;

		} catch (UnrecoverableException ex) {
			// Same rethrow pattern; the exception leaves unchanged and without an END log.
			throw ex;
		}
	}

	@Override
	public void setOptionalAttributes(OptAttr optionalAttr) throws CSIException, RemoteException {
		logger.info("[PeasCxf::setOptionalAttributes]: BEGIN");

		try {
			peas.setOptionalAttributes(optionalAttr);
			logger.info("[PeasCxf::setOptionalAttributes]: END");
			return;

		} catch (UnrecoverableException ex) {
			// Same rethrow pattern; the exception leaves unchanged and without an END log.
			throw ex;
		}
	}

}
