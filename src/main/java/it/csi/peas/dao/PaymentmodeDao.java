package it.csi.peas.dao;

import it.csi.peas.dto.Paymentmode;
import it.csi.peas.exceptions.PaymentmodeDaoException;

import java.util.List;

/**
 * Looks up the payment modes by the gateway's code. Failures reach the caller as
 * PaymentmodeDaoException.
 */
public interface PaymentmodeDao {

	/**
	 * Le modalita' di pagamento del gateway indicato (il suo provider)
	 */
	public List<Paymentmode> findWhereGatewayIdEquals(String gateway) throws PaymentmodeDaoException;
}
