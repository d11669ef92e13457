/*
 * Names the four operating modes a thermostat can be set to.
 */
package com.aldato.model.thermostat;

public enum ThermostatOperation {
	// op mode
	HEATING, COOLING, AUTO, OFF
}
