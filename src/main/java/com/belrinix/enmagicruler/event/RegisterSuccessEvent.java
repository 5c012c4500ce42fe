package com.belrinix.enmagicruler.event;

/**
 * Posted on EventBus after a registration succeeds, so an open login screen closes.
 */
public class RegisterSuccessEvent {
}
