/*
 * Empty marker type extended by the action, click, screen and other tracker interfaces.
 */
package app.analytics.tracker

interface Tracker
