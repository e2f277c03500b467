package com.example.ygwy.event;

/**
 * Posted after a login or a new avatar, so the screens showing the user's data reload it.
 */
public class EventMineInformation {
}
