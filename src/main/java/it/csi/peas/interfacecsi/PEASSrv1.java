/*
 * Declares the payment service contract on top of PEAService: items are added to and removed from
 * a basket by basket ID, a transaction is started from a Transazione and returns an ID string, and
 * the methods that take a transactionID set state, read data or read optional attributes. Every
 * method declares the CSI wrapper exceptions CSIException, SystemException and
 * UnrecoverableException. Lookups by ID add their own not-found exception for baskets, items or
 * transactions.
 */
package it.csi.peas.interfacecsi;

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
import it.csi.peas.interf.PEAService;
import it.csi.peas.interf.TranIDNotFoundException;

public interface PEASSrv1 extends PEAService {
    /**
     * Takes only the OptAttr, with no basket or transaction ID parameter; its read-side
     * counterpart, getOptionalAttributes, looks up by transaction ID.
     */
    void setOptionalAttributes(OptAttr optionalAttr) throws CSIException, SystemException, UnrecoverableException;

    /**
     * The package's own IllegalArgumentException is written fully qualified because, unimported,
     * the simple name would resolve to java.lang.IllegalArgumentException.
     */
    void putItem(String basketID, Item basketItem)
            throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, SystemException, UnrecoverableException;

    /**
     * Items are addressed by an int ID within a basket; the separate ItemNotFoundException and
     * BasketNotFoundException let callers tell a missing item from a missing basket.
     */
    void removeItem(String basketID, int itemID) throws ItemNotFoundException, BasketNotFoundException, CSIException,
            SystemException, UnrecoverableException;

    /**
     * Returns the new transaction's ID as a String; the BasketNotFoundException in its signature
     * ties starting a transaction to a basket lookup.
     */
    String initTransazione(Transazione tx)
            throws BasketNotFoundException, it.csi.peas.interf.IllegalArgumentException, CSIException, SystemException, UnrecoverableException;

    /**
     * The state code is a bare int, and IllegalTXStateException is declared apart from
     * TranIDNotFoundException, so a rejected state change is reported differently from an unknown
     * transaction ID.
     */
    void setStatoTransazione(String transactionID, int codStato, PaymentGateway gateway, StrumentoPagamento strPag,
                             double commissioniApplicate) throws TranIDNotFoundException, IllegalTXStateException, CSIException, SystemException,
            UnrecoverableException;
    /**
     * Same as the overload above plus an ExtraAttribute array; any implementer must provide both
     * overloads.
     */
    void setStatoTransazione(String transactionID, int codStato, PaymentGateway gateway, StrumentoPagamento strPag,
                             double commissioniApplicate, ExtraAttribute[] extraAttributes) throws TranIDNotFoundException, IllegalTXStateException,
            CSIException, SystemException, UnrecoverableException ;


    Transazione getDatiTransazione(String transactionID)
            throws TranIDNotFoundException, CSIException, SystemException, UnrecoverableException;

    Basket getBasket(String basketID) throws BasketNotFoundException, CSIException, SystemException, UnrecoverableException;

    OptAttr getOptionalAttributes(String transactionID)
            throws TranIDNotFoundException, CSIException, SystemException, UnrecoverableException;

    boolean isAppIdEnabled(String applicationID) throws CSIException, SystemException, UnrecoverableException;

    boolean isAppNewMDPReady(String applicationID) throws CSIException, SystemException, UnrecoverableException;

    /***
     * Richiede la lista dei gateway di pagamento
     *
     * @return una lista di nomi di provider
     */
    String[] getPaymentGateways() throws CSIException, SystemException, UnrecoverableException;

    /**
     * Dato un gateway di pagamento, richiede i relativi mezzi di pagamento
     *
     * @param idGateway id del gateway di pagamento, come restituito da
     *                  {@link #getPaymentGateways()}.
     */
    String[] getPaymentModes(String idGateway) throws CSIException, SystemException, UnrecoverableException;

}
