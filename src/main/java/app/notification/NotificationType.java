/*
 * Lists the kinds of notification that NotificationChannels maps to a channel ID.
 */
package app.notification;

public enum NotificationType {
    PROMOTION
}
