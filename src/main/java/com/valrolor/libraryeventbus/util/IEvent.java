/*
 * Marker type that EventBusUtil's post methods require for events.
 */
package com.valrolor.libraryeventbus.util;

public interface IEvent {
}
