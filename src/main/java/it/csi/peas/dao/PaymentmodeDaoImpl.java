/*
 * Lists the payment modes of one gateway over JDBC. The SQL is fetched through res by the key
 * PAYMENTMODE_FIND_BY_GATEWAY, and the gateway string is bound as its only parameter. Only the
 * PAYMENTMODE_DESCRIPTION of each row is kept, and a query with no matches returns an empty list.
 */
package it.csi.peas.dao;

import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.dto.Paymentmode;
import it.csi.peas.exceptions.PaymentmodeDaoException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

/**
 * Implementazione JDBC di PaymentmodeDao (tabella PAYMENTMODE).
 */
public class PaymentmodeDaoImpl extends DAO implements PaymentmodeDao {

	Logger logger = Logger.getLogger("peasnewsrv");

	public List<Paymentmode> findWhereGatewayIdEquals(String gateway) throws PaymentmodeDaoException {
		logger.info("[PaymentmodeDaoImpl::findWhereGatewayIdEquals]: BEGIN");
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<Paymentmode> modes = new ArrayList<Paymentmode>();
		try {
			conn = ConnectionFactory.getConnection();
			pstmt = conn.prepareStatement(res.getString("PAYMENTMODE_FIND_BY_GATEWAY"));
			pstmt.setString(1, gateway);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				Paymentmode mode = new Paymentmode();
				mode.setPaymentmodeDescription(rs.getString("PAYMENTMODE_DESCRIPTION"));
				modes.add(mode);
			}
		} catch (UnrecoverableException | MissingResourceException | SQLException ex) {
			throw new PaymentmodeDaoException("[PaymentmodeDaoImpl::findWhereGatewayIdEquals]: Errore nella ricerca delle modalità di pagamento: " + ex.getMessage(), ex);
		} finally {
			// This runs in finally, so the connection and statement are released whether the query
			// succeeds or throws.
			closeConnection(conn, pstmt);
			logger.info("[PaymentmodeDaoImpl::findWhereGatewayIdEquals]: END");
		}
		return modes;
	}
}
