package it.csi.peas.dao;

import it.csi.peas.dto.Gateway;
import it.csi.peas.exceptions.GatewayDaoException;

import java.util.List;

public interface GatewayDao {

	/**
	 * I gateway abilitati per l'applicazione indicata
	 */
	public List<Gateway> findGatewaybyApplicationEnabled(String applicationID) throws GatewayDaoException;

	/**
	 * Tutti i gateway abilitati
	 */
	public List<Gateway> findAllEnabled() throws GatewayDaoException;
}
