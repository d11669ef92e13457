/*
 * Lists the operation kinds, from master to humidity, as fixed constants.
 */
package com.aldato.model.thermostat;

public enum EnumOperation {
	MASTER, HEATING, COOLING, HUMIDIFICATION, DEHUMIDIFICATION, VENTILATION, TEMPERATURE, HUMIDITY;
}
