/*
 * Returns a new JDBC-backed DAO on each call, so callers depend only on the GatewayDao and
 * PaymentmodeDao interfaces.
 */
package it.csi.peas.factory;

import it.csi.peas.dao.GatewayDao;
import it.csi.peas.dao.GatewayDaoImpl;
import it.csi.peas.dao.PaymentmodeDao;
import it.csi.peas.dao.PaymentmodeDaoImpl;

public class DaoFactory {

	public static GatewayDao createGatewayDao() {
		return new GatewayDaoImpl();
	}

	public static PaymentmodeDao createPaymentmodeDao() {
		return new PaymentmodeDaoImpl();
	}
}
