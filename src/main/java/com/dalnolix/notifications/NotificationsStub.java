/*
 * Empty abstract class that declares no members and cannot be instantiated directly.
 */
package com.dalnolix.notifications;

public abstract class NotificationsStub {
}
