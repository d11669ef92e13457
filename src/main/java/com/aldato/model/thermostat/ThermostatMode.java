/*
 * Names four thermostat modes: following a program or one of three holds.
 */
package com.aldato.model.thermostat;

public enum ThermostatMode {
	PROGRAM, HOLD_PERIOD, HOLD_PERMANENT, HOLD_UNTIL
}
