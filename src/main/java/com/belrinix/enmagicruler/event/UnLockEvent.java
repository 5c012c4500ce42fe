package com.belrinix.enmagicruler.event;

/**
 * Posted on EventBus after a category is unlocked, so an open course list reloads it.
 */
public class UnLockEvent {
}
