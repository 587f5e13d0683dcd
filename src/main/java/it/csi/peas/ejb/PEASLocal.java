/*
 * Local EJB view exposing the PEAService operations without remote calls.
 */
package it.csi.peas.ejb;

import it.csi.peas.interf.PEAService;

import javax.ejb.EJBLocalObject;

public interface PEASLocal extends EJBLocalObject, PEAService {}
