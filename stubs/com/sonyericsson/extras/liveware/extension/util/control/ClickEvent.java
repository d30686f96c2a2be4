/*
 * Stand-in for an event class of the watch maker's extension library, which no registry serves.
 * The project only names it in its event hooks.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

public class ClickEvent {
}
