package com.example.ygwy.event;

/**
 * Posted when the user logs out.
 */
public class EventExit {
}
