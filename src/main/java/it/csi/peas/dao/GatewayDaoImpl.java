/*
 * Reads enabled payment gateways over JDBC. Both public finders delegate to the private find,
 * which looks up the SQL text by key through res and binds the given strings in order to the
 * statement's placeholders. It then maps each row's GATEWAY_PROVIDER column to a new Gateway. No
 * matching rows give an empty list, not null.
 */
package it.csi.peas.dao;

import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.dto.Gateway;
import it.csi.peas.exceptions.GatewayDaoException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

/**
 * Implementazione JDBC di GatewayDao (tabelle GATEWAY e APPLICATION_GATEWAY).
 */
public class GatewayDaoImpl extends DAO implements GatewayDao {

	Logger logger = Logger.getLogger("peasnewsrv");

	public List<Gateway> findGatewaybyApplicationEnabled(String applicationID) throws GatewayDaoException {
		// applicationID becomes the only bound parameter of the keyed statement.
		return find("GATEWAY_FIND_BY_APPLICATION_ENABLED", applicationID);
	}

	public List<Gateway> findAllEnabled() throws GatewayDaoException {
		// No parameters are passed, so params is empty and nothing is bound.
		return find("GATEWAY_FIND_ALL_ENABLED");
	}

	private List<Gateway> find(String statement, String... params) throws GatewayDaoException {
		logger.info("[GatewayDaoImpl::find]: BEGIN");
		Connection conn = null;
		PreparedStatement pstmt = null;
		List<Gateway> gateways = new ArrayList<Gateway>();
		try {
			conn = ConnectionFactory.getConnection();
			pstmt = conn.prepareStatement(res.getString(statement));
			// JDBC placeholders are 1-based, so params[0] goes to index 1 and params[1] to index
			// 2.
			for (int i = 0; i < params.length; i++)
				pstmt.setString(i + 1, params[i]);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				Gateway gateway = new Gateway();
				gateway.setGatewayProvider(rs.getString("GATEWAY_PROVIDER"));
				gateways.add(gateway);
			}
		} catch (UnrecoverableException | MissingResourceException | SQLException ex) {
			throw new GatewayDaoException("[GatewayDaoImpl::find]: Errore nella ricerca dei gateway: " + ex.getMessage(), ex);
		} finally {
			// This runs in finally, so the connection and statement are released on success and
			// after a failure alike.
			closeConnection(conn, pstmt);
			logger.info("[GatewayDaoImpl::find]: END");
		}
		return gateways;
	}
}
